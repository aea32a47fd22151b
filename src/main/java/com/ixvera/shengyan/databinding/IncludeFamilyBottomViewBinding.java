// View binding of include_family_bottom_view.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;

/**
 * Binds include_family_bottom_view: the whole bottom area plus its chat and invite entries. All
 * are typed only as View, so callers can set visibility and clicks without casts.
 */
public final class IncludeFamilyBottomViewBinding implements ViewBinding {
    private final View root;
    public final View allBottomView;
    public final View llToChat;
    public final View llShowInvite;

    /**
     * Each field is set once; a view missing from the layout stays null and fails only when it is
     * first used.
     */
    private IncludeFamilyBottomViewBinding(View root) {
        this.root = root;
        allBottomView = root.findViewById(R.id.all_bottom_view);
        llToChat = root.findViewById(R.id.ll_to_chat);
        llShowInvite = root.findViewById(R.id.ll_show_invite);
    }

    @Override public View getRoot() { return root; }
    public static IncludeFamilyBottomViewBinding bind(View root) { return new IncludeFamilyBottomViewBinding(root); }
    public static IncludeFamilyBottomViewBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * Attaching makes the returned root the parent p rather than the inflated bottom area.
     */
    public static IncludeFamilyBottomViewBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.include_family_bottom_view, p, attach)); }
}
