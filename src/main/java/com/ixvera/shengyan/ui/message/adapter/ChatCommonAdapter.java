/*
 * Binds common-phrase records to item_common rows and shows only each record's content text. The
 * hosting screen attaches any click and long-click handling.
 */
package com.ixvera.shengyan.ui.message.adapter;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.message.bean.ChatCommonBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class ChatCommonAdapter extends CommonQuickAdapter<ChatCommonBean.RecordsDTO> {

    public ChatCommonAdapter() {
        super(R.layout.item_common);

    }

    @Override
    protected void convert(BaseViewHolder helper, ChatCommonBean.RecordsDTO item) {

        helper.setText(R.id.tv_content, item.getContent());
    }
}
