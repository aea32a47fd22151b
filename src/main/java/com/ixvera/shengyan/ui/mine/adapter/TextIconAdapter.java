// Grid cell of the personal centre: icon over label.
package com.ixvera.shengyan.ui.mine.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.mine.bean.TextIconBean;

public class TextIconAdapter extends CommonQuickAdapter<TextIconBean> {
    public TextIconAdapter() {
        super(R.layout.item_text_icon);
    }

    @Override
    protected void convert(BaseViewHolder holder, TextIconBean item) {
        // icon is a drawable resource id and name the label text.
        holder.setImageResource(R.id.iv_icon, item.icon).setText(R.id.tv_name, item.name);
    }
}
