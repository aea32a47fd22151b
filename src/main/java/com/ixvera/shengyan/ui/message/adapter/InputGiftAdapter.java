/*
 * Shows gift items as animated images in RoundedImageView cells. It mixes in LoadMoreModule so
 * BaseQuickAdapter's load-more support is available to the host list.
 */
package com.ixvera.shengyan.ui.message.adapter;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.message.bean.GiftInputBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class InputGiftAdapter extends BaseQuickAdapter<GiftInputBean, BaseViewHolder> implements LoadMoreModule {

    public InputGiftAdapter() {
        super(R.layout.item_input_gift);


    }


    @Override
    protected void convert(BaseViewHolder helper, GiftInputBean item) {
        // Requests the image as a GIF, center-cropped, and lets Glide pick the disk cache strategy
        // for each resource.
        Glide.with(getContext())
                .asGif()
                .load(item.getImg())
                .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(((RoundedImageView) helper.getView(R.id.riv)));
    }
}
