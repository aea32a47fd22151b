/*
 * Lists the user's one-to-one IM conversations and lets them invite each contact to a family by
 * sending a text message. The message's cloud custom data carries the family id taken from the
 * intent. The ids list and the adapter rows are filled in the same loop, so position i names the
 * same contact in both. Tapping a row sends the invitation, and tapping a child view opens that
 * contact's home page.
 */
package com.ixvera.shengyan.ui.message.ativity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.BaseTitleShengYanActivity;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.ui.message.adapter.FriendAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

// Inviting chat contacts into the family ("key_family_id"): one row per one-to-one chat; a tap
// sends that contact the invitation, the avatar opens their home page.
public class InviteFriendShengYanActivity extends BaseTitleShengYanActivity {
    private final FriendAdapter adapter = new FriendAdapter();
    /**
     * Peer user ids kept in the same order as the adapter rows, because the rows hold only a
     * title.
     */
    private final List<String> ids = new ArrayList<>();

    @Override
    protected String getActionBarTitle() {
        return "邀请好友";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_watch_number;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        RecyclerView rv = findViewById(R.id.rv_content);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // Looks the user up through ids, since a row has no user id of its own.
        adapter.setOnItemChildClickListener((a, v, i) -> Goto.goHomePageActivity(this, ids.get(i)));
        adapter.setOnItemClickListener((a, v, i) -> {
            V2TIMMessage m = V2TIMManager.getMessageManager().createTextMessage("邀请你加入我的家族，快来一起聊天吧！");
            // The family id travels beside the visible text as {"familyId":"..."} in the cloud
            // custom data.
            m.setCloudCustomData("{\"familyId\":\"" + getIntent().getStringExtra("key_family_id") + "\"}");
            // Sent with no offline-push info and no callback, so the toast below appears at once,
            // without waiting for the result of the send.
            V2TIMManager.getMessageManager().sendMessage(m, ids.get(i), null, null);
            toast("已邀请" + adapter.getItem(i).getTitle());
        });
        // The list arrives asynchronously and fills the adapter in one setList call.
        V2TIMManager.getConversationManager().getConversationList(new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> list) {
                List<ConversationInfo> rows = new ArrayList<>();
                for (V2TIMConversation c : list) {
                    // Group conversations are skipped, so only one-to-one contacts can be invited.
                    if (c.getType() != V2TIMConversation.V2TIM_C2C) continue;
                    ids.add(c.getUserID());
                    // Each row carries the conversation's show name and an empty second field.
                    rows.add(new ConversationInfo(c.getShowName(), ""));
                }
                adapter.setList(rows);
            }

            @Override
            public void onError(int code, String desc) {
                toast(desc);
            }
        });
    }
}
