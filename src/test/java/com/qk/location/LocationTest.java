/*
 * Tests the indoor location SDK built around the LocationManagement singleton. It covers loading
 * locate databases from assets, files and map ids, position fixes from fake BLE advertisements and
 * wifi scan broadcasts, walk mode driven by accelerometer and orientation events, and the update
 * service that compares the online data version with the installed one. Sightings reach the SDK
 * through every registered LE scan callback. The listener turns each callback into a string in
 * heard, so tests can wait for exact outputs. After each test the singleton is destroyed through
 * its private instance field.
 */
package com.qk.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.garravio.mallcoo.AppTest;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.location.qklocation.QKLocationActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

public class LocationTest extends AppTest {
    /**
     * The beacon UUID the demo database knows; a sighting with any other UUID must not affect the
     * fix.
     */
    static final String UUID_KNOWN = "FDA50693-A4E2-4FB1-AFCF-C6EB07647825";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A copy-on-write list lets SDK callbacks append entries while waitFor reads the list, without
     * extra locking.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final QKLocationListener listener = new QKLocationListener() {
        public void onOrientationChanged(int angle) {
            heard.add("angle " + angle);
        }

        public void onLocationChanged(Location l) {
            // A fix becomes "mapId x y" with one decimal each; for example, map F1 at (10, 0) is
            // recorded as "F1 10.0 0.0".
            heard.add(String.format("%s %.1f %.1f", l.getMapId(), l.getX(), l.getY()));
        }

        public void onBackCodeNoticed(int errorCode) {
            heard.add("code " + errorCode);
        }

        public void onBLELocationPrint(Location location) {
        }
    };

