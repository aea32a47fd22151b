// The chat screen's input extras, registered with the chat kit as "ChatInputFactory": the gift
// panel (gifts, recipients in a group, balance) and the "more" menu (phrases, recharge, giving a
// car or dress, chat settings). The chat hands over "activity", "chatId", "group" and "send".
package com.ixvera.shengyan.ui.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cuieney.sdk.rxpay.RxPay;
import com.example.framwork.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.adapter.GiftPeopleAdapter;
import com.ixvera.shengyan.adapter.GirdCarAdapter;
import com.ixvera.shengyan.adapter.GiveMonthAdapter;
import com.ixvera.shengyan.adapter.ItemMoreAdapter;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.pop.ItemMoreBean;
import com.ixvera.shengyan.ui.family.bean.SquareMemberBean;
import com.ixvera.shengyan.ui.family.persenter.Req;
import com.ixvera.shengyan.ui.message.adapter.InputGiftAdapter;
import com.ixvera.shengyan.ui.message.ativity.CommonWordShengYanActivity;
import com.ixvera.shengyan.ui.message.ativity.PersonalInfoShengYanActivity;
import com.ixvera.shengyan.ui.message.bean.GiftInputBean;
import com.ixvera.shengyan.ui.mine.bean.BuyCoinsBean;
import com.ixvera.shengyan.ui.mine.bean.GiveCarListBean;
import com.ixvera.shengyan.ui.mine.bean.GiveCarMonthBean;
import com.ixvera.tencent.bean.GiftListBean;
import com.ixvera.tencent.bean.UserGoldInfo2;
import com.ixvera.tencent.presenter.SendGiftPresenter;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.interfaces.ITUIObjectFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The chat kit calls this factory by name. Each call builds and shows a dialog as a side effect,
 * and every call returns null.
 */
public class ChatInputExtension implements ITUIObjectFactory {
    /**
     * The name under which this factory is registered with the chat kit.
     */
    public static final String NAME = "ChatInputFactory";

    @Override
    @SuppressWarnings("unchecked")
    public Object onCreateObject(String name, Map<String, Object> param) {
        // chatId is the partner's user id in a one-to-one chat and the group id in a group chat.
        // The gift and more dialogs use it that way.
        Activity a = (Activity) param.get("activity");
        String chatId = (String) param.get("chatId");
        // Boolean.TRUE.equals treats a missing or non-Boolean "group" value as false, which means
        // a one-to-one chat.
        boolean group = Boolean.TRUE.equals(param.get("group"));
        // An unchecked cast; "send" is read only on the gift path. Names other than "gift" and
        // "more" do nothing.
        if ("gift".equals(name)) gift(a, chatId, group, (Consumer<V2TIMMessage>) param.get("send"));
        else if ("more".equals(name)) more(a, chatId, group);
        return null;
    }

    /**
     * Builds a dialog from a layout without showing it; the caller wires the views and then calls
     * show.
     */
    private static Dialog dialog(Activity a, int layout) {
        Dialog d = new Dialog(a);
        d.setContentView(layout);
        return d;
    }

