/*
 * Renders conversation entries as friend rows. Each row shows the entry title as the name, the
 * first icon URL as the avatar, and a subtitle chosen by the screen that created the adapter. The
 * avatar view is registered for child clicks so the host can react to avatar taps.
 */
package com.ixvera.shengyan.ui.message.adapter;

import android.widget.ImageView;

import com.ixvera.shengyan.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.tencent.qcloud.tuikit.tuicontact.bean.ConversationInfo;

public class FriendAdapter extends CommonQuickAdapter<ConversationInfo> {
    /**
     * Picks the subtitle mode. Only "MessageSearch" shows the entry's @-info text; any other
     * value, including the empty default, shows a fixed greeting.
     */
    private String fromType;

    public FriendAdapter() {
        super(R.layout.item_friend);
        fromType = "";
        addChildClickViewIds(R.id.header);
    }
    public FriendAdapter(String fromType) {
        super(R.layout.item_friend);
        this.fromType = fromType;
        addChildClickViewIds(R.id.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationInfo item) {

        helper.setText(R.id.tv_name, item.getTitle());

        // Sex and constellation views are hidden on every row, whatever the entry holds.
        helper.setGone(R.id.ll_sex,true);
        helper.setGone(R.id.tv_constellation,true);
        if ("MessageSearch".equals(fromType)){
            helper.setText(R.id.tv_content, item.getAtInfoText().toString());
        }else{
            helper.setText(R.id.tv_content, "希望您加入大家庭");
        }

        // Assumes at least one icon URL, since get(0) on an empty list throws.
        ImageLoaderUtils.display(getContext(), (ImageView) helper.getView(R.id.header), (String) item.getIconUrlList().get(0));

    }
}
