// Pop for live-room updates (the main screen only declares one).
package com.ixvera.shengyan.ui.live.pop;

import android.widget.PopupWindow;

public class LiveUpdatePop extends PopupWindow {
}
