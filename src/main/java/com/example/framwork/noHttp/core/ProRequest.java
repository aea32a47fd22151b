// One HTTP request to the app's server: form-encoded POST or query-string GET with the NetSetting headers,
// the reply parsed with Gson into the callback's type argument and delivered on the main thread.
package com.example.framwork.noHttp.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.framwork.BaseShengYanApplication;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.dialog.LoadingDialog;
import com.example.framwork.mvp.CustomRequest;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.CallServer;
import com.example.framwork.noHttp.NetworkConfig;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each request is built once through Builder, sent with postAsync or getAsync, and kept in
 * CallServer until its result is delivered, so cancelAll can stop it.
 */
public class ProRequest {
    /**
     * Local codes given to onFail: NET_ERROR for any transport failure, non-200 status or
     * cancellation, and PARSE_ERROR when the body doesn't fit the callback's type.
     */
    public static final int NET_ERROR = -1, PARSE_ERROR = -2;
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    private final Context context;
    private final String url;
    private final boolean loading;
    private final String loadingMessage;
    private final Map<String, String> params;
    /**
     * Volatile because cancel may be called from any thread while the worker and the main thread
     * read it.
     */
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;
    private LoadingDialog dialog;

    private ProRequest(Builder b) {
        // Without a builder context, the application context from NetSetting.init is used; it is
        // not an Activity, so no loading dialog shows.
        context = b.context != null ? b.context : NetSetting.getInstance().context;
        url = NetSetting.resolve(b.url);
        loading = b.loading;
        loadingMessage = b.loadingMessage;
        params = b.params;
    }

    public static Builder get(Context context) {
        return new Builder(context);
    }

    public <T> void postAsync(ICallback<T> callback) {
        send(true, callback);
    }

    public <T> void getAsync(ICallback<T> callback) {
        send(false, callback);
    }

