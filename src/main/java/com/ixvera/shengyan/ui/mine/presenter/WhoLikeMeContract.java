// "Who likes me": the full list for VIP members (the server checks VIP), only the count otherwise.
package com.ixvera.shengyan.ui.mine.presenter;

import android.app.Activity;

import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.ui.mine.bean.WhoLikesBean;

import java.util.List;

/**
 * The view interface and the presenter are kept together here; the presenter sends one of two POST
 * requests, and it talks to the view only from inside the network callbacks.
 */
public class WhoLikeMeContract {
    /**
     * Both methods are called from request callbacks, after getVIPWhoLikeMe or getNotVIP has
     * already returned.
     */
    public interface IWhoLikeMeView {
        void likeNums(String nums);

        /**
         * Can receive null, both when the full-list request fails and when the server's reply
         * carries no data.
         */
        void limeMeSuccess(List<WhoLikesBean> data);
    }

    public static class WhoLikeMePresenter extends BasePresenter {
        private final IWhoLikeMeView view;

        public WhoLikeMePresenter(Activity activity, IWhoLikeMeView view) {
            super(activity);
            this.view = view;
        }

        /**
         * On success the count is taken from the list size and sent before the list itself. For
         * example, 5 entries give likeNums("5") and then limeMeSuccess(list); a null list gives
         * "0" and then null.
         */
        public void getVIPWhoLikeMe() {
            ProRequest.get(context).setUrl(AppConfig.getUrl("/api/v1/user/whoLikeMe")).setLoading(false).build()
                    .postAsync(new ICallback<GeneralTypeResponse<List<WhoLikesBean>>>() {
                        @Override
                        public void onSuccess(GeneralTypeResponse<List<WhoLikesBean>> r) {
                            List<WhoLikesBean> list = r.getData();
                            // Prefixing "" turns the int count into the String that likeNums
                            // takes.
                            view.likeNums("" + (list == null ? 0 : list.size()));
                            view.limeMeSuccess(list);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtil.toastShortMessage(msg);
                            // A failure reaches the view as null, which is the same value a reply
                            // without data produces.
                            view.limeMeSuccess(null);
                        }
                    });
        }

        /**
         * Count-only request: the server sends the number as text, which is passed on unchanged; a
         * null value becomes "0".
         */
        public void getNotVIP() {
            ProRequest.get(context).setUrl(AppConfig.getUrl("/api/v1/user/whoLikeMeNum")).setLoading(false).build()
                    .postAsync(new ICallback<GeneralTypeResponse<String>>() {
                        @Override
                        public void onSuccess(GeneralTypeResponse<String> r) {
                            view.likeNums(r.getData() == null ? "0" : r.getData());
                        }

                        // Failures are ignored here, with no toast and no view call, so any count
                        // already shown stays as it is.
                        @Override
                        public void onFail(int code, String msg) {
                        }
                    });
        }
    }
}
