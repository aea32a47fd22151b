// A GIF gift cell of the chat input.
package com.ixvera.shengyan.ui.message.bean;

public class GiftInputBean {
    public String img;

    public String getImg() { return img; }
}
