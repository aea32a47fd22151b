/*
 * Registers three activity screens of the app group with the router: loadInto fills a map the
 * caller supplies, keyed by route path, with metadata naming each activity class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvera.shengyan.ui.live.activity.LiveDetailsShengYanActivity;
import com.ixvera.shengyan.ui.mine.RechargeShengYanActivity;
import com.ixvera.shengyan.ui.mine.ReportShengYanActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys keep their capitals, while the path stored in the metadata is lower case; put replaces
    // any entry already held under the same key.
    atlas.put("/app/LiveDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, LiveDetailsShengYanActivity.class, "/app/livedetailsactivity", "app", null, -1, -2147483648));
    atlas.put("/app/RechargeActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeShengYanActivity.class, "/app/rechargeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ReportActivity", RouteMeta.build(RouteType.ACTIVITY, ReportShengYanActivity.class, "/app/reportactivity", "app", null, -1, -2147483648));
  }
}
