// Rows of the home user lists: avatar, name with VIP / verified marks, age, city, distance, signature, online state.
package com.ixvera.shengyan.ui.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.ui.home.bean.HomeUserBean;

/**
 * Binds one HomeUserBean to item_home_user. A tap on a row opens that user's home page.
 */
public class HomeUserAdapter extends CommonQuickAdapter<HomeUserBean> {
    public HomeUserAdapter() {
        super(R.layout.item_home_user);
        // getItem reads the adapter's current data, so after a refresh each position maps to the
        // new row's id.
        setOnItemClickListener((adapter, view, position) -> Goto.goHomePageActivity(getContext(), getItem(position).getId()));
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeUserBean item) {
        ImageLoaderUtils.display(getContext(), (ImageView) holder.getView(R.id.iv_avatar), item.getAvatar());
        // Age is always shown, and the city and distance are added only when non-empty. For
        // example, age 25, an empty city and distance "1.2km" give "25岁 · 1.2km".
        StringBuilder info = new StringBuilder(item.getAge() + "岁");
        if (!TextUtils.isEmpty(item.getCity())) info.append(" · ").append(item.getCity());
        if (!TextUtils.isEmpty(item.getDistance())) info.append(" · ").append(item.getDistance());
        // vipFlag 1 appends " [VIP]" and realPersonStatus 3 appends " [真人]". A blank signature
        // gets placeholder text, and the online badge is hidden unless online is 1.
        holder.setText(R.id.tv_name, item.getNickname() + (item.getVipFlag() == 1 ? " [VIP]" : "") + (item.getRealPersonStatus() == 3 ? " [真人]" : ""))
                .setText(R.id.tv_info, info)
                .setText(R.id.tv_sign, TextUtils.isEmpty(item.getSignature()) ? "这个人很懒，什么都没写" : item.getSignature())
                .setGone(R.id.tv_online, item.getOnline() != 1);
    }
}
