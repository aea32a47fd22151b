// Stand-in for TIMCommon: a chat message as the kit shows it. The kit makes one per message
// (custom ones by business id, with a no-argument constructor), then calls setCommonAttribute and
// onProcessMessage; onGetDisplayString gives the preview text.
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class TUIMessageBean {
    private V2TIMMessage v2TIMMessage;
    private String extra;

    public void setCommonAttribute(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String onGetDisplayString() {
        return extra;
    }

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    public boolean isSelf() {
        return v2TIMMessage.isSelf();
    }
}
