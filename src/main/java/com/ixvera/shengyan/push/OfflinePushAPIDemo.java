/*
 * Registers a listener on TUICore's offline-push click event. It reads the chat id from the
 * event's map and opens, on the top activity, a family chat when isGroup is Boolean true and a
 * single chat otherwise.
 */
package com.ixvera.shengyan.push;

import com.blankj.utilcode.util.ActivityUtils;
import com.ixvera.shengyan.common.Goto;
import com.tencent.qcloud.tuicore.TUICore;

// Handles a tapped offline-push notification: opens the chat it names ("chatId", group when "isGroup").
public class OfflinePushAPIDemo {

    public static void registerNotifyEvent() {
        TUICore.registerEvent("TUIOfflinePush", "notifyClick", (key, subKey, param) -> {
            String chatId = param == null ? null : (String) param.get("chatId");
            // A missing map or chat id means the tap is ignored.
            if (chatId == null) return;
            // Because this is Boolean.TRUE.equals, a missing value or the string "true" opens a
            // single chat.
            if (Boolean.TRUE.equals(param.get("isGroup"))) {
                Goto.goFamilyChatActivity(ActivityUtils.getTopActivity(), chatId, "");
            } else {
                Goto.goSingleChatActivity(ActivityUtils.getTopActivity(), chatId);
            }
        });
    }
}
