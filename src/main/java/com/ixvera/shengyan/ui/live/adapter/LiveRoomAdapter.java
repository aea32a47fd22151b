// Cells of the live room list: cover, title, anchor and viewer count.
package com.ixvera.shengyan.ui.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.live.bean.LiveRoomBean;

/**
 * Fills item_live_room from the public fields of LiveRoomBean; no click handling is set here.
 */
public class LiveRoomAdapter extends CommonQuickAdapter<LiveRoomBean> {

    public LiveRoomAdapter() {
        super(R.layout.item_live_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomBean item) {
        // The cover string goes straight to the image loader.
        ImageLoaderUtils.display(getContext(), (ImageView) helper.getView(R.id.iv_cover), item.cover);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_name, item.nickname);
        // The count is shown before the suffix, so watchNum 35 gives "35人在看", and a count that was
        // never filled shows 0.
        helper.setText(R.id.tv_watch, item.watchNum + "人在看");
    }
}
