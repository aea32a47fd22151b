// A server config entry looked up by name (tip title and text).
package com.ixvera.shengyan.model;

public class SystemConfigBean {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
