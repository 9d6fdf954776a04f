package com.garravio.mallcoo.userv3.entity;

/**
 * The platform's answer with the code (r) that the user's card QR code carries.
 */
public class VipCardQrEntity {
    private int m;
    private String r;

    public int getM() { return m; }
    public String getR() { return r; }
}
