// View of the family declaration editor.
package com.ixvera.shengyan.ui.family.interfaceView;

public interface IFamilyEditDeclarationView {
    void editSuccess();
}
