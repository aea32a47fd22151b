// Stand-in for TUICore: event handlers and object factories registered by name, in memory.
package com.tencent.qcloud.tuicore;

import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.ITUIObjectFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUICore {
    private static final Map<String, List<ITUINotification>> EVENTS = new HashMap<>();
    private static final Map<String, ITUIObjectFactory> FACTORIES = new HashMap<>();

    public static void registerEvent(String key, String subKey, ITUINotification notification) {
        List<ITUINotification> list = EVENTS.get(key + "/" + subKey);
        if (list == null) {
            EVENTS.put(key + "/" + subKey, list = new CopyOnWriteArrayList<>());
        }
        list.add(notification);
    }

    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        List<ITUINotification> list = EVENTS.get(key + "/" + subKey);
        if (list != null) {
            for (ITUINotification n : list) {
                n.onNotifyEvent(key, subKey, param);
            }
        }
    }

    public static void registerObjectFactory(String factoryName, ITUIObjectFactory factory) {
        FACTORIES.put(factoryName, factory);
    }

    public static void unregisterObjectFactory(String factoryName) {
        FACTORIES.remove(factoryName);
    }

    /** Null when no factory has that name. */
    public static Object createObject(String factoryName, String objectName, Map<String, Object> param) {
        ITUIObjectFactory f = FACTORIES.get(factoryName);
        return f == null ? null : f.onCreateObject(objectName, param);
    }
}
