/*
 * Tests WebAPI and the Gson request path against the local MallServer, checking what actually
 * arrived through server.calls() and lastCall. Requests finish asynchronously, so results are kept
 * in atomic references and polled with waitFor. settle gives a request that must not happen time
 * to show up. The signature check rebuilds the expected _sg from the received parameters with
 * ParamUtils, so it holds whatever session values signIn and useMall stored.
 */
package com.garravio.mallcoo.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garravio.mallcoo.AppTest;
import com.garravio.mallcoo.data.UserData;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.ParamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import mallserver.MallServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WebAPITest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Scans all recorded calls and keeps the latest one with the given path, or null if none
     * matched.
     */
    private MallServer.Call lastCall(String path) {
        MallServer.Call found = null;
        for (MallServer.Call call : server.calls()) if (call.path.equals(path)) found = call;
        return found;
    }

    @Test
    public void postSendsSignedSystemParamsAndAnswersOnTheMainThread() throws Exception {
        signIn("1001");
        final AtomicReference<String> body = new AtomicReference<>();
        final AtomicReference<Thread> thread = new AtomicReference<>();
        Map<String, String> map = new HashMap<>();
        // The value is padded with spaces, and the server must receive "7", so values are trimmed
        // before they are sent and signed.
        map.put("sid", " 7 ");
        WebAPI.getInstance(context).requestPost(Constant.GET_MALL_CONFIG, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                body.set(response);
                thread.set(Thread.currentThread());
            }
        }, null);
        waitFor(() -> body.get() != null);
        assertTrue(body.get().contains("IndoorLocation"));
        assertEquals(Looper.getMainLooper().getThread(), thread.get());
        // Copied into a TreeMap so _sg can be removed without changing the recorded call. The
        // remaining params, including the added _tk and _mid, are what the signature must cover.
        Map<String, String> sent = new TreeMap<>(lastCall("mall/config").params);
        assertEquals("7", sent.get("sid"));
        assertEquals("tk-1001", sent.get("_tk"));
        assertEquals("100", sent.get("_mid"));
        String sign = sent.remove("_sg");
        assertEquals(ParamUtils.getSignature(ParamUtils.parseMap(sent), Constant.GET_MALL_CONFIG), sign);
    }

    @Test
    public void getSendsOnlyItsParamsAndFailuresReachTheErrorListener() throws Exception {
        final AtomicReference<String> body = new AtomicReference<>();
        final AtomicReference<VolleyError> error = new AtomicReference<>();
        Map<String, String> map = new HashMap<>();
        map.put("key", "x");
        WebAPI.getInstance(context).requestGet(Constant.MALL_GET_CONFIGS + "?a=1", map, null, null);
        // An unknown path must reach the ErrorListener and never the response listener. The params
        // recorded for it show that GET sends only the caller's key, with no _tk or _sg added.
        WebAPI.getInstance(context).requestGet(server.root() + "no/such/path", map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                body.set(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                error.set(e);
            }
        });
        waitFor(() -> error.get() != null);
        assertNull(body.get());
        Map<String, String> sent = lastCall("no/such/path").params;
        assertEquals("x", sent.get("key"));
        assertFalse(sent.containsKey("_tk"));
        assertFalse(sent.containsKey("_sg"));
    }

    @Test
    public void nothingIsSentWhileOffline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline: after 500 ms there must be no response and no
        // new server call.
        shadowOf(cm).setActiveNetworkInfo(null);
        int before = server.calls().size();
        final AtomicReference<String> body = new AtomicReference<>();
        WebAPI.getInstance(context).requestPost(Constant.GET_MALL_CONFIG, new HashMap<String, String>(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                body.set(response);
            }
        }, null);
        settle(500);
        assertNull(body.get());
        assertEquals(before, server.calls().size());
    }

    @Test
    public void getUserInfoStoresTheProfileOnlyForASuccessfulAnswer() throws Exception {
        UserData.setUserToken(context, "tk-1002");
        WebAPI.getInstance(context).getUserInfo();
        waitFor(() -> "李四".equals(UserData.getUserName(context)));
        assertEquals("13800000002", UserData.getUserPhone(context));
        assertEquals("2", UserData.getUserSex(context));
        assertTrue(new File(context.getFilesDir(), "beacons/user.txt").exists());
        assertFalse("not on shared storage", new File(android.os.Environment.getExternalStorageDirectory(), "beacons/user.txt").exists());

        UserData.exitLogin(context);
        // Once exitLogin has cleared the profile, an expired token's answer must leave name and
        // phone empty.
        UserData.setUserToken(context, "expired");
        int before = server.calls().size();
        WebAPI.getInstance(context).getUserInfo();
        waitFor(() -> server.calls().size() > before);
        settle(300);
        assertEquals("", UserData.getUserName(context));
        assertEquals("", UserData.getUserPhone(context));
    }

    @Test
    public void uploadsSendTheBytesAndAnswerTheStoredPath() throws Exception {
        // The space in the name is dropped from the stored path, so "photo 1.jpg" ends as
        // "_photo1.jpg" under mc/shop/, and the server holds all 4 bytes.
        File file = new File(context.getCacheDir(), "photo 1.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3, 4});
        }
        String path = WebAPI.getInstance(context).uploadFile(file.getPath(), "shop");
        assertTrue(path, path.startsWith("mc/shop/") && path.endsWith("_photo1.jpg"));
        // substring(3) removes the "mc/" prefix to get the key the server stored the upload under.
        assertEquals(4, server.upload(path.substring(3)).length);

        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // A Bitmap upload is expected to land under mc/user/, with the server holding its bytes.
        String bitmapPath = WebAPI.getInstance(context).uploadBitmap("/x/avatar.jpg", "user", bitmap, 80);
        assertTrue(bitmapPath.startsWith("mc/user/"));
        assertNotNull(server.upload(bitmapPath.substring(3)));

        // A file that does not exist yields an empty string instead of a path.
        assertEquals("", WebAPI.getInstance(context).uploadFile(new File(context.getCacheDir(), "missing.jpg").getPath(), "shop"));
    }

    /**
     * Target type for the Gson test. d is a generic map, so Gson reads its JSON booleans as
     * Boolean values, as the IndoorLocation check expects.
     */
    public static class Config {
        public double m;
        public Map<String, Object> d;
    }

    @Test
    public void gsonRequestParsesIntoTheHandlerTypeAndCancelByTagDropsIt() throws Exception {
        final AtomicReference<Config> parsed = new AtomicReference<>();
        final AtomicReference<String> raw = new AtomicReference<>();
        ResponseHandler<Config> handler = new ResponseHandler<Config>() {
            @Override
            public void onResponse(Config response) {
                parsed.set(response);
            }

            @Override
            public void onResult(String json) {
                raw.set(json);
            }
        };
        // needSystemParams asks for the session params. The handler receives both the parsed
        // Config through onResponse and the raw JSON through onResult.
        GsonRequest request = new GsonRequest.Builder().needSystemParams().url(Constant.GET_MALL_CONFIG).build();
        request.setResponseHandler(handler);
        RestUtil.getInstance().excute(request);
        waitFor(() -> parsed.get() != null);
        assertEquals(1.0, parsed.get().m, 0);
        assertEquals(Boolean.TRUE, parsed.get().d.get("IndoorLocation"));
        assertTrue(raw.get().contains("ShowShopScore"));

        parsed.set(null);
        Object tag = new Object();
        // This request is cancelled by its tag right after excute, so its answer must never reach
        // the handler.
        GsonRequest cancelled = new GsonRequest.Builder().url(Constant.GET_MALL_CONFIG).build();
        cancelled.setResponseHandler(handler);
        cancelled.setTag(tag);
        RestUtil.getInstance().excute(cancelled);
        RestUtil.getInstance().cancelByTag(tag);
        settle(500);
        assertNull(parsed.get());
    }
}
