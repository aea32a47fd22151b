// Loading indicator with a short message.
package com.example.framwork.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.framwork.R;

public class LoadingDialog extends Dialog {
    private final TextView tvMsg;

    public LoadingDialog(Context context) {
        super(context, R.style.FwDialog);
        setContentView(R.layout.fw_dialog_loading);
        tvMsg = findViewById(R.id.fw_tv_content);
    }

    /**
     * Reconfigures on every call: cancelable follows the argument, outside taps never cancel, an
     * empty or null message falls back to the fw_loading string, and show() is skipped when
     * already visible, so repeated calls only update the text.
     */
    public void show(boolean cancelable, String msg) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        tvMsg.setText(TextUtils.isEmpty(msg) ? getContext().getString(R.string.fw_loading) : msg);
        if (!isShowing()) show();
    }
}
