// Presenter of the payment-result page; the page makes no requests.
package com.ixvera.shengyan.ui.mine.presenter;

import com.example.framwork.mybase.MvpPresenter;
import com.ixvera.shengyan.ui.mine.interfaceview.IResultView;

public class ResultPresenter extends MvpPresenter<IResultView> {
}
