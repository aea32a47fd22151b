// Reads and clears the system clipboard's plain text.
package com.ixvera.shengyan.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class ClipBoardUtil {
    private static ClipboardManager manager() {
        return (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static String paste() {
        ClipData clip = manager().getPrimaryClip();
        // Only the first item's text is read; no clip, an empty clip or an item without text all
        // return "" rather than null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return "";
        return clip.getItemAt(0).getText().toString();
    }

    public static void clear() {
        // Replaces the primary clip with an empty plain-text clip, so a later paste() returns "".
        manager().setPrimaryClip(ClipData.newPlainText("", ""));
    }
}
