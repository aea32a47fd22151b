// A purchasable VIP plan; selector marks the plan chosen in the pay dialog.
package com.ixvera.shengyan.ui.mine.bean;

public class BuyVipTypeBean {
    public String id;
    public String name;
    public String price;
    public String originalPrice;
    public boolean selector;

    public void setSelector(boolean selector) { this.selector = selector; }
}
