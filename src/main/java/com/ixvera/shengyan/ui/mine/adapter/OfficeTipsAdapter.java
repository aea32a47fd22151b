// Rows of official notices: title, content and time.
package com.ixvera.shengyan.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.message.bean.OfficeTipBean;

public class OfficeTipsAdapter extends BaseQuickAdapter<OfficeTipBean, BaseViewHolder> {

    public OfficeTipsAdapter() {
        // Notices reuse the system-message row layout.
        super(R.layout.item_system);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficeTipBean item) {
        // title, content and createTime are shown as received, without formatting.
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_time, item.createTime);
    }
}
