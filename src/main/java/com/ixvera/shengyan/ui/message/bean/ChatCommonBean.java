// A page of common chat phrases; userId "-1" marks a system phrase.
package com.ixvera.shengyan.ui.message.bean;

import java.util.List;

public class ChatCommonBean {
    public List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() { return records; }

    public static class RecordsDTO {
        public String id, userId, content;

        public String getId() { return id; }
        public String getUserId() { return userId; }
        public String getContent() { return content; }
    }
}
