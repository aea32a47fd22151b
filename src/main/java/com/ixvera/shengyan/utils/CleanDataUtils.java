// Size and clearing of the app's cache directories (internal and external).
package com.ixvera.shengyan.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Both methods cover the internal and the external cache directory; either one may be null or
 * missing, and that counts as empty.
 */
public class CleanDataUtils {
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // Sizes step by 1024. For example, 1536 bytes gives "1.50KB" and 3145728 gives "3.00MB";
        // anything under 1024 is shown as whole bytes.
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.2fKB", size / 1024d);
        return String.format(Locale.US, "%.2fMB", size / 1024d / 1024d);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    /**
     * Adds up file lengths recursively; a directory whose listing returns null contributes 0.
     */
    private static long size(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File f : children) size += size(f);
        return size;
    }

    /** Deletes what the directory holds, keeping the directory itself. */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            // Each child is emptied before it is deleted, because File.delete fails on a non-empty
            // directory. The delete results are not checked.
            delete(f);
            f.delete();
        }
    }
}
