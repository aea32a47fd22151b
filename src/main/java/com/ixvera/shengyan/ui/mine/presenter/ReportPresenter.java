// Report screen requests: the report types and filing one report.
package com.ixvera.shengyan.ui.mine.presenter;

import android.app.Activity;

import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.ui.mine.bean.FeedBackTypeBean;

import java.util.List;

/**
 * Reports to the ReportView given at construction; both requests toast the server message on
 * failure and then give the view no callback.
 */
public class ReportPresenter extends BasePresenter {
    private final ReportView view;

    public ReportPresenter(Activity activity, ReportView view) {
        super(activity);
        this.view = view;
    }

    public interface ReportView {
        void getTypeSuccess(List<FeedBackTypeBean> bean);

        void reportSuccess();
    }

    public void getType() {
        // Sent with the loading flag off, unlike the report submission below.
        ProRequest.get(context).setUrl(AppConfig.getUrl("/api/v1/report/getReportType")).setLoading(false).build()
                .postAsync(new ICallback<GeneralTypeResponse<List<FeedBackTypeBean>>>() {
                    @Override
                    public void onSuccess(GeneralTypeResponse<List<FeedBackTypeBean>> r) {
                        // A null list is dropped, so getTypeSuccess always receives a list.
                        if (r.getData() != null) view.getTypeSuccess(r.getData());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.show(context, msg);
                    }
                });
    }

    /** type, userId and dataId come from the screen's extras; images is a comma list of URLs, may be empty. */
    public void reportRoom(String type, String description, String images, String reportTypeId, String userId, String dataId) {
        // The loading flag is on for the submission. Every argument is sent exactly as given, so
        // an empty images string still goes out as an images parameter.
        ProRequest.get(context).setUrl(AppConfig.getUrl("/api/v1/report/addReport")).setLoading(true)
                .addParam("type", type)
                .addParam("description", description)
                .addParam("images", images)
                .addParam("reportTypeId", reportTypeId)
                .addParam("userId", userId)
                .addParam("dataId", dataId)
                .build().postAsync(new ICallback<GeneralTypeResponse<Object>>() {
                    @Override
                    public void onSuccess(GeneralTypeResponse<Object> r) {
                        // The server's data is ignored; the view is only told that the report went
                        // through.
                        view.reportSuccess();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The view hears nothing on failure, so a screen waiting for reportSuccess
                        // stays as it is and the user sees only the toast.
                        ToastUtil.show(context, msg);
                    }
                });
    }
}
