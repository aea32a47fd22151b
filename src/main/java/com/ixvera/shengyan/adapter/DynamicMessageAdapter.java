/*
 * Fills rows of the interaction message list, choosing the second line and the reply text from the
 * record type, 1 to 5. Taps on lin_info are reported through the adapter's child-click listener.
 */
package com.ixvera.shengyan.adapter;

import android.widget.ImageView;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.mine.bean.DynamicMessageBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageLoader;

public class DynamicMessageAdapter extends CommonQuickAdapter<DynamicMessageBean.RecordsDTO> {

    public DynamicMessageAdapter() {
        super(R.layout.item_interaction);
        addChildClickViewIds(R.id.lin_info);
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicMessageBean.RecordsDTO it) {
        ImageLoader.getLoader().loadAvatar(getContext(), it.getAvatar(), (ImageView) holder.getView(R.id.ivround_avatar));
        ImageLoader.getLoader().load(getContext(), it.getShowImg(), (ImageView) holder.getView(R.id.img_show_img));
        String tvContent = "";
        // Only types 1 and 2 fill tvContent; type 1 prefixes the reply text and type 2 uses a
        // fixed like message. Types 3 to 5 replace tv_sign with a message built around the
        // nickname.
        if (it.getType() == 1) {
            tvContent = "回复了你：" + it.getContent();
            holder.setText(R.id.tv_sign, it.getSignature());
        } else if (it.getType() == 2) {
            holder.setText(R.id.tv_sign, it.getSignature());
            tvContent = "赞了您的动态";
        } else if (it.getType() == 3) {
            holder.setText(R.id.tv_sign, "恭喜您和" + it.getNickname() + "配对成功，快去和他打个招呼吧!");
        } else if (it.getType() == 4) {
            holder.setText(R.id.tv_sign, it.getNickname() + "关注了您，快去和他打个招呼吧!");
        } else if (it.getType() == 5) {
            holder.setText(R.id.tv_sign, it.getNickname() + "觉得你的声音很好听，给你点了个赞！");
        }
        // The bottom section is hidden for types 3, 4 and 5, which have no content line; any other
        // type shows it.
        holder.setGone(R.id.lin_bottom, it.getType() == 3 || it.getType() == 4 || it.getType() == 5);
        holder
                .setText(R.id.tv_name, it.getNickname())
                .setText(R.id.tv_content, tvContent)
                .setText(R.id.tv_time, it.getShowDate());
    }
}
