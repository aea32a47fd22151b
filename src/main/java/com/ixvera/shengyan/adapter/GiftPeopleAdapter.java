/*
 * Shows each member of a gift recipient list as an avatar and a nickname in the item_gift_people
 * layout.
 */
package com.ixvera.shengyan.adapter;

import android.widget.ImageView;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.family.bean.SquareMemberBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.glide.ImageLoaderUtils;

public class GiftPeopleAdapter extends BaseQuickAdapter<SquareMemberBean, BaseViewHolder> {

    public GiftPeopleAdapter() {
        super(R.layout.item_gift_people);
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareMemberBean it) {
        // The avatar is loaded through the framework's Glide helper.
        ImageLoaderUtils.display(getContext(), (ImageView) helper.getView(R.id.riv), it.getAvatar());
        helper.setText(R.id.tv_name,it.getNickname());
    }
}
