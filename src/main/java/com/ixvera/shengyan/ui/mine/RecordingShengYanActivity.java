/*
 * Drives a voice recording screen. A RecordVoiceView reports mode and status changes, and the
 * listener set in onEvent reacts to them by starting or stopping AudioRecorder, playing the
 * recording back with AudioPlayer, or playing audited content through PlayVoiceUtils. A Timer
 * posts message 99 to a main-looper Handler once per second, which advances the seconds counter
 * and tvTime on the UI thread. Uploading takes two steps: the file at localVoicePath goes through
 * UploadImagPresenter, then handleImageSuccess passes that result and the duration to the
 * presenter's upVoice. checkStatus moves the view into audit mode and labels it from the audit
 * status.
 */
package com.ixvera.shengyan.ui.mine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.databinding.ActivityRecordingBinding;
import com.ixvera.shengyan.ui.mine.bean.VoiceStatusBean;
import com.ixvera.shengyan.ui.mine.presenter.RecordingVoiceContract;
import com.ixvera.shengyan.ui.mine.presenter.UploadImagPresenter;
import com.ixvera.shengyan.utils.DialogUtils;
import com.ixvera.shengyan.utils.PermissionConstants;
import com.ixvera.shengyan.utils.PlayVoiceUtils;
import com.ixvera.shengyan.widget.RecordVoiceView;
import com.blankj.utilcode.util.LogUtils;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;
import com.tencent.qcloud.tuikit.tuichat.component.AudioRecorder;
import com.yanzhenjie.permission.AndPermission;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 录制声颜页面
 */
