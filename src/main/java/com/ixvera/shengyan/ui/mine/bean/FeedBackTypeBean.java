// A report type; checked is the local single-choice mark.
package com.ixvera.shengyan.ui.mine.bean;

public class FeedBackTypeBean {
    public String id;
    public String description;
    public boolean checked;

    public String getId() { return id; }
    public String getDescription() { return description; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
