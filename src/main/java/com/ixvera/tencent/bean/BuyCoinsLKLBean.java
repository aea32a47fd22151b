// Reply data of buying coins through the La pay channel: the cashier page to open.
package com.ixvera.tencent.bean;

public class BuyCoinsLKLBean {
    private RespData respData;

    public RespData getRespData() {
        return respData;
    }

    public static class RespData {
        private String counter_url;

        public String getCounter_url() {
            return counter_url;
        }
    }
}
