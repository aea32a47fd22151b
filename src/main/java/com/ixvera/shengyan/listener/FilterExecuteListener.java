// The app's reply filter: logs every failed reply and lets all replies go on to their callbacks
// (a rejected token, code 401, then becomes the framework's TOKEN_ERROR event).
package com.ixvera.shengyan.listener;

import android.content.Context;
import android.util.Log;

import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.core.IFilterExecuteListener;

public class FilterExecuteListener implements IFilterExecuteListener {
    @Override
    public boolean onFilter(Context context, BaseResponseBean response) {
        if (response.getCode() != BaseResponseBean.SUCCESS) {
            Log.w("FilterExecute", "request failed: " + response.getCode() + " " + response.getMessage());
        }
        return false;
    }
}
