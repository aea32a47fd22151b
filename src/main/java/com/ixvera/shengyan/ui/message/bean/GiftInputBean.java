// A GIF gift cell of the chat input: the gift's id, name, price in gold and image.
package com.ixvera.shengyan.ui.message.bean;

public class GiftInputBean {
    public String id, name, img;
    public long gold;

    public String getImg() { return img; }
}
