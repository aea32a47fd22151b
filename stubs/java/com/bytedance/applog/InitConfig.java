// Stand-in for the AppLog InitConfig: its settings change nothing here.
package com.bytedance.applog;

public class InitConfig {
    public InitConfig(String aid, String channel) {
    }

    public void setUriConfig(int config) {
    }

    public void setImeiEnable(boolean b) {
    }

    public void setAutoTrackEnabled(boolean b) {
    }

    public void setLogEnable(boolean b) {
    }

    public void setMacEnable(boolean b) {
    }

    public void setAndroidIdEnabled(boolean b) {
    }

    public void setEnablePlay(boolean b) {
    }

    public void setIccIdEnabled(boolean b) {
    }

    public void setSerialNumberEnable(boolean b) {
    }

    public void setGaidEnabled(boolean b) {
    }

    public void setOperatorInfoEnabled(boolean b) {
    }
}
