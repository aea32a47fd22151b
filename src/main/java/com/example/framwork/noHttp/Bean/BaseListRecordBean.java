// A page of a list reply: {"records":[...]}.
package com.example.framwork.noHttp.Bean;

public class BaseListRecordBean<T> {
    private T records;

    public T getRecords() {
        return records;
    }
}
