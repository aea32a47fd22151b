// A page of system messages.
package com.ixvera.shengyan.ui.message.bean;

import java.util.List;

/**
 * One page of system messages; records holds the page's entries.
 */
public class SystemBean {
    public List<RecordsDTO> records;

    /**
     * One system message. All four fields are plain strings, including createTime.
     */
    public static class RecordsDTO {
        public String id, title, content, createTime;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getCreateTime() { return createTime; }
    }
}
