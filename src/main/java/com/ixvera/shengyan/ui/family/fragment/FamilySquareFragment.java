// The family square (on PageShengYanActivity): the families the server holds (logo, name, members); a row opens
// that family's home, the title bar's 创建家族 the create screen. Family changes (FamilyEventBus 0) reload it.
package com.ixvera.shengyan.ui.family.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.noHttp.Bean.BaseListRecordBean;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.family.activiy.CreateFamilyShengYanActivity;
import com.ixvera.shengyan.ui.family.activiy.FamilyOtherShengYanActivity;
import com.ixvera.shengyan.ui.family.bean.FamilyEventBus;
import com.ixvera.shengyan.ui.family.bean.FamilyHomeBean;
import com.ixvera.shengyan.ui.family.persenter.Req;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class FamilySquareFragment extends ListFragment<FamilyHomeBean> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's lifetime and unregistered in onDestroy, so onFamilyChanged
        // can reload even while the view is not shown; refresh ignores events before the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Reaches into the host activity's title bar, so the host layout must contain fw_tv_right
        // or this throws; the text, visibility and listener are set again each time the view is
        // created.
        TextView create = requireActivity().findViewById(R.id.fw_tv_right);
        create.setText(R.string.str_create_family);
        create.setVisibility(View.VISIBLE);
        create.setOnClickListener(v -> startActivity(new Intent(getContext(), CreateFamilyShengYanActivity.class)));
    }

    @Override
    protected BaseQuickAdapter<FamilyHomeBean, BaseViewHolder> makeAdapter() {
        // Inside this anonymous adapter, getContext() resolves to the adapter's own method, not
        // the fragment's.
        BaseQuickAdapter<FamilyHomeBean, BaseViewHolder> a = new BaseQuickAdapter<FamilyHomeBean, BaseViewHolder>(R.layout.item_family_square) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, FamilyHomeBean item) {
                ImageLoaderUtils.display(getContext(), (ImageView) helper.getView(R.id.riv_avatar), item.familyHeader());
                helper.setText(R.id.tv_name, item.familyName());
                // Shows joined over capacity: joinPerson 12 and totalPerson 50 give "成员(12/50)".
                helper.setText(R.id.tv_number, "成员(" + item.getJoinPerson() + "/" + item.getTotalPerson() + ")");
            }
        };
        // The row's item is fetched at click time and its id is sent as the "id" extra.
        a.setOnItemClickListener((ad, v, pos) ->
                startActivity(new Intent(getContext(), FamilyOtherShengYanActivity.class).putExtra("id", a.getItem(pos).getId())));
        return a;
    }

    @Override
    protected void load(int page) {
        // Pages of 20, matching ListFragment's load-more threshold.
        Req.post(getActivity(), "/api/v1/family/list", false, new Req<BaseListRecordBean<List<FamilyHomeBean>>>() {
            public void ok(BaseListRecordBean<List<FamilyHomeBean>> data) {
                // A null reply or null records becomes an empty list so onPage still runs.
                onPage(page, data == null || data.getRecords() == null ? new ArrayList<>() : data.getRecords());
            }

            public void fail(int code, String msg) {
                // Failure still reaches onPage with an empty list, so the spinners stop.
                super.fail(code, msg);
                onPage(page, new ArrayList<>());
            }
        }, "page", page, "size", 20);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFamilyChanged(FamilyEventBus event) {
        // Only type 0 reloads; other types are ignored.
        if (event.getType() == 0) refresh();
    }
}
