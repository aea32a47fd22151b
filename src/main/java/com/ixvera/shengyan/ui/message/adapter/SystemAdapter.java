/*
 * Binds system notice records to item_system rows. Title, content and creation time go into their
 * text views exactly as the record supplies them, with the time left unformatted.
 */
package com.ixvera.shengyan.ui.message.adapter;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.message.bean.SystemBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class SystemAdapter extends CommonQuickAdapter<SystemBean.RecordsDTO> {

    public SystemAdapter() {
        super(R.layout.item_system);

    }

    @Override
    protected void convert(BaseViewHolder helper, SystemBean.RecordsDTO item) {

        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_content,item.getContent());
        helper.setText(R.id.tv_time,item.getCreateTime());

    }
}
