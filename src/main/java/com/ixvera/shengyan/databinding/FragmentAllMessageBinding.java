// View binding of fragment_all_message.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationLayout;

/**
 * Binds fragment_all_message: a ConversationLayout from the tuiconversation UI kit, a refresh
 * layout, labels, entry views and three nested bindings for included message rows.
 */
public final class FragmentAllMessageBinding implements ViewBinding {
    private final View root;
    /**
     * Must be the kit's ConversationLayout class or the constructor's cast throws.
     */
    public final ConversationLayout csl;
    public final SmartRefreshLayout sml;
    /**
     * rlFamily and the three v-prefixed fields are plain View, so no cast checks their classes.
     */
    public final View rlFamily;
    public final TextView tvRed;
    public final TextView tvOnlineNum;
    public final View vOfficeTip;
    public final View vSystemMessage;
    public final View vOfficeMessage;
    public final IncludeMessageSystemBinding includeSystem;
    public final IncludeMessageOfficeBinding includeOfficeTip;
    public final IncludeMessageOfficeBinding includeDymaicMessage;

    private FragmentAllMessageBinding(View root) {
        this.root = root;
        csl = root.findViewById(R.id.csl);
        sml = root.findViewById(R.id.sml);
        rlFamily = root.findViewById(R.id.rl_family);
        tvRed = root.findViewById(R.id.tv_red);
        tvOnlineNum = root.findViewById(R.id.tv_online_num);
        vOfficeTip = root.findViewById(R.id.v_office_tip);
        vSystemMessage = root.findViewById(R.id.v_system_message);
        vOfficeMessage = root.findViewById(R.id.v_office_message);
        // The system row's included view is found by include_system and passed to its binding's
        // bind.
        includeSystem = IncludeMessageSystemBinding.bind(root.findViewById(R.id.include_system));
        // Two include slots share IncludeMessageOfficeBinding; each field is bound from the view
        // under its own include id, so the office tip and dynamic message rows stay distinct.
        includeOfficeTip = IncludeMessageOfficeBinding.bind(root.findViewById(R.id.include_office_tip));
        includeDymaicMessage = IncludeMessageOfficeBinding.bind(root.findViewById(R.id.include_dymaic_message));
    }

    @Override public View getRoot() { return root; }
    public static FragmentAllMessageBinding bind(View root) { return new FragmentAllMessageBinding(root); }
    /**
     * Inflates with no parent and no attach.
     */
    public static FragmentAllMessageBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * Passing a parent with attach false lets the inflater build layout params from p without
     * adding the view to it.
     */
    public static FragmentAllMessageBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.fragment_all_message, p, attach)); }
}