    /**
     * The balance and the first page of gifts load while the dialog opens. The user picks a gift
     * and, in a group, a recipient. Send asks the presenter to charge the gift, and only after the
     * server's success does the gift message go out through the send callback.
     */
    private static void gift(Activity a, String chatId, boolean group, Consumer<V2TIMMessage> send) {
        Dialog d = dialog(a, R.layout.pop_chat_gift);
        TextView gold = d.findViewById(R.id.tv_gold), chosen = d.findViewById(R.id.tv_gift);
        InputGiftAdapter gifts = new InputGiftAdapter();
        RecyclerView rv = d.findViewById(R.id.rv_gift);
        rv.setLayoutManager(new GridLayoutManager(a, 4));
        rv.setAdapter(gifts);
        // One-element arrays let the lambdas and the anonymous view change the shared selection.
        GiftInputBean[] gift = {null};
        // to[0] is the recipient's id: the partner in a one-to-one chat, and null in a group until
        // a member is tapped. to[1] is the suffix added to the label, for example " 送给" followed
        // by the member's nickname.
        String[] to = {group ? null : chatId, ""};
        SendGiftPresenter presenter = new SendGiftPresenter(a, new SendGiftPresenter.SendGiftView() {
            // Runs after the server accepts the gift. The message is built from the gift and
            // recipient selected at that moment.
            public void getSendGift() {
                send.accept(giftMessage(to[0], gift[0]));
                ToastUtil.show(a, "赠送成功");
                d.dismiss();
            }

            // Turns each server gift into a cell. The icon becomes img, and id, name and gold are
            // copied.
            public void getGiftList(GiftListBean data) {
                List<GiftInputBean> list = new ArrayList<>();
                for (GiftListBean.Gift g : data.records) {
                    GiftInputBean b = new GiftInputBean();
                    b.id = g.id;
                    b.name = g.name;
                    b.img = g.icon;
                    b.gold = g.gold;
                    list.add(b);
                }
                gifts.setList(list);
            }

            public void userGoldInfo(UserGoldInfo2 info) {
                gold.setText("金币余额：" + info.gold);
            }

            public void getGiftListError() {
                ToastUtil.show(a, "礼物加载失败");
            }
        });
        // Example: a gift named Rose priced 10, given to a chosen member, reads "Rose 10金币 送给"
        // plus the nickname. With no gift chosen the label shows the prompt followed by the
        // suffix.
        Runnable show = () -> chosen.setText((gift[0] == null ? "请选择礼物" : gift[0].name + " " + gift[0].gold + "金币") + to[1]);
        gifts.setOnItemClickListener((x, v, i) -> {
            gift[0] = gifts.getItem(i);
            show.run();
        });
        // Only group chats get the horizontal member strip. Its members are loaded with the chat
        // id sent as groupId.
        if (group) {
            GiftPeopleAdapter people = new GiftPeopleAdapter();
            RecyclerView prv = d.findViewById(R.id.rv_people);
            prv.setVisibility(View.VISIBLE);
            prv.setLayoutManager(new LinearLayoutManager(a, RecyclerView.HORIZONTAL, false));
            prv.setAdapter(people);
            people.setOnItemClickListener((x, v, i) -> {
                to[0] = people.getItem(i).id;
                to[1] = " 送给" + people.getItem(i).getNickname();
                show.run();
            });
            Req.post(a, "/api/v1/chat/groupMembers", false, new Req<List<SquareMemberBean>>() {
                public void ok(List<SquareMemberBean> data) { people.setList(data); }
            }, "groupId", chatId);
        }
        d.findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Both a gift and a recipient are required. In a one-to-one chat to[0] is already the
            // partner, so only the gift can be missing. The scene is "2" for a group and "1"
            // otherwise.
            if (gift[0] == null || to[0] == null) ToastUtil.show(a, group ? "请选择礼物和赠送对象" : "请选择礼物");
            else presenter.getSendGift(gift[0].id, to[0], group ? "2" : "1", "1");
        });
        // Balance and gift list are requested before the dialog is shown; their results fill the
        // views whenever they arrive.
        presenter.getUserGoldInfo();
        presenter.getGiftList(1, group ? "2" : "1");
        d.show();
    }

    /** The gift-received row (business id 27) both sides see. */
    static V2TIMMessage giftMessage(String receiverId, GiftInputBean g) {
        // The message body is a custom payload marking business id 27. The gift details travel in
        // the cloud custom data as a JSON object whose "content" value is itself a JSON string,
        // for example {"content":"{\"recieverid\":...,\"giftName\":...,\"giftImg\":...}"}.
        V2TIMMessage m = V2TIMManager.getMessageManager().createCustomMessage("{\"businessID\":\"27\"}".getBytes());
        JsonObject inner = new JsonObject(), outer = new JsonObject();
        inner.addProperty("recieverid", receiverId);
        inner.addProperty("giftName", g.name);
        inner.addProperty("giftImg", g.img);
        outer.addProperty("content", inner.toString());
        m.setCloudCustomData(outer.toString());
        return m;
    }

    /**
     * Builds a plain list dialog with positions 0 phrases, 1 recharge, 2 car, 3 dress and 4
     * settings. A group gets only the first two, so the one-to-one items must stay appended after
     * them to keep the position mapping below true.
     */
    private static void more(Activity a, String chatId, boolean group) {
        Dialog d = new Dialog(a);
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        ItemMoreAdapter adapter = new ItemMoreAdapter();
        List<ItemMoreBean> items = new ArrayList<>();
        items.add(new ItemMoreBean("常用语", R.drawable.shape_4_f8f3ff));
        items.add(new ItemMoreBean("充值", R.drawable.shape_vip_top_selector));
        if (!group) {
            items.add(new ItemMoreBean("送座驾", R.drawable.shape_bg_give_car));
            items.add(new ItemMoreBean("送装扮", R.drawable.shape_bg_give_car_rich));
            items.add(new ItemMoreBean("聊天设置", R.drawable.shape_4_d5eaff));
        }
        adapter.setList(items);
        rv.setAdapter(adapter);
        d.setContentView(rv);
        adapter.setOnItemClickListener((x, v, i) -> {
            d.dismiss();
            // Positions 2 and 3 both reach giveCar, with type "1" for a car and "2" for a dress.
            // Position 4 opens the chat settings with the chat id as userId.
            if (i == 0) a.startActivity(new Intent(a, CommonWordShengYanActivity.class));
            else if (i == 1) Goto.goRecharge(a, "0");
            else if (i == 4) a.startActivity(new Intent(a, PersonalInfoShengYanActivity.class).putExtra("userId", chatId));
            else giveCar(a, chatId, i == 2 ? "1" : "2");
        });
        d.show();
    }

    /** Gives the chat partner a car ("1") or dress ("2") for some months, paid by Alipay. */
    private static void giveCar(Activity a, String to, String type) {
        // The cars come paged in groups of four and the month is chosen from a grid. Send first
        // asks the server for a paid order, then runs the Alipay payment.
        Dialog d = dialog(a, R.layout.pop_give_car);
        TextView chosen = d.findViewById(R.id.tv_car);
        GirdCarAdapter pages = new GirdCarAdapter(type);
        GiveMonthAdapter months = new GiveMonthAdapter();
        // Month options are 1, 3, 6 and 12, with 1 selected at the start.
        for (int m : new int[]{1, 3, 6, 12}) months.addData(new GiveCarMonthBean(m, m == 1));
        // The chosen car or dress; null until the user taps one.
        GiveCarListBean.RecordsDTO[] car = {null};
        pages.setOnClickListener(item -> {
            car[0] = item;
            chosen.setText(item.getDressName());
        });
        months.setOnItemClickListener((x, v, i) -> {
            // Single choice: only the tapped item, matched by identity, stays marked.
            for (GiveCarMonthBean b : months.getData()) b.click = b == months.getItem(i);
            months.notifyDataSetChanged();
        });
        RecyclerView rv = d.findViewById(R.id.rv_car), mrv = d.findViewById(R.id.rv_month);
        rv.setLayoutManager(new LinearLayoutManager(a, RecyclerView.HORIZONTAL, false));
        rv.setAdapter(pages);
        mrv.setLayoutManager(new GridLayoutManager(a, 4));
        mrv.setAdapter(months);
        Req.post(a, "/api/v1/dress/giveList", false, new Req<GiveCarListBean>() {
            public void ok(GiveCarListBean data) {
                List<List<GiveCarListBean.RecordsDTO>> list = new ArrayList<>();
                // Cuts the records into pages of at most four for the horizontal pager. For
                // example, 10 records give pages of 4, 4 and 2. The subList pages are views over
                // records.
                for (int i = 0; i < data.records.size(); i += 4) list.add(data.records.subList(i, Math.min(i + 4, data.records.size())));
                pages.setList(list);
            }
        }, "type", type);
        d.findViewById(R.id.tv_send).setOnClickListener(v -> {
            if (car[0] == null) {
                ToastUtil.show(a, "请选择" + ("1".equals(type) ? "座驾" : "装扮"));
                return;
            }
            // Falls back to 1 if nothing is marked. If several items were marked, the last one
            // wins.
            int month = 1;
            for (GiveCarMonthBean b : months.getData()) if (b.isClick()) month = b.getMonth();
            // The server returns an Alipay order string, and RxPay opens the payment with it. The
            // dialog closes only when payment succeeds, so a failed payment can be retried from
            // the same dialog.
            Req.post(a, "/api/v1/dress/give", true, new Req<BuyCoinsBean>() {
                public void ok(BuyCoinsBean data) {
                    new RxPay(a).requestAlipay(data.getAliMsg()).subscribe(paid -> {
                        ToastUtil.show(a, paid ? "赠送成功" : "支付失败");
                        if (paid) d.dismiss();
                    });
                }
            }, "dressId", car[0].id, "receiveUserId", to, "month", month);
        });
        d.show();
    }
}
