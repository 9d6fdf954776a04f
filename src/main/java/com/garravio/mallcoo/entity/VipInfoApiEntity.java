package com.garravio.mallcoo.entity;

import java.io.Serializable;

/**
 * The platform's answer to the ice rink's VIP query: null d when nothing is found.
 */
public class VipInfoApiEntity {
    private int m;
    private VipInfoEntity d;

    public int getM() { return m; }
    public VipInfoEntity getD() { return d; }

    public static class VipInfoEntity implements Serializable {
        /** Card number, balance and expiry date. */
        public String cn;
        public String b;
        public String et;

        public String describe() {
            return "会员卡号：" + cn + "\n余额：" + b + "\n有效期至：" + et;
        }
    }
}
