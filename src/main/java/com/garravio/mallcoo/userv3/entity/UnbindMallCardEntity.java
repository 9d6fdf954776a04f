package com.garravio.mallcoo.userv3.entity;

/**
 * The platform's answer to unbinding the user's mall card.
 */
public class UnbindMallCardEntity {
    private int m;

    public int getM() { return m; }
}
