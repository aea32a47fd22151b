// One POST to the app's server for the social screens: the reply's data, parsed as T, goes to ok(); a failure toasts.
package com.ixvera.shengyan.ui.family.persenter;

import android.app.Activity;
import android.content.Context;

import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvera.shengyan.common.AppConfig;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class Req<T> implements ICallback<String> {
    private static final Gson GSON = new Gson();
    private Context context;

    /** kv: parameter names and values, alternating. */
    public static void post(Context context, String path, boolean loading, Req<?> callback, Object... kv) {
        callback.context = context;
        ProRequest.Builder b = ProRequest.get(context).setUrl(AppConfig.getUrl(path)).setLoading(loading);
        for (int i = 0; i + 1 < kv.length; i += 2) b.addParam((String) kv[i], kv[i + 1]);
        b.build().postAsync(callback);
    }

    public abstract void ok(T data);

    /** The screen that asked has been destroyed (its presenter no longer has a view). */
    private boolean gone() {
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    @Override
    public void onSuccess(String body) {
        if (gone()) return;
        Type t = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        GeneralTypeResponse<T> r = GSON.fromJson(body, TypeToken.getParameterized(GeneralTypeResponse.class, t).getType());
        ok(r.getData());
    }

    @Override
    public final void onFail(int code, String msg) {
        if (!gone()) fail(code, msg);
    }

    public void fail(int code, String msg) {
        ToastUtil.toastShortMessage(msg);
    }
}
