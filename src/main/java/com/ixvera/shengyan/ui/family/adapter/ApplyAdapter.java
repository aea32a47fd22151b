// Rows of join applications; the accept button (tv_sure) reports its row to the IMainButtonListener.
package com.ixvera.shengyan.ui.family.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.glide.ImageLoaderUtils;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.utils.IMainButtonListener;

/**
 * Each row shows the avatar, name and reason, and the button label follows auditStatus. Only
 * pending rows keep the button enabled.
 */
public class ApplyAdapter extends BaseQuickAdapter<ApplyBeanImp, BaseViewHolder> {
    /**
     * Indexed by auditStatus: 0 for pending, where the button offers to agree, 1 for agreed and 2
     * for refused.
     */
    private static final String[] STATES = {"同意", "已同意", "已拒绝"};

    public ApplyAdapter() {
        super(R.layout.item_family_apply);
        addChildClickViewIds(R.id.tv_sure);
    }

    public void setMainButtonListener(IMainButtonListener listener) {
        // tv_sure is the only child click view registered, so every child click here is an accept
        // tap, and the listener gets the adapter position.
        setOnItemChildClickListener((adapter, view, position) -> listener.onMainButtonClicked(position));
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyBeanImp item) {
        ImageLoaderUtils.display(getContext(), (ImageView) helper.getView(R.id.riv_avatar), item.avatar);
        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_reason, item.reason);
        // The status is clamped to 0 to 2 before indexing, so 5 shows "已拒绝" and -1 shows "同意",
        // though the next line keeps that button disabled.
        helper.setText(R.id.tv_sure, STATES[Math.min(Math.max(item.auditStatus, 0), 2)]);
        helper.getView(R.id.tv_sure).setEnabled(item.auditStatus == 0);
    }
}
