// Hook set by NetworkConfig: sees every reply envelope before the callback; returning true consumes it.
package com.example.framwork.noHttp.core;

import android.content.Context;

import com.example.framwork.noHttp.Bean.BaseResponseBean;

public interface IFilterExecuteListener {
    boolean onFilter(Context context, BaseResponseBean response);
}
