// Payload of a new post: type 1 = images (imgs holds the URL list), 2 = video (videoUrl).
package com.ixvera.shengyan.ui.family.bean;

public class UpDynamicBean {
    private int type;
    private String imgs, videoUrl, content;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getImgs() { return imgs; }
    public void setImgs(String imgs) { this.imgs = imgs; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
