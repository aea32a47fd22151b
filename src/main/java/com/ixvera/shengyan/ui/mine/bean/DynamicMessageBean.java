/*
 * Holds one page of interaction messages as records, each a row with the sender's profile fields,
 * display text, an optional image, a date string and an int type that tells the kinds apart.
 */
package com.ixvera.shengyan.ui.mine.bean;

import java.util.List;

// A page of interaction messages (replies, likes, matches, follows, voice likes).
public class DynamicMessageBean {
    public List<RecordsDTO> records;

    public static class RecordsDTO {
        /**
         * userId has no getter, unlike the other fields, so it is read directly.
         */
        public String userId;
        public String avatar;
        public String showImg;
        public String content;
        public String signature;
        public String nickname;
        public String showDate;
        /**
         * type is an int code of the message kind; its values are not defined in this class.
         */
        public int type;

        public String getAvatar() {
            return avatar;
        }

        public String getShowImg() {
            return showImg;
        }

        public String getContent() {
            return content;
        }

        public String getSignature() {
            return signature;
        }

        public String getNickname() {
            return nickname;
        }

        public String getShowDate() {
            return showDate;
        }

        public int getType() {
            return type;
        }
    }
}
