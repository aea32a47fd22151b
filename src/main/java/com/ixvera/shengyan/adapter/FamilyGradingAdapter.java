/*
 * Shows the family level table, mixing title rows (type 1) with level rows (type 0) in one list.
 */
package com.ixvera.shengyan.adapter;

import android.view.View;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.model.FamilyGradingBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FamilyGradingAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public FamilyGradingAdapter() {
        addItemType(1, R.layout.item_family_grading_title);
        addItemType(0, R.layout.item_family_grading);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Only type 0 rows are bound; title rows show their layout unchanged.
        switch (getItemViewType(getItemPosition(item))) {
            case 0:
                // Items of type 0 must be FamilyGradingBean, or this cast throws.
                FamilyGradingBean itValue = (FamilyGradingBean) item;
                holder.setText(R.id.tv_level_name,itValue.getLevelNum()+"")
                .setText(R.id.tv_max_num,itValue.getMaxMember()+"")
                .setText(R.id.tv_need_distribution,itValue.getUpgradeExperience()+"");
                // Hides the divider under the last item in the list; for example, in a list of 5
                // that is the row at position 4. Every other row, recycled or not, shows it.
                if (getData().size() -1 == getItemPosition(item)){
                  holder.getView(R.id.v_bottom_line).setVisibility(View.GONE);
                } else {
                  holder.getView(R.id.v_bottom_line).setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
