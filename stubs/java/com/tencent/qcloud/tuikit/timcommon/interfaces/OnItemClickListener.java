// Stand-in for TIMCommon (as customised): tap on a chat row.
package com.tencent.qcloud.tuikit.timcommon.interfaces;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public interface OnItemClickListener {
    void onMessageClick(int position, TUIMessageBean messageInfo);
}
