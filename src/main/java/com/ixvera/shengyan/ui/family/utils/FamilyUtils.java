// Family level -> background of the level badge (one colour per tier of levels).
package com.ixvera.shengyan.ui.family.utils;

import com.ixvera.shengyan.R;

public class FamilyUtils {
    public static int getFamilyLevelBackground(int level) {
        if (level >= 7) return R.drawable.bg_family_level_high;
        if (level >= 4) return R.drawable.bg_family_level_mid;
        return R.drawable.bg_family_level_low;
    }
}
