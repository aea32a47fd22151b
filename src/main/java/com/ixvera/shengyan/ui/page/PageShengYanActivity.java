package com.ixvera.shengyan.ui.page;

import android.content.Intent;
import android.widget.TextView;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.BaseTitleShengYanActivity;

// One plain titled page for destinations outside this program; an optional "content" text is shown.
public class PageShengYanActivity extends BaseTitleShengYanActivity {

    @Override
    protected String getActionBarTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_page;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
    }
}
