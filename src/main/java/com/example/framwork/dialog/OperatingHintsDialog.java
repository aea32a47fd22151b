// Confirmation for an operation (leave, quit, dissolve): same form as CommonDialog.
package com.example.framwork.dialog;

import android.content.Context;

public class OperatingHintsDialog extends CommonDialog {
    public interface OnClickListener extends CommonDialog.OnClickListener {
    }

    public OperatingHintsDialog(Context context, String title, String content, String left, String right, OnClickListener listener) {
        super(context, title, content, left, right, listener);
    }
}
