package com.garravio.mallcoo.userv3.entity;

/**
 * The platform's answer with the signed-in user's profile.
 */
public class UserInfoEntity {
    private int m;
    private String n;
    private String nick;
    private String img;

    public int getM() { return m; }
    public String getMyName() { return n; }
    public String getMyNick() { return nick; }
    public String getMyImg() { return img; }
}
