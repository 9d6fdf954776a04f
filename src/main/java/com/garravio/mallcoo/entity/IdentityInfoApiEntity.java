package com.garravio.mallcoo.entity;

import java.io.Serializable;

/**
 * The platform's answer to the ice rink's identity query: null d when nothing is found.
 */
public class IdentityInfoApiEntity {
    private int m;
    private IdentityInfoEntity d;

    public int getM() { return m; }
    public IdentityInfoEntity getD() { return d; }

    public static class IdentityInfoEntity implements Serializable {
        /** Name, phone, member number and level. */
        public String n;
        public String mb;
        public String no;
        public String lv;

        public String describe() {
            return "姓名：" + n + "\n手机号：" + mb + "\n学员编号：" + no + "\n级别：" + lv;
        }
    }
}
