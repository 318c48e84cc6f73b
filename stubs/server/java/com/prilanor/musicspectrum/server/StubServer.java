// Stand-in for the app's own server: every endpoint of service/APPService.kt plus the files its
// URLs name (/files/<name>, from the class path). Tests and the start command run it in-process on
// 127.0.0.1. Catalogue data comes from seed.json; users, codes, tokens and wanted scores live in
// memory. Answers are BaseResponse JSON ({code, msg, data}), lists are Page ({list, hasNext}).
package com.prilanor.musicspectrum.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Serves the API over the JDK HttpServer: api reads the query, JSON body and token header, and
 * route picks a case by path under the instance lock. The result is wrapped with code 200; an
 * unknown path gets a bare 404, and any runtime exception becomes code 500 inside an HTTP 200
 * reply, with a Refused exception carrying its own message. Before sending, withBase copies the
 * data and prefixes baseUrl to every string starting with /files/, including later comma-joined
 * entries, so seed.json can hold relative paths. page cuts lists into ten rows per pageNo, and
 * music and group join seed rows to their compose or college item and count its members. Calls
 * depend on order: sendCode stores a four-digit code that lastCode exposes, login consumes it,
 * creates the user on first use and swaps in a new token, and user-bound routes look up the phone
 * through that token. Files are served from files/ on the class path only for names without a
 * slash, with the content type chosen by extension.
 */
public final class StubServer {
    private static final int PAGE_SIZE = 10;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final JsonObject seed;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String baseUrl;

    // In-memory state, guarded by this.
    private final Map<String, String> codes = new HashMap<>();          // phone -> code texted
    private final Map<String, JsonObject> users = new HashMap<>();      // phone -> User
    private final Map<String, String> tokens = new HashMap<>();         // token -> phone
    private final Map<String, List<JsonObject>> wanted = new HashMap<>(); // phone -> newest first
    private int nextId = 1;

