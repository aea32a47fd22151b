// Family members with their contribution: avatars strip (default) or a ranking row layout.
package com.ixvera.shengyan.ui.family.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.glide.ImageLoaderUtils;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.family.bean.FamilyMemberBean;

public class FamilyMemberAdapter extends BaseQuickAdapter<FamilyMemberBean, BaseViewHolder> {

    /**
     * The no-argument form inflates item_family_member, the avatar strip; pass item_family_rank
     * through the other constructor to get ranking rows instead.
     */
    public FamilyMemberAdapter() {
        this(R.layout.item_family_member);
    }

    public FamilyMemberAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberBean item) {
        ImageLoaderUtils.display(getContext(), (ImageView) helper.getView(R.id.riv_avatar), item.avatar);
        helper.setText(R.id.tv_name, item.nickname);
        // getViewOrNull returns null when the inflated layout has no tv_rank, so the strip layout
        // stops after avatar and name, and only a layout with tv_rank gets a rank number and
        // contribution text.
        TextView rank = helper.getViewOrNull(R.id.tv_rank);
        if (rank == null) return;
        // Rank is the item's index in the adapter's list plus one, so the first row reads 1.
        rank.setText(String.valueOf(getItemPosition(item) + 1));
        helper.setText(R.id.tv_contribution, "贡献 " + item.contribution);
    }
}
