/*
 * Loads the interaction message list from the server, 20 per request, into a list with
 * pull-to-refresh and load-more. A refresh reloads page 1 and replaces the rows, while load-more
 * asks for the next page and appends to them. The page counter moves only when a response arrives.
 * A tap on an item's child view opens that sender's home page.
 */
package com.ixvera.shengyan.ui.message.ativity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.adapter.DynamicMessageAdapter;
import com.ixvera.shengyan.common.BaseTitleShengYanActivity;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.ui.family.persenter.Req;
import com.ixvera.shengyan.ui.mine.bean.DynamicMessageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

// Interaction messages (Goto.goOfficeDyMessage): replies, likes, matches, follows, voice likes,
// 20 a page; tapping the sender opens their home page.
public class InteractionShengYanActivity extends BaseTitleShengYanActivity {
    private final DynamicMessageAdapter adapter = new DynamicMessageAdapter();
    private SmartRefreshLayout srl;
    private int page = 1;

    @Override
    protected String getActionBarTitle() {
        return "互动消息";
    }

    @Override
    protected int getContentViewLayoutID() {
        // A shared list layout. It must hold rv_content, srl_message and empty_view, which this
        // screen looks up.
        return R.layout.activity_watch_number;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        RecyclerView rv = findViewById(R.id.rv_content);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // Child-view taps open the home page of the tapped row's userId.
        adapter.setOnItemChildClickListener((a, v, i) -> Goto.goHomePageActivity(this, adapter.getItem(i).userId));
        srl = findViewById(R.id.srl_message);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            public void onRefresh(RefreshLayout l) { load(1); }

            public void onLoadMore(RefreshLayout l) { load(page + 1); }
        });
        load(1);
    }

    private void load(int p) {
        // Requests are sent without a loading indicator; the refresh header and footer show
        // progress instead.
        Req.post(this, "/api/v1/message/interactionList", false, new Req<DynamicMessageBean>() {
            public void ok(DynamicMessageBean data) {
                srl.finishRefresh();
                srl.finishLoadMore();
                // page is set only on success, so a load-more whose result never arrives asks for
                // the same page next time.
                page = p;
                if (p == 1) adapter.setList(data.records);
                else adapter.addData(data.records);
                // A full page of 20 keeps load-more on. A shorter page, say 13 rows, is treated as
                // the last.
                srl.setEnableLoadMore(data.records.size() >= 20);
                findViewById(R.id.empty_view).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, "page", p, "size", 20);
    }
}
