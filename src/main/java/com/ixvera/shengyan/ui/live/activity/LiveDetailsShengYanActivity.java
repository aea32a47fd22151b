package com.ixvera.shengyan.ui.live.activity;

import android.content.Intent;
import android.widget.TextView;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.page.PageShengYanActivity;

// Live room screen (route "/app/LiveDetailsActivity"): names the room of the "roomId" extra; a tap
// lists the room's viewers.
public class LiveDetailsShengYanActivity extends PageShengYanActivity {

    @Override
    protected String getActionBarTitle() {
        return "直播间";
    }

    @Override
    protected void initViewsAndEvents() {
        String id = getIntent().getStringExtra("roomId");
        TextView tv = findViewById(R.id.tv_content);
        tv.setText("房间号：" + id + "\n点击查看观众");
        tv.setOnClickListener(v -> startActivity(new Intent(this, WatchNumberShengYanActivity.class).putExtra("id", id)));
    }
}
