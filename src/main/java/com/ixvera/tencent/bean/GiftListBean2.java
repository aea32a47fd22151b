// A page of chat gifts; no field is read.
package com.ixvera.tencent.bean;

public class GiftListBean2 {
}
