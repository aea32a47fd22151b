// Stand-in for TUIChat's service: the app context, the custom message types registered by
// business id (as the customised kit's initMessageType did: the key is "businessID", else
// "msgType", of the custom element's JSON, else "msgType" of the cloud custom data), the parsing
// of a message into its bean, and the way into a chat screen.
package com.tencent.qcloud.tuikit.tuichat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomSymbolCommentTextBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomSymbolCustomDialNoResponseBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomSymbolCustomNoMoneyBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomSymbolTipBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageSymbolDialNoResponseHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageSymbolGroupWelcomeIdHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageSymbolNoMoneyHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageSymbolReplyGetGiftHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageSymbolReplyHelloHolder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TUIChatService {
    private static final Map<String, Class<? extends TUIMessageBean>> BEANS = new HashMap<>();
    private static final Map<String, Class<? extends MessageBaseHolder>> HOLDERS = new HashMap<>();

    static {
        addCustomMessageType("25", CustomSymbolCustomNoMoneyBean.class, MessageSymbolNoMoneyHolder.class);
        addCustomMessageType("26", CustomSymbolCustomDialNoResponseBean.class, MessageSymbolDialNoResponseHolder.class);
        addCustomMessageType("27", CustomSymbolTipBean.class, MessageSymbolReplyGetGiftHolder.class);
        addCustomMessageType("28", CustomSymbolTipBean.class, MessageSymbolReplyHelloHolder.class);
        addCustomMessageType("29", CustomSymbolTipBean.class, MessageSymbolGroupWelcomeIdHolder.class);
        addCustomMessageType("30", CustomSymbolCommentTextBean.class, null);
    }

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }

    /** holder null: the row shows the bean's display string as text. */
    public static void addCustomMessageType(String businessId, Class<? extends TUIMessageBean> bean, Class<? extends MessageBaseHolder> holder) {
        BEANS.put(businessId, bean);
        HOLDERS.put(businessId, holder);
    }

    public static String getBusinessId(V2TIMMessage msg) {
        if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return null;
        }
        String id = key(new String(msg.getCustomElem().getData()));
        return id != null ? id : key(msg.getCloudCustomData());
    }

    private static String key(String json) {
        try {
            JSONObject o = new JSONObject(json);
            String id = o.optString("businessID");
            return !id.isEmpty() ? id : o.has("msgType") ? o.optString("msgType") : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The registered holder of msg's type; null for text and unknown types. */
    public static Class<? extends MessageBaseHolder> getHolderClass(V2TIMMessage msg) {
        return HOLDERS.get(getBusinessId(msg));
    }

    public static TUIMessageBean parseMessage(V2TIMMessage msg) {
        Class<? extends TUIMessageBean> c = BEANS.get(getBusinessId(msg));
        if (c != null) {
            try {
                TUIMessageBean bean = c.newInstance();
                bean.setCommonAttribute(msg);
                bean.onProcessMessage(msg);
                return bean;
            } catch (Exception e) {
                TUIChatLog.e("TUIChatService", "parseMessage: " + e);
            }
        }
        TUIMessageBean bean = new TextMessageBean();
        bean.setCommonAttribute(msg);
        bean.onProcessMessage(msg);
        return bean;
    }

    /** Opens the chat with a user (group false) or in a group; chatName may be null. */
    public static void startChat(Context context, String chatId, String chatName, boolean group) {
        Intent intent = new Intent(context, TUIChatActivity.class)
                .putExtra(TUIChatActivity.CHAT_ID, chatId)
                .putExtra(TUIChatActivity.CHAT_NAME, chatName)
                .putExtra(TUIChatActivity.IS_GROUP, group);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A text message, or a custom one of no known type. */
    public static class TextMessageBean extends TUIMessageBean {
        @Override
        public void onProcessMessage(V2TIMMessage msg) {
            setExtra(msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ? msg.getTextElem().getText()
                    : getAppContext().getString(R.string.no_support_msg));
        }
    }
}
