// Row of a user who liked the current user; tapping it opens that user's page.
package com.ixvera.shengyan.ui.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.ui.mine.bean.WhoLikesBean;

public class WhoLikesAdapter extends CommonQuickAdapter<WhoLikesBean> {
    public WhoLikesAdapter() {
        super(R.layout.item_who_likes);
        // Set in the constructor, so every instance opens the tapped user's home page by userId
        // without any setup by the caller.
        setOnItemClickListener((adapter, view, position) -> Goto.goHomePageActivity(getContext(), getItem(position).userId));
    }

    @Override
    protected void convert(BaseViewHolder holder, WhoLikesBean item) {
        // The avatar is loaded from its URL through the shared image loader.
        ImageLoaderUtils.display(getContext(), (ImageView) holder.getView(R.id.iv_avatar), item.avatar);
        holder.setText(R.id.tv_name, item.nickname).setText(R.id.tv_time, item.createTime);
    }
}
