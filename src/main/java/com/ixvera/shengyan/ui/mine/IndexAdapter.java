// Dot row under the VIP privilege pager: the chosen dot is drawn highlighted.
package com.ixvera.shengyan.ui.mine;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.mine.bean.IndexChoseBean;

public class IndexAdapter extends CommonQuickAdapter<IndexChoseBean> {
    public IndexAdapter() {
        super(R.layout.item_index);
    }

    @Override
    protected void convert(BaseViewHolder holder, IndexChoseBean item) {
        holder.setBackgroundResource(R.id.v_dot, item.ifChose ? R.drawable.shape_dot_chosen : R.drawable.shape_dot_normal);
    }
}
