// Pull-to-refresh, paged list: tracks the page index and replaces or appends each page it receives.
package com.example.framwork.widget.customrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Builds its views in code: a SmartRefreshLayout holding a vertical RecyclerView that fills this
 * frame. The owning screen answers refresh and load with a request and passes the result to
 * finishRefresh.
 */
public class BaseCustomRecyclerView extends FrameLayout {
    public interface RefreshListener {
        void refresh(int pageIndex);

        void load(int pageIndex);
    }

    /**
     * A page shorter than this is taken as the last one and turns load-more off.
     */
    private static final int PAGE_SIZE = 10;
    private final SmartRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private RefreshListener listener;
    /**
     * Page numbers start at 1; only the two gestures and finishRefresh change this value.
     */
    private int pageIndex = 1;
    /**
     * Set by a load-more gesture and cleared by the next finishRefresh, so that reply can be told
     * apart from a refresh.
     */
    private boolean loadingMore;

    public BaseCustomRecyclerView(Context context) {
        this(context, null);
    }

    public BaseCustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SmartRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(l -> {
            // Pulling down restarts at page 1 and turns load-more back on after an earlier short
            // page switched it off.
            pageIndex = 1;
            refreshLayout.setEnableLoadMore(true);
            if (listener != null) listener.refresh(pageIndex);
        });
        refreshLayout.setOnLoadMoreListener(l -> {
            // Advanced before the callback, so the listener receives the page to fetch: from page
            // 1 it asks for page 2.
            pageIndex++;
            loadingMore = true;
            if (listener != null) listener.load(pageIndex);
        });
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    /** Delivers the page last asked for: an answer to load-more appends; any other (refresh, or the screen asking page 1 itself) replaces the rows. */
    @SuppressWarnings("unchecked")
    public void finishRefresh(List list) {
        if (!loadingMore) pageIndex = 1;
        loadingMore = false;
        // Both indicators are closed, whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // setAdapter must come first. For example, after load-more asks for page 2, 10 rows are
        // appended and load-more stays on, while 3 rows are appended and load-more is switched
        // off.
        if (pageIndex == 1) adapter.setList(list);
        else if (list != null) adapter.addData(list);
        if (list == null || list.size() < PAGE_SIZE) refreshLayout.setEnableLoadMore(false);
    }
}
