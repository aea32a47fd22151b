// Province/city picker over the list in res/raw/city.json; hands back (province, city, district).
package com.ixvera.shengyan.utils;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ConvertUtils;
import com.ixvera.shengyan.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the parsed list as one shared instance; provinces and cities are parallel lists, so the
 * province at index i owns the city array at index i.
 */
public class SelectorCityUtils {
    private static final SelectorCityUtils INSTANCE = new SelectorCityUtils();
    private final List<String> provinces = new ArrayList<>();
    private final List<String[]> cities = new ArrayList<>();

    public enum City {SECOND_LEVEL}

    public interface OnCitySelectListener {
        void onSelect(String province, String city, String district);
    }

    public static SelectorCityUtils getInstance() {
        return INSTANCE;
    }

    public void parseJsonData(Context context) {
        // Parsing runs only while provinces is empty, so later calls reuse the lists; if reading
        // failed before any province was added, the next call tries again.
        if (!provinces.isEmpty()) return;
        try (InputStream in = context.getResources().openRawResource(R.raw.city)) {
            JSONArray arr = new JSONArray(ConvertUtils.inputStream2String(in, "UTF-8"));
            for (int i = 0; i < arr.length(); i++) {
                JSONObject p = arr.getJSONObject(i);
                JSONArray c = p.getJSONArray("city");
                // The city names are read in full before either list grows, so a malformed entry
                // throws before anything is added and both lists keep the same length.
                String[] names = new String[c.length()];
                for (int j = 0; j < names.length; j++) names[j] = c.getString(j);
                provinces.add(p.getString("name"));
                cities.add(names);
            }
        } catch (Exception e) {
            // Any read or JSON error is logged and swallowed; the picker then lists whatever was
            // parsed before the error, which may be nothing.
            com.example.framwork.utils.LogPlus.e(e);
        }
    }

    /** Picks a province, then one of its cities (SECOND_LEVEL: no district, passed as ""). */
    public void showPickerView(Activity activity, City level, OnCitySelectListener listener) {
        // Fills the lists on first use; the index p of the tapped province then selects both its
        // name and its city array.
        parseJsonData(activity);
        // Two nested dialogs: tapping province p opens its cities, and tapping city c reports
        // provinces.get(p), cities.get(p)[c] and an empty district.
        new AlertDialog.Builder(activity).setTitle("选择省份")
                .setItems(provinces.toArray(new String[0]), (d, p) -> new AlertDialog.Builder(activity).setTitle(provinces.get(p))
                        .setItems(cities.get(p), (d2, c) -> listener.onSelect(provinces.get(p), cities.get(p)[c], ""))
                        .show())
                .show();
    }
}
