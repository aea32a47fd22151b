// View binding of activity_personal_info.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;

/**
 * Binds activity_personal_info's thirteen views: six labels, two images and five row containers,
 * all looked up once by id when the binding is built.
 */
public final class ActivityPersonalInfoBinding implements ViewBinding {
    private final View root;
    /**
     * The six labels are read as TextView, so each of their ids must map to a TextView or a
     * subclass.
     */
    public final TextView tvName;
    public final TextView tvNickName;
    public final TextView tvAge;
    public final TextView tvStarSign;
    public final TextView tvFollow;
    public final TextView tvBlack;
    /**
     * Read as ImageView, so riv_head and iv_sex must be ImageView or a subclass.
     */
    public final ImageView rivHead;
    public final ImageView ivSex;
    /**
     * The five row views are plain View, so their classes are not checked by a cast.
     */
    public final View linSex;
    public final View linHome;
    public final View linRemarks;
    public final View linReport;
    public final View linBlack;

    private ActivityPersonalInfoBinding(View root) {
        this.root = root;
        // Each lookup searches only under root; an id not in that subtree leaves its field null.
        tvName = root.findViewById(R.id.tv_name);
        tvNickName = root.findViewById(R.id.tv_nick_name);
        tvAge = root.findViewById(R.id.tv_age);
        tvStarSign = root.findViewById(R.id.tv_star_sign);
        tvFollow = root.findViewById(R.id.tv_follow);
        tvBlack = root.findViewById(R.id.tv_black);
        rivHead = root.findViewById(R.id.riv_head);
        ivSex = root.findViewById(R.id.iv_sex);
        linSex = root.findViewById(R.id.lin_sex);
        linHome = root.findViewById(R.id.lin_home);
        linRemarks = root.findViewById(R.id.lin_remarks);
        linReport = root.findViewById(R.id.lin_report);
        linBlack = root.findViewById(R.id.lin_black);
    }

    @Override public View getRoot() { return root; }
    /**
     * Runs all thirteen lookups on an already inflated root.
     */
    public static ActivityPersonalInfoBinding bind(View root) { return new ActivityPersonalInfoBinding(root); }
    public static ActivityPersonalInfoBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    public static ActivityPersonalInfoBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.activity_personal_info, p, attach)); }
}
