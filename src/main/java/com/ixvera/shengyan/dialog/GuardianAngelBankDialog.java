// A user's guardians, ranked; tapping one reports his id.
package com.ixvera.shengyan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.glide.ImageLoaderUtils;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.family.bean.GuardianAngelRankBean;

import java.util.List;

/**
 * Shows ranked guardians in a plain Dialog. The constructor wires no listeners, not even for
 * tv_close, so nothing responds to taps until Onclick is called.
 */
public class GuardianAngelBankDialog extends Dialog {
    public interface OnclickInterface {
        void ItemClick(String userId);

        void close();
    }

    private final BaseQuickAdapter<GuardianAngelRankBean, BaseViewHolder> adapter;

    public GuardianAngelBankDialog(Activity activity, List<GuardianAngelRankBean> list) {
        super(activity);
        setContentView(R.layout.dialog_guardian_rank);
        // The adapter works directly over the caller's list; each row shows rank, nickname, "守护值"
        // followed by gold, and the avatar.
        adapter = new BaseQuickAdapter<GuardianAngelRankBean, BaseViewHolder>(R.layout.item_family_rank, list) {
            @Override
            protected void convert(BaseViewHolder h, GuardianAngelRankBean item) {
                // The rank comes from the item's position, not from a field: the third entry, at
                // position 2, shows "3", so the order of the list is the ranking.
                h.setText(R.id.tv_rank, String.valueOf(getItemPosition(item) + 1)).setText(R.id.tv_name, item.nickname)
                        .setText(R.id.tv_contribution, "守护值 " + item.gold);
                ImageLoaderUtils.display(getContext(), (ImageView) h.getView(R.id.riv_avatar), item.avatar);
            }
        };
        RecyclerView rv = findViewById(R.id.rv_content);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // The empty hint is set once from the list as given, and later changes to the list do not
        // update it.
        findViewById(R.id.tv_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Call this once after construction; a second call replaces both listeners.
     */
    public void Onclick(OnclickInterface l) {
        adapter.setOnItemClickListener((a, v, position) -> {
            // Each handler dismisses first and then reports; an item tap passes the userId of the
            // tapped row.
            dismiss();
            l.ItemClick(adapter.getItem(position).userId);
        });
        findViewById(R.id.tv_close).setOnClickListener(v -> {
            dismiss();
            l.close();
        });
    }
}
