// Intimacy with a user and the value a video call needs.
package com.ixvera.shengyan.ui.tencent;

public class IntimateBean {
    public int value, cardMinMacy;

    public int getValue() { return value; }
    public int getCardMinMacy() { return cardMinMacy; }
}
