// View of the service page (no callbacks).
package com.ixvera.shengyan.ui.message.interfaceview;

public interface ISeverView {
}
