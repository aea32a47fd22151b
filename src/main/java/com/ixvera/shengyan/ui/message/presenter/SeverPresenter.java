// Presenter of the service page (no requests).
package com.ixvera.shengyan.ui.message.presenter;

import com.example.framwork.mybase.MvpPresenter;
import com.ixvera.shengyan.ui.message.interfaceview.ISeverView;

public class SeverPresenter extends MvpPresenter<ISeverView> {
}
