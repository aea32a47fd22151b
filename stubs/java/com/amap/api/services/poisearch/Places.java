// Stand-in data for AMap POI search: a small list of well-known places and the search over it.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Only the rows below are searched, so a place not listed is never found, unlike the real service.
 */
final class Places {
    /** city name, city code, adcode */
    private static final String[][] CITIES = {
            {"北京市", "010", "110000"}, {"上海市", "021", "310000"}, {"杭州市", "0571", "330100"},
            {"广州市", "020", "440100"}, {"深圳市", "0755", "440300"}};
    /** city index | title | address | latitude | longitude */
    private static final String[] ROWS = {
            "0|天安门广场|东城区东长安街|39.9055|116.3976",
            "0|故宫博物院|东城区景山前街4号|39.9163|116.3972",
            "0|中国国家博物馆|东城区东长安街16号|39.9050|116.4012",
            "0|人民大会堂|西城区西长安街|39.9033|116.3918",
            "0|王府井步行街|东城区王府井大街|39.9110|116.4105",
            "0|景山公园|西城区景山西街44号|39.9255|116.3967",
            "0|北海公园|西城区文津街1号|39.9254|116.3890",
            "0|前门大街|东城区前门大街|39.8966|116.3981",
            "0|北京站|东城区毛家湾胡同甲13号|39.9029|116.4271",
            "0|天坛公园|东城区天坛东里甲1号|39.8822|116.4066",
            "0|北京西站|丰台区莲花池东路118号|39.8949|116.3220",
            "0|三里屯太古里|朝阳区三里屯路19号|39.9339|116.4540",
            "1|人民广场|黄浦区人民大道|31.2317|121.4752",
            "1|上海博物馆|黄浦区人民大道201号|31.2287|121.4755",
            "1|南京路步行街|黄浦区南京东路|31.2363|121.4801",
            "1|外滩|黄浦区中山东一路|31.2400|121.4900",
            "1|豫园|黄浦区安仁街218号|31.2272|121.4921",
            "1|东方明珠|浦东新区世纪大道1号|31.2397|121.4998",
            "1|上海站|静安区秣陵路303号|31.2499|121.4558",
            "1|静安寺|静安区南京西路1686号|31.2235|121.4456",
            "2|西湖|西湖区龙井路1号|30.2460|120.1500",
            "2|断桥残雪|西湖区北山街|30.2590|120.1525",
            "2|湖滨步行街|上城区东坡路|30.2570|120.1630",
            "2|灵隐寺|西湖区法云弄1号|30.2410|120.1010",
            "2|杭州东站|上城区天城路1号|30.2907|120.2130",
            "3|广州塔|海珠区阅江西路222号|23.1064|113.3245",
            "3|花城广场|天河区珠江新城|23.1190|113.3240",
            "3|北京路步行街|越秀区北京路|23.1260|113.2690",
            "3|广州东站|天河区林和中路|23.1500|113.3240",
            "4|深圳湾公园|南山区滨海大道|22.5130|113.9530",
            "4|世界之窗|南山区深南大道9037号|22.5360|113.9730",
            "4|东门步行街|罗湖区东门中路|22.5480|114.1230",
            "4|深圳北站|龙华区致远中路|22.6090|114.0290"};

    private static String norm(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** A bound limits by distance (nearest first) and ignores the city; otherwise a city limits the places,
     *  and keyword hits in other cities come back as suggestions when the city has none. */
    static PoiResult search(PoiSearch.Query q, PoiSearch.SearchBound bound) {
        List<PoiItem> hits = new ArrayList<>();
        Map<Integer, Integer> elsewhere = new LinkedHashMap<>();
        for (int i = 0; i < ROWS.length; i++) {
            String[] r = ROWS[i].split("\\|");
            if (!q.query.isEmpty() && !r[1].contains(q.query) && !r[2].contains(q.query)) continue;
            int city = Integer.parseInt(r[0]);
            double lat = Double.parseDouble(r[3]), lng = Double.parseDouble(r[4]);
            PoiItem item = new PoiItem("P" + i, new LatLonPoint(lat, lng), r[1], r[2]);
            if (bound != null) {
                double d = distance(bound.center.getLatitude(), bound.center.getLongitude(), lat, lng);
                if (d > bound.radius) continue;
                item.setDistance((int) Math.round(d));
            } else if (!q.city.isEmpty() && !norm(q.city).equals(norm(CITIES[city][0]))) {
                if (!q.query.isEmpty()) elsewhere.merge(city, 1, Integer::sum);
                continue;
            }
            hits.add(item);
        }
        if (bound != null) hits.sort(Comparator.comparingInt(PoiItem::getDistance));
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = (q.pageNum - 1) * q.pageSize; i < Math.min(hits.size(), q.pageNum * q.pageSize); i++) page.add(hits.get(i));
        List<SuggestionCity> suggestions = new ArrayList<>();
        if (hits.isEmpty()) {
            for (Map.Entry<Integer, Integer> e : elsewhere.entrySet()) {
                String[] c = CITIES[e.getKey()];
                suggestions.add(new SuggestionCity(c[0], c[1], c[2], e.getValue()));
            }
        }
        return new PoiResult(q, page, suggestions);
    }
}
