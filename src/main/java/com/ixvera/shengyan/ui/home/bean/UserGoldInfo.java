// The signed-in user's gold account.
package com.ixvera.shengyan.ui.home.bean;

public class UserGoldInfo {
    public long gold;
}
