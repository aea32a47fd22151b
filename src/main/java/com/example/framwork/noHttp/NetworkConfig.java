// Global request configuration handed to CustomRequest.setConfig: reply filter and envelope class.
package com.example.framwork.noHttp;

import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.core.IFilterExecuteListener;

public class NetworkConfig {
    /**
     * Null unless the builder sets it; ProRequest then skips filtering.
     */
    private IFilterExecuteListener filter;
    /**
     * Every reply body is parsed into this class to read code and message; a subclass may add
     * fields that the filter can then read.
     */
    private Class<? extends BaseResponseBean> responseClass = BaseResponseBean.class;

    public static Builder newBuilder() {
        return new Builder();
    }

    public IFilterExecuteListener getFilter() {
        return filter;
    }

    public Class<? extends BaseResponseBean> getResponseClass() {
        return responseClass;
    }

    public static class Builder {
        /**
         * The builder edits this one instance and build returns it as is, so builder calls made
         * after build still change the built config.
         */
        private final NetworkConfig config = new NetworkConfig();

        public Builder filterExecuteLinstener(IFilterExecuteListener listener) {
            config.filter = listener;
            return this;
        }

        /** Requests and replies travel as plain text; only false is offered. */
        public Builder isEncryption(boolean encryption) {
            return this;
        }

        public Builder reponseClass(Class<? extends BaseResponseBean> cls) {
            config.responseClass = cls;
            return this;
        }

        public NetworkConfig build() {
            return config;
        }
    }
}
