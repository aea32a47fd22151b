// Sends greetings ("打招呼") to one or more users through the server, which delivers them as chat messages.
package com.ixvera.shengyan.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.widget.HelloGiftView;

import java.util.List;

/**
 * The single instance holds no state. Both methods end in one POST request, whose result goes
 * either to the caller's callback or, on failure, to a toast.
 */
public class IMHelloUtils {
    private static final IMHelloUtils INSTANCE = new IMHelloUtils();

    public interface IMySendCallback {
        void onSuccess(Object data);
    }

    public static IMHelloUtils get() {
        return INSTANCE;
    }

    public void sayHello(List<String> userIds, IMySendCallback callback) {
        // The ids are joined with commas into a single "userIds" parameter, so ["12","34"] becomes
        // "12,34" and an empty list sends "". The request is tied to the topmost activity.
        ProRequest.get(ActivityUtils.getTopActivity()).setUrl(AppConfig.getUrl("/api/v1/user/sayHello")).setLoading(false)
                .addParam("userIds", TextUtils.join(",", userIds))
                .build().postAsync(new ICallback<GeneralTypeResponse<Object>>() {
                    @Override
                    public void onSuccess(GeneralTypeResponse<Object> response) {
                        // The callback gets only the reply's data, in whatever type the server
                        // sent.
                        callback.onSuccess(response.getData());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure the callback is never called, so the caller sees nothing
                        // except the toast.
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    /** Greets several users at once and plays the greeting-gift animation for them. */
    public void sayHelloSpecial(List<String> userIds, HelloGiftView giftView) {
        sayHello(userIds, data -> {
            // The animation count is the number of ids requested, not a number taken from the
            // reply; a null view skips the animation but the toast still appears.
            if (giftView != null) giftView.play(userIds.size());
            ToastUtil.toastShortMessage("已打招呼");
        });
    }
}
