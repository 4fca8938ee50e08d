// Stand-in for the tjtour content/account server (not available): serves every UrlConstant API path from data.json.
package com.sh.tjtour.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {
    private static final String PHONE = "1\\d{10}";
    private static volatile StubServer current;

    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> tickets = new ConcurrentHashMap<>();
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final byte[] png;
    private final byte[] apk;

    record Req(String tail, Map<String, String> params, String token, byte[] file) {
        String get(String key) {
            return params.get(key);
        }
    }

    private StubServer(int port) throws IOException {
        db = new JsonParser().parse(new InputStreamReader(StubServer.class.getResourceAsStream("data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        png = png();
        apk = apk();
        routes();
        http = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        current = new StubServer(port);
        return current;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    /** The captcha last "sent" to this phone by the running server and not used yet (for tests). */
    public static String lastCode(String phone) {
        return current == null ? null : current.codes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.server.port", 18765);
        System.out.println("[stub-server] listening on " + start(port).baseUrl());
    }

    private void routes() {
        routes.put("api/ad/list", r -> {
            List<JsonObject> ads = select("ads", r);
            int n = r.get("topNum") == null ? ads.size() : Math.min(ads.size(), (int) Double.parseDouble(r.get("topNum")));
            return ok("", array(ads.subList(0, n)));
        });
        routes.put("api/app/version", r -> {
            JsonObject v = null;
            for (JsonObject o : select("versions", r)) {
                if (v == null || o.get("interiorVersion").getAsInt() > v.get("interiorVersion").getAsInt()) v = o;
            }
            v.addProperty("downloadUrl", "{base}files/tjtour-" + v.get("appVersion").getAsString() + ".apk");
            v.addProperty("updateSize", String.format(Locale.US, "%.2f", apk.length / 1048576.0));
            return ok("", v);
        });
        routes.put("api/weather/", this::weather);
        routes.put("api/banner/list", r -> ok("", array(select("banners", r, "position"))));
        routes.put("api/menu/list", r -> ok("", array(select("menus", r, "navbarCode"))));
        routes.put("api/notice/list", r -> page(select("contents", r, "columnCode"), r));
        routes.put("api/info/list", r -> page(select("contents", r, "columnCode"), r));
        routes.put("api/video/list", r -> page(select("videos", r, "videoType"), r));
        routes.put("api/path/list", r -> page(select("paths", r, "groupType", "isSpecialRoute"), r));
        routes.put("api/seller/list", r -> page(near(select("sellers", r, "sellerTypeCode", "isSpecialTourment"), r), r));
        routes.put("api/site/list", r -> page(near(select("sites", r, "siteType"), r), r));

        routes.put("api/captcha/", r -> {
            if (!r.tail().matches(PHONE)) return fail("手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(r.tail(), code);
            System.out.println("[stub-server] SMS to " + r.tail() + ": 验证码 " + code);
            return ok("发送成功", null);
        });
        routes.put("api/login/phone", r -> {
            JsonObject u = userByPhone(r.get("phone"));
            if (u == null) return fail("用户不存在");
            if (!codeOk(r.get("phone"), r.get("captcha"))) return fail("验证码错误");
            return token(u);
        });
        routes.put("api/login/account", r -> {
            JsonObject u = userByPhone(r.get("phone"));
            if (u == null) return fail("用户不存在");
            if (!u.get("password").getAsString().equalsIgnoreCase(String.valueOf(r.get("password")))) return fail("密码错误");
            return token(u);
        });
        routes.put("api/register", r -> {
            String phone = String.valueOf(r.get("phone"));
            if (!phone.matches(PHONE)) return fail("手机号格式不正确");
            if (userByPhone(phone) != null) return fail("该手机号已注册");
            if (blank(r.get("password"))) return fail("请输入密码");
            if (!codeOk(phone, r.get("captcha"))) return fail("验证码错误");
            JsonArray users = db.getAsJsonArray("users");
            JsonObject u = new JsonObject();
            u.addProperty("userId", String.valueOf(users.size() + 1));
            u.addProperty("phoneNumber", phone);
            u.addProperty("password", r.get("password").toLowerCase(Locale.US));
            u.addProperty("nickname", "游客" + phone.substring(7));
            u.addProperty("headPortrait", "{base}img/avatar.png");
            users.add(u);
            return ok("注册成功", null);
        });
        routes.put("api/user/info", r -> {
            JsonObject u = user(r);
            if (u == null) return fail("请先登录");
            JsonObject d = u.deepCopy();
            d.remove("password");
            return ok("", d);
        });
        routes.put("api/user/avatar", r -> {
            JsonObject u = user(r);
            if (u == null) return fail("请先登录");
            if (r.file() == null) return fail("请选择图片");
            String id = u.get("userId").getAsString();
            avatars.put(id, r.file());
            u.addProperty("headPortrait", "{base}avatar/" + id + "?v=" + System.currentTimeMillis());
            return ok("上传成功", null);
        });
        routes.put("api/user/nickname", r -> {
            JsonObject u = user(r);
            if (u == null) return fail("请先登录");
            if (blank(r.get("nickname"))) return fail("昵称不能为空");
            u.addProperty("nickname", r.get("nickname").trim());
            return ok("修改成功", null);
        });
        routes.put("api/user/phone/validate", r -> {
            JsonObject u = user(r);
            if (u == null) return fail("请先登录");
            if (!codeOk(u.get("phoneNumber").getAsString(), r.get("captcha"))) return fail("验证码错误");
            return ticket("phone-", u);
        });
        routes.put("api/user/phone/change", r -> {
            String t = String.valueOf(r.get("ticket"));
            JsonObject u = t.startsWith("phone-") ? tickets.get(t) : null;
            if (u == null) return fail("验证已失效，请重新验证");
            String phone = String.valueOf(r.get("phone"));
            if (!phone.matches(PHONE)) return fail("手机号格式不正确");
            if (userByPhone(phone) != null) return fail("该手机号已注册");
            if (!codeOk(phone, r.get("captcha"))) return fail("验证码错误");
            tickets.remove(t);
            u.addProperty("phoneNumber", phone);
            return ok("修改成功", null);
        });
        routes.put("api/password/retrieve", r -> {
            JsonObject u = userByPhone(r.get("phone"));
            if (u == null) return fail("用户不存在");
            if (!codeOk(r.get("phone"), r.get("captcha"))) return fail("验证码错误");
            return ticket("reset-", u);
        });
        routes.put("api/password/reset", r -> {
            if (blank(r.get("password"))) return fail("请输入密码");
            String t = String.valueOf(r.get("ticket"));
            JsonObject u = t.startsWith("reset-") ? tickets.remove(t) : null;
            if (u == null) return fail("验证已失效，请重新找回");
            u.addProperty("password", r.get("password").toLowerCase(Locale.US));
            return ok("重置成功", null);
        });
        routes.put("api/password/change", r -> {
            JsonObject u = user(r);
            if (u == null) return fail("请先登录");
            if (blank(r.get("password"))) return fail("请输入密码");
            if (!codeOk(u.get("phoneNumber").getAsString(), r.get("captcha"))) return fail("验证码错误");
            u.addProperty("password", r.get("password").toLowerCase(Locale.US));
            return ok("修改成功", null);
        });
    }

    private JsonObject weather(Req r) {
        JsonObject city = db.getAsJsonObject("weather").getAsJsonObject(r.tail());
        JsonObject o = new JsonObject();
        o.addProperty("status", city == null ? 0 : 1);
        o.addProperty("queryName", r.tail());
        o.addProperty("date", LocalDate.now().toString());
        o.addProperty("resultcode", city == null ? 201 : 200);
        o.addProperty("message", city == null ? "城市不存在" : "查询成功");
        if (city == null) return o;
        JsonObject today = city.getAsJsonObject("today").deepCopy();
        today.addProperty("date_y", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")));
        today.addProperty("update_time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
        today.addProperty("httpsiconsiteday2", "{base}img/weather-" + today.get("icon_class").getAsString() + ".png");
        JsonObject w = new JsonObject();
        w.addProperty("id", r.tail());
        w.addProperty("name", city.get("name").getAsString());
        w.addProperty("resultcode", 200);
        w.addProperty("createTime", LocalDateTime.now().withNano(0).toString());
        w.add("today", today);
        o.add("weatherJson", w);
        return o;
    }

    private List<JsonObject> select(String table, Req r, String... keys) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            JsonObject row = e.getAsJsonObject();
            boolean match = true;
            for (String k : keys) {
                match &= r.get(k) == null || row.has(k) && sameValue(r.get(k), row.get(k).getAsString());
            }
            if (match) rows.add(row.deepCopy());
        }
        return rows;
    }

    private static boolean sameValue(String a, String b) {
        return a.equals(b) || a.matches("-?[\\d.]+") && b.matches("-?[\\d.]+") && Double.parseDouble(a) == Double.parseDouble(b);
    }

    private static List<JsonObject> near(List<JsonObject> rows, Req r) {
        if (r.get("latitude") == null || r.get("longitude") == null) return rows;
        double lat = Math.toRadians(Double.parseDouble(r.get("latitude")));
        double lon = Math.toRadians(Double.parseDouble(r.get("longitude")));
        for (JsonObject row : rows) {
            double lat2 = Math.toRadians(row.get("latitude").getAsDouble());
            double lon2 = Math.toRadians(row.get("longitude").getAsDouble());
            double h = Math.pow(Math.sin((lat2 - lat) / 2), 2) + Math.cos(lat) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon) / 2), 2);
            long m = Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
            row.addProperty("distance", m);
            row.addProperty("distanceStr", m < 1000 ? m + "m" : String.format(Locale.US, "%.1fkm", m / 1000.0));
        }
        rows.sort(Comparator.comparingLong(o -> o.get("distance").getAsLong()));
        return rows;
    }

    private static JsonObject page(List<JsonObject> rows, Req r) {
        int index = r.get("pageIndex") == null ? 1 : (int) Double.parseDouble(r.get("pageIndex"));
        int size = r.get("pageSize") == null ? rows.size() : (int) Double.parseDouble(r.get("pageSize"));
        int from = Math.min(rows.size(), Math.max(0, (index - 1) * size));
        JsonObject data = new JsonObject();
        data.addProperty("recordCount", rows.size());
        data.add("rows", array(rows.subList(from, Math.min(rows.size(), from + size))));
        return ok("", data);
    }

    private JsonObject userByPhone(String phone) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("phoneNumber").getAsString().equals(phone)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject user(Req r) {
        return r.token() == null ? null : tokens.get(r.token());
    }

    private boolean codeOk(String phone, String code) {
        return phone != null && code != null && codes.remove(phone, code);
    }

    private JsonObject token(JsonObject u) {
        String t = UUID.randomUUID().toString();
        tokens.put(t, u);
        JsonObject d = new JsonObject();
        d.addProperty("token", t);
        return ok("登录成功", d);
    }

    private JsonObject ticket(String kind, JsonObject u) {
        String t = kind + UUID.randomUUID();
        tickets.put(t, u);
        JsonObject d = new JsonObject();
        d.addProperty("ticket", t);
        return ok("验证成功", d);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = fail(message);
        o.addProperty("status", 1);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", message);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            byte[] body = ex.getRequestBody().readAllBytes();
            int cut = path.lastIndexOf('/') + 1;
            Function<Req, JsonObject> route = routes.getOrDefault(path, routes.get(path.substring(0, cut)));
            if (route != null) {
                String json = route.apply(parse(ex, body, path.substring(cut))).toString().replace("{base}", base);
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("img/")) {
                send(ex, 200, "image/png", png);
            } else if (path.startsWith("files/") && path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else if (path.startsWith("avatar/") && avatars.containsKey(path.substring(7))) {
                send(ex, 200, "image/jpeg", avatars.get(path.substring(7)));
            } else if (path.startsWith("web/")) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path.substring(4)
                        + "</title></head><body><h1>" + path.substring(4) + "</h1></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Req parse(HttpExchange ex, byte[] body, String tail) {
        Map<String, String> params = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), params);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] file = null;
        if (type.contains("multipart/")) {
            String s = new String(body, StandardCharsets.ISO_8859_1);
            int part = s.indexOf("name=\"file\"");
            if (part >= 0) {
                int start = s.indexOf("\r\n\r\n", part) + 4;
                file = Arrays.copyOfRange(body, start, s.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start));
            }
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                flatten(new JsonParser().parse(text).getAsJsonObject(), params);
            } else {
                form(text, params);
            }
        }
        return new Req(tail, params, ex.getRequestHeaders().getFirst("token"), file);
    }

    private static void flatten(JsonObject o, Map<String, String> params) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonObject()) flatten(e.getValue().getAsJsonObject(), params);
            else if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
        }
    }

    private static void form(String s, Map<String, String> params) {
        if (blank(s)) return;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] png() throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(0x2E86DE));
        g.fillRect(0, 0, 48, 48);
        g.setColor(Color.WHITE);
        g.fillOval(12, 12, 24, 24);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            byte[] filler = new byte[64 * 1024];
            new Random(42).nextBytes(filler);
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(filler);
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
