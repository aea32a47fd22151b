// A guardian of the viewed user, as the guard list answers it.
package com.ixvera.shengyan.ui.family.bean;

public class ProtectListBean extends GuardianAngelRankBean {
}
