package com.garravio.mallcoo.userv3.entity;

/**
 * The platform's answer with the user's mall card: the mall name, the card text and the card
 * (whose number is null without a card).
 */
public class MyMallCardApiEntity {
    private int m;
    private MyMallCardEntity d;

    public int getM() { return m; }
    public MyMallCardEntity getD() { return d; }

    public static class MyMallCardEntity {
        private String mn;
        private String mcn;
        private MyMallCardListEntity mc;

        public String getMn() { return mn; }
        public String getMcn() { return mcn; }
        public MyMallCardListEntity getMc() { return mc; }

        /** Number, grade, next grade and its points, points now, note, holder, points, colour, image. */
        public static class MyMallCardListEntity {
            private String cn, g, ncn, ng, ap, msg, n, p, bgc, bgi;

            public String getCn() { return cn; }
            public String getG() { return g; }
            public String getNcn() { return ncn; }
            public String getNg() { return ng; }
            public String getAp() { return ap; }
            public String getMsg() { return msg; }
            public String getN() { return n; }
            public String getP() { return p; }
            public String getBgc() { return bgc; }
            public String getBgi() { return bgi; }
        }
    }
}