    @Before
    public void devices() {
        shadowOf(((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
    }

    /**
     * Adds an accelerometer and an orientation sensor; the test for code -22 depends on these
     * being absent.
     */
    private void sensors() {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
    }

    @After
    public void destroy() throws Exception {
        // Reads the private static instance directly, so teardown never creates a singleton just
        // to destroy it, as getInstance would.
        java.lang.reflect.Field f = LocationManagement.class.getDeclaredField("instance");
        f.setAccessible(true);
        LocationManagement m = (LocationManagement) f.get(null);
        if (m != null) m.destroy();
    }

    /**
     * Builds a 30-byte advertisement: a fixed 9-byte header, the UUID as 16 big-endian bytes,
     * major and minor as 2 bytes each, and one trailing byte (9 + 16 + 4 + 1 = 30).
     */
    static byte[] record(String uuid, int major, int minor) {
        ByteBuffer b = ByteBuffer.allocate(30);
        b.put(new byte[] {2, 1, 6, 0x1a, (byte) 0xff, 0x4c, 0, 2, 21});
        UUID u = UUID.fromString(uuid);
        b.putLong(u.getMostSignificantBits()).putLong(u.getLeastSignificantBits());
        b.putShort((short) major).putShort((short) minor).put((byte) -59);
        return b.array();
    }

    private void sight(int major, int minor, int rssi) {
        sight(UUID_KNOWN, major, minor, rssi);
    }

    /**
     * Delivers one sighting to every registered LE scan callback; the device address ends in the
     * minor, so minor 1 gives ...:01 and each beacon appears as its own device.
     */
    private void sight(String uuid, int major, int minor, int rssi) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            callback.onLeScan(adapter.getRemoteDevice("AA:BB:CC:00:00:0" + minor), rssi, record(uuid, major, minor));
        }
    }

    /**
     * Gets the singleton, applies the same step configuration every time and registers the shared
     * listener, so all output lands in heard.
     */
    private LocationManagement management() {
        LocationManagement m = LocationManagement.getInstance(context);
        m.setMapStepConfigInfoMeter(90, 180, 270, 0, 0.4f);
        m.requestLocationUpdates(listener);
        return m;
    }

    /**
     * Loads the demo database from assets and requires exactly one state callback, 1; a missing
     * asset reports -1 instead.
     */
    private void loaded(LocationManagement m) throws Exception {
        final List<Integer> states = new ArrayList<>();
        m.loadLocateDBFromAssets("locate_db/location_demo.db", states::add);
        waitFor(() -> !states.isEmpty());
        assertEquals(Arrays.asList(1), states);
    }

    @Test
    public void theDemoScreenLoadsItsDatabaseAndShowsBeaconFixes() throws Exception {
        ActivityController<QKLocationActivity> controller = Robolectric.buildActivity(QKLocationActivity.class).setup();
        QKLocationActivity activity = controller.get();
        // The activity loads its database on start and logs under tag QK, so waiting for the first
        // log ensures the data is ready before locating begins.
        waitFor(() -> !ShadowLog.getLogsForTag("QK").isEmpty());
        assertEquals("locate data load success", ShadowLog.getLogsForTag("QK").get(0).msg);

        activity.findViewById(R.id.location_start).performClick();
        TextView info = (TextView) activity.findViewById(R.id.show_info);
        sight(10001, 1, -60);
        sight(10001, 2, -60);
        // The third sighting uses a different UUID and a stronger signal, yet the expected fix is
        // (10, 0), the point between the two known beacons.
        sight(UUID_KNOWN.replace('F', 'E'), 10001, 3, -40);
        waitFor(() -> info.getText().length() > 0);
        assertEquals("x = 10.0,y = 0.0", info.getText().toString());
        controller.destroy();
    }

    @Test
    public void aMissingAssetReportsMinusOne() throws Exception {
        final List<Integer> states = new ArrayList<>();
        LocationManagement.getInstance(context).loadLocateDBFromAssets("locate_db/missing.db", states::add);
        waitFor(() -> !states.isEmpty());
        assertEquals(Arrays.asList(-1), states);
    }

    @Test
    public void beaconFixesMoveInStepsOnOneMapAndJumpToAnother() throws Exception {
        ActivityController<QKLocationActivity> controller = Robolectric.buildActivity(QKLocationActivity.class).setup();
        QKLocationActivity activity = controller.get();
        waitFor(() -> !ShadowLog.getLogsForTag("QK").isEmpty());
        activity.findViewById(R.id.location_start).performClick();
        TextView info = (TextView) activity.findViewById(R.id.show_info);
        sight(10001, 1, -60);
        waitFor(() -> info.getText().toString().equals("x = 0.0,y = 0.0"));
        // A record cut to 12 bytes cannot hold the UUID; feeding it between fixes checks that
        // later sightings are still handled.
        byte[] shortRecord = Arrays.copyOf(record(UUID_KNOWN, 10001, 4), 12);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).getLeScanCallbacks().iterator().next().onLeScan(adapter.getRemoteDevice("AA:BB:CC:00:00:09"), -50, shortRecord);

        sight(10001, 2, -60);
        waitFor(() -> !info.getText().toString().equals("x = 0.0,y = 0.0"));
        String step = info.getText().toString();
        // The move toward the beacon at x 20 is gradual: the first changed reading is some other
        // x, and the fix then settles within a hundredth of 20.
        assertNotEquals("x = 20.0,y = 0.0", step);
        assertTrue(step, step.matches("x = \\d+\\.\\d+,y = 0\\.0"));
        waitFor(() -> info.getText().toString().matches("x = (19\\.9\\d*|20\\.0\\d*),y = 0\\.0"));

        // Major 10002 belongs to another map; the test name expects a jump there to exactly (5,
        // 5).
        sight(10002, 1, -60);
        waitFor(() -> info.getText().toString().equals("x = 5.0,y = 5.0"));
        controller.destroy();
    }

    /**
     * Builds a scan result with the given BSSID, level in dBm and frequency in MHz; 2412 and 2437
     * are 2.4 GHz channels and 5180 is a 5 GHz one.
     */
    private static ScanResult ap(String mac, int level, int frequency) {
        ScanResult result = new ScanResult();
        result.BSSID = mac;
        result.SSID = "MALL";
        result.level = level;
        result.frequency = frequency;
        return result;
    }

    @Test
    public void wifiScansOn24GhzBecomeAPositionAndStopEndsThem() throws Exception {
        LocationManagement m = management();
        loaded(m);
        // This test drives mode 1 with wifi scans, while the walk tests use mode 2.
        m.requestLocationLooper(1);
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The 5 GHz access point is the strongest at -30, yet the expected fix is F1 (0, 10),
        // which matches the test name's claim that only 2.4 GHz scans count.
        shadowOf(wifi).setScanResults(Arrays.asList(ap("00:11:22:33:44:01", -60, 2412), ap("00:11:22:33:44:03", -60, 2437),
                ap("00:11:22:33:44:04", -30, 5180)));
        context.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        waitFor(() -> heard.contains("F1 0.0 10.0"));

        m.stopLocation();
        // After stopLocation no receiver for scan results remains registered, so a broadcast
        // naming another access point must add nothing to heard.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)));
        heard.clear();
        shadowOf(wifi).setScanResults(Arrays.asList(ap("00:11:22:33:44:02", -60, 2412)));
        context.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        settle(300);
        assertTrue(heard.isEmpty());
    }

