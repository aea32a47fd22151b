// Fills a banner carousel with slides.
package com.example.framwork.banner;

import java.util.List;

public class ADDataProvider {
    public static void initAdvertisementRound(SimpleImageBanner banner, List<BannerBean> list) {
        // A null or empty list hides the banner but is still passed to setSource, which then
        // clears any slides shown before.
        banner.setVisibility(list == null || list.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        banner.setSource(list);
        banner.startScroll();
    }
}
