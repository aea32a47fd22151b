// File sizes for plain paths and content URIs.
package com.example.framwork.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.File;

public class FileUtil {
    private static final FileUtil INSTANCE = new FileUtil();

    public static FileUtil getInstance() {
        return INSTANCE;
    }

    /** Size in bytes; 0 when the file cannot be read. */
    public long getFileSizeL(Context c, String path) {
        if (path == null) return 0;
        if (path.startsWith("content://")) {
            try (AssetFileDescriptor fd = c.getContentResolver().openAssetFileDescriptor(Uri.parse(path), "r")) {
                return fd == null ? 0 : fd.getLength();
            } catch (Exception e) {
                return 0;
            }
        }
        return new File(path).length();
    }
}
