// Reply data of a config flag (config/queryGzxy); no field is read.
package com.ixvera.tencent.bean;

public class SystemConfigBean2 {
}
