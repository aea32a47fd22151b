// Presenter of the posts hub (the hub itself makes no request).
package com.ixvera.shengyan.ui.family.persenter;

import com.example.framwork.mybase.MvpPresenter;
import com.ixvera.shengyan.ui.family.interfaceView.IDynamicHomeView;

public class DynamicHomePresenter extends MvpPresenter<IDynamicHomeView> {
}
