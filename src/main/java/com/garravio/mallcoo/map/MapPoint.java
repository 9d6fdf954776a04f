package com.garravio.mallcoo.map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A point on the mall map: a shop's floor, position, name and address.
 */
public class MapPoint {
    private String fid;
    private String industry;
    private String floorName;
    private float x;
    private float y;
    private String name;
    private String addr;

    public void setFid(String fid) { this.fid = fid; }
    public void setIndustry(String industry) { this.industry = industry; }
    public void setFloorName(String floorName) { this.floorName = floorName; }
    public void setX(float x) { this.x = x; }
    public void setY(float y) { this.y = y; }
    public void setName(String name) { this.name = name; }
    public void setAddr(String addr) { this.addr = addr; }

    /** The point as JSON text, the form the map screens take it in. */
    public String asSaveString() {
        try {
            return new JSONObject().put("fid", fid).put("industry", industry).put("floorName", floorName)
                    .put("x", x).put("y", y).put("name", name).put("addr", addr).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
