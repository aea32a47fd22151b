// Rows of a live room's viewers; a tap on the avatar or name is a child click (open the user's page).
package com.ixvera.shengyan.ui.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.live.bean.LiveUserBean;

public class LiveUserAdapter extends CommonQuickAdapter<LiveUserBean> {
    /** 1: viewers who watched the room. */
    private final int type;

    public LiveUserAdapter(int type) {
        super(R.layout.item_live_user);
        this.type = type;
        addChildClickViewIds(R.id.riv_avatar, R.id.tv_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveUserBean item) {
        ImageLoaderUtils.display(getContext(), (ImageView) helper.getView(R.id.riv_avatar), item.avatar);
        helper.setText(R.id.tv_name, item.nickname);
        helper.setGone(R.id.tv_state, type != 1);
    }
}
