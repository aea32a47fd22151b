package com.ixvera.shengyan.pop;

// One row of a "more" menu: title text and icon drawable.
public class ItemMoreBean {
    public CharSequence title;
    public int icon;

    public ItemMoreBean(CharSequence title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
