package com.garravio.mallcoo.userv3.entity;

/**
 * The platform's answer with the user's lottery orders.
 */
public class LotteryOrderApiEntity {
    private int m;

    public int getM() { return m; }
}
