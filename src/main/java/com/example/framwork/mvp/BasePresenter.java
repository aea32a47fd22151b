// Base of presenters built as (Context, View): keeps the context for requests and toasts.
package com.example.framwork.mvp;

import android.content.Context;

public class BasePresenter {
    protected Context context;

    public BasePresenter() {
    }

    public BasePresenter(Context context) {
        this.context = context;
    }
}
