// One pager indicator dot: chosen or not.
package com.ixvera.shengyan.ui.mine.bean;

public class IndexChoseBean {
    public boolean ifChose;

    public void setIfChose(boolean ifChose) { this.ifChose = ifChose; }
}
