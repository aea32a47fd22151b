// Holds the global NetworkConfig that every ProRequest follows.
package com.example.framwork.mvp;

import com.example.framwork.noHttp.NetworkConfig;

public class CustomRequest {
    private static NetworkConfig config = NetworkConfig.newBuilder().build();

    public static void setConfig(NetworkConfig networkConfig) {
        config = networkConfig;
    }

    public static NetworkConfig getConfig() {
        return config;
    }
}
