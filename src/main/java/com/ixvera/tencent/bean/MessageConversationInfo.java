// An extra conversation row the message tab may be given; no field is read.
package com.ixvera.tencent.bean;

public class MessageConversationInfo {
}