    /**
     * Builds an event with the given values for the default sensor of that type and delivers it to
     * every listener registered with the shadow sensor manager.
     */
    private static void send(int type, float... values) {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sm.getDefaultSensor(type);
        SensorEvent event = org.robolectric.shadows.SensorEventBuilder.newBuilder(sensor, values).build();
        shadowOf(sm).sendSensorEventToListeners(event, sensor);
    }

    @Test
    public void walkModeMovesThePositionAndTurnsTheHeading() throws Exception {
        sensors();
        LocationManagement m = management();
        loaded(m);
        m.requestLocationLooper(2);
        sight(10001, 1, -60);
        waitFor(() -> heard.contains("F1 0.0 0.0"));
        send(Sensor.TYPE_ORIENTATION, 90, 0, 0);
        waitFor(() -> heard.contains("angle 90"));
        // Three z-axis swings from 13 to 8 count as steps; with heading 90 the fix goes from (0,
        // 0) to (1.2, 0), which matches three steps of the 0.4 passed last in management.
        for (int i = 0; i < 3; i++) {
            send(Sensor.TYPE_ACCELEROMETER, 0, 0, 13);
            send(Sensor.TYPE_ACCELEROMETER, 0, 0, 8);
        }
        waitFor(() -> heard.contains("F1 1.2 0.0"));
        assertEquals(1, m.getPhoneStatus());
    }