    /** Starts on 127.0.0.1 at [port]; 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        try (InputStream in = resource("seed.json").openStream()) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::file);
        http.setExecutor(executor);
        http.start();
    }

    /** "http://127.0.0.1:PORT". */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last code sendCode texted to [phone], or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    // ====================== < API > =============================================

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String token = ex.getRequestHeaders().getFirst("token");
        JsonObject out = new JsonObject();
        try {
            JsonObject body = raw.isBlank() ? new JsonObject() : gson.fromJson(raw, JsonObject.class);
            JsonElement data = route(path, q, body, token);
            if (data == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            out.addProperty("code", 200);
            out.addProperty("msg", "success");
            out.add("data", withBase(data));
        } catch (RuntimeException e) {
            out.addProperty("code", 500);
            out.addProperty("msg", e instanceof Refused ? e.getMessage() : "服务器错误: " + e);
            out.add("data", JsonNull.INSTANCE);
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The data of a successful answer, or null for an unknown path; a refusal throws [Refused]. */
    private synchronized JsonElement route(String path, Map<String, String> q, JsonObject body, String token) {
        switch (path) {
            case "/api/v1/system/qryBanner":
                return seed.get("banners");
            case "/api/v1/user/appVersion":
                return seed.get("appVersion");
            case "/api/v1/system/qryVipInfo":
                return seed.get("vips");

            case "/api/v1/music/qryMusicHot":
                return page(map(rows("music", nameLike(q)), m -> music(m, byId("composes", str(m, "cid")), -1)), q);
            case "/api/v1/music/qryMusicCompose":
                return page(map(rows("composes", nameLike(q).and(is("type", q.get("type")))),
                        c -> group(c, "music", "cid")), q);
            case "/api/v1/music/qryMusicList":
                return page(map(rows("music", is("cid", q.get("cid"))), m -> music(m, byId("composes", str(m, "cid")), -1)), q);
            case "/api/v1/music/getCollegeList":
                return page(rows("colleges", nameLike(q)), q);
            case "/api/v1/music/getCollegeDetail":
                return page(map(rows("collegeItems", is("cid", q.get("cid")).and(is("type", q.get("type")))),
                        z -> group(z, "collegeMusic", "zid")), q);
            case "/api/v1/music/getCollegeDataList":
                return page(map(rows("collegeMusic", is("zid", q.get("zid"))),
                        m -> music(m, byId("collegeItems", str(m, "zid")), m.get("type").getAsInt())), q);

            case "/api/v1/system/sendCode": {
                String phone = str(body, "phone");
                if (phone.isEmpty()) throw new Refused("请输入手机号");
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(phone, code);
                System.out.println("code for " + phone + ": " + code);
                return new JsonPrimitive(true);
            }
            case "/api/v1/user/login": {
                String phone = str(body, "phone");
                String code = str(body, "mobileCode");
                if (code.isEmpty() || !code.equals(codes.get(phone))) throw new Refused("验证码错误");
                codes.remove(phone);
                JsonObject user = users.computeIfAbsent(phone, this::newUser);
                tokens.remove(str(user, "token"));
                String fresh = UUID.randomUUID().toString().replace("-", "");
                user.addProperty("token", fresh);
                tokens.put(fresh, phone);
                return user;
            }
            case "/api/v1/user/getUserInfo": {
                JsonObject info = new JsonObject();
                info.add("userInfo", user(token));
                return info;
            }
            case "/api/v1/user/updateUserInfo": {
                JsonObject user = user(token);
                if (body.has("nickName")) user.addProperty("nickName", str(body, "nickName"));
                return new JsonPrimitive(true);
            }
            case "/api/v1/user/userCancel": {
                String phone = str(user(token), "phone");
                users.remove(phone);
                tokens.values().removeIf(phone::equals);
                wanted.remove(phone);
                return new JsonPrimitive(true);
            }

            case "/api/v1/music/musicSeekSpectrum": {
                String phone = str(user(token), "phone");
                JsonObject seek = new JsonObject();
                seek.addProperty("id", String.valueOf(nextId++));
                seek.addProperty("musicName", str(body, "musicName"));
                seek.addProperty("remark", str(body, "remark"));
                seek.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
                wanted.computeIfAbsent(phone, p -> new ArrayList<>()).add(0, seek);
                return new JsonPrimitive(true);
            }
            case "/api/v1/music/musicSeekSpectrumList":
                return page(wanted.getOrDefault(str(user(token), "phone"), new ArrayList<>()), q);

            case "/api/v1/order/getOrder": {
                user(token);
                if (byId("vips", str(body, "relatedId")) == null) throw new Refused("套餐不存在");
                String payType = str(body, "payType");
                String image = payType.equals("1") ? "/files/pay_wechat.png"
                        : payType.equals("2") ? "/files/pay_alipay.png" : null;
                if (image == null) throw new Refused("不支持的支付方式");
                JsonObject pay = new JsonObject();
                pay.addProperty("orderNo", "MS" + now("yyyyMMddHHmmss") + String.format("%04d", nextId++));
                pay.addProperty("payPath", image);
                return pay;
            }
            default:
                return null;
        }
    }

    private JsonObject newUser(String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("token", "");
        user.addProperty("headPic", "/files/avatar.png");
        user.addProperty("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("isVip", 0);
        user.addProperty("phone", phone);
        user.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
        return user;
    }

    /** The user of the request's token. */
    private JsonObject user(String token) {
        JsonObject user = token == null ? null : users.get(tokens.get(token));
        if (user == null) throw new Refused("请先登录");
        return user;
    }

    /** A Music row: [m]'s files with the type, folder name and icon of its compose or college item. */
    private JsonObject music(JsonObject m, JsonObject group, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(m, "id"));
        o.addProperty("type", type < 0 ? group.get("type").getAsInt() : type);
        o.addProperty("name", str(m, "name"));
        o.addProperty("composeName", str(group, "name"));
        o.addProperty("icon", str(group, "icon"));
        o.addProperty("simpleSpectrum", str(m, "simpleSpectrum"));
        o.addProperty("accompany", str(m, "accompany"));
        o.addProperty("video", str(m, "video"));
        return o;
    }

    /** A compose or college item as a Music, with number = how many rows of [table] point at it. */
    private JsonObject group(JsonObject g, String table, String key) {
        JsonObject o = g.deepCopy();
        o.addProperty("number", String.valueOf(rows(table, is(key, str(g, "id"))).size()));
        return o;
    }

    // ====================== < Helpers > =============================================

    private List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(table)) {
            if (filter.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject byId(String table, String id) {
        List<JsonObject> found = rows(table, is("id", id));
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> map(List<JsonObject> rows, Function<JsonObject, JsonObject> f) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows) list.add(f.apply(row));
        return list;
    }

    private static Predicate<JsonObject> is(String key, String value) {
        return o -> str(o, key).equals(value);
    }

    /** Case-insensitive substring match on "name"; an empty name matches all. */
    private static Predicate<JsonObject> nameLike(Map<String, String> q) {
        String name = q.getOrDefault("name", "").toLowerCase();
        return o -> str(o, "name").toLowerCase().contains(name);
    }

    /** Page [pageNo] (1-based) of [all]: {list, hasNext}. */
    private static JsonObject page(List<JsonObject> all, Map<String, String> q) {
        int pageNo = Math.max(1, Integer.parseInt(q.getOrDefault("pageNo", "1")));
        int from = Math.min(all.size(), (pageNo - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (JsonObject o : all.subList(from, to)) list.add(o);
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("hasNext", to < all.size());
        return page;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** A copy of [e] with every "/files/..." URL (also inside comma lists) made absolute. */
    private JsonElement withBase(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), withBase(en.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(withBase(x)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(baseUrl + e.getAsString().replace(",/files/", "," + baseUrl + "/files/"));
        }
        return e;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            q.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    // ====================== < Files > =============================================

    /** GET /files/<name>: streams files/<name> from the class path with its length. */
    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        URL url = name.isEmpty() || name.contains("/") ? null : resource("files/" + name);
        if (url == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        URLConnection conn = url.openConnection();
        String ext = name.substring(name.lastIndexOf('.') + 1);
        ex.getResponseHeaders().set("Content-Type", switch (ext) {
            case "png" -> "image/png";
            case "jpg" -> "image/jpeg";
            case "wav" -> "audio/wav";
            case "mp4" -> "video/mp4";
            case "apk" -> "application/vnd.android.package-archive";
            default -> "application/octet-stream";
        });
        ex.sendResponseHeaders(200, conn.getContentLengthLong());
        try (InputStream in = conn.getInputStream(); OutputStream out = ex.getResponseBody()) {
            in.transferTo(out);
        }
    }

    private static URL resource(String name) {
        return StubServer.class.getClassLoader().getResource(name);
    }

    /** A refusal the client sees as {code:500, msg}. */
    private static final class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }
}
