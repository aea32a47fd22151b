// Tap on a row's main button, by row position.
package com.ixvera.shengyan.utils;

public interface IMainButtonListener {
    void onMainButtonClicked(int position);
}
