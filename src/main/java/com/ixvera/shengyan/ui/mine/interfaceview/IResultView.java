// View of the payment-result page (no callbacks).
package com.ixvera.shengyan.ui.mine.interfaceview;

public interface IResultView {
}
