package com.garravio.mallcoo.userv3.entity;

/**
 * The platform's answer with the user's check-ins of today (c).
 */
public class CheckinRecodeApiEntity {
    private int m;
    private int c;

    public int getM() { return m; }
    public int getC() { return c; }
}
