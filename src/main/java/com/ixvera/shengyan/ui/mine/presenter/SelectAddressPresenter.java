// Presenter type of the place picker; the picker makes no app-server requests.
package com.ixvera.shengyan.ui.mine.presenter;

import com.example.framwork.mybase.MvpPresenter;

public class SelectAddressPresenter extends MvpPresenter<Object> {
}
