package com.garravio.mallcoo.entity;

/**
 * The platform's answer with a shop's base info.
 */
public class ShopDeatilApiEntity {
    private int m;
    private ShopDeatilEntity d;

    public int getM() { return m; }
    public ShopDeatilEntity getD() { return d; }
}
