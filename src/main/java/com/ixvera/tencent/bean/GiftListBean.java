// A page of chat gifts.
package com.ixvera.tencent.bean;

import java.util.List;

public class GiftListBean {
    public List<Gift> records;

    public static class Gift {
        public String id, name, icon;
        public long gold;
    }
}
