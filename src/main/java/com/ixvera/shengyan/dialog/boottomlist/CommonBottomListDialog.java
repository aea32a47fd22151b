// Bottom list of choices with a cancel row; a tap reports the choice's position and closes.
package com.ixvera.shengyan.dialog.boottomlist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its rows in code, with no layout resource: one per item plus a trailing cancel row.
 */
public class CommonBottomListDialog extends Dialog {
    public interface OnClickListener {
        void onItemClick(int position);
    }

    public CommonBottomListDialog(Context context, String[] items, OnClickListener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // The loop runs one step past the array so the last row becomes the cancel row. Two items
        // give rows 0 and 1 plus cancel at 2, and an empty array shows only cancel.
        for (int i = 0; i <= items.length; i++) {
            TextView row = new TextView(context);
            row.setText(i < items.length ? items[i] : "取消");
            row.setTextSize(16);
            row.setTextColor(i < items.length ? 0xff333333 : 0xff999999);
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 36, 0, 36);
            // A copy made on each iteration, because a lambda can capture only effectively final
            // locals.
            int position = i;
            row.setOnClickListener(v -> {
                dismiss();
                // Every row dismisses the dialog, but only real items report; cancel gives no
                // callback, and each reported position is the index into items.
                if (position < items.length) listener.onItemClick(position);
            });
            list.addView(row);
        }
        setContentView(list);
        // Set after setContentView; the row padding above is 36 pixels, and this anchors the
        // full-width list at the bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
