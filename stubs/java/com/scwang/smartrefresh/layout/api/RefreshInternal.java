// Stand-in for SmartRefreshLayout 1.x RefreshInternal: what a header or footer shows for each state.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    View getView();
    void setPrimaryColors(int... colors);
    /** state is one of SmartRefreshLayout.STATE_*. */
    void onStateChanged(RefreshLayout layout, int state);
}
