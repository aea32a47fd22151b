// Reward given for finishing a task.
package com.ixvera.shengyan.model;

public class SuccessTaskBean {
    public int score;
}
