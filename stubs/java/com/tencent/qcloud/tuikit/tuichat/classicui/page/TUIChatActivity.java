// Stand-in for TUIChat's chat screen (one-to-one or group): lists the conversation's messages,
// custom ones through the holders registered by business id (TUIChatService), marks them read,
// and sends typed text (billed through the app server when a man writes one to one, with the
// merged cloud custom data; a shortage sends the balance-too-low row and opens the recharge route).
// The gift and "more" buttons ask the app's "ChatInputFactory" (TUICore); a picked common phrase
// (event 66) fills the input. Open it with TUIChatService.startChat.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.framwork.BaseShengYanApplication;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.bean.UserVoDTO;
import com.example.framwork.noHttp.Bean.ChatBusBean;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.ixvera.tencent.base.UserModel;
import com.ixvera.tencent.bean.UpChatToServerBean;
import com.ixvera.tencent.bean.WithCloudCustomData;
import com.ixvera.tencent.utils.JsonAppendUtils;
import com.ixvera.tencent.utils.MyNetUtils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.ProfileManager;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class TUIChatActivity extends Activity {
    public static final String CHAT_ID = "chatId", CHAT_NAME = "chatName", IS_GROUP = "isGroup";
    private final List<TUIMessageBean> data = new ArrayList<>();
    private final List<Class<?>> holderTypes = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private String chatId;
    private boolean group;
    private RecyclerView list;
    private EditText input;

    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (group ? chatId.equals(msg.getGroupID()) : msg.getGroupID() == null && chatId.equals(msg.getUserID())) {
                add(msg);
                markRead();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tim_chat_activity);
        chatId = getIntent().getStringExtra(CHAT_ID);
        group = getIntent().getBooleanExtra(IS_GROUP, false);
        String name = getIntent().getStringExtra(CHAT_NAME);
        TextView title = findViewById(R.id.tim_chat_title);
        title.setText(TextUtils.isEmpty(name) ? chatId : name);
        if (group && !TextUtils.isEmpty(name)) {
            V2TIMGroupInfo info = new V2TIMGroupInfo();
            info.setGroupID(chatId);
            info.setGroupName(name);
            V2TIMManager.getGroupManager().setGroupInfo(info, null);
        } else if (!group && TextUtils.isEmpty(name)) {
            ProfileManager.getInstance().getUserInfoByUserId(chatId, new ProfileManager.GetUserInfoCallback() {
                @Override
                public void onSuccess(UserModel model) {
                    if (!TextUtils.isEmpty(model.userName)) {
                        title.setText(model.userName);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        }
        findViewById(R.id.tim_chat_back).setOnClickListener(v -> finish());
        input = findViewById(R.id.tim_chat_input);
        // Only typed text goes out from this bar; the library's input bar also records voice and
        // offers emoji.
        findViewById(R.id.tim_chat_send).setOnClickListener(v -> send(input.getText().toString().trim()));
        findViewById(R.id.tim_chat_gift).setOnClickListener(v -> extra("gift"));
        findViewById(R.id.tim_chat_more).setOnClickListener(v -> extra("more"));
        EventBus.getDefault().register(this);
        if (!group) {
            MyNetUtils.feeSettings(this, chatId, new ICallback<GeneralTypeResponse<Map<String, Object>>>() {
                @Override
                public void onSuccess(GeneralTypeResponse<Map<String, Object>> r) {
                    Object p = r.getData() == null ? null : r.getData().get("privatePrice");
                    TextView price = findViewById(R.id.tim_chat_price);
                    price.setText("对方消息价格：" + p + "金币/条");
                    price.setVisibility(p == null || "0".equals(p) ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
        }
        list = findViewById(R.id.tim_chat_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // History is read in one call with no paging; the library's chat screen loads older
        // messages as the user scrolls up.
        V2TIMManager.getMessageManager().getHistoryMessageList((group ? "group_" : "c2c_") + chatId, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                for (V2TIMMessage m : messages) {
                    add(m);
                }
                V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
                markRead();
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(TUIChatActivity.this, desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
        super.onDestroy();
    }

    private void markRead() {
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount((group ? "group_" : "c2c_") + chatId, 0, 0, null);
    }

    private void add(V2TIMMessage msg) {
        data.add(TUIChatService.parseMessage(msg));
        adapter.notifyItemInserted(data.size() - 1);
        list.scrollToPosition(data.size() - 1);
    }

    @Subscribe
    public void onPhrase(GeneralEventMessage<?> event) {
        if (event.getCode() == 66) {
            input.setText(String.valueOf(event.getContent()));
        }
    }

    private void extra(String name) {
        Map<String, Object> param = new HashMap<>();
        param.put("activity", this);
        param.put("chatId", chatId);
        param.put("group", group);
        param.put("send", (Consumer<V2TIMMessage>) this::send);
        TUICore.createObject("ChatInputFactory", name, param);
    }

    private void send(String text) {
        if (text.isEmpty()) {
            return;
        }
        UserVoDTO me = BaseShengYanApplication.get().getUserInfo().getUserVo();
        UpChatToServerBean up = new UpChatToServerBean(group ? "2" : "1", group ? "" : chatId, "1", text);
        String custom = JsonAppendUtils.appendUpToServerBean(JsonAppendUtils.appendWithCloudCustomData(null,
                new WithCloudCustomData(me.getSex() + "", null, null, me.getGold())), up);
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(text);
        msg.setCloudCustomData(custom);
        if (group || me.getSex() != 1) {
            send(msg);
            return;
        }
        MyNetUtils.sendChatToServerInIm(this, up, "0", new ICallback<GeneralTypeResponse<ChatBusBean>>() {
            @Override
            public void onSuccess(GeneralTypeResponse<ChatBusBean> r) {
                msg.setCloudCustomData(JsonAppendUtils.appendChatBusBean(custom, r.getData()));
                send(msg);
            }

            @Override
            public void onFail(int code, String desc) {
                if (code != 3) {
                    Toast.makeText(TUIChatActivity.this, desc, Toast.LENGTH_SHORT).show();
                    return;
                }
                send(V2TIMManager.getMessageManager().createCustomMessage(("{\"businessID\":\"25\",\"userId\":\"" + me.getId() + "\"}").getBytes()));
                ARouter.getInstance().build("/app/RechargeActivity").navigation(TUIChatActivity.this);
            }
        });
    }

    private void send(V2TIMMessage msg) {
        V2TIMManager.getMessageManager().sendMessage(msg, group ? null : chatId, group ? chatId : null, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage m) {
                input.setText("");
                add(m);
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(TUIChatActivity.this, desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private class Adapter extends RecyclerView.Adapter<MessageBaseHolder> {
        @Override
        public int getItemViewType(int position) {
            Class<?> c = TUIChatService.getHolderClass(data.get(position).getV2TIMMessage());
            if (c == null) {
                return 0;
            }
            if (!holderTypes.contains(c)) {
                holderTypes.add(c);
            }
            return holderTypes.indexOf(c) + 1;
        }

        @Override
        public MessageBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.tim_message_item, parent, false);
            MessageBaseHolder holder;
            try {
                holder = viewType == 0 ? new TextHolder(item)
                        : (MessageBaseHolder) holderTypes.get(viewType - 1).getConstructor(View.class).newInstance(item);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // The only tappable custom row is the family welcome: tapping it welcomes the newcomer.
            holder.setOnItemClickListener((position, msg) -> send("欢迎新成员加入家族！"));
            return holder;
        }

        @Override
        public void onBindViewHolder(MessageBaseHolder holder, int position) {
            holder.layoutViews(data.get(position), position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /** A text row, also for custom types without a holder: "sender: text", mine on the right. */
    public static class TextHolder extends MessageBaseHolder {
        private final TextView text;

        public TextHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tim_msg_text);
        }

        @Override
        public int getVariableLayout() {
            return R.layout.tim_message_text;
        }

        @Override
        public void layoutViews(TUIMessageBean msg, int position) {
            super.layoutViews(msg, position);
            V2TIMMessage m = msg.getV2TIMMessage();
            String who = msg.isSelf() ? "我" : TextUtils.isEmpty(m.getNickName()) ? m.getSender() : m.getNickName();
            text.setText(who + "：" + msg.onGetDisplayString());
            ((FrameLayout.LayoutParams) text.getLayoutParams()).gravity = msg.isSelf() ? Gravity.END : Gravity.START;
            text.setBackgroundResource(msg.isSelf() ? R.drawable.tim_bubble_self : R.drawable.tim_bubble_other);
            text.requestLayout();
        }
    }
}
