// EventBus payload: an event code and an optional content.
package com.example.framwork.bean;

public class GeneralEventMessage<T> {
    private final int code;
    private T content;

    public GeneralEventMessage(int code) {
        this.code = code;
    }

    public GeneralEventMessage(int code, T content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public T getContent() {
        return content;
    }
}
