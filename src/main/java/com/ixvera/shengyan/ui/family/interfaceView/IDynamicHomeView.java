// View of the posts hub (no callbacks).
package com.ixvera.shengyan.ui.family.interfaceView;

public interface IDynamicHomeView {
}
