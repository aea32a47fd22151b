// The server's reply envelope {"code":200,"message":"...","data":...}: 200 is success, 401 a rejected token.
package com.example.framwork.noHttp.Bean;

/**
 * Gson fills this from each reply, since ProRequest parses every body into NetworkConfig's
 * response class; there are no setters, so only parsing sets the fields.
 */
public class BaseResponseBean {
    public static final int SUCCESS = 200, TOKEN_ERROR = 401;
    private int code;
    private String message;
    /**
     * Untyped, so Gson turns a JSON object here into a map, not a bean; ProRequest passes it on as
     * onFail's data argument.
     */
    private Object data;

    public BaseResponseBean() {
    }

    public BaseResponseBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public BaseResponseBean(int code, String message, Object data) {
        this(code, message);
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
