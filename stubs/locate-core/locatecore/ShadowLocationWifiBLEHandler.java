/*
 * Plain stand-in for the native locate_core engine (see README): a Robolectric shadow that
 * answers LocationWifiBLEHandler's native methods with Engine. Opening a database tells the
 * handler the beacon UUIDs it lists, as the engine does.
 */
package locatecore;

import com.qk.location.LocationWifiBLEHandler;
import com.qk.location.ScanBeaconInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = LocationWifiBLEHandler.class, isInAndroidSdk = false)
public class ShadowLocationWifiBLEHandler {
    @RealObject
    private LocationWifiBLEHandler real;
    private final Engine engine = new Engine();

    @Implementation
    protected int nativeInit(String path) {
        int status = engine.open(path);
        real.resetBeaconUuidIndexBuffer();
        for (int i = 0; i < engine.uuids.size(); i++) real.addNewBeaconUuidIndex(i + 1, engine.uuids.get(i));
        return status;
    }

    @Implementation
    protected void nativeDeInit() {
        engine.close();
    }

    /** wifilist is "mac,rssi;mac,rssi". */
    @Implementation
    protected int nativeCalcWifiLocationStatus(String wifilist, int size) {
        Map<String, Integer> readings = new LinkedHashMap<>();
        for (String ap : wifilist.split(";")) {
            String[] parts = ap.split(",");
            if (parts.length == 2) readings.put(parts[0].toLowerCase(), Integer.parseInt(parts[1].trim()));
        }
        return engine.locate(readings, engine.aps);
    }

    @Implementation
    protected String nativeGetWifiLocationString() {
        return engine.result;
    }

    @Implementation
    protected void nativeDoSomethingforWifi() {
    }

    @Implementation
    protected int nativeCalcBeaconLocationStatus(ArrayList beaconlist) {
        Map<String, Integer> readings = new LinkedHashMap<>();
        for (Object item : beaconlist) {
            ScanBeaconInfo info = (ScanBeaconInfo) item;
            if (info.getUuidIndex() < 1 || info.getUuidIndex() > engine.uuids.size()) continue;
            readings.put(engine.uuids.get(info.getUuidIndex() - 1) + "_" + info.getMajor() + "_" + info.getMinor(), info.getRssi());
        }
        return engine.locate(readings, engine.beacons);
    }

    @Implementation
    protected String nativeGetBLELocationString() {
        return engine.result;
    }

    @Implementation
    protected int nativeGetLocationFileVersion() {
        return engine.version;
    }

    @Implementation
    protected void nativeSetMapLocationRange(float range) {
        engine.range = range;
    }

    /**
     * The flag is ignored here: the engine reads no special beacons and treats every known beacon
     * alike.
     */
    @Implementation
    protected void nativeSetEnableSpecialBeacon(boolean isEnable) {
    }

    @Implementation
    protected void nativeCleanLocateData() {
        engine.clean();
    }
}
