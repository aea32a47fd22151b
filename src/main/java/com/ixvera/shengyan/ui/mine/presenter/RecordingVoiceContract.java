// Voice-intro screen: the sample text to read, the audit state of the stored voice, and saving a new one.
package com.ixvera.shengyan.ui.mine.presenter;

import com.example.framwork.base.QuickShengYanActivity;
import com.example.framwork.mybase.MvpPresenter;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.ui.mine.bean.VoiceStatusBean;

/**
 * Groups the view contract with its presenter; the presenter reaches the server through mContext
 * and the view through mView, both inherited from MvpPresenter.
 */
public class RecordingVoiceContract {
    public interface IRecordingVoiceView {
        void newHello(String text);

        void checkStatus(VoiceStatusBean statusBean);

        void upVoiceSuccess();
    }

    /**
     * Every view callback first checks mView for null, so a result that arrives while no view is
     * attached is dropped.
     */
    public static class RecordingVoicePresenter extends MvpPresenter<IRecordingVoiceView> {
        /**
         * Becomes true once the status query is sent and is never reset, so one presenter instance
         * asks for the voice status at most once, however often getNewHello runs.
         */
        private boolean statusAsked;

        /** Loads a sample text; the first call also asks for the audit state of the stored voice. */
        public void getNewHello() {
            // The sample text is requested on every call; its failure is silent.
            ProRequest.get(mContext).setUrl(AppConfig.getUrl("/api/v1/voice/getNewHello")).setLoading(false).build()
                    .postAsync(new ICallback<GeneralTypeResponse<String>>() {
                        @Override
                        public void onSuccess(GeneralTypeResponse<String> r) {
                            if (mView != null) mView.newHello(r.getData());
                        }

                        @Override
                        public void onFail(int code, String msg) {
                        }
                    });
            // The flag is set before the answer comes back, so a second call while the first is in
            // flight also skips the query, and a failed status query is not retried by this
            // instance.
            if (statusAsked) return;
            statusAsked = true;
            ProRequest.get(mContext).setUrl(AppConfig.getUrl("/api/v1/voice/queryVoiceStatus")).setLoading(false).build()
                    .postAsync(new ICallback<GeneralTypeResponse<VoiceStatusBean>>() {
                        @Override
                        public void onSuccess(GeneralTypeResponse<VoiceStatusBean> r) {
                            if (mView != null) mView.checkStatus(r.getData());
                        }

                        @Override
                        public void onFail(int code, String msg) {
                        }
                    });
        }

        /** Saves the uploaded voice (url) with its length in seconds for audit. */
        public void upVoice(String url, String seconds) {
            // seconds is sent as the duration string unchanged, with the loading flag off.
            ProRequest.get(mContext).setUrl(AppConfig.getUrl("/api/v1/voice/upVoice")).setLoading(false)
                    .addParam("voiceUrl", url).addParam("duration", seconds).build()
                    .postAsync(new ICallback<GeneralTypeResponse<Object>>() {
                        @Override
                        public void onSuccess(GeneralTypeResponse<Object> r) {
                            // Progress is hidden on both outcomes, so a failed upload does not
                            // leave it on screen.
                            hideProgress();
                            ToastUtil.toastShortMessage("上传成功，等待审核");
                            // The toast is shown even with no view attached; only the view
                            // callback is skipped.
                            if (mView != null) mView.upVoiceSuccess();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            hideProgress();
                            ToastUtil.toastShortMessage(msg);
                        }
                    });
        }

        private void hideProgress() {
            // Only a QuickShengYanActivity context has a progress to hide; any other context is
            // left alone.
            if (mContext instanceof QuickShengYanActivity) ((QuickShengYanActivity) mContext).hideProgress();
        }
    }
}
