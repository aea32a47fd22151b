// Stand-in for TUISearch: a found message (the app only names the type).
package com.tencent.qcloud.tuikit.tuisearch.bean;

public class MessageInfo {
}
