/*
 * Base for activities with the default white title bar and a black back icon. The title comes from
 * getActionBarTitle once the layout has been set.
 */
package com.ixvera.shengyan.common;

import com.ixvera.shengyan.R;

public abstract class BaseTitleShengYanActivity extends BaseShengYanActivity {

    @Override
    protected int setActionBarBackground() {
        // Sets the back icon as a side effect of supplying the colour.
        actionBar.setLeftRes(R.drawable.ic_black_backs);
        return R.color.white;
    }

    @Override
    protected boolean setStatusBarTrans() {
        return false;
    }


    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setActionBarTitle(getActionBarTitle());
    }

    protected abstract String getActionBarTitle();
}