    /**
     * Disconnect runs on the pool, not the calling thread, which may be the main thread; if no
     * connection exists yet, exchange sees the flag after opening one, and deliver drops the
     * result either way.
     */
    public void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) POOL.execute(c::disconnect);
    }

    private <T> void send(boolean post, ICallback<T> callback) {
        Type type = resultType(callback);
        CallServer.getRequestInstance().add(this);
        onMain(this::showLoading);
        POOL.execute(() -> {
            String body;
            try {
                // Any exception here, including a non-200 status or cancellation, ends as
                // NET_ERROR with no envelope, so the filter doesn't run.
                body = exchange(post);
            } catch (Exception e) {
                if (NetLog.isDebug) Log.w("NetLog", url, e);
                deliver(callback, null, NET_ERROR, "网络异常，请稍后重试", null);
                return;
            }
            NetworkConfig config = CustomRequest.getConfig();
            BaseResponseBean envelope = null;
            try {
                // Every body is first read as the configured envelope: a JSON array or non-JSON
                // text throws and leaves null, an empty body gives null, and an object without
                // "code" reads as code 0 and so fails below.
                envelope = GSON.fromJson(body, config.getResponseClass());
            } catch (RuntimeException ignored) {
                // not an envelope: only an ICallback<String> takes such a reply
            }
            // A non-200 code, e.g. {"code":401,"message":"expired"}, skips result parsing and goes
            // to deliver with the server's code and message.
            if (envelope != null && envelope.getCode() != BaseResponseBean.SUCCESS) {
                deliver(callback, envelope, envelope.getCode(), envelope.getMessage(), null);
                return;
            }
            try {
                if (envelope == null && type != String.class) throw new IllegalStateException("no envelope");
                // A String callback gets the raw body; any other type parses the whole body,
                // envelope included, so callbacks declare e.g. GeneralTypeResponse<X> rather than
                // X.
                Object result = type == String.class ? body : GSON.fromJson(body, type);
                deliver(callback, envelope, BaseResponseBean.SUCCESS, null, result);
            } catch (RuntimeException e) {
                if (NetLog.isDebug) Log.w("NetLog", url, e);
                deliver(callback, envelope, PARSE_ERROR, "数据解析异常", null);
            }
        });
    }

    private String exchange(boolean post) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            // Keys and values are form-encoded in insertion order, so params a="1 2", b="x" give
            // "a=1+2&b=x".
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        // POST sends the form in the body; GET appends it to the URL after ? or &, e.g.
        // ".../list?x=1" becomes ".../list?x=1&a=1+2&b=x".
        String target = post || form.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + form;
        HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
        connection = c;
        // The connection is stored before this check, so a concurrent cancel either finds it to
        // disconnect or is seen here.
        if (cancelled) throw new IllegalStateException("cancelled");
        c.setConnectTimeout(15000);
        c.setReadTimeout(20000);
        c.setRequestMethod(post ? "POST" : "GET");
        c.setRequestProperty("Accept", "application/json");
        // setHeaders replaces the map rather than changing it, so this loop reads one consistent
        // set; because they are set after Accept, a configured Accept header overrides it.
        for (Map.Entry<String, String> h : NetSetting.getInstance().getHeaders().entrySet()) {
            c.setRequestProperty(h.getKey(), h.getValue());
        }
        if (post) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        // The error body of any other status is never read, so a server envelope sent with e.g.
        // HTTP 500 reaches the callback only as NET_ERROR.
        if (status != HttpURLConnection.HTTP_OK) throw new IllegalStateException("HTTP " + status);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        } finally {
            c.disconnect();
        }
        String body = bytes.toString("UTF-8");
        if (NetLog.isDebug) Log.d("NetLog", (post ? "POST " : "GET ") + target + " " + (post ? form : "") + " -> " + body);
        return body;
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(ICallback<T> callback, BaseResponseBean envelope, int code, String msg, Object result) {
        // Every outcome reaches the callback on the main thread; the request leaves CallServer and
        // its dialog closes even when cancelled.
        MAIN.post(() -> {
            CallServer.getRequestInstance().remove(this);
            hideLoading();
            if (cancelled) return;
            IFilterExecuteListener filter = CustomRequest.getConfig().getFilter();
            // The filter sees every envelope, successful ones too, and a true result ends delivery
            // without any callback.
            if (envelope != null && filter != null && filter.onFilter(context, envelope)) return;
            if (code == BaseResponseBean.SUCCESS) {
                callback.onSuccess((T) result);
                return;
            }
            if (code == BaseResponseBean.TOKEN_ERROR) {
                // A 401 both broadcasts the token-error event and still reaches onFail.
                EventBus.getDefault().post(new GeneralEventMessage<>(BaseShengYanApplication.TOKEN_ERROR));
            }
            callback.onFail(code, msg == null ? "" : msg, envelope == null ? null : envelope.getData());
        });
    }

    /** The callback's type argument, e.g. GeneralTypeResponse<List<X>>; a raw callback gets a GeneralTypeResponse. */
    private static Type resultType(Object callback) {
        // Walks from the callback's class up through its superclasses, checking only the
        // interfaces each declares directly; an anonymous new
        // ICallback<GeneralTypeResponse<List<X>>>() {} is found at the first step.
        for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ICallback.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    // A type variable, e.g. from a generic class implementing ICallback<T>, can't
                    // be parsed into, so it falls back to GeneralTypeResponse.
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : GeneralTypeResponse.class;
                }
            }
        }
        return GeneralTypeResponse.class;
    }

    private static void onMain(Runnable r) {
        // Runs at once on the main thread, so the dialog is up before send hands work to the pool.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    private void showLoading() {
        if (!loading || !(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        dialog = new LoadingDialog(context);
        dialog.show(false, loadingMessage);
    }

    private void hideLoading() {
        if (dialog == null) return;
        try {
            dialog.dismiss();
        } catch (RuntimeException ignored) {
            // the activity's window is already gone
        }
        dialog = null;
    }

    public static class Builder {
        private final Context context;
        private String url;
        private boolean loading;
        private String loadingMessage;
        private final Map<String, String> params = new LinkedHashMap<>();

        Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setLoading(boolean loading) {
            this.loading = loading;
            return this;
        }

        public Builder setLoadingMessage(String message) {
            this.loadingMessage = message;
            return this;
        }

        public Builder addParam(String key, Object value) {
            // A null value becomes empty; a repeated key replaces the earlier value but keeps its
            // first position.
            params.put(key, value == null ? "" : String.valueOf(value));
            return this;
        }

        public Builder addParams(Map<String, ?> values) {
            for (Map.Entry<String, ?> e : values.entrySet()) addParam(e.getKey(), e.getValue());
            return this;
        }

        public ProRequest build() {
            return new ProRequest(this);
        }
    }
}
