// Runtime permission groups asked for through AndPermission.
package com.ixvera.shengyan.utils;

import android.Manifest;

/**
 * Each array holds manifest permission names grouped by the feature that needs them.
 */
public class PermissionConstants {
    public static final String[] LOCATION_GROUP = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] SAVE_FILE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The microphone is requested together with both storage permissions, so a single request
     * covers recording and storage access.
     */
    public static final String[] VOICE_LIVE_GROUP = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
