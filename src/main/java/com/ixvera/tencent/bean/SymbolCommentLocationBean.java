// Payload of a location message: latitude, longitude, place name and address.
package com.ixvera.tencent.bean;

public class SymbolCommentLocationBean {
    /**
     * All four values are strings, the coordinates included; log holds the longitude.
     */
    private String lat, log, name, address;

    /**
     * Plain accessors: values are stored and returned as given, with no checks or number
     * conversion.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
