// Stand-in for Aliyun number auth AbstractPnsViewDelegate: fills a custom area of the auth page once it is shown.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);

    /** This stand-in shows no auth page, so the custom area has no views. */
    public View findViewById(int id) {
        return null;
    }
}
