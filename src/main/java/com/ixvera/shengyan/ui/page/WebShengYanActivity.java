/*
 * Shows one web page, taking both its title and its address from the launching intent's extras;
 * getIntentData reads nothing.
 */
package com.ixvera.shengyan.ui.page;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.BaseTitleShengYanActivity;

// Web page screen: shows the "url" extra under the "title" extra (agreements, rules, help, pay counter).
public class WebShengYanActivity extends BaseTitleShengYanActivity {

    @Override
    protected String getActionBarTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