    @Test
    public void withoutSensorsWalkModeReportsMinus22() throws Exception {
        LocationManagement m = management();
        m.requestLocationLooper(2);
        // With no sensors registered, asking for walk mode must report -22 to the listener at once
        // and show a toast.
        assertTrue(heard.contains("code -22"));
        assertEquals("传感器数据异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePublicCallsLoadFilesAndReportTheState() throws Exception {
        LocationManagement m = management();
        // Phone status is 0 before any looper is requested, 2 after walk mode runs for 2.1 s, and
        // 0 again once the listener is removed.
        assertEquals(0, m.getPhoneStatus());
        File db = new File(context.getCacheDir(), "copy.db");
        java.nio.file.Files.write(db.toPath(), readAsset("locate_db/location_demo.db"));
        final List<Integer> states = new ArrayList<>();
        m.loadLocateDBFromExternalFile(db.getPath(), states::add);
        waitFor(() -> states.contains(1));

        // An unknown map id returns false at once; a known one returns true and leaves a work copy
        // under sMapWorkDir.
        assertFalse(m.loadLocationFileUseMapID("9999", states::add));
        assertTrue(m.loadLocationFileUseMapID("1001", states::add));
        File work = new File(LocationManagement.sMapWorkDir + "1001.db");
        assertTrue(work.exists());
        // The work file is given an old timestamp before the second load; the unchanged time of
        // 1000 afterwards shows the existing copy was reused.
        work.setLastModified(1000);
        assertTrue(m.loadLocationFileUseMapID("1001", states::add));
        assertEquals(1000, work.lastModified());
        // Three state callbacks are expected in all: one for the external file and one for each
        // load of map 1001.
        waitFor(() -> states.size() == 3);

        // With a 100 m range set, moving toward beacon 2 must not produce (10, 0) within 3 s.
        m.setLocationRangeMeter(100f);
        m.requestLocationLooper(2);
        settle(2100);
        assertEquals(2, m.getPhoneStatus());
        sight(10001, 1, -60);
        waitFor(() -> heard.contains("F1 0.0 0.0"));
        sight(10001, 2, -60);
        settle(3000);
        assertFalse(heard.contains("F1 10.0 0.0"));

        m.removeUpdates(listener);
        assertEquals(0, m.getPhoneStatus());
        m.destroy();
        // destroy clears the singleton, so getInstance afterwards returns a different object.
        assertNotEquals(m, LocationManagement.getInstance(context));
    }

    private byte[] readAsset(String name) throws Exception {
        try (java.io.InputStream in = context.getAssets().open(name)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            StreamCopier.copy(in, out);
            return out.toByteArray();
        }
    }

    /**
     * Reads the version column of the first row of info in the installed local_data.db, or 0 if
     * the table has no rows.
     */
    private int installedVersion() {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("local_data.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             android.database.Cursor c = db.rawQuery("SELECT version FROM info", null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /**
     * True once the version file config.txt has been requested from the test server.
     */
    private boolean checkedOnline() {
        for (mallserver.MallServer.Call call : server.calls()) if (call.path.equals("locateData/config.txt")) return true;
        return false;
    }

    /** Loads map 1001, runs the update service it starts until done, then starts the SDK anew. */
    private void updateRound(java.util.concurrent.Callable<Boolean> done) throws Exception {
        final List<Integer> states = new ArrayList<>();
        LocationManagement.getInstance(context).loadLocationFileUseMapID("1001", states::add);
        waitFor(() -> !states.isEmpty());
        // Loading the map starts the update service by action and passes the building id;
        // Robolectric only records the start, so the service is run by hand below.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.qiker.service.DataUpdateService", start.getAction());
        assertEquals("1001", start.getStringExtra(LocationManagement.EXTRA_MAP_BUILDING_ID));
        Robolectric.buildService(DataUpdateService.class, start).create().startCommand(0, 1);
        waitFor(done);
        settle(200);
        // Destroying and recreating the singleton stands for the next app start, when a downloaded
        // newer database is installed.
        LocationManagement.getInstance(context).destroy();
        LocationManagement.getInstance(context);
    }

    @Test
    public void aNewerVersionOnlineIsInstalledAtTheNextStart() throws Exception {
        // The db_has_new flag in the Locate_7kers preferences signals a downloaded newer database,
        // and after the restart version 2 must be installed.
        updateRound(() -> context.getSharedPreferences("Locate_7kers", Context.MODE_PRIVATE).getBoolean("db_has_new", false));
        assertEquals(2, installedVersion());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("已更新"));
    }

    @Test
    public void theSameVersionDownloadsNothingAndNoServerChangesNothing() throws Exception {
        // With the online version set equal to the installed 1, the check still runs, but
        // local_data.db must never be requested.
        server.seed.getJSONObject("locateData").put("version", 1);
        updateRound(this::checkedOnline);
        assertEquals(1, installedVersion());
        for (mallserver.MallServer.Call call : server.calls()) assertNotEquals("locateData/local_data.db", call.path);

        String online = System.getProperty("qk.locate.data");
        // Points the data URL property at a local address where no test server listens, so the
        // version fetch fails with a toast; finally restores the previous value.
        System.setProperty("qk.locate.data", "http://127.0.0.1:9/locateData/");
        try {
            updateRound(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("未能获取数据版本信息"));
        } finally {
            System.setProperty("qk.locate.data", online);
        }
        assertEquals(1, installedVersion());
    }

    @Test
    public void anErrorAnswerForTheDatabaseIsNotInstalled() throws Exception {
        // Removing beacons from the seed makes the server answer the database request with an
        // error, so the installed version stays 1.
        server.seed.getJSONObject("locateData").remove("beacons");
        updateRound(() -> {
            for (mallserver.MallServer.Call call : server.calls()) if (call.path.equals("locateData/local_data.db")) return true;
            return false;
        });
        assertEquals(1, installedVersion());
    }

    @Test
    public void theWifiHandlerCopyLocatesFromScans() throws Exception {
        // Builds the handler on the main looper; settle(50) gives the scan broadcast time to reach
        // it before its results are read.
        CopyOfLocationWifiHandler handler = new CopyOfLocationWifiHandler(android.os.Looper.getMainLooper(), context,
                context.getDatabasePath("copy.db").getPath());
        handler.startLocating();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(ap("00:11:22:33:44:01", -60, 2412)));
        context.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        settle(50);
        // Results are keyed by BSSID, and a single reading of -60 averages to -60.
        assertEquals(-60, handler.results.get("00:11:22:33:44:01").getAvergerRssi());
        assertEquals("nativeCalcWifiLocationStatus: 0", ShadowLog.getLogsForTag("wifi_dev").get(0).msg);
    }
}
