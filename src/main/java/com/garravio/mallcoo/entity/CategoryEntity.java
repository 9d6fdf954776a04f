package com.garravio.mallcoo.entity;

/**
 * A shop category: its id, icon address, name and whether it is the chosen one.
 */
public class CategoryEntity {
    private int cid;
    private String icon;
    private String val;
    private boolean checked;

    public int getCid() { return cid; }
    public void setCid(int cid) { this.cid = cid; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getVal() { return val; }
    public void setVal(String val) { this.val = val; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
