// Reply data of a config flag (config/queryGzxy).
package com.ixvera.tencent.bean;

public class SystemConfigBean2 {
    public String configName, configValue;
}
