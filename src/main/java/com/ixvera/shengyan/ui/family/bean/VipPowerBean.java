// One VIP privilege; ids "1001".."1006" pick its picture.
package com.ixvera.shengyan.ui.family.bean;

import java.io.Serializable;

/**
 * Serializable, so instances can be put into an Intent or Bundle; id is a String, compared as text
 * such as "1001".
 */
public class VipPowerBean implements Serializable {
    public String id;
    public String title;
    public String intro;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getIntro() { return intro; }
}
