// One cell of the personal-centre grids: label, icon and the type key the click switch reads.
package com.ixvera.shengyan.ui.mine.bean;

public class TextIconBean {
    public String name;
    public int icon;
    public String type;

    public TextIconBean(String name, int icon, String type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }
}
