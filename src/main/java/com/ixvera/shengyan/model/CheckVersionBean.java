// The app-version check reply: version code, download url, forced flag and release notes.
package com.ixvera.shengyan.model;

public class CheckVersionBean {
    private int version;
    private String url;
    private int musted;
    private String content;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public int getMusted() {
        return musted;
    }

    public String getContent() {
        return content;
    }
}
