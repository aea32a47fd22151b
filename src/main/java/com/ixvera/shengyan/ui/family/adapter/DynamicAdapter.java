// Rows of posts: author, time, text, first image (or the video) and like count (coloured once liked); author and like are child clicks.
package com.ixvera.shengyan.ui.family.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.family.bean.SomeOneDynamicHomeBean;

public class DynamicAdapter extends CommonQuickAdapter<SomeOneDynamicHomeBean.RecordsDTO> {

    public DynamicAdapter() {
        super(R.layout.item_dynamic);
        addChildClickViewIds(R.id.riv_avatar, R.id.tv_name, R.id.tv_like);
    }

    @Override
    protected void convert(BaseViewHolder helper, SomeOneDynamicHomeBean.RecordsDTO item) {
        ImageLoaderUtils.display(getContext(), (ImageView) helper.getView(R.id.riv_avatar), item.avatar);
        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_time, item.createTime);
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_like, "赞 " + item.likeNum);
        helper.setTextColor(R.id.tv_like, item.isLike == 1 ? 0xff8f6bff : 0xff999999);
        // imgs is the uploaded URL list, as a JSON array or comma-separated
        String first = item.imgs == null ? "" : item.imgs.replaceAll("[\\[\\]\" ]", "").split(",")[0];
        helper.setGone(R.id.iv_image, item.type == 2 || first.isEmpty());
        helper.setGone(R.id.tv_video, item.type != 2);
        if (item.type != 2) ImageLoaderUtils.display(getContext(), (ImageView) helper.getView(R.id.iv_image), first);
    }
}
