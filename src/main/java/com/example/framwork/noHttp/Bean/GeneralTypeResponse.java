// The reply envelope with its data typed: {"code":200,"message":"...","data":T}.
package com.example.framwork.noHttp.Bean;

public class GeneralTypeResponse<T> {
    private int code;
    private String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
