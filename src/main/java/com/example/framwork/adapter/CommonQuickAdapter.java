// BRVAH adapter base for the app's lists.
package com.example.framwork.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class CommonQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    protected CommonQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /** Appends a further page after the rows already shown. */
    public void addNewData(List<T> list) {
        if (list != null) addData(list);
    }
}
