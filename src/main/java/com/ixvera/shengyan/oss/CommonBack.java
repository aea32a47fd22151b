/*
 * Callback pair: getSucc delivers a result, getError a code and message.
 */
package com.ixvera.shengyan.oss;

public interface CommonBack<T> {
    void getSucc(T data);
    void getError(int code, String msg);
}
