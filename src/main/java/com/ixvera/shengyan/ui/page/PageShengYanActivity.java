package com.ixvera.shengyan.ui.page;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.BaseTitleShengYanActivity;

// One plain titled page for destinations outside this program; an optional "content" text is shown, or the
// fragment that the "fragment" extra names (the family square).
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
        String fragment = getIntent().getStringExtra("fragment");
        if (fragment == null) return;
        ((ViewGroup) findViewById(R.id.fl_page)).removeAllViews();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_page, getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragment)).commit();
    }
}
