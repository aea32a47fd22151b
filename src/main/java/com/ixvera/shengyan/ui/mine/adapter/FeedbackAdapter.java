// Single-choice row of a report type.
package com.ixvera.shengyan.ui.mine.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.mine.bean.FeedBackTypeBean;

/**
 * Each row shows its own checked flag; this adapter does not clear other rows, so the caller keeps
 * the choice single.
 */
public class FeedbackAdapter extends CommonQuickAdapter<FeedBackTypeBean> {
    public FeedbackAdapter() {
        super(R.layout.item_feedback);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedBackTypeBean item) {
        // The checked and unchecked icons both come from mipmap resources.
        holder.setText(R.id.tv_name, item.getDescription())
                .setImageResource(R.id.iv_check, item.isChecked() ? R.mipmap.icon_pop_checked : R.mipmap.icon_checked_no);
    }
}
