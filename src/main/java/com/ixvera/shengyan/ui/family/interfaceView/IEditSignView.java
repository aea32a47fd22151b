// View of the signature editor (no callbacks).
package com.ixvera.shengyan.ui.family.interfaceView;

public interface IEditSignView {
}
