// Stand-in for RxPay (Alipay / WeChat Pay): no payment apps here, so every payment answers unpaid.
package com.cuieney.sdk.rxpay;

import android.app.Activity;
import io.reactivex.Flowable;

public class RxPay {
    public RxPay(Activity activity) {
    }

    public Flowable<Boolean> requestAlipay(String orderInfo) {
        return Flowable.just(false);
    }

    public Flowable<Boolean> requestWXpay(String payJson) {
        return Flowable.just(false);
    }
}
