// A user's chat decoration; my.bubble non-empty means a bubble is worn.
package com.ixvera.shengyan.ui.family.bean;

public class ChatMakeupBean {
    public Makeup my;

    public Makeup getMy() { return my; }

    public static class Makeup {
        public String bubble, textColor, dressPosition;

        public String getBubble() { return bubble; }
        public String getTextColor() { return textColor; }
        public String getDressPosition() { return dressPosition; }
    }
}
