// Framework-wide constants.
package com.example.framwork.baseapp;

public class Constants {
    /** IM SDK application id (placeholder; the real id is set at release). */
    public static int IM_SDK_APPID = 1;
}
