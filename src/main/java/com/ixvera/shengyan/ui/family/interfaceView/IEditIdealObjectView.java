// View of the signature / ideal-partner editor.
package com.ixvera.shengyan.ui.family.interfaceView;

public interface IEditIdealObjectView {
    void onUpdateUserSuccess();
}
