// Family page tab: members ranked by contribution (index 0 today, 1 this week, 2 all time) of the host's family ("id" extra).
package com.ixvera.shengyan.ui.family.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.family.adapter.FamilyMemberAdapter;
import com.ixvera.shengyan.ui.family.bean.FamilyMemberBean;
import com.ixvera.shengyan.ui.family.persenter.Req;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one unpaged ranking list; the family id comes from the host activity's Intent "id" extra,
 * not from this fragment's arguments.
 */
public class FamilyListFragment extends ListFragment<FamilyMemberBean> {

    public static Fragment getInstance(int index) {
        FamilyListFragment f = new FamilyListFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        f.setArguments(b);
        return f;
    }

    @Override
    protected BaseQuickAdapter<FamilyMemberBean, BaseViewHolder> makeAdapter() {
        // item_family_rank contains tv_rank, so FamilyMemberAdapter also fills the rank number and
        // contribution.
        return new FamilyMemberAdapter(R.layout.item_family_rank);
    }

    @Override
    protected void load(int page) {
        Req.post(getActivity(), "/api/v1/family/rankList", false, new Req<List<FamilyMemberBean>>() {
            // The reply is always applied as page 1, so each load replaces the rows. With 25
            // members, load-more turns on (25 ≥ 20), and pulling up calls load(2), which reloads
            // and replaces the same list.
            public void ok(List<FamilyMemberBean> data) { onPage(1, data == null ? new ArrayList<>() : data); }

            // Unlike the other lists, failure skips super.fail and only shows an empty list.
            public void fail(int code, String msg) { onPage(1, new ArrayList<>()); }
        }, "familyId", requireActivity().getIntent().getStringExtra("id"), "type", requireArguments().getInt("index"));
    }
}
