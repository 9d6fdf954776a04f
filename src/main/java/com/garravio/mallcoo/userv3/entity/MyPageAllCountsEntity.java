/*
 * Twelve read-only int counts. There is no setter or constructor, so each count reads 0 unless
 * something writes the private fields directly.
 */
package com.garravio.mallcoo.userv3.entity;

/**
 * The counts that badge the user centre's rows.
 */
public class MyPageAllCountsEntity {
    /**
     * An absent count stays 0, which a caller cannot tell apart from a real zero.
     */
    private int gcc, tc, pcc, goc, poc, moc, loc, bc, odc, pc, ac, adc;

    public int getGcc() { return gcc; }
    public int getTc() { return tc; }
    public int getPcc() { return pcc; }
    public int getGoc() { return goc; }
    public int getPoc() { return poc; }
    public int getMoc() { return moc; }
    public int getLoc() { return loc; }
    public int getBc() { return bc; }
    public int getOdc() { return odc; }
    public int getPc() { return pc; }
    public int getAc() { return ac; }
    public int getAdc() { return adc; }
}
