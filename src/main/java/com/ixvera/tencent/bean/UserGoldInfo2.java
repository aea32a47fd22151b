// The user's gold account in chat; no field is read.
package com.ixvera.tencent.bean;

public class UserGoldInfo2 {
}
