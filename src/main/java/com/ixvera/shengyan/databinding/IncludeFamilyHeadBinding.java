// View binding of include_family_head.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;

/**
 * Binds include_family_head, the family header: its name, id, creation, member count, level and
 * contribution texts, the level background and logo images, a progress bar, a help entry and the
 * member list. Every reference is resolved by id in the constructor and is never refreshed.
 */
public final class IncludeFamilyHeadBinding implements ViewBinding {
    private final View root;
    public final View clFamilyMembers;
    public final TextView familyId;
    public final TextView tvName;
    public final TextView tvAlarm;
    public final TextView tvFamilyCreate;
    public final TextView tvNumber;
    public final TextView tvLevel;
    public final TextView tvCurrentLevel;
    public final TextView tvNextLevel;
    public final TextView tvProgressText;
    public final TextView tvWeekContribution;
    public final TextView tvAllContribution;
    public final TextView tvLogoStatus;
    public final TextView tvJoin;
    public final ImageView ivLevelBg;
    public final ImageView rivLogo;
    public final View llHelp;
    /**
     * Typed as ProgressBar, so callers set max and progress on it directly. tvProgressText is a
     * separate TextView, so the caller must keep the numbers shown beside the bar in step.
     */
    public final ProgressBar progress;
    public final RecyclerView rcvNumber;

    /**
     * Runs nineteen findViewById calls on the same root; a missing id leaves only that field null,
     * and the others still bind.
     */
    private IncludeFamilyHeadBinding(View root) {
        this.root = root;
        clFamilyMembers = root.findViewById(R.id.cl_family_members);
        familyId = root.findViewById(R.id.family_id);
        tvName = root.findViewById(R.id.tv_name);
        tvAlarm = root.findViewById(R.id.tv_alarm);
        tvFamilyCreate = root.findViewById(R.id.tv_family_create);
        tvNumber = root.findViewById(R.id.tv_number);
        tvLevel = root.findViewById(R.id.tv_level);
        tvCurrentLevel = root.findViewById(R.id.tv_current_level);
        tvNextLevel = root.findViewById(R.id.tv_next_level);
        tvProgressText = root.findViewById(R.id.tv_progress_text);
        tvWeekContribution = root.findViewById(R.id.tv_week_contribution);
        tvAllContribution = root.findViewById(R.id.tv_all_contribution);
        tvLogoStatus = root.findViewById(R.id.tv_logo_status);
        tvJoin = root.findViewById(R.id.tv_join);
        ivLevelBg = root.findViewById(R.id.iv_level_bg);
        rivLogo = root.findViewById(R.id.riv_logo);
        llHelp = root.findViewById(R.id.ll_help);
        progress = root.findViewById(R.id.progress);
        rcvNumber = root.findViewById(R.id.rcv_number);
    }

    @Override public View getRoot() { return root; }
    public static IncludeFamilyHeadBinding bind(View root) { return new IncludeFamilyHeadBinding(root); }
    /**
     * With no parent, the inflated header stays detached, and the caller adds getRoot() wherever
     * it belongs.
     */
    public static IncludeFamilyHeadBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * If attach is true, the inflater returns p, so getRoot() and every lookup refer to the parent
     * container.
     */
    public static IncludeFamilyHeadBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.include_family_head, p, attach)); }
}
