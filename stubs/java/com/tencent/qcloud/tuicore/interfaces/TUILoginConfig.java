// Stand-in for TUICore: login options (none matter in process).
package com.tencent.qcloud.tuicore.interfaces;

public class TUILoginConfig {
}