public class RecordingShengYanActivity extends BaseShengYanActivity<RecordingVoiceContract.RecordingVoicePresenter, ActivityRecordingBinding> implements RecordingVoiceContract.IRecordingVoiceView, UploadImagPresenter.UploadImagView {
    @BindView(R.id.roundedImageView)
    RoundedImageView roundedImageView;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rvv)
    RecordVoiceView rvv;
    @BindView(R.id.ll_rest)
    LinearLayout mLLRest;
    @BindView(R.id.ll_up)
    LinearLayout mLLUp;
    /**
     * Receives the timer's ticks on the main looper, so views are only changed on the UI thread,
     * never from the Timer's own thread.
     */
    private Handler handler;
    /**
     * Both are created by startTimer and cancelled by stopTimer; startTimer cancels any earlier
     * timer first, so at most one timer posts ticks.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Last result from checkStatus, possibly null; the audit-mode status 8 branch reads its audit
     * content.
     */
    private VoiceStatusBean voiceStatusBean;


    /**
     * Gates statuses 3 and 4 from stopping the recording and readying an upload; upVoiceSuccess
     * clears it and the reset button sets it again.
     */
    private boolean isCanUp = true;

    /**
     * Seconds elapsed in the current recording; each tick adds one and stopTimer sets it back to
     * 0.
     */
    private int count = 0;

    private UploadImagPresenter uploadImagPresenter;


    @Override
    protected int onLayoutId() {
        return R.layout.activity_recording;
    }

    @Override
    public RecordingVoiceContract.RecordingVoicePresenter setPresenter() {
        return new RecordingVoiceContract.RecordingVoicePresenter();
    }

    /**
     * Path of the last accepted recording; it is only set after the minimum-duration check in
     * statuses 3 and 4 passes, and the upload button refuses to upload while it is empty.
     */
    private String localVoicePath = "";

    @Override
    protected void onInitView() {
        uploadImagPresenter = new UploadImagPresenter(this, this);
        mTvCenterTitle.setText("录音");
        // Only what == 99 is handled, the value sent by startTimer's task. On the 30th tick the
        // text shows " 00:30" and runNextStatus is called, and the call repeats on every later
        // tick while the timer keeps running.
        handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                if (msg.what == 99) {
                    ++count;
                    tvTime.setText(formatTimer(count));
                    if (count >= 30 && rvv != null) {
                        rvv.runNextStatus();
                    }
                }
            }
        };
    }

    /**
     * Splits seconds into whole minutes and leftover seconds, each padded to two digits, with a
     * leading space: 75 gives " 01:15" and 0 gives " 00:00". Minutes have no cap, so 6000 gives "
     * 100:00".
     */
    private String formatTimer(long count) {
        long minute = count / 60;
        long second = count % 60;
        return String.format(" %02d:%02d", minute, second);
    }

    @Override
    protected void onEvent() {
        // The refresh button repeats this same request.
        mPresenter.getNewHello();
        // mode 1: recording mode, mode 2: audit status mode
        rvv.setOnStatusChangeListener((mode, status) -> {
            if (mode == 1) {
                switch (status) {
                    case 0:
                        LogUtils.i("--->", "NET_STATUS_START_RECORD");
                        // Status 0 only logs and hides the upload button.
                        mLLUp.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        // Status 1 shows the reset button, then records at once if the permission
                        // group is already held, or only after it is granted; on denial neither
                        // the timer nor the recorder starts.
                        mLLRest.setVisibility(View.VISIBLE);
                        LogUtils.i("--->", "NET_STATUS_RECORDING");
                        if (!AndPermission.hasPermissions(this, PermissionConstants.VOICE_LIVE_GROUP)) {
                            // A custom dialog explains the need before the runtime request. The
                            // rationale callback shows a second dialog and continues the request
                            // only on confirmation. The settings toast appears only when the
                            // denial is permanent.
                            DialogUtils.showCustomPermissionDialog(mActivity, "获取麦克风权限、文件存储权限，用户上传录音", confirm ->
                                    AndPermission.with(RecordingShengYanActivity.this)
                                            .runtime()
                                            .permission(PermissionConstants.VOICE_LIVE_GROUP)
                                            .onGranted(grantedPermissions -> {
                                                toRecord();
                                            })
                                            .onDenied(deniedPermissions -> {
                                                if (AndPermission.hasAlwaysDeniedPermission(RecordingShengYanActivity.this, PermissionConstants.VOICE_LIVE_GROUP)) {
                                                    ToastUtil.toastShortMessage("请手动去设置中打开相应权限");
                                                }
                                            })
                                            .rationale((context, permissions, executor) -> DialogUtils.showCustomPermissionDialog(RecordingShengYanActivity.this, "录音权限", confirmed -> executor.execute()))
                                            .start());
                        } else {
                            toRecord();
                        }
                        break;
                    case 3:
                    case 4:
                        // For statuses 3 and 4, a tap during playback only stops the playback.
                        // Otherwise, while isCanUp holds, the timer and recorder stop. A recording
                        // shorter than 3 s (3000 ms) is dropped by returning the view to recording mode; a
                        // longer one hides the time, shows the upload button and keeps the file
                        // path.
                        if (AudioPlayer.getInstance().isPlaying()) {
                            AudioPlayer.getInstance().stopPlay();
                            return;
                        }
                        if (isCanUp) {
                            stopTimer();
                            AudioRecorder.getInstance().stopRecord();
                            if (AudioRecorder.getInstance().getDuration() < 3000) {
                                ToastUtil.toastShortMessage("录音少于3 秒不予上传");
                                rvv.changeMode(1);
                                return;
                            }
                            tvTime.setVisibility(View.INVISIBLE);
                            mLLUp.setVisibility(View.VISIBLE);
                            localVoicePath = AudioRecorder.getInstance().getPath();
                        }
                        break;
                    case 7:
                        LogPlus.e("RecordingShengYanActivity 开始播放");
                        // Status 7 toggles playback of the local recording. Both a manual stop and
                        // a successful completion advance the view to its next status; a failed
                        // playback leaves the status unchanged.
                        if (AudioPlayer.getInstance().isPlaying()) {
                            AudioPlayer.getInstance().stopPlay();
                            rvv.runNextStatus();
                        } else {
                            AudioPlayer.getInstance().startPlay(localVoicePath, new AudioPlayer.Callback() {
                                @Override
                                public void onCompletion(Boolean success) {
                                    if (success) {
                                        rvv.runNextStatus();
                                    }

                                }
                            });
                        }
                        break;
                    case 8:
                        // Status 8 in recording mode only stops any running playback.
                        if (AudioPlayer.getInstance().isPlaying()) {
                            AudioPlayer.getInstance().stopPlay();
                        }
                        break;
                    default:
                        break;
                }
            } else if (mode == 2) {
                switch (status) {
                    case 5:
                    case 6:
                        // In audit mode, statuses 5 and 6 only stop playback.
                        if (AudioPlayer.getInstance().isPlaying()) {
                            AudioPlayer.getInstance().stopPlay();
                        }
                        break;
                    case 8:
                        // Status 8 plays the audited content. With no status bean or empty
                        // content, the view advances at once. After a successful playback, the
                        // advance is posted through runOnUiThread because the view is touched from
                        // a callback.
                        if (voiceStatusBean == null || TextUtils.isEmpty(voiceStatusBean.getAuditContent())) {
                            rvv.runNextStatus();
                        } else {
                            PlayVoiceUtils.toPlayVoice(RecordingShengYanActivity.this, voiceStatusBean.getAuditContent(), success -> {
                                if (success) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            rvv.runNextStatus();
                                        }
                                    });
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // Stops the recorder and PlayVoiceUtils playback whenever the screen leaves the
        // foreground.
        AudioRecorder.getInstance().stopRecord();
        PlayVoiceUtils.stopPlay();
        super.onPause();
    }

    /**
     * The timer is scheduled with zero delay, so its first tick comes at once and the display
     * reads " 00:01" almost as recording starts; the recorder's success flag is only logged.
     */
    private void toRecord() {
        startTimer();
        AudioRecorder.getInstance().startRecord(b -> LogUtils.i("Symbol--> ", "RecordingShengYanActivity 录制 success:" + b));
    }


    @OnClick({R.id.tv_refresh, R.id.ll_rest, R.id.ll_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                mPresenter.getNewHello();
                break;
            case R.id.ll_up:
                // Uploading needs a kept path. The file goes up through uploadSingleImage, and its
                // result continues in handleImageSuccess.
                if (TextUtils.isEmpty(localVoicePath)) {
                    ToastUtil.toastShortMessage("录制发生错误");
                    return;
                }
                showProgress(true, "上传中...");
                uploadImagPresenter.uploadSingleImage(mActivity, localVoicePath);
                break;
            case R.id.ll_rest:
                // Returns the view to recording mode and its start status, hides upload, shows the
                // time again, sets isCanUp, stops the timer, shows " 00:00" and hides the audit
                // label.
                rvv.changeMode(1);
                rvv.resetNetStatus();
                mLLUp.setVisibility(View.INVISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                isCanUp = true;
                stopTimer();
                count = 0;
                tvTime.setText(formatTimer(0));
                rvv.setCheckedStatusVisible(false);
                break;
        }
    }

    /**
     * 显示最新的录音示例文本
     *
     * @param text
     */
    @Override
    public void newHello(String text) {
        // Null text keeps the current sample; any other text is rendered as HTML.
        if (text == null) {
            return;
        }
        mBinding.tvHelloDemo.setText(Html.fromHtml(text));
    }

    /**
     * 检查状态
     *
     * @param statusBean
     */
    @Override
    public void checkStatus(VoiceStatusBean statusBean) {
        // The bean is stored before the null check, so a null result also clears the earlier
        // status read by audit-mode playback.
        this.voiceStatusBean = statusBean;
        if (statusBean == null) {
            return;
        }
        rvv.changeMode(2);

        rvv.setCheckedStatusVisible(true);
        tvTime.setVisibility(View.INVISIBLE);
        /**
         * 1.审核中 2.通过 3.拒绝
         */
        switch (statusBean.getAuditStatus()) {
            case 1:
                rvv.setCheckStatus("审核中");
                mLLRest.setVisibility(View.VISIBLE);
                break;
            case 2:
                rvv.setCheckStatus("通过");
                mLLRest.setVisibility(View.VISIBLE);
                break;
            case 3:
                rvv.setCheckStatus("拒绝");
                rvv.setCheckedStatusVisible(false);
                tvTime.setVisibility(View.VISIBLE);
                mLLRest.setVisibility(View.VISIBLE);
                rvv.changeMode(1);
                break;
        }
    }

    /**
     * 上传语音成功
     */
    @Override
    public void upVoiceSuccess() {
        // Hides the upload button and clears isCanUp, so statuses 3 and 4 cannot stop or capture
        // another recording until the reset button is used.
        mLLUp.setVisibility(View.INVISIBLE);
        isCanUp = false;
    }

    /**
     * 上传图片（语音）成功，可以提交数据了
     *
     * @param data
     */
    @Override
    public void handleImageSuccess(String data) {
        // Submits the uploaded file reference together with the recorder's duration divided by
        // 1000 and turned into a string.
        mPresenter.upVoice(data, "" + AudioRecorder.getInstance().getDuration() / 1000);
    }

    /**
     * The new task runs at once and then every 1000 ms; each run only posts message 99 to handler.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 99;
                handler.sendMessage(msg);
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Cancels the timer and zeroes the counter but leaves tvTime's text as it is, so callers that
     * want " 00:00" set it themselves.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        count = 0;
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed after the timer is cancelled, so a tick already queued
        // cannot reach views that are being torn down.
        hideProgress();
        stopTimer();
        handler.removeCallbacksAndMessages(null);
        AudioRecorder.getInstance().stopRecord();
        PlayVoiceUtils.stopPlay();
        super.onDestroy();
    }
}
