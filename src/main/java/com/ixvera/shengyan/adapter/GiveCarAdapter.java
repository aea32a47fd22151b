/*
 * Binds one car or dress record: image, name and a price prefixed with ￥, styled by the type given
 * at construction.
 */
package com.ixvera.shengyan.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.mine.bean.GiveCarListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageLoader;

public class GiveCarAdapter extends CommonQuickAdapter<GiveCarListBean.RecordsDTO> {
    private final String type;

    public GiveCarAdapter(String type) {
        super(R.layout.item_give_car);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, GiveCarListBean.RecordsDTO item) {

        ImageLoader.getLoader().load(getContext(), item.getDressImg(), (ImageView) holder.getView(R.id.iv_car));
        holder.setText(R.id.tv_name, item.getDressName())
                .setText(R.id.tv_price, "￥" + item.getPrice());
        TextView view = holder.findView(R.id.tv_price);
        // type must be non-null. "1" gives purple text on the shape_bg_give_car background, and
        // any other value gives red text on the rich variant.
        if (type.equals("1")) {
            view.setTextColor(Color.parseColor("#7C14CA"));
            view.setBackgroundResource(R.drawable.shape_bg_give_car);
        } else {
            view.setTextColor(Color.parseColor("#FF1D4A"));
            view.setBackgroundResource(R.drawable.shape_bg_give_car_rich);
        }
    }
}
