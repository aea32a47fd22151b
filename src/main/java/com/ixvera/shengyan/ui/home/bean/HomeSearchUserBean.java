// User-list filter posted with event 288 (empty values mean "any").
package com.ixvera.shengyan.ui.home.bean;

/**
 * Every field starts as an empty string, so a filter built without setters sends empty values.
 * NearbyShengYanFragment reads every field except lat and lng.
 */
public class HomeSearchUserBean {
    /**
     * Ages and flags are strings too, so an unset bound goes out as "" rather than 0.
     */
    private String city = "", province = "", realPersonStatus = "", isVip = "", startAge = "", endAge = "", lat = "", lng = "";

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRealPersonStatus() {
        return realPersonStatus;
    }

    public void setRealPersonStatus(String realPersonStatus) {
        this.realPersonStatus = realPersonStatus;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getStartAge() {
        return startAge;
    }

    public void setStartAge(String startAge) {
        this.startAge = startAge;
    }

    public String getEndAge() {
        return endAge;
    }

    public void setEndAge(String endAge) {
        this.endAge = endAge;
    }

    /**
     * The list request does not read this value; it takes the position from saved preferences
     * instead.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
