// View of the family rename screen.
package com.ixvera.shengyan.ui.family.interfaceView;

public interface IFamilyEditNameView {
    void modifySuccess();
}
