// The app's reply envelope {"code":200,"message":"...","data":...}, read by the network layer before each callback.
package com.ixvera.shengyan.common;

import com.example.framwork.noHttp.Bean.BaseResponseBean;

public class ResponseBean extends BaseResponseBean {
}
