// Shows the unread count on the launcher icon through the common badge broadcast.
package com.ixvera.shengyan.utils;

import android.content.Context;
import android.content.Intent;

public class UpdateBadge {
    public static void UpdateBadge(Context context, int count) {
        // The launch activity's class name goes into the broadcast, so an app with no launcher
        // entry sends no badge update at all.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) return;
        // Negative counts are clamped, so a count of -3 is sent as 0.
        context.sendBroadcast(new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", Math.max(count, 0))
                .putExtra("badge_count_package_name", context.getPackageName())
                .putExtra("badge_count_class_name", launch.getComponent().getClassName()));
    }
}
