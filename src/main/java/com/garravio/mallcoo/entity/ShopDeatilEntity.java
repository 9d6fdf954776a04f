package com.garravio.mallcoo.entity;

/**
 * A shop's base info: its name and phone number.
 */
public class ShopDeatilEntity {
    private String n;
    private String tel;

    public String getN() { return n; }
    public String getTel() { return tel; }
}
