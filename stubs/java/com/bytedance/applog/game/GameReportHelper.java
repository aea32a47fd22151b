// Stand-in for the AppLog GameReportHelper: purchase events are dropped.
package com.bytedance.applog.game;

public class GameReportHelper {
    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
    }
}
