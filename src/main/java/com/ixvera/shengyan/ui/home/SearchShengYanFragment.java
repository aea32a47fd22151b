// Finds users by nickname or id; the results page like the home lists.
package com.ixvera.shengyan.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;
import com.ixvera.shengyan.R;

/**
 * Reuses the paging, adapter and refresh handling of NearbyShengYanFragment with a different
 * endpoint and a query made of the keyword alone.
 */
public class SearchShengYanFragment extends NearbyShengYanFragment {
    private EditText etKeyword;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // The parent runs first so the list and refresh listener are in place before the search
        // button is wired.
        super.initViewsAndEvents(view, savedInstanceState);
        etKeyword = view.findViewById(R.id.et_keyword);
        view.findViewById(R.id.tv_do_search).setOnClickListener(v -> {
            // A blank or whitespace-only keyword shows a prompt and sends no request.
            if (etKeyword.getText().toString().trim().isEmpty()) {
                ToastUtil.toastShortMessage("请输入昵称或ID");
                return;
            }
            load(1);
        });
    }

    /**
     * Left empty so nothing loads when the tab is shown; results appear only after a search, or
     * after a refresh, which re-sends the current keyword.
     */
    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
    }

    @Override
    protected String path() {
        return "/api/v1/user/searchUser";
    }

    @Override
    protected void addParams(ProRequest.Builder builder) {
        // Replaces the parent's parameters entirely, so only the trimmed keyword plus pageNum and
        // pageSize are sent.
        builder.addParam("keyword", etKeyword.getText().toString().trim());
    }
}
