// Profile tab: the posts of one user, newest first.
package com.ixvera.shengyan.ui.family.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.noHttp.Bean.BaseListRecordBean;
import com.ixvera.shengyan.ui.family.adapter.DynamicAdapter;
import com.ixvera.shengyan.ui.family.bean.SomeOneDynamicHomeBean.RecordsDTO;
import com.ixvera.shengyan.ui.family.persenter.Req;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike DynamicListFragment, it sets no child-click listener and subscribes to no events, so it
 * reloads only on pull, load-more, or creation.
 */
public class DynamicFragment extends ListFragment<RecordsDTO> {

    /**
     * The empty constructor lets the system re-create the fragment; userId then comes back from
     * the saved arguments.
     */
    public DynamicFragment() {
    }

    /**
     * userId goes into the arguments rather than a field, so it survives re-creation; load reads
     * it with requireArguments.
     */
    public DynamicFragment(String userId) {
        Bundle b = new Bundle();
        b.putString("userId", userId);
        setArguments(b);
    }

    @Override
    protected BaseQuickAdapter<RecordsDTO, BaseViewHolder> makeAdapter() {
        return new DynamicAdapter();
    }

    @Override
    protected void load(int page) {
        // Asks for 20 rows per page, matching the 20-row threshold ListFragment uses to keep
        // load-more on.
        Req.post(getActivity(), "/api/v1/dynamic/userList", false, new Req<BaseListRecordBean<List<RecordsDTO>>>() {
            public void ok(BaseListRecordBean<List<RecordsDTO>> data) {
                onPage(page, data == null || data.getRecords() == null ? new ArrayList<>() : data.getRecords());
            }

            public void fail(int code, String msg) {
                // A failed request still reaches onPage with an empty list, so the refresh or
                // load-more spinner stops.
                super.fail(code, msg);
                onPage(page, new ArrayList<>());
            }
        }, "userId", requireArguments().getString("userId"), "page", page, "size", 20);
    }
}
