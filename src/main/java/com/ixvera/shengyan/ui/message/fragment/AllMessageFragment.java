package com.ixvera.shengyan.ui.message.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.Constant;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.databinding.FragmentAllMessageBinding;
import com.ixvera.shengyan.pop.ClearIMNotReadPop;
import com.ixvera.shengyan.ui.message.bean.OfficeAndSystemBean;
import com.ixvera.shengyan.ui.message.interfaceview.IAllMessageView;
import com.ixvera.shengyan.ui.message.presenter.AllMessagePresenter;
import com.ixvera.tencent.bean.MessageConversationInfo;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.mybase.BaseFragment;
import com.example.framwork.utils.CommonUtil;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.BackgroundTasks;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.interfaces.OnConversationAdapterListener;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.util.TUIConversationUtils;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllMessageFragment extends BaseFragment<AllMessagePresenter, FragmentAllMessageBinding>
        implements IAllMessageView {
    private ConversationPresenter presenter;
    private String mSquareId;

    @Override
    protected void onInitView() {
        presenter = new ConversationPresenter();
        presenter.setConversationListener();
        presenter.setShowType(0);
        mBinding.csl.setPresenter(presenter);
        mBinding.csl.initDefault();
    }

    @Override
    protected void onEvent() {
        // 系统
        mBinding.includeSystem.rlSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) {
                    Goto.goSystemPage(getActivity());
                }
            }
        });

        // 官方公告
        mBinding.includeOfficeTip.rlOfficeTip.setOnClickListener(v -> Goto.goOfficeTip(getActivity()));

        // 官方动态
        mBinding.includeDymaicMessage.rlOfficeTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.includeDymaicMessage.tvRedOfficeTip.setVisibility(View.GONE);
                Goto.goOfficeDyMessage(getActivity());
            }
        });

        // 公告删除
        mBinding.includeOfficeTip.tvDelete1.setOnClickListener(v -> {
            mBinding.includeOfficeTip.rlOfficeTip.setVisibility(View.GONE);
            mBinding.vOfficeTip.setVisibility(View.GONE);
            mPresenter.deleteAllOfficeMessage();
        });

        // 系统消息删除
        mBinding.includeSystem.tvDelete2.setOnClickListener(v -> {
            mPresenter.deleteSystemAllMessage();
            mBinding.includeSystem.tvRedSystem.setVisibility(View.GONE);
        });

        // 刷新
        mBinding.sml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.officeAndSystem();
            }
        });


        mBinding.sml.setEnableLoadMore(false);
        // 会话点击
        mBinding.csl.getConversationList().setOnConversationAdapterListener(new OnConversationAdapterListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo info) {
                int id = view.getId();
                if (id == R.id.tv_delete) {
                    mBinding.csl.deleteConversation(info);
                } else if (id == R.id.tv_top) {
                    mBinding.csl.setConversationTop(info, new IUIKitCallback() {
                        @Override
                        public void onSuccess(Object data) {

                        }
                    });
                } else {
                    TUIConversationUtils.startChatActivity(info);
                }
            }

            @Override
            public void onItemLongClick(View view, ConversationInfo info) {
                showClearAllPop();
            }

            @Override
            public void onConversationChanged(List<ConversationInfo> conversations) {

            }
        });

        mBinding.rlFamily.setOnClickListener(v -> {
            // The square's id comes from queryChatSquareId; before it arrives there is no chat to open.
            if (StringUtils.isEmpty(mSquareId)) return;
            V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("group_"+mSquareId, 0, 0, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    Goto.goFamilyChatActivity(getActivity(), mSquareId, "完美邂逅");
                }

                @Override
                public void onError(int code, String desc) {
                    LogUtils.e("onError",desc);
                }
            });
        });

        mPresenter.queryChatSquareId();


        // 延迟移除不需要展示的会话
        BackgroundTasks.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<ConversationInfo> list = mBinding.csl.getConversationList().getAdapter().getDataSource();
                for (int i = 0 ;i < list.size(); i++) {
                    ConversationInfo conversationInfo = list.get(i);
                    if ("administrator".equals(conversationInfo.getTitle())) {
                        mBinding.csl.deleteConversation(conversationInfo);
                    }
                    if ("默认".equals(conversationInfo.getTitle())) {
                        mBinding.csl.deleteConversation(conversationInfo);
                    }
                    if ("聊天广场".equals(conversationInfo.getTitle())) {
                        mBinding.csl.deleteConversation(conversationInfo);
                    }
                    if ("@TGS#2PNWJV4HR".equals(conversationInfo.getTitle())) {
                        mBinding.csl.deleteConversation(conversationInfo);
                    }
                    if (conversationInfo.getTitle().contains("众芳盛艳客服")) {
                        mBinding.csl.deleteConversation(conversationInfo);
                    }
                }
            }
        }, 1000);

    }


    private void showClearAllPop() {
        ClearIMNotReadPop pop = new ClearIMNotReadPop(getActivity());
        pop.setClearListener(new ClearIMNotReadPop.ClearListener() {
            @Override
            public void onClearMessages() {
                ToastUtil.toastShortMessage("删除中");
                List<ConversationInfo> list = mBinding.csl.getConversationList().getAdapter().getDataSource();
                for (int i = 0 ;i < list.size(); i++) {
                    presenter.clearConversationMessage(list.get(i));
                }
                pop.dismiss();
            }

            @Override
            public void onMarkAllRead() {
                pop.dismiss();
                V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        if (aLong == 0) {
                            ToastUtil.toastShortMessage("当前会话未读数为0，无需标记");
                        } else {
                            ToastUtil.toastShortMessage("标记中");
                            clear();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage("标记失败");
                    }
                });

            }
        });
        pop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void clear() {
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("", 0, 0, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.toastShortMessage("标记成功");
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("标记失败");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.officeAndSystem();
        if (!StringUtils.isEmpty(mSquareId)) {
            V2TIMManager.getConversationManager().getConversation("group_"+mSquareId, new V2TIMValueCallback<V2TIMConversation>() {
                @Override
                public void onSuccess(V2TIMConversation v2TIMConversation) {
                    LogUtils.e("onError", JSONObject.toJSONString(v2TIMConversation.getLastMessage()));
                    if (v2TIMConversation.getUnreadCount() > 0) {
                        mBinding.tvRed.setVisibility(View.VISIBLE);
                        if(v2TIMConversation.getUnreadCount() > 99){
                            mBinding.tvRed.setText("99");
                        }else{
                            mBinding.tvRed.setText(v2TIMConversation.getUnreadCount()+"");
                        }
                    }else{
                        mBinding.tvRed.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    mBinding.tvRed.setVisibility(View.GONE);
                }
            });
        }
    }

    private void fetchIMGroupOnlineNum() {
        mPresenter.queryOnlineSquareNum();
    }


    @Override
    protected AllMessagePresenter setPresenter() {
        return new AllMessagePresenter();
    }

    @Override
    public void systemUnRead(int number) {

    }

    @Override
    public void extraConversation(List<MessageConversationInfo> messageConversationInfos) {
        LogUtils.e(messageConversationInfos);
    }

    @Override
    public void joinChatSqureSuccess(String chatId) {
        Goto.goFamilyChatActivity(getActivity(), chatId, "完美邂逅");
    }

    @Override
    public void officeAndSystems(List<OfficeAndSystemBean> data) {
        mBinding.sml.finishRefresh();
        mBinding.includeOfficeTip.muOfficeTip.setVisibility(View.GONE);
        mBinding.includeDymaicMessage.tvRedOfficeTip.setVisibility(View.GONE);
        mBinding.includeSystem.tvRedSystem.setVisibility(View.GONE);
        mBinding.includeOfficeTip.tvRedOfficeTip.setVisibility(View.GONE);

        mBinding.vSystemMessage.setVisibility(View.GONE);
        mBinding.vOfficeTip.setVisibility(View.GONE);
        for (OfficeAndSystemBean item : data) {
            if (TextUtils.equals("1", item.getType())) {
                mBinding.includeSystem.muSystem.setVisibility(View.VISIBLE);
                mBinding.includeSystem.tvSystem.setText(item.getMsg());
                if (item.getNoReadNum() > 0) {
                    mBinding.includeSystem.tvRedSystem.setVisibility(View.VISIBLE);
                    mBinding.includeSystem.tvRedSystem.setText(item.getNoReadNum() + "");
                } else {
                    mBinding.includeSystem.tvRedSystem.setVisibility(View.GONE);
                }

            }
            if (TextUtils.equals("2", item.getType())) {
                mBinding.includeOfficeTip.muOfficeTip.setVisibility(View.VISIBLE);
                mBinding.includeOfficeTip.tvOfficeTip.setText(item.getMsg());
                mBinding.vOfficeTip.setVisibility(View.GONE);
                if (item.getNoReadNum() > 0) {
                    mBinding.includeOfficeTip.tvRedOfficeTip.setVisibility(View.VISIBLE);
                    mBinding.includeOfficeTip.tvRedOfficeTip.setText(item.getNoReadNum() + "");
                } else {
                    mBinding.includeOfficeTip.tvRedOfficeTip.setVisibility(View.GONE);
                }

            }

            if (TextUtils.equals("3", item.getType())) {
                mBinding.includeDymaicMessage.muOfficeTip.setVisibility(View.VISIBLE);
                mBinding.includeDymaicMessage.tvOfficeTip.setText(item.getMsg());
                mBinding.vOfficeMessage.setVisibility(View.GONE);
                if (item.getNoReadNum() > 0) {
                    mBinding.includeDymaicMessage.tvRedOfficeTip.setVisibility(View.VISIBLE);
                    mBinding.includeDymaicMessage.tvRedOfficeTip.setText(item.getNoReadNum() + "");
                } else {
                    mBinding.includeDymaicMessage.tvRedOfficeTip.setVisibility(View.GONE);
                }

            }


        }
    }

    @Override
    public void querySquareId(String id) {
        mSquareId = id;

        V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(mSquareId, V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess() {

            }
        });

        V2TIMManager.getConversationManager().getConversation("group_"+mSquareId, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                LogUtils.e("onError", JSONObject.toJSONString(v2TIMConversation.getLastMessage()));
                if (v2TIMConversation.getUnreadCount() > 0) {
                    mBinding.tvRed.setVisibility(View.VISIBLE);
                    if(v2TIMConversation.getUnreadCount() > 99){
                        mBinding.tvRed.setText("99");
                    }else{
                        mBinding.tvRed.setText(v2TIMConversation.getUnreadCount()+"");
                    }
                }else{
                    mBinding.tvRed.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int i, String s) {
                mBinding.tvRed.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void squareOnlineMember(String str) {
         ThreadUtils.runOnUiThread(()->{
             mBinding.tvOnlineNum.setText("当前在线" + str + "人");
         });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshName(GeneralEventMessage messageEvent) {
        if (messageEvent.getCode() == Constant.MESSAGE_BLACK) {
            mBinding.csl.initDefault();
        }

        if (messageEvent.getCode() == Constant.LOGIN_OUT) {
            LogUtils.i("symbol-n allMsg adapter =null ");
        }
    }

    @Override
    public boolean isOpenEventBus() {
        return true;
    }

    @Override
    protected int onLayoutId() {
        return R.layout.fragment_all_message;
    }
}
