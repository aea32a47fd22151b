// Daily "heart value" recommendations: tick users and greet them at once, or stop recommendations.
package com.ixvera.shengyan.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.ixvera.shengyan.ui.home.bean.RecommendListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the base card with one check box per recommended user, a stop-recommending box and a
 * greet-all button. The results go to the listener registered with click.
 */
public class RecommendDialog extends HomeListDialog {
    private RecommendInterface listener;

    public interface RecommendInterface {
        void sayHello(List<String> userIds);

        /** "0": no more recommendations, "1": recommend again. */
        void settings(String value);
    }

    /**
     * Builds one CheckBox per user, all ticked at the start and each tagged with that user's id.
     * An empty list leaves only the title, the stop box and the button.
     */
    public RecommendDialog(Context context, List<RecommendListBean> list) {
        super(context);
        tvTitle.setText("心动推荐");
        List<CheckBox> boxes = new ArrayList<>();
        for (RecommendListBean bean : list) {
            CheckBox box = new CheckBox(context);
            box.setText(bean.getNickname() + "  " + bean.getAge() + "岁 · " + bean.getCity());
            box.setChecked(true);
            box.setTag(bean.getId());
            llItems.addView(box);
            boxes.add(box);
        }
        cbCheck.setVisibility(View.VISIBLE);
        cbCheck.setText("今日不再推荐");
        // Fires on every toggle, not when the dialog closes: ticking sends "0" and unticking sends
        // "1". Toggles made before click() registers a listener are dropped.
        cbCheck.setOnCheckedChangeListener((b, checked) -> {
            if (listener != null) listener.settings(checked ? "0" : "1");
        });
        tvSure.setText("一键打招呼");
        // Collects the ticked ids in list order; for example, three users with the second unticked
        // give the ids of the first and third. The tap dismisses even without a listener, and an
        // empty list is reported when nothing is ticked.
        tvSure.setOnClickListener(v -> {
            List<String> ids = new ArrayList<>();
            for (CheckBox box : boxes) if (box.isChecked()) ids.add((String) box.getTag());
            dismiss();
            if (listener != null) listener.sayHello(ids);
        });
    }

    /**
     * Sets the listener that both handlers above read at the moment they fire.
     */
    public void click(RecommendInterface listener) {
        this.listener = listener;
    }
}
