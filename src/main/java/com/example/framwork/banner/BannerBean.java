// One banner slide as the server sends it.
package com.example.framwork.banner;

public class BannerBean {
    public String id;
    public String title;
    public String imageUrl;
    /** "1".."5": what a tap opens. */
    public String linkType;
    /** Link address or text. */
    public String description;
    public String directSeedingId;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getDescription() {
        return description;
    }

    public String getDirectSeedingId() {
        return directSeedingId;
    }
}
