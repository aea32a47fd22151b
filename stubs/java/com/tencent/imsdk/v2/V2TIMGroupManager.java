// Stand-in for the Tencent IM SDK: group profiles as the logged-in user sees them (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    private static V2TIMManager m() {
        return V2TIMManager.getInstance();
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        if (m().offline(callback)) {
            return;
        }
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        // Every ID gets a profile, with no check that the group exists, unlike the SDK, which
        // fetches profiles from the server.
        for (String id : groupIDList) {
            V2TIMGroupInfo info = new V2TIMGroupInfo();
            info.setGroupID(id);
            info.setGroupName(m().names.get(id));
            Integer opt = m().store().recvOpts.get(id);
            info.setRecvOpt(opt == null ? V2TIMMessage.V2TIM_RECEIVE_MESSAGE : opt);
            results.add(new V2TIMGroupInfoResult(info));
        }
        m().ok(callback, results);
    }

    /** Only the name is kept. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        if (m().offline(callback)) {
            return;
        }
        m().names.put(info.getGroupID(), info.getGroupName());
        m().changed(m().conv("group_" + info.getGroupID(), false));
        m().ok(callback);
    }
}
