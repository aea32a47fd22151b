// Stand-in for TUIContact: a contact-search row (title, matched text, avatar urls).
package com.tencent.qcloud.tuikit.tuicontact.bean;

import java.util.ArrayList;
import java.util.List;

public class ConversationInfo {
    private String title;
    private CharSequence atInfoText = "";
    private final List<Object> iconUrlList = new ArrayList<>();

    public ConversationInfo(String title, String iconUrl) {
        this.title = title;
        iconUrlList.add(iconUrl);
    }

    public String getTitle() {
        return title;
    }

    public CharSequence getAtInfoText() {
        return atInfoText;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }
}
