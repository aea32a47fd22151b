// Result of one request, delivered on the main thread; T (the type argument) decides how the reply is parsed.
package com.example.framwork.noHttp.core;

public interface ICallback<T> {
    void onSuccess(T result);

    void onFail(int code, String msg);

    /** A failure with the reply's data (e.g. the service phone sent with a ban); by default only code and message. */
    default void onFail(int code, String msg, Object data) {
        onFail(code, msg);
    }
}
