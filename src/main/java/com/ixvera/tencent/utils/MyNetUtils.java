/*
 * Static request helpers for chat and room features. Each one builds a single ProRequest against a
 * fixed endpoint and hands over the caller's callback, so parsing and result handling belong to
 * the caller through the type T. None keep state; they differ only in endpoint, HTTP verb and how
 * they prepare parameters. Some pass values through CommonUtil.nullToEmpty or empty-string
 * defaults so that each key is sent, while others pass their arguments as given.
 */
package com.ixvera.tencent.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixvera.tencent.bean.UpChatToServerBean;
import com.ixvera.tencent.bean.UpRoomInfoBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.CommonUtil;

import java.util.HashMap;

/**
 * 网络请求工具类
 */
public class MyNetUtils {

    /**
     * 发送信息到后台服务器
     */
    public static <T> void sendChatToServerInIm(Context context, UpChatToServerBean upChatToServerBean, String giftNums, final ICallback<T> callback){
        // Parameters are collected in a map first so the whole set goes in with one addParams
        // call.
        HashMap<String,Object> params=new HashMap<>();
        // With a null bean, only giftNum is sent.
        if(upChatToServerBean!=null){
            params.put("chatType",TextUtils.isEmpty(upChatToServerBean.getChatType())?"":upChatToServerBean.getChatType());
            params.put("receiveUserId",TextUtils.isEmpty(upChatToServerBean.getRecieverId())?"":upChatToServerBean.getRecieverId());
            params.put("type",TextUtils.isEmpty(upChatToServerBean.getType())?"":upChatToServerBean.getType());
            params.put("callingType",TextUtils.isEmpty(upChatToServerBean.getCallingType())?"":upChatToServerBean.getCallingType());
            params.put("topFlag",TextUtils.isEmpty(upChatToServerBean.getTopFlag())?"":upChatToServerBean.getTopFlag());
            // matchType is the only field with a non-empty default: null or empty becomes "3",
            // while every other field here becomes "".
            params.put("matchType",TextUtils.isEmpty(upChatToServerBean.getMatchType())?"3":upChatToServerBean.getMatchType());
            params.put("content",TextUtils.isEmpty(upChatToServerBean.getContent())?"":upChatToServerBean.getContent());
            params.put("familyId",TextUtils.isEmpty(upChatToServerBean.getFamilyId())?"":upChatToServerBean.getFamilyId());
            params.put("callType",TextUtils.isEmpty(upChatToServerBean.getCallType())?"":upChatToServerBean.getCallType());
        }
        // Added even when the bean is null, and without the empty-string default applied to the
        // other keys.
        params.put("giftNum",giftNums);
        ProRequest.get(context)
                .setUrl("https://api.example/app/api/v1/userIntimacyReal/maleToFemaleChat")
                .addParams(params)
                .build().postAsync(callback);
    }

    /**
     * 获取用户信息
     * @param context
     * @param userId
     * @param callback
     * @param <T>
     */
    public static <T>  void getUserInfoById(Context context, String userId, ICallback<T> callback){
        // userId is sent as given, with no null handling, unlike the moderation calls below.
        ProRequest.get(context)
                .setUrl("https://api.example/app/api/v1/user/queryUserById")
                .addParam("userId",userId)
                .build().getAsync(callback);
    }

    //创建任务
    public static <T> void createModerationTask(Context context, UpRoomInfoBean roomInfoBean,final ICallback<T>callback){
        // A null bean returns before any request is made, so the callback is never called and the
        // caller sees neither success nor failure.
        if(roomInfoBean==null){
            return;
        }
        ProRequest.get(context)
                .setUrl("https://api.example/app/api/v1/userIntimacyReal/createAudioModerationTask")
                .addParam("roomId", CommonUtil.nullToEmpty(roomInfoBean.getRoomId()))
                .addParam("userId", CommonUtil.nullToEmpty(roomInfoBean.getUserId()))
                .addParam("userSig", CommonUtil.nullToEmpty(roomInfoBean.getUserSig()))
                .addParam("type",roomInfoBean.getType()+"")
                .build().postAsync(callback);
    }

    /**
     * 删除审核任务
     * @param taskId
     */
    public static <T> void deleteModerationTask(Context context,String taskId,final ICallback<T>callback){
        // A POST like createModerationTask, with taskId passed through CommonUtil.nullToEmpty the
        // same way as the room fields.
        ProRequest.get(context)
                .setUrl("https://api.example/app/api/v1/userIntimacyReal/cancelAudioModerationTask")
                .addParam("taskId",CommonUtil.nullToEmpty(taskId))
                .build().postAsync(callback);
    }

    /**
     * 查询聊天对象的收费设置
     */
    public static <T>void feeSettings(Context context,String chatId,final ICallback<T>callback) {
        // chatId is sent as chatUserId without null handling, using a GET rather than the POST of
        // the moderation calls.
        ProRequest.get(context)
                .setUrl("https://api.example/app/api/v1/userPrice/queryUserPriceByUserId")
                .addParam("chatUserId",chatId)
                        .build().getAsync(callback);
    }

}
