/*
 * Builds a chat-kit login configuration with all settings left at defaults.
 */
package com.ixvera.shengyan.utils;

import com.tencent.qcloud.tuicore.interfaces.TUILoginConfig;

// Chat-kit helpers.
public class TUIUtils {

    public static TUILoginConfig getLoginConfig() {
        return new TUILoginConfig();
    }
}
