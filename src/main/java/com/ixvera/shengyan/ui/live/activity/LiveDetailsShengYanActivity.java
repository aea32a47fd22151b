package com.ixvera.shengyan.ui.live.activity;

import android.widget.TextView;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.page.PageShengYanActivity;

// Live room screen (route "/app/LiveDetailsActivity"), plainest form: names the room of the "roomId" extra.
public class LiveDetailsShengYanActivity extends PageShengYanActivity {

    @Override
    protected String getActionBarTitle() {
        return "直播间";
    }

    @Override
    protected void initViewsAndEvents() {
        ((TextView) findViewById(R.id.tv_content)).setText("房间号：" + getIntent().getStringExtra("roomId"));
    }
}
