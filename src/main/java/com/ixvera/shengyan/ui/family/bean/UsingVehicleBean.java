// The vehicle (entry effect) a user is using.
package com.ixvera.shengyan.ui.family.bean;

public class UsingVehicleBean {
    public String name, img;
}
