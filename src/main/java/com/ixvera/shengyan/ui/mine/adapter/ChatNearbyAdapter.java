// Place row of the picker (name and address) with a mark on the selected row.
package com.ixvera.shengyan.ui.mine.adapter;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvera.shengyan.R;

public class ChatNearbyAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    /**
     * -1 means no row is selected, so no mark is shown.
     */
    private int selectPosition = -1;

    public ChatNearbyAdapter() {
        super(R.layout.item_chat_nearby);
    }

    public void setSelectPosition(int selectPosition) {
        // Only stores the index; the caller must notify the adapter for the mark to move.
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, PoiItem item) {
        // The row's index is looked up in the data list and compared with selectPosition, so only
        // that row shows the mark.
        holder.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_snippet, item.getSnippet())
                .setVisible(R.id.iv_selected, getItemPosition(item) == selectPosition);
    }
}
