/*
 * Merges extra fields into a JSON string that describes a chat message and returns the merged
 * JSON. Each method parses the input into SymbolFullBean with Gson and falls back to an empty bean
 * when the string is null, empty or unparsable. It then copies selected fields from its source
 * object over the parsed values and serializes the bean again. Fields the source does not touch
 * survive, so the three methods can be applied one after another to the same string. Where two
 * sources set the same field, such as type or familyId, the later call wins. Keys that
 * SymbolFullBean does not declare are lost in the round trip.
 */
package com.ixvera.tencent.utils;

import com.ixvera.tencent.bean.SymbolFullBean;
import com.ixvera.tencent.bean.UpChatToServerBean;
import com.ixvera.tencent.bean.WithCloudCustomData;
import com.example.framwork.BaseShengYanApplication;
import com.example.framwork.noHttp.Bean.ChatBusBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonAppendUtils {
    /**
     * 追加云自定义字段
     */
    public static String appendWithCloudCustomData(String symbol, WithCloudCustomData data) {
        // A new Gson with default settings, which leaves null fields out of the output JSON.
        Gson gson = new GsonBuilder().create();
        SymbolFullBean symbolFullBean = null;
        // A malformed string only prints a stack trace. The merge then continues on an empty bean,
        // so every field the string held is lost rather than the call failing.
        try {
            symbolFullBean = gson.fromJson(symbol, SymbolFullBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (symbolFullBean == null) {
            symbolFullBean = new SymbolFullBean();
        }
        // With null data, the result is just the input passed through the bean, normalized to its
        // declared fields.
        if (data != null) {
            symbolFullBean.setSex(data.getSex());
            symbolFullBean.setAge(data.getAge());
            symbolFullBean.setLev(data.getLev());
            symbolFullBean.setXingZuo(data.getXingZuo());
            symbolFullBean.setFamilyId(data.getFamilyId());
            symbolFullBean.setFamilyName(data.getFamilyName());
            symbolFullBean.setFamilyJob(data.getFamilyJob());
            symbolFullBean.setImGroupId(data.getImGroupId());
            // The source's goldBean is stored through setGold_count here. appendChatBusBean writes
            // setGoldBean separately, so the two land in different fields.
            symbolFullBean.setGold_count(data.getGoldBean());
        }
        return gson.toJson(symbolFullBean);
    }
    /**
     * 追加业务字段
     */
    public static String appendChatBusBean(String symbol, ChatBusBean data) {
        Gson gson = new GsonBuilder().create();
        SymbolFullBean symbolFullBean = null;
        try {
            symbolFullBean = gson.fromJson(symbol, SymbolFullBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (symbolFullBean == null) {
            symbolFullBean = new SymbolFullBean();
        }
        if (data != null) {
            symbolFullBean.setBussId(data.getBussId());//业务ID
            symbolFullBean.setGoldBean(data.getGoldBean());
            symbolFullBean.setGold(data.getGold());
            symbolFullBean.setType(data.getType());
            symbolFullBean.setFollowEachOther(data.getFollowEachOther());
            symbolFullBean.setValue(data.getValue());
            // greetFlag is turned into a string by concatenation before it is stored.
            symbolFullBean.setGreetFlag(data.getGreetFlag()+"");
            symbolFullBean.setIsSetToTop(data.getIsTop());
            symbolFullBean.setSpeedGoldFlag(data.getSpeedGoldFlag());

        }
        return gson.toJson(symbolFullBean);
    }
    /**
     * 追加服务端上传字段
     */
    public static String appendUpToServerBean(String symbol, UpChatToServerBean data) {
        Gson gson = new GsonBuilder().create();
        SymbolFullBean symbolFullBean = null;
        try {
            symbolFullBean = gson.fromJson(symbol, SymbolFullBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (symbolFullBean == null) {
            symbolFullBean = new SymbolFullBean();
        }
        if (data != null) {
            symbolFullBean.setChatType(data.getChatType());
            // isVIP is read from the logged-in user held by the application, not from data. The
            // chain has no null checks, so user info and its userVo must already be present.
            symbolFullBean.setIsVIP(BaseShengYanApplication.get().getUserInfo().getUserVo().getVipFlag() + "");
            symbolFullBean.setReceiveUserId(data.getRecieverId());
            symbolFullBean.setType(data.getType());
            symbolFullBean.setMatchType(data.getMatchType());
            symbolFullBean.setCallingType(data.getCallingType());
            symbolFullBean.setCallType(data.getCallType());
            symbolFullBean.setTopFlag(data.getTopFlag());
            // When the parsed msgType is 3, the existing content is kept and data's content is not
            // applied.
            if (symbolFullBean.getMsgType()!=3) {
                symbolFullBean.setContent(data.getContent());
            }
            symbolFullBean.setFamilyId(data.getFamilyId());
            symbolFullBean.setBubbleTextColor(data.getBubbleTextColor());
            symbolFullBean.setBubbleNamePrefix(data.getBubbleNamePrefix());
        }
        return gson.toJson(symbolFullBean);
    }

}
