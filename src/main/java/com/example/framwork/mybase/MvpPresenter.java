// Presenter base for mybase screens: the screen attaches itself as the view with its context.
package com.example.framwork.mybase;

import android.content.Context;

public class MvpPresenter<V> {
    protected V mView;
    protected Context mContext;

    public void attachView(V view, Context context) {
        mView = view;
        mContext = context;
    }

    public void detachView() {
        mView = null;
    }
}
