// View binding of activity_vip.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvera.shengyan.widget.CommonButton;

import androidx.viewbinding.ViewBinding;

import com.ixvera.shengyan.R;

/**
 * Binds activity_vip's ten views: top and back containers, a list, labels, an agree image, a
 * confirm button and a header image, each found once by id.
 */
public final class ActivityVipBinding implements ViewBinding {
    private final View root;
    /**
     * rlTop and llBack are plain View, so their view classes are not checked by a cast.
     */
    public final View rlTop;
    public final RecyclerView rcv;
    public final View llBack;
    public final TextView tvBuyRecord;
    public final ImageView ivAgree;
    public final TextView tvAgree;
    /**
     * Typed as the app's CommonButton, so bt_sure must be that class for the cast to succeed.
     */
    public final CommonButton btSure;
    public final TextView tvName;
    public final TextView tvTime;
    public final ImageView rivHeader;

    private ActivityVipBinding(View root) {
        // All lookups search only below root; an id missing there leaves its field null.
        this.root = root;
        rlTop = root.findViewById(R.id.rl_top);
        rcv = root.findViewById(R.id.rcv);
        llBack = root.findViewById(R.id.ll_back);
        tvBuyRecord = root.findViewById(R.id.tv_buy_record);
        ivAgree = root.findViewById(R.id.iv_agree);
        tvAgree = root.findViewById(R.id.tv_agree);
        btSure = root.findViewById(R.id.bt_sure);
        tvName = root.findViewById(R.id.tv_name);
        tvTime = root.findViewById(R.id.tv_time);
        rivHeader = root.findViewById(R.id.riv_header);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityVipBinding bind(View root) {
        return new ActivityVipBinding(root);
    }

    /**
     * Inflates without a parent and without attaching.
     */
    public static ActivityVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, p is returned by the inflater and becomes the root.
        return bind(inflater.inflate(R.layout.activity_vip, parent, attach));
    }
}
