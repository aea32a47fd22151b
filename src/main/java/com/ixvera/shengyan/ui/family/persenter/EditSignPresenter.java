// Presenter of the signature editor (the screen makes no request).
package com.ixvera.shengyan.ui.family.persenter;

import com.example.framwork.mybase.MvpPresenter;
import com.ixvera.shengyan.ui.family.interfaceView.IEditSignView;

public class EditSignPresenter extends MvpPresenter<IEditSignView> {
}
