// Card dialog with a title, a list of rows, an optional check box and one button; the home dialogs build on it.
package com.ixvera.shengyan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.shengyan.R;

/**
 * Base for the card dialogs. Subclasses fill tvTitle, add rows to llItems and configure tvSure,
 * using the views found in this constructor.
 */
public class HomeListDialog extends Dialog {
    protected final TextView tvTitle, tvSure;
    protected final LinearLayout llItems;
    protected final CheckBox cbCheck;

    public HomeListDialog(Context context) {
        super(context);
        // Must run before setContentView, because Android throws once the window content already
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home_list);
        // The fully transparent window background lets the layout's own card shape show through.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        tvTitle = findViewById(R.id.tv_title);
        tvSure = findViewById(R.id.tv_sure);
        llItems = findViewById(R.id.ll_items);
        cbCheck = findViewById(R.id.cb_check);
    }

    /**
     * Appends a grey row to llItems in call order and returns it so callers can restyle it, as
     * SignDialog does; the padding is in pixels.
     */
    protected TextView addRow(CharSequence text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(0xFF666666);
        tv.setPadding(0, 8, 0, 8);
        llItems.addView(tv);
        return tv;
    }
}
