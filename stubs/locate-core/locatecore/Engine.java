/*
 * Plain stand-in for the native locate_core engine (see README): what the shadows of
 * com.qk.location's native methods compute. It reads the location database it is opened on
 * (tables beacons, aps and info) and answers a position as the weighted centre of the known
 * beacons or access points it is given readings of.
 */
package locatecore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Engine {
    /** A known beacon or access point: its key, map and position. */
    static class Spot {
        final String key;
        final String mapId;
        final double x;
        final double y;

        Spot(String key, String mapId, double x, double y) {
            this.key = key;
            this.mapId = mapId;
            this.x = x;
            this.y = y;
        }
    }

    final List<String> uuids = new ArrayList<>();
    final Map<String, Spot> beacons = new LinkedHashMap<>();
    final Map<String, Spot> aps = new LinkedHashMap<>();
    int version = 0;
    float range = 0;
    String lastMap;
    double lastX;
    double lastY;
    String result;

    /** 0 when the database is read, -1 when it is not a location database. */
    int open(String path) {
        close();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)) {
            try (Cursor c = db.rawQuery("SELECT uuid, major, minor, map_id, x, y FROM beacons", null)) {
                while (c.moveToNext()) {
                    String uuid = c.getString(0).toUpperCase(Locale.US);
                    if (!uuids.contains(uuid)) uuids.add(uuid);
                    String key = uuid + "_" + c.getInt(1) + "_" + c.getInt(2);
                    beacons.put(key, new Spot(key, c.getString(3), c.getDouble(4), c.getDouble(5)));
                }
            }
            try (Cursor c = db.rawQuery("SELECT mac, map_id, x, y FROM aps", null)) {
                while (c.moveToNext()) aps.put(c.getString(0).toLowerCase(Locale.US), new Spot(c.getString(0), c.getString(1), c.getDouble(2), c.getDouble(3)));
            }
            try (Cursor c = db.rawQuery("SELECT version FROM info", null)) {
                version = c.moveToFirst() ? c.getInt(0) : 0;
            }
            return 0;
        } catch (RuntimeException e) {
            close();
            return -1;
        }
    }

    void close() {
        uuids.clear();
        beacons.clear();
        aps.clear();
        version = 0;
        clean();
    }

    void clean() {
        lastMap = null;
        result = null;
    }

    /**
     * Locates from readings (key to RSSI): the map with the strongest known readings, then the
     * centre of its spots weighted by signal strength. 1 with a new position, 0 when it stays
     * within the range of the last one, -2 when no reading is known.
     */
    int locate(Map<String, Integer> readings, Map<String, Spot> known) {
        Map<String, Double> mapWeight = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> reading : readings.entrySet()) {
            Spot spot = known.get(reading.getKey());
            if (spot != null) mapWeight.merge(spot.mapId, weight(reading.getValue()), Double::sum);
        }
        if (mapWeight.isEmpty()) return -2;
        String map = null;
        for (Map.Entry<String, Double> entry : mapWeight.entrySet()) {
            if (map == null || entry.getValue() > mapWeight.get(map)) map = entry.getKey();
        }
        double x = 0, y = 0, sum = 0;
        for (Map.Entry<String, Integer> reading : readings.entrySet()) {
            Spot spot = known.get(reading.getKey());
            if (spot == null || !spot.mapId.equals(map)) continue;
            double w = weight(reading.getValue());
            x += spot.x * w;
            y += spot.y * w;
            sum += w;
        }
        x /= sum;
        y /= sum;
        if (map.equals(lastMap) && Math.hypot(x - lastX, y - lastY) < range) return 0;
        lastMap = map;
        lastX = x;
        lastY = y;
        result = String.format(Locale.US, "%s,%.2f,%.2f,0", map, x, y);
        return 1;
    }

    /** Signal strength as a weight: -60 dBm weighs ten times -80 dBm. */
    static double weight(int rssi) {
        return Math.pow(10, rssi / 20.0);
    }
}
