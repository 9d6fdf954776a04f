package com.garravio.mallcoo.entity;

import java.util.List;

/**
 * The mall's floor list as the platform answers it.
 */
public class FloorListEntity {
    public int m;
    public List<Floor> d;

    public static class Floor {
        public int ID;
        public String Name;
        public String Tag;
        public boolean IsHavePark;
        public boolean IsHaveShop;
    }
}
