// One bottom tab: icons for the normal and selected state and its title.
package com.example.framwork.widget.tabandviewpage.model;

/**
 * A plain holder read by the tab bar: imageID and imageSelectorID are drawable resource ids and
 * content is the tab title. Fields stay 0 or null until they are set.
 */
public class CustomTabAndViewpageBean {
    private int imageID;
    private int imageSelectorID;
    private String content;

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public int getImageSelectorID() {
        return imageSelectorID;
    }

    public void setImageSelectorID(int imageSelectorID) {
        this.imageSelectorID = imageSelectorID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
