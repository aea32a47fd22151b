// View of the create-family screen.
package com.ixvera.shengyan.ui.family.interfaceView;

public interface ICreateFamilyView {
    void createSuccess();
}
