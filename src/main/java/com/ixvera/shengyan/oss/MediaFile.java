/*
 * Classifies a path by the text after its last dot, lower-cased with the root locale, against two
 * fixed extension lists. A null path or one without a dot yields an empty extension, which matches
 * neither list.
 */
package com.ixvera.shengyan.oss;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

// Tells audio and video files apart by their file-name extension.
public class MediaFile {
    private static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "wav", "amr", "aac", "ogg", "flac", "3gpp");
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "avi", "mkv", "mov", "webm", "flv", "wmv", "m4v");

    private static String ext(String path) {
        if (path == null) return "";
        int dot = path.lastIndexOf('.');
        // Example: "Clip.MP4" gives "mp4", which VIDEO contains.
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isAudioFileType(String path) {
        return AUDIO.contains(ext(path));
    }

    public static boolean isVideoFileType(String path) {
        return VIDEO.contains(ext(path));
    }
}
