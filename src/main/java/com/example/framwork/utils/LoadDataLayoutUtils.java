// Drives a LoadDataLayout's states; the listener gets reload requests.
package com.example.framwork.utils;

import com.example.framwork.widget.LoadDataLayout;

public class LoadDataLayoutUtils {
    private final LoadDataLayout layout;

    /**
     * Registers the listener at construction; beyond that, the helper only switches the layout's
     * status.
     */
    public LoadDataLayoutUtils(LoadDataLayout layout, LoadDataLayout.OnReloadListener listener) {
        this.layout = layout;
        layout.setOnReloadListener(listener);
    }

    public void showEmpty(String msg) {
        layout.setStatus(LoadDataLayout.EMPTY, msg);
    }

    public void showContent() {
        // The content state carries no message, hence null.
        layout.setStatus(LoadDataLayout.SUCCESS, null);
    }
}
