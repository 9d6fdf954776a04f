package com.garravio.mallcoo.userv3.entity;

/**
 * The counts of the user centre's strip: unread notices, favourites, check-in days, points and grade.
 */
public class NoticeFavoriteAndCheckinCountEntity {
    private int unc;
    private int fc;
    private int cc;
    private String p;
    private String g;

    public int getUnc() { return unc; }
    public int getFc() { return fc; }
    public int getCc() { return cc; }
    public String getP() { return p; }
    public String getG() { return g; }
}
