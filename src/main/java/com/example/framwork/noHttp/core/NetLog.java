// Switch for the request log (tag "NetLog").
package com.example.framwork.noHttp.core;

public class NetLog {
    public static boolean isDebug = true;
}
