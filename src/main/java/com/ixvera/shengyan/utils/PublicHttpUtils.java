// Requests shared by several screens: location upload, version check, customer-service account.
package com.ixvera.shengyan.utils;

import android.content.Context;

import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.CommonUtil;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.model.CheckVersionBean;

/**
 * Thin request builders: each one sets the endpoint and parameters, turns off the loading
 * indicator, and passes the caller's callback straight to the async call, so parsing and error
 * handling stay with the caller.
 */
public class PublicHttpUtils {
    public static void updateLatLng(Context context, String lat, String lng, String address, String province, ICallback<String> callback) {
        // A POST request that sends all four values as strings, which is the form
        // GaoDeLocationUtils delivers them in.
        ProRequest.get(context).setUrl(AppConfig.getUrl("/api/v1/user/updateLatLng")).setLoading(false)
                .addParam("lat", lat).addParam("lng", lng).addParam("address", address).addParam("province", province)
                .build().postAsync(callback);
    }

    public static void checkAppVersion(Context context, ICallback<GeneralTypeResponse<CheckVersionBean>> callback) {
        // A GET request with the platform fixed to "android" and the installed version code, so
        // the server can compare versions.
        ProRequest.get(context).setUrl(AppConfig.getUrl("/api/v1/common/checkVersion")).setLoading(false)
                .addParam("platform", "android").addParam("version", CommonUtil.getVersionCode(context))
                .build().getAsync(callback);
    }

    /**
     * Sends no parameters; the account comes back as a string in the reply's data.
     */
    public static void queryKefu(Context context, ICallback<GeneralTypeResponse<String>> callback) {
        ProRequest.get(context).setUrl(AppConfig.getUrl("/api/v1/common/queryKefu")).setLoading(false)
                .build().getAsync(callback);
    }
}
