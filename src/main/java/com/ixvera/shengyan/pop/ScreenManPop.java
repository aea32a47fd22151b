// Quick filter for the men's home tab: area (picked outside through choseAddress) and age range.
package com.ixvera.shengyan.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.utils.RxSeekBar;

/**
 * While the pop lives it keeps the chosen age range and area in fields. Confirm hands them to the
 * listener as strings, and picking an area hands control to the caller through choseAddress.
 */
public class ScreenManPop extends PopupWindow {
    private final Activity activity;
    private final TextView tvAddress;
    private AlertListener listener;
    private String address = "", province = "", city = "";
    /**
     * These are the values sent on confirm if the seek bar never reports a change.
     */
    private int startAge = 18, endAge = 80;

    public interface AlertListener {
        /** msg[0] "province,city" or "", msg[1] start age, msg[2] end age. */
        void ok(String... msg);

        void choseAddress();
    }

    public ScreenManPop(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_screen_man, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        tvAddress = getContentView().findViewById(R.id.tv_address);
        TextView tvAge = getContentView().findViewById(R.id.tv_age_range);
        RxSeekBar seekBar = getContentView().findViewById(R.id.rx_seek_bar);
        // The casts truncate the float values, so a thumb at 25.9 gives 25. The label is updated
        // on every move, from the user or not.
        seekBar.setOnRangeChangedListener((view, min, max, isFromUser) -> {
            startAge = (int) min;
            endAge = (int) max;
            tvAge.setText("年龄 " + startAge + "-" + endAge + "岁");
        });
        // The pop closes so the caller's picker can show. The fields and the seek bar keep their
        // state, so calling dialog again shows the same range.
        tvAddress.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.choseAddress();
        });
        getContentView().findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            // Example: with no area set and the bar at 20 to 30, the listener gets ("", "20",
            // "30").
            if (listener != null) listener.ok(address, startAge + "", endAge + "");
        });
    }

    public void dialog() {
        // The isShowing check stops a second show while the pop is already open.
        if (!isShowing()) showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void setOnAlertListener(AlertListener listener) {
        this.listener = listener;
    }

    public void setAddress(String address) {
        this.address = address;
        // An empty or null address shows "全部", while the stored value stays exactly as given.
        tvAddress.setText(TextUtils.isEmpty(address) ? "全部" : address);
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
