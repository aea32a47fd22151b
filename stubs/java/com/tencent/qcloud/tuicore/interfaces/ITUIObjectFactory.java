// Stand-in for TUICore: a named factory the kit asks for objects (e.g. permission texts).
package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

public interface ITUIObjectFactory {
    Object onCreateObject(String objectName, Map<String, Object> param);
}
