// Stand-in for TUICore's theme manager: only keeps a context's locale on the app's language.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class TUIThemeManager {
    /** A WebView resets its context's locale when created; this puts the current language back. */
    public static void setWebViewLanguage(Context context) {
        Configuration c = context.getResources().getConfiguration();
        if (!Locale.getDefault().equals(c.locale)) {
            c.setLocale(Locale.getDefault());
            context.getResources().updateConfiguration(c, context.getResources().getDisplayMetrics());
        }
    }
}
