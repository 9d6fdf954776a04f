/*
 * Stand-in for the mall platform's HTTP API (see README): a JDK HttpServer on this machine with
 * its state in memory, seeded from seed.json beside it. It answers each address of Constant with
 * the fields its caller reads, and changes its state as the platform would. Every request is
 * logged to standard output.
 */
package mallserver;

import android.content.Context;

import com.garravio.mallcoo.data.UserData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Scanner;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallServer {

    /** One request as the server saw it. */
    public static class Call {
        public final String path;
        public final Map<String, String> params;
        public final byte[] body;

        Call(String path, Map<String, String> params, byte[] body) {
            this.path = path;
            this.params = params;
            this.body = body;
        }
    }

    interface Route {
        Object answer(Map<String, String> p, JSONObject user) throws JSONException;
    }

    /** The platform's state; tests may change it, reset() seeds it anew. */
    public JSONObject seed;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    private final Map<String, byte[]> uploads = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());
    private HttpServer server;

    public MallServer() throws JSONException {
        reset();
        routes.put("mall/config", (p, u) -> ok(mall(p).getJSONObject("config")));
        routes.put("mall/setting", (p, u) -> ok(mall(p).getJSONObject("setting")));
        routes.put("mall/floors", (p, u) -> ok(mall(p).getJSONArray("floors")));
        routes.put("shop/categories", (p, u) -> {
            JSONArray categories = new JSONArray(mall(p).getJSONArray("categories").toString());
            for (int i = 0; i < categories.length(); i++) categories.getJSONObject(i).put("icon", img(categories.getJSONObject(i).getString("icon")));
            return ok(null).put("c", categories);
        });
        // Answers success with no data and keeps nothing of the report; only the call log shows
        // that it came.
        routes.put("user/behavior", (p, u) -> ok(null));
        routes.put("user/info", (p, u) -> u == null ? fail("请先登录")
                : ok(null).put("n", u.optString("n")).put("mb", u.optString("mb")).put("g", u.optString("g"))
                        .put("nick", u.optString("nick")).put("img", img(u.optString("img"))));
        routes.put("shop/baseinfo", (p, u) -> {
            JSONObject shop = shop(p.get("sid"));
            return ok(shopView(shop)).put("l", has(u, "liked", shop) ? 1 : 0).put("f", has(u, "faved", shop) ? 1 : 0)
                    .put("lc", shop.optInt("likes"));
        });
        shopRoutes();
        cardRoutes();
        wxcRoutes();
    }

    private void cardRoutes() {
        routes.put("user/mallcard", (p, u) -> u == null ? fail("请先登录") : ok(new JSONObject().put("mn", mall(p).getString("name"))
                .put("mcn", mall(p).getString("cardText")).put("mc", u.isNull("card") ? new JSONObject() : u.getJSONObject("card"))));
        routes.put("user/mallcard/qr", (p, u) -> u == null || u.isNull("card") ? fail("没有会员卡")
                : ok(null).put("r", "MC-" + u.getJSONObject("card").getString("cn")));
        routes.put("user/mallcard/unbind", (p, u) -> {
            if (u == null || u.isNull("card")) return fail("没有会员卡");
            u.put("card", JSONObject.NULL);
            return ok(null);
        });
        routes.put("user/mallcard/byphone", (p, u) -> {
            JSONArray found = new JSONArray(), cards = seed.getJSONArray("vipcards");
            for (int i = 0; i < cards.length(); i++) {
                if (cards.getJSONObject(i).getString("phone").equals(p.get("mobile"))) {
                    found.put(new JSONObject(cards.getJSONObject(i).toString()).put("bgi", img(cards.getJSONObject(i).getString("bgi"))));
                }
            }
            return ok(found);
        });
        routes.put("user/mallcard/bind", (p, u) -> {
            if (u == null) return fail("请先登录");
            JSONObject wanted = new JSONObject(p.get("mcSetting")), found = null;
            JSONArray all = seed.getJSONArray("vipcards");
            for (int i = 0; i < all.length(); i++) {
                JSONObject card = all.getJSONObject(i);
                if (card.getString("cn").equals(wanted.optString("CardNo")) && card.getString("phone").equals(wanted.optString("Mobile"))) found = card;
            }
            if (found == null) return fail("会员卡信息不符");
            // The bound card takes only its number and its ct value (as g) from the seed card.
            // Every other field is fixed: points "0", growth "-9999.99", a fixed background colour
            // and no background image.
            u.put("card", new JSONObject().put("cn", found.getString("cn")).put("g", found.getString("ct")).put("ncn", "").put("ng", "-9999.99")
                    .put("ap", "0").put("msg", "").put("n", u.getString("n")).put("p", "0").put("bgc", "#607D8B").put("bgi", ""));
            return ok(null).put("sr", root() + "share/s/card").put("wr", root() + "share/wr/card").put("wu", root() + "share/w/card")
                    .put("au", root() + "share/a/card");
        });
        routes.put("user/checkin/record", (p, u) -> u == null ? fail("请先登录")
                : ok(null).put("c", u.getJSONArray("checkins").toString().contains(today()) ? 1 : 0));
        routes.put("user/checkin", (p, u) -> {
            if (u == null) return fail("请先登录");
            if (u.getJSONArray("checkins").toString().contains(today())) return fail("今天已签到");
            u.getJSONArray("checkins").put(today());
            return ok(null);
        });
        routes.put("user/counts/strip", (p, u) -> u == null ? fail("请先登录") : ok(null).put("unc", u.getInt("notices"))
                .put("fc", u.getJSONArray("faved").length()).put("cc", u.getJSONArray("checkins").length())
                .put("p", u.isNull("card") ? "0" : u.getJSONObject("card").getString("p"))
                .put("g", u.isNull("card") ? "" : u.getJSONObject("card").getString("g")));
        routes.put("user/counts", (p, u) -> {
            if (u == null) return fail("请先登录");
            JSONObject answer = ok(null), counts = u.getJSONObject("counts");
            for (java.util.Iterator<String> keys = counts.keys(); keys.hasNext(); ) {
                String key = keys.next();
                answer.put(key, counts.get(key));
            }
            return answer;
        });
    }

    static String today() {
        // Days follow this machine's default time zone. Check-ins are matched as text, so a
        // check-in counts for a day only while its date string stays in the user's checkins list.
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    private void shopRoutes() {
        routes.put("shop/photos", (p, u) -> {
            JSONArray photos = shop(p.get("sid")).optJSONArray("photos"), full = new JSONArray();
            for (int i = 0; photos != null && i < photos.length(); i++) full.put(img(photos.getString(i)));
            return ok(full);
        });
        routes.put("shop/seats/v2", (p, u) -> seats(shop(p.get("sid")).optJSONObject("seats")));
        routes.put("shop/seats", (p, u) -> seats(shop(p.get("sid")).optJSONObject("seatsOld")));
        routes.put("shop/promotions", (p, u) -> {
            JSONObject shop = shop(p.get("sid"));
            JSONObject promotions = new JSONObject(shop.has("promotions") ? shop.getJSONObject("promotions").toString()
                    : "{\"v\":\"\",\"g\":[],\"p\":[],\"pt\":\"\"}");
            for (String key : new String[] {"g", "p"}) {
                JSONArray list = promotions.getJSONArray(key);
                for (int i = 0; i < list.length(); i++) list.getJSONObject(i).put("p", img(list.getJSONObject(i).getString("p")));
            }
            return ok(null).put("v", promotions.get("v")).put("g", promotions.get("g")).put("p", promotions.get("p")).put("pt", promotions.get("pt"));
        });
        routes.put("shop/comments", (p, u) -> {
            JSONArray comments = shop(p.get("sid")).optJSONArray("comments");
            return ok(comments == null ? new JSONArray() : comments);
        });
        routes.put("shop/like", (p, u) -> {
            if (u == null) return fail("请先登录");
            JSONObject shop = shop(p.get("sid"));
            boolean like = "1".equals(p.get("t"));
            if (like != has(u, "liked", shop)) {
                mark(u, "liked", shop, like);
                shop.put("likes", shop.optInt("likes") + (like ? 1 : -1));
            }
            return ok(null);
        });
        routes.put("shop/favorite", (p, u) -> {
            if (u == null) return fail("请先登录");
            mark(u, "faved", shop(p.get("sid")), "1".equals(p.get("t")));
            return ok(null);
        });
    }

    /** A shop's seats answer; a shop that takes no numbers has an empty list. */
    static JSONObject seats(JSONObject seats) throws JSONException {
        if (seats == null) return ok(new JSONArray());
        JSONObject answer = new JSONObject(seats.toString());
        return answer.put("m", 1);
    }

    static boolean has(JSONObject user, String list, JSONObject shop) throws JSONException {
        return user != null && user.getJSONArray(list).toString().matches(".*\\b" + shop.getInt("sid") + "\\b.*");
    }

    static void mark(JSONObject user, String list, JSONObject shop, boolean on) throws JSONException {
        JSONArray old = user.getJSONArray(list), now = new JSONArray();
        for (int i = 0; i < old.length(); i++) if (old.getInt(i) != shop.getInt("sid")) now.put(old.getInt(i));
        if (on) now.put(shop.getInt("sid"));
        user.put(list, now);
    }

    private void wxcRoutes() {
        // The version is read from the seed on every call. A test that changes locateData.version
        // therefore sees the new number both here and in the database that locateDb builds.
        routes.put("locateData/config.txt", (p, u) -> new JSONObject().put("locate_db_version", seed.getJSONObject("locateData").getInt("version")));
        routes.put("mall/configs", (p, u) -> seed.getJSONObject("configs").has(p.get("key"))
                ? ok(seed.getJSONObject("configs").getJSONObject(p.get("key")).toString()) : fail("没有该配置"));
        // Answers a bare "1" or "0", not the ok/fail envelope. The allowed list only grows through
        // letThrough, until reset reparses the seed.
        routes.put("portal", (p, u) -> seed.getJSONObject("portal").getJSONArray("allowed").toString().contains("\"" + p.get("uuid") + "\"") ? "1" : "0");
        routes.put("wxc/config", (p, u) -> ok(new JSONObject().put("k4", seed.getJSONObject("wxc").getString("rules"))));
        routes.put("wxc/exchange/config", (p, u) -> ok(new JSONObject(exchange().toString()).put("url", root() + "wxc/online")
                .put("ec", exchange().getInt("eln") - (u == null ? 0 : u.getInt("exchanges")))));
        routes.put("wxc/fruit/total", (p, u) -> u == null ? fail("请先登录") : ok(new JSONObject().put("all", u.get("fruit"))));
        routes.put("wxc/online", (p, u) -> {
            JSONObject who = user("uid", p.get("uid"));
            return who == null ? new JSONObject().put("errCode", 1).put("errMessage", "未找到上网记录")
                    : new JSONObject().put("errCode", 0).put("result", who.getInt("online"));
        });
        routes.put("wxc/exchange/info", (p, u) -> u == null ? fail("请先登录") : ok(new JSONObject()
                .put("ec", exchange().getInt("eln") - u.getInt("exchanges"))
                .put("mt", Math.max(0, exchange().getInt("q") - u.getInt("online") + u.getInt("used")))
                .put("cen", exchange().getInt("p"))));
        routes.put("wxc/exchange", (p, u) -> {
            if (u == null) return fail("请先登录");
            if (u.getInt("exchanges") >= exchange().getInt("eln")) return fail("今日兑换次数已用完");
            if (u.getInt("online") - u.getInt("used") < exchange().getInt("q")) return fail("在线时长不足");
            u.put("used", u.getInt("used") + exchange().getInt("q")).put("exchanges", u.getInt("exchanges") + 1)
                    .put("fruit", u.getDouble("fruit") + exchange().getInt("p"));
            return ok(String.valueOf(u.getDouble("fruit")));
        });
        routes.put("wxc/icerink", (p, u) -> {
            if (u == null) return fail("请先登录");
            JSONObject info = u.optJSONObject("icerink");
            String key = "1".equals(p.get("type")) ? "course" : "2".equals(p.get("type")) ? "identity" : "vip";
            return ok(info == null ? null : info.optJSONObject(key));
        });
    }

    JSONObject exchange() throws JSONException {
        return seed.getJSONObject("wxc").getJSONObject("exchange");
    }

    /** The portal lets this device (its uuid) through, as the mall's WiFi sign-in would. */
    public synchronized void letThrough(String uuid) throws JSONException {
        seed.getJSONObject("portal").getJSONArray("allowed").put(uuid);
    }

    /**
     * All of the platform's state lives in memory. Reset drops the call log and the uploads and
     * reparses seed.json, which undoes every change that routes and tests made to users, shops and
     * cards.
     */
    public synchronized void reset() throws JSONException {
        calls.clear();
        uploads.clear();
        try (InputStream in = MallServer.class.getResourceAsStream("/seed.json")) {
            seed = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts on a free port of 127.0.0.1 and points the app's "mallcoo.api" setting at it. */
    public MallServer start() throws java.io.IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("mallcoo.api", root());
        System.setProperty("mallcoo.portal", root() + "portal");
        System.setProperty("qk.locate.data", root() + "locateData/");
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public byte[] upload(String path) {
        return uploads.get(path);
    }

    /** The sign-in stand-in: stores the session of a seed user as a sign-in would. */
    public void signIn(Context context, String uid) throws JSONException {
        JSONObject u = user("uid", uid);
        UserData.setUserToken(context, u.getString("token"));
        UserData.setUserUID(context, uid);
        UserData.setUserName(context, u.optString("n"));
        UserData.setUserNick(context, u.optString("nick"));
        UserData.setUserPhone(context, u.optString("mb"));
        UserData.setUserSex(context, u.optString("g"));
        UserData.setUserUrl(context, img(u.optString("img")));
    }

    /** The seed data of the mall the request names (_mid; 100 when it names none). */
    JSONObject mall(Map<String, String> p) throws JSONException {
        JSONObject mall = seed.getJSONObject("malls").optJSONObject(p.containsKey("_mid") ? p.get("_mid") : "100");
        if (mall == null) throw new NoSuchElementException("商场不存在");
        return mall;
    }

    JSONObject shop(String sid) throws JSONException {
        JSONArray shops = seed.getJSONArray("shops");
        for (int i = 0; i < shops.length(); i++) {
            if (String.valueOf(shops.getJSONObject(i).getInt("sid")).equals(sid)) return shops.getJSONObject(i);
        }
        throw new NoSuchElementException("商户不存在");
    }

    /** The base info of a shop that the seed tells nothing of: empty texts, lists and numbers. */
    static final String NO_INFO = "{\"cn\":\"\",\"pct\":0,\"score\":0,\"st\":0,\"fid\":\"\",\"f\":\"\",\"bn\":\"\",\"dn\":\"\",\"tel\":\"\","
            + "\"desc\":\"\",\"logo\":\"\",\"photo\":\"\",\"tags\":[],\"disclist\":[],\"ytsid\":\"\",\"t\":0,\"bk\":0,\"hm\":0}";

    /** The shop as the app reads it: the parts the seed lacks empty, image paths as full addresses. */
    JSONObject shopView(JSONObject shop) throws JSONException {
        JSONObject view = new JSONObject(NO_INFO);
        for (java.util.Iterator<String> keys = shop.keys(); keys.hasNext(); ) {
            String key = keys.next();
            view.put(key, shop.get(key));
        }
        for (String key : new String[] {"logo", "photo"}) if (view.has(key)) view.put(key, img(view.getString(key)));
        return view;
    }

    JSONObject user(String key, String value) throws JSONException {
        JSONArray users = seed.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (value != null && value.equals(users.getJSONObject(i).optString(key))) return users.getJSONObject(i);
        }
        return null;
    }

    String img(String path) {
        return path == null || path.isEmpty() ? "" : root() + path;
    }

    static JSONObject ok(Object d) throws JSONException {
        JSONObject json = new JSONObject().put("m", 1);
        return d == null ? json : json.put("d", d);
    }

    static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("m", -1).put("e", message);
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        calls.add(new Call(path, params, body));
        System.out.println("[mall-server] " + exchange.getRequestMethod() + " /" + path + " " + params);
        byte[] answer;
        String contentType = "application/json; charset=utf-8";
        try {
            if (path.startsWith("img/")) {
                answer = image(path);
                contentType = "image/jpeg";
            } else if (path.equals("locateData/local_data.db")) {
                answer = locateDb();
                contentType = "application/octet-stream";
            } else if (path.startsWith("upload/uploadstream/uploadimages")) {
                // The file is kept in memory under fileFolder/nanoTime_filename, and that key is
                // the whole answer body, as plain text rather than JSON. Tests read the bytes back
                // with upload(key).
                String stored = params.get("fileFolder") + "/" + System.nanoTime() + "_" + params.get("filename");
                uploads.put(stored, body);
                answer = stored.getBytes(StandardCharsets.UTF_8);
            } else {
                Route route = routes.get(path);
                if (route == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                Object json;
                synchronized (this) {
                    try {
                        json = route.answer(params, user("token", params.get("_tk")));
                    } catch (NoSuchElementException e) {
                        json = fail(e.getMessage());
                    }
                }
                answer = String.valueOf(json).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The location data online: a database of the seed's locateData, with its version. */
    private synchronized byte[] locateDb() throws java.io.IOException, JSONException {
        // The database is built anew from the seed for each download and read back from a
        // temporary file that is then deleted. Rows of six values fill the placeholders of beacons
        // and rows of four fill those of aps, in the column order the engine queries.
        java.io.File file = java.io.File.createTempFile("locate", ".db");
        file.delete();
        JSONObject data = seed.getJSONObject("locateData");
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE info(version INTEGER)");
        db.execSQL("INSERT INTO info VALUES(?)", new Object[] {data.getInt("version")});
        db.execSQL("CREATE TABLE beacons(uuid TEXT, major INTEGER, minor INTEGER, map_id TEXT, x REAL, y REAL)");
        db.execSQL("CREATE TABLE aps(mac TEXT, map_id TEXT, x REAL, y REAL)");
        for (String table : new String[] {"beacons", "aps"}) {
            JSONArray rows = data.getJSONArray(table);
            for (int i = 0; i < rows.length(); i++) {
                Object[] values = new Object[rows.getJSONArray(i).length()];
                for (int j = 0; j < values.length; j++) values[j] = rows.getJSONArray(i).get(j);
                db.execSQL("INSERT INTO " + table + " VALUES(" + (values.length == 6 ? "?,?,?,?,?,?" : "?,?,?,?") + ")", values);
            }
        }
        db.close();
        byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
        file.delete();
        return bytes;
    }

    /** A small solid picture whose colour follows the address. */
    private static byte[] image(String path) throws java.io.IOException {
        // Every picture is generated: a 64×64 JPEG of one colour, with the hue taken from the low
        // byte of the path's hash. Two addresses can share a colour, and no stored image is ever
        // served.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static void parse(String query, Map<String, String> into) throws java.io.UnsupportedEncodingException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
