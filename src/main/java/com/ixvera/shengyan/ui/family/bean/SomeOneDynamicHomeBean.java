// A page of posts; RecordsDTO is one post (type 1 images, 2 video; isLike 1 = the viewer liked it).
package com.ixvera.shengyan.ui.family.bean;

import java.util.List;

public class SomeOneDynamicHomeBean {
    public List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() { return records; }

    public static class RecordsDTO {
        public String id, userId, nickname, avatar, content, imgs, videoUrl, createTime;
        public int type, likeNum, isLike;
    }
}
