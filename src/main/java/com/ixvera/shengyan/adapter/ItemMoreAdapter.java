/*
 * Fills one row of the "more" menu with a title and an icon from ItemMoreBean.
 */
package com.ixvera.shengyan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.pop.ItemMoreBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class ItemMoreAdapter extends CommonQuickAdapter<ItemMoreBean> {

    public ItemMoreAdapter() {
        super(R.layout.layout_item_more);
    }


    @Override
    protected void convert(BaseViewHolder helper, ItemMoreBean item) {
        // Despite its id, iv_delete is a TextView and receives the title text.
        TextView tvTitle = helper.getView(R.id.iv_delete);
        ImageView icon = helper.getView(R.id.iv_icon);
        tvTitle.setText(item.title);
        // The icon id is applied as the view's background, not its image.
        icon.setBackgroundResource(item.icon);

    }
}
