// Stand-in for JPush: no push server here; init gives this install a registration id and the alias is kept in memory.
package cn.jpush.android.api;

import android.content.Context;
import cn.jiguang.api.utils.JCollectionAuth;
import java.security.SecureRandom;

public class JPushInterface {
    private static String registrationId = "";
    private static String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        if (!JCollectionAuth.getAuth(context) || !registrationId.isEmpty()) return;
        registrationId = Long.toHexString(new SecureRandom().nextLong() & Long.MAX_VALUE);
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }
}
