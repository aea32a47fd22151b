// Extra payload of a "task finished" push: the gold the task rewards.
package com.ixvera.shengyan.receiver;

public class JPushExtraDetailBean {
    private String taskGold;

    public String getTaskGold() {
        return taskGold;
    }
}
