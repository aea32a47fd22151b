/*
 * Shared preference keys, intent keys, request and result codes, dialog identifiers and numeric
 * event codes used across the app, with the room codes grouped in the 4355 to 4404 range.
 */
package com.ixvera.shengyan.common;

public class Constant {

    /**
     * This field is not final, so unlike the other entries it is read at run time and any code may
     * reassign it.
     */
    public static String PREFIX = "zfsy";
    /**
     * 数据存储的键值<br>
     */
    public static final String COUNT_SAVE = "countSave"; //数据存储的键值——总的画质层级
    public static final String DATA_SAVE = "dateSave";//数据存储的键值——单个的品质等级参数

    public static final String KEY_QUALITY_LEVEL_SAVE = "quality_save";//数据存储的键值——key

    public static final String INTENT_QUALITY_LEVEL = "intent_quality";//Intent传递参数的键值——整个控制画质的键值对
    public static final String INTENT_QUALITY_TITLE = "intent_quality_title";//Intent传递参数的键值——控制画质页面的title
    public static final String INTENT_QUALITY_LEVEL_PARAMS = "intent_quality_params";//Intent传递参数的键值——单个的品质等级参数
    public static final int REQUEST_QUALITY_PARAMS = 102;//请求码——请求进入设置单个品质等级，带参数
    public static final int RESULT_QUALITY_PARAMS = 103;//返回码——从设置单个品质等级页面返回，带参数
    /**
     * Dialog identifiers 1 to 4 are distinct, so a single callback can tell which dialog or button
     * fired.
     */
    public static final int DIALOG_SAVE_SAVE_BUTTON = 1;//弹窗标识——保存按钮
    public static final int DIALOG_SAVE_RETURN_BUTTON = 2;//弹窗标识——返回按钮
    public static final int DIALOG_RESET_DEFAULT = 3;//弹窗标识——恢复默认
    public static final int DIALOG_SAVE_CUSTOM_MODIFY = 4;//弹窗标识——保存自定义修改
    public static final String TAG = "Symbol-->";
    /**
     * The video and location codes take 256, 257 and 259, with 258 used by REFRESH_SEND_GFIT; new
     * codes in this area must avoid all four.
     */
    public static final int CHOSE_VIDEOCODE = 256;//请求码——从相册选择视频
    public static final int CAMERA_VIDEOCODE = 259;//返回码——相机录制视频成功
    public static final int GPS_REQUEST_CODE = 257;//请求码——定位权限
    public static final int REFRESH_SEND_GFIT = 258;
    public static final int KEY_SEND_GET_PACKAGE = 260;
    public static final int LOGIN_SUCDESS = 263;//登录成功
    public static final int REFRSH_USERINFO_SUCCESS = 262;//获取用户信息成功
    public static final int REFRSH_USERINFO = 264;//刷新用户信息
    public static final int SIGN_SUCDESS = 265;
    public static final int THRESSLOGIN_SUCDESS = 272;//第三方登录成功
    public static final int HOME_FILTER = 288;//筛选
    public static final int BACK_HOME = 320;
    public static final int TO_HOME_DATE = 514;
    public static final int TO_ADD_DYNAMIC_COMMENT = 515;//动态列表：添加评论
    public static final int TO_ADD_DYNAMIC_PRIZE = 516;//点赞
    public static final int REFESH_DYNAMIC = 336;
    /**
     * 4392 sits inside the room block, between ROOM_LIVE_UNREAD and MESSAGE_BLACK, so new room
     * codes must avoid it.
     */
    public static final int DYNAMIC_HELLO = 4392;
    public static final int TO_CANCEL_DYNAMIC_PRIZE = 1282;
    public static final int REMOVE_POST = 1044992;
    public static final int REFRESH_LIKE = 1044848;
    public static final int REFRESH_STAR = 1044864;
    public static final int REFRESH_CHANGESETTING = 1044736;
    public static final int REFRESH_FOLLOW_COUNTS = 1044736;
    public static final int REFRESH_MYPROTECT = 303;
    public static final int REFRESH_PROTECTMY = 403;

    /**
     * REFRESH_DYNAMIC and REFESH_DYNAMIC are separate codes with different values, so a sender and
     * its receiver must use the same one.
     */
    public static final int REFRESH_DYNAMIC = 1044993;

    public static final int HOME_USER_LIST = 304;

    /**
     * The room block runs from 4355 to 4404, with the MESSAGE_ and LOGIN_OUT codes mixed in. Every
     * value in it is distinct, so a receiver can switch on them.
     */
    public static final int ROOM_REFRESH_LIVE_LIST = 4404;
    public static final int ROOM_BE_SHUT_DOWN = 4403;
    public static final int LOGIN_OUT = 4402;
    public static final int MESSAGE_CHANGE_ROOM = 4401;
    public static final int ROOM_QUIT = 4400;
    public static final int ROOM_LIVE_UNREAD = 4391;
    public static final int ROOM_CAR_SVGA = 4390;
    public static final int ROOM_SEND_IS_BANNED = 4389;
    public static final int ROOM_SEND_CAR = 4388;
    public static final int ROOM_SWITCH_CAMERA = 4387;
    public static final int ROOM_PK_GIFT = 4386;
    public static final int ROOM_ROOM_ONLINE = 4385;
    public static final int ROOM_ROOM_FOLLOW = 4384;
    public static final int MESSAGE_BLACK = 4393;
    public static final int ROOM_START_CAMERA = 4368;//开启摄像头
    public static final int ROOM_KICK_ROOM = 4369;//踢人
    public static final int ROOM_ADD_ADMIN = 4370;//添加房管
    public static final int ROOM_DELETE_ADMIN = 4371;//取消房管
    public static final int ROOM_CANCEL_ROOM = 4372;
    public static final int ROOM_QUIT_ROOM = 4373;//退出房间
    public static final int ROOM_START_PK = 4374;//开始PK
    public static final int ROOM_SEND_GIFT = 4375;//送礼物
    public static final int ROOM_PK_RESULT = 4376;//PK结果
    public static final int ROOM_CANCEL_PK = 4377;//取消PK

    public static final int ROOM_SEND_MESSAGE = 4357;//发消息
    public static final int ROOM_LAUNCH_WHEAT = 4358;//发起连麦
    public static final int ROOM_CANCEL_LAUNCH_WHEAT = 4359;//取消连麦
    public static final int ROOM_REFRESH_WHEAT = 4360;//连麦刷新
    public static final int ROOM_AGREE_WHEAT = 4361;//同意连麦

    public static final int ROOM_MUTE_STATUS = 4355;  //禁言状态
    public static final int ROOM_WHEAT_CANCEL = 4356;  //WHEAT CANCEL

}
