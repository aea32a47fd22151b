// A post list of the posts hub: index 0 everyone's, 1 nearby (stored position), 2 of followed users; reloads on new posts.
package com.ixvera.shengyan.ui.family.dynamic;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.noHttp.Bean.BaseListRecordBean;
import com.example.framwork.updater.SpUtils;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.Constant;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.ui.family.adapter.DynamicAdapter;
import com.ixvera.shengyan.ui.family.bean.SomeOneDynamicHomeBean.RecordsDTO;
import com.ixvera.shengyan.ui.family.fragment.ListFragment;
import com.ixvera.shengyan.ui.family.persenter.Req;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * ListFragment supplies paging and pull-to-refresh; this class adds the post adapter with its
 * click handling, the list request, and EventBus triggers that reload.
 */
public class DynamicListFragment extends ListFragment<RecordsDTO> {

    /**
     * The index is kept in the arguments Bundle so it survives fragment re-creation, and load
     * sends it as the "type" field of the list request.
     */
    public static Fragment getInstance(int index) {
        DynamicListFragment f = new DynamicListFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in onCreate is paired with unregister in onDestroy, so the @Subscribe
        // methods receive events for the fragment's whole life and EventBus holds no reference
        // after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected BaseQuickAdapter<RecordsDTO, BaseViewHolder> makeAdapter() {
        DynamicAdapter a = new DynamicAdapter();
        // Any child click that is not tv_like opens the poster's home page; only tv_like sends the
        // like request.
        a.setOnItemChildClickListener((ad, v, pos) -> {
            // The item d and the position pos are captured now, so the reply updates that same
            // object and redraws that row.
            RecordsDTO d = a.getItem(pos);
            if (v.getId() != R.id.tv_like) {
                Goto.goHomePageActivity(getActivity(), d.userId);
                return;
            }
            // Likes or takes the like back; the reply carries the new count and state.
            Req.post(getActivity(), "/api/v1/dynamic/like", false, new Req<RecordsDTO>() {
                public void ok(RecordsDTO r) {
                    // Only the count and like state are copied into the existing item; its other
                    // fields are left as they were.
                    d.likeNum = r.likeNum;
                    d.isLike = r.isLike;
                    a.notifyItemChanged(pos);
                }
            }, "dynamicId", d.id);
        });
        return a;
    }

    @Override
    protected void load(int page) {
        // Latitude and longitude come from stored preferences, empty when none has been saved, and
        // are sent with every list type.
        SpUtils sp = SpUtils.getInstance(requireContext());
        Req.post(getActivity(), "/api/v1/dynamic/list", false, new Req<BaseListRecordBean<List<RecordsDTO>>>() {
            public void ok(BaseListRecordBean<List<RecordsDTO>> data) {
                // A null reply or null records becomes an empty list, so onPage still stops the
                // spinners and updates the empty view.
                onPage(page, data == null || data.getRecords() == null ? new ArrayList<>() : data.getRecords());
            }

            public void fail(int code, String msg) {
                // After the Req base handling runs, an empty page is passed on: on page 1 this
                // clears the list, and on a later page it appends nothing and turns load-more off.
                super.fail(code, msg);
                onPage(page, new ArrayList<>());
            }
        }, "type", requireArguments().getInt("index"), "page", page, "size", 20,
                "lat", sp.getString("key_lat", ""), "lng", sp.getString("key_lng", ""));
    }

    /** 336: a post was published; 148: a new position was stored (nearby list). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GeneralEventMessage event) {
        // && binds tighter than ||, so REFESH_DYNAMIC reloads every index, while 148 reloads only
        // index 1. For example, index 0 receiving 148 evaluates to false.
        if (event.getCode() == Constant.REFESH_DYNAMIC || event.getCode() == 148 && requireArguments().getInt("index") == 1) refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicEvent(DynamicEvent event) {
        // Any DynamicEvent other than DYNAMIC_HOME_REFRESH is ignored.
        if (event.getType() == DynamicEvent.DYNAMIC_HOME_REFRESH) refresh();
    }
}
