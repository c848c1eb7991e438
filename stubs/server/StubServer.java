/*
 * Stand-in for the app's backend (not served, cannot be had): a small working replacement on the
 * JDK's com.sun.net.httpserver and Gson. It answers the app's POST /server/<Ctrl>/<Action> paths
 * with {"Code":0,"Msg":"ok","Data":...,"Items":...} ({"Code":1,"Msg":reason} when refused), each
 * computed from the request and an in-memory state seeded from the class path resource
 * server/data.json. It also serves generated images (GET /img/<name>), uploaded files
 * (GET /files/<name>) and the H5 pages (/h5/index.html, /h5/trainingCamp.html).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in. One instance holds its own state, started from the seed again.
 */
public final class StubServer {

    /** Handles one /server/... path. */
    private interface Route {
        JsonObject answer(Req q);
    }

    /** A refused request, answered as {"Code":1,"Msg":reason}. */
    private static final class Fail extends RuntimeException {
        Fail(String reason) {
            super(reason, null, false, false);
        }
    }

    /** The params of one request (query, form or multipart) and its uploaded file, if any. */
    private static final class Req {
        final Map<String, List<String>> params = new HashMap<>();
        String fileName;
        byte[] file;

        void add(String k, String v) {
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        /** The first value, or null when absent. */
        String str(String k) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** The first value, or "" when absent or "null". */
        String text(String k) {
            String v = str(k);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        /** A required int param. */
        int num(String k) {
            if (text(k).isEmpty()) throw new Fail("缺少参数 " + k);
            return num(k, 0);
        }

        /** An optional int param: def when absent or empty. */
        int num(String k, int def) {
            String v = text(k);
            if (v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail("参数错误 " + k);
            }
        }

        /** A required non-empty text param. */
        String need(String k, String reason) {
            String v = text(k);
            if (v.isEmpty()) throw new Fail(reason);
            return v;
        }
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final String host;
    private final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        host = "http://127.0.0.1:" + port();
        db = load(host);
        addRoutes();
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port), seeded from server/data.json. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the server: port from args[0], else 18080. */
    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("StubServer listening on " + s.host + " port " + s.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this mobile, or null. */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** A copy of the whole state (for tests that check what was stored). */
    public synchronized JsonObject state() {
        return db.deepCopy();
    }

    // ---------------------------------------------------------------- seed

    /** Reads the seed, puts in the host and turns relative times (seconds) into absolute ones. */
    private static JsonObject load(String host) throws IOException {
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("server/data.json")) {
            if (in == null) throw new IOException("class path resource server/data.json not found");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{host}", host);
            JsonObject db = JsonParser.parseString(text).getAsJsonObject();
            LocalDateTime now = LocalDateTime.now();
            JsonObject zg = db.getAsJsonObject("zeroGroup");
            for (String part : new String[]{"items", "groups"}) {
                for (JsonObject o : objects(zg.getAsJsonArray(part))) {
                    o.addProperty("CountdownStartTimeStr", now.plusSeconds(o.get("_offset").getAsLong()).format(TIME));
                }
            }
            return db;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/server/")) {
                Req q = request(ex);
                JsonObject answer;
                Route route = routes.get(path);
                if (route == null) {
                    send(ex, 404, "application/json; charset=utf-8", bytes(fail("no such path " + path).toString()));
                    return;
                }
                synchronized (this) {
                    try {
                        answer = route.answer(q);
                    } catch (Fail f) {
                        answer = fail(f.getMessage());
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", bytes(GSON.toJson(answer)));
            } else if (path.startsWith("/img/") && path.length() > 5) {
                send(ex, 200, "image/png", images.computeIfAbsent(path.substring(5), StubServer::png));
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                String name = path.substring(7);
                send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                        : "application/octet-stream", files.get(name));
            } else if (path.equals("/h5/index.html")) {
                send(ex, 200, "text/html; charset=utf-8", bytes(rulesPage()));
            } else if (path.equals("/h5/trainingCamp.html")) {
                coursePage(ex, request(ex));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", bytes("not found"));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", bytes(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** Collects the query params and the body's form or multipart params. */
    private static Req request(HttpExchange ex) throws IOException {
        Req q = new Req();
        form(ex.getRequestURI().getRawQuery(), q);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) multipart(body, m.group(1), q);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), q);
        }
        return q;
    }

    private static void form(String text, Req q) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body into text params and one file. */
    private static void multipart(byte[] body, String boundary, Req q) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                q.fileName = fileName;
                q.file = data;
            } else if (name != null) {
                q.add(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A small solid-colour PNG whose colour follows from the name. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- H5 pages

    /** The rules page: its script shows the text of the hash route (#/GroupActivitiesRule ...). */
    private String rulesPage() {
        String rules = db.getAsJsonObject("rules").toString().replace("</", "<\\/");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>规则</title></head>"
                + "<body><h3 id=\"title\"></h3><div id=\"text\"></div><script>var RULES=" + rules + ";"
                + "function show(){var r=RULES[location.hash.replace(/^#\\/?/,'')];"
                + "document.getElementById('title').textContent=r?r.title:'';"
                + "document.getElementById('text').innerHTML=r?r.html:'没有找到该页面';}"
                + "window.onhashchange=show;show();</script></body></html>";
    }

    /** The course page of ?courseId=N; a view counts as one hit. */
    private void coursePage(HttpExchange ex, Req q) throws IOException {
        JsonObject course;
        synchronized (this) {
            course = find(db.getAsJsonObject("training").getAsJsonArray("courses"), "NewsId", q.num("courseId", 0));
            if (course != null) inc(course, "Hits", 1);
        }
        if (course == null) {
            send(ex, 404, "text/html; charset=utf-8", bytes("<!DOCTYPE html><html><body>课程不存在</body></html>"));
            return;
        }
        String title = course.get("Title").getAsString().replace("&", "&amp;").replace("<", "&lt;");
        send(ex, 200, "text/html; charset=utf-8", bytes("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + course.get("_content").getAsString()
                + "</body></html>"));
    }

    // ---------------------------------------------------------------- answers and state helpers

    private static JsonObject ok(JsonElement data) {
        JsonObject a = new JsonObject();
        a.addProperty("Code", 0);
        a.addProperty("Msg", "ok");
        a.add("Data", data == null ? JsonNull.INSTANCE : data);
        return a;
    }

    private static JsonObject ok(JsonElement data, String msg) {
        JsonObject a = ok(data);
        a.addProperty("Msg", msg);
        return a;
    }

    /** A list answer: the list is both Data and Items (callers read one or the other). */
    private static JsonObject okList(JsonArray list) {
        JsonObject a = ok(list);
        a.add("Items", list);
        return a;
    }

    private static JsonObject fail(String reason) {
        JsonObject a = new JsonObject();
        a.addProperty("Code", 1);
        a.addProperty("Msg", reason);
        return a;
    }

    /** Page PageIndex (1-based) of PageSize (or lower-case pageSize) rows. */
    private static JsonArray page(List<JsonObject> rows, Req q, int defSize) {
        int index = q.num("PageIndex", 1);
        int size = q.num("PageSize", q.num("pageSize", defSize));
        if (index < 1 || size < 1) throw new Fail("分页参数错误");
        JsonArray out = new JsonArray();
        for (int i = (index - 1) * size; i < rows.size() && i < index * size; i++) out.add(rows.get(i));
        return out;
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    private static JsonObject find(JsonArray a, String key, int id) {
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsInt() == id) return o;
        }
        return null;
    }

    private static int i(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double d(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    private static int inc(JsonObject o, String key, int by) {
        int v = i(o, key) + by;
        o.addProperty(key, v);
        return v;
    }

    private static boolean contains(JsonArray a, JsonPrimitive v) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(v.getAsString())) return true;
        }
        return false;
    }

    /** A copy without the internal keys (those starting with "_"). */
    private static JsonObject pub(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy());
        }
        return c;
    }

    private static boolean has(String text, String key) {
        return key.isEmpty() || text.contains(key);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Seconds from now to the time string, at least 0. */
    private static long left(String time) {
        return Math.max(0, Duration.between(LocalDateTime.now(), LocalDateTime.parse(time, TIME)).getSeconds());
    }

    /** Bumps the counter name/key and returns its new value. */
    private int count(String name, String key) {
        JsonObject counters = db.getAsJsonObject("counters");
        if (!counters.has(name)) counters.add(name, new JsonObject());
        return inc(counters.getAsJsonObject(name), key, 1);
    }

    // ---------------------------------------------------------------- routes

    private void addRoutes() {
        routes.put("/server/Common/ServerTimeGet", q -> ok(new JsonPrimitive(now())));
        routes.put("/server/Common/SendCommonCode", this::sendCode);
        routes.put("/server/Common/FileUpload", this::upload);
        routes.put("/server/Common/AreaListGet", q -> okList(db.getAsJsonArray("areas").deepCopy()));
        routes.put("/server/Common/PayWechatServiceGet", q -> ok(db.getAsJsonObject("payWechatService").deepCopy()));
        routes.put("/server/Common/BrandGet", this::brandGet);
        routes.put("/server/Common/BrandRemindNewAdd", this::remindNew);
        routes.put("/server/Common/ScanlogAdd", this::browse);
        routes.put("/server/Common/WechatClickAdd", this::wechatClick);
        routes.put("/server/Common/BrandDataLogAdd", q -> {
            product(q.num("ProductId"));
            count("BrandDataLogAdd", q.num("ProductId") + "/" + q.num("Type"));
            return ok(new JsonPrimitive(true));
        });
        routes.put("/server/Common/UserOperationTraceAdd", q -> {
            count("UserOperationTraceAdd", q.num("EventType") + "/" + q.num("EventId"));
            return ok(new JsonPrimitive(true));
        });
        routes.put("/server/Message/NoReadCountGet", q -> {
            q.num("Type");
            return ok(db.getAsJsonObject("message").deepCopy());
        });
        routes.put("/server/Upload/UpLogRemindList", this::upLogRemind);
        routes.put("/server/Collection/CollectionInfoListGet", this::collectionStates);
        routes.put("/server/Collection/CollectionAddRequest", this::collectionToggle);
        routes.put("/server/Coupon/CouponGroupReceive", this::couponReceive);
        routes.put("/server/Coupon/CouponPickList", q -> {
            shop(q.num("BrandId"));
            return okList(coupons(c -> s(c, "_kind").equals("shop") && i(c, "_brand") == q.num("BrandId")));
        });
        routes.put("/server/Coupon/NewUserCouponList", q -> okList(coupons(c -> s(c, "_kind").equals("new"))));
        routes.put("/server/Coupon/WorkNewCouponList", q -> okList(coupons(c -> s(c, "_kind").equals("work"))));
        routes.put("/server/Supplier/SettledApplyGet", this::applyGet);
        routes.put("/server/Supplier/SettledApplySave", this::applySave);
        routes.put("/server/Supplier/SettledApplySign", this::applySign);
        routes.put("/server/Search/ProductDetail", this::productDetail);
        routes.put("/server/Search/YouListList", this::youList);
        routes.put("/server/Search/SearchKeyword", this::searchKeyword);
        routes.put("/server/Search/MaterialCircleList", this::materialCircle);
        routes.put("/server/Search/ActivityGet", this::activityGet);
        routes.put("/server/Search/ActivityList", this::activityList);
        routes.put("/server/Search/ActivityClassList", this::activityClassList);
        routes.put("/server/Home/HighpickList", this::highpick);
        routes.put("/server/Home/NkdSpecialArea", q -> {
            JsonObject area = db.getAsJsonObject("specialAreas").getAsJsonObject(String.valueOf(q.num("NkdPageType")));
            if (area == null) throw new Fail("专区不存在");
            return ok(area.deepCopy());
        });
        routes.put("/server/News/TrainingCampGet", q -> trainingCamp());
        routes.put("/server/News/NewsList", this::newsList);
        routes.put("/server/ZeroGroup/ActivityProdList", this::groupGoods);
        routes.put("/server/ZeroGroup/WaitingList", q -> waitingList());
        routes.put("/server/ZeroGroup/GroupItemGet", this::groupItem);
        routes.put("/server/ZeroGroup/PrizeList", q -> prizeList());
        routes.put("/server/ZeroGroup/PrizeRead", this::prizeRead);
        routes.put("/server/ZeroGroup/WinningList", q -> {
            product(q.num("ProId"));
            return okList(array(objects(zeroGroup("winners")).stream()
                    .filter(w -> i(w, "_pro") == q.num("ProId")).map(StubServer::pub).toList()));
        });
        routes.put("/server/ZeroGroup/JoinMemberList", q -> okList(array(objects(zeroGroup("members")).stream()
                .map(StubServer::pub).toList())));
        routes.put("/server/ZeroGroup/SubscribeMessage", this::subscribe);
        routes.put("/server/ZeroGroup/OrderSubmit", this::orderSubmit);
        routes.put("/server/User/AddressList", q -> okList(zeroGroup("addresses").deepCopy()));
        routes.put("/server/PullNew/ConfigGet", q -> ok(pullNew().getAsJsonObject("config").deepCopy()));
        routes.put("/server/PullNew/InfoGet", q -> pullNewInfo());
        routes.put("/server/PullNew/BonusRankList", q -> okList(array(objects(pullNew().getAsJsonArray("rank")).stream()
                .sorted(Comparator.comparingDouble((JsonObject r) -> d(r, "Amount")).reversed()).toList()).deepCopy()));
        routes.put("/server/PullNew/BarrageList", q -> okList(pullNew().getAsJsonArray("barrage").deepCopy()));
        routes.put("/server/PullNew/InviteList", q -> okList(page(objects(pullNew().getAsJsonArray("invites")).stream()
                .sorted(Comparator.comparing((JsonObject r) -> s(r, "CreateTime")).reversed()).map(StubServer::pub)
                .toList(), q, 20)));
        routes.put("/server/PullNew/BillList", q -> okList(page(objects(pullNew().getAsJsonArray("bills")).stream()
                .filter(b -> q.num("Status", 0) == 0 || i(b, "Status") == q.num("Status", 0))
                .sorted(Comparator.comparing((JsonObject r) -> s(r, "CreateTime")).reversed()).map(StubServer::pub)
                .toList(), q, 20)));
    }

    // ---------------------------------------------------------------- common

    /** Remembers a random 6-digit code for the mobile (no SMS is sent: it is printed). */
    private JsonObject sendCode(Req q) {
        String mobile = q.need("Mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        System.out.println("StubServer: SMS code for " + mobile + " is " + code);
        return ok(new JsonPrimitive(true), "验证码发送成功");
    }

    /** Keeps the multipart file in memory; it is served back under /files/. */
    private JsonObject upload(Req q) {
        q.num("FileType");
        if (q.file == null || q.file.length == 0) throw new Fail("请选择要上传的文件");
        String base = q.fileName == null ? "file" : q.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (files.size() + 1) + "_" + base;
        files.put(name, q.file);
        JsonObject bean = new JsonObject();
        bean.addProperty("fullUrlPath", host + "/files/" + name);
        return ok(bean, "上传成功");
    }

    /** The shop with its goods count. */
    private JsonObject brandGet(Req q) {
        int id = q.num("BrandId");
        JsonObject out = pub(shop(id));
        out.getAsJsonObject("productBrandInfo").addProperty("productCount", objects(db.getAsJsonArray("products"))
                .stream().filter(p -> i(p, "BrandID") == id).count());
        return ok(out);
    }

    /** Asks the shop for new items: counted per shop, answered with a message. */
    private JsonObject remindNew(Req q) {
        int id = q.num("BrandId");
        shop(id);
        int n = count("BrandRemindNewAdd", String.valueOf(id));
        return ok(new JsonPrimitive(n), n == 1 ? "已提醒商家上新，上新后将第一时间通知您" : "您已提醒过商家上新，共提醒" + n + "次");
    }

    /** Browse log: the product's browse count +1 (from a video page also its play count). */
    private JsonObject browse(Req q) {
        JsonObject p = product(q.num("ProductId"));
        if (q.num("Type", 0) == 2) inc(p, "VideoOnClicks", 1);
        return ok(new JsonPrimitive(inc(p, "_browse", 1)));
    }

    /** WeChat share click: counted, and the share count of the product's materials +1. */
    private JsonObject wechatClick(Req q) {
        int id = q.num("ProductId");
        product(id);
        count("WechatClickAdd", String.valueOf(id));
        for (JsonObject m : objects(db.getAsJsonArray("materials"))) {
            if (i(m, "_pro") == id) inc(m, "_clicks", 1);
        }
        return ok(new JsonPrimitive(true));
    }

    private JsonObject upLogRemind(Req q) {
        int id = q.num("ProductId");
        product(id);
        return okList(array(objects(db.getAsJsonArray("upLogRemind")).stream()
                .filter(r -> i(r, "_pro") == id).map(StubServer::pub).toList()));
    }

    // ---------------------------------------------------------------- collections and coupons

    /** The collected ids of CollectionType 1 (shops) or 2 (goods). */
    private JsonArray collected(int type) {
        if (type != 1 && type != 2) throw new Fail("参数错误 CollectionType");
        return db.getAsJsonObject("collections").getAsJsonArray(String.valueOf(type));
    }

    private JsonObject collectionStates(Req q) {
        JsonArray set = collected(q.num("CollectionType"));
        JsonArray out = new JsonArray();
        for (String id : q.need("CollectionIds", "缺少参数 CollectionIds").split(",")) {
            if (id.isBlank()) continue;
            JsonObject state = new JsonObject();
            state.addProperty("isCollected", contains(set, new JsonPrimitive(id.trim())) ? 1 : 0);
            out.add(state);
        }
        return okList(out);
    }

    /** Toggles a follow (shop) or a collection (goods); following a shop claims its follow coupons. */
    private JsonObject collectionToggle(Req q) {
        int type = q.num("CollectionType");
        int id = q.num("CollectionId");
        JsonArray set = collected(type);
        JsonObject shop = type == 1 ? shop(id) : null;
        if (type == 2) product(id);
        JsonPrimitive key = new JsonPrimitive(id);
        boolean on = !contains(set, key);
        if (on) {
            set.add(key);
        } else {
            for (int n = set.size() - 1; n >= 0; n--) {
                if (set.get(n).getAsInt() == id) set.remove(n);
            }
        }
        if (shop != null) {
            inc(shop.getAsJsonObject("productBrandInfo"), "collectionCount", on ? 1 : -1);
            if (on) {
                for (JsonObject c : objects(db.getAsJsonArray("coupons"))) {
                    if (s(c, "_kind").equals("shop") && i(c, "_brand") == id && i(c, "UserLimit") == 3
                            && !contains(claimed(), c.getAsJsonPrimitive("CouponGroup"))) {
                        claimed().add(c.get("CouponGroup"));
                    }
                }
            }
        }
        return ok(new JsonPrimitive(true), on ? (type == 1 ? "关注成功" : "收藏成功") : (type == 1 ? "已取消关注" : "已取消收藏"));
    }

    private JsonArray claimed() {
        return db.getAsJsonArray("claimedCoupons");
    }

    /** The coupons that match, each with its claimed state. */
    private JsonArray coupons(Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonObject c : objects(db.getAsJsonArray("coupons"))) {
            if (!which.test(c)) continue;
            JsonObject bean = pub(c);
            int got = contains(claimed(), c.getAsJsonPrimitive("CouponGroup")) ? 1 : 0;
            bean.addProperty("isPicked", got);
            bean.addProperty("GetStatus", got);
            out.add(bean);
        }
        return out;
    }

    private JsonObject couponReceive(Req q) {
        String group = q.need("CouponGroup", "缺少参数 CouponGroup");
        JsonObject coupon = null;
        for (JsonObject c : objects(db.getAsJsonArray("coupons"))) {
            if (s(c, "CouponGroup").equals(group)) coupon = c;
        }
        if (coupon == null) throw new Fail("优惠券不存在");
        if (contains(claimed(), coupon.getAsJsonPrimitive("CouponGroup"))) throw new Fail("您已领取过该优惠券");
        claimed().add(coupon.get("CouponGroup"));
        return ok(new JsonPrimitive(true), "领取成功");
    }

    // ---------------------------------------------------------------- supplier applications

    private JsonArray applications() {
        return db.getAsJsonObject("supplier").getAsJsonArray("applications");
    }

    /** The application bean, with the agreement to sign. */
    private JsonObject application(JsonObject app) {
        JsonObject bean = pub(app);
        bean.addProperty("audit_content", s(db.getAsJsonObject("supplier"), "agreement"));
        return bean;
    }

    /** By ApplyId, or the latest of SettledType when ApplyId is 0 (null Data if none). */
    private JsonObject applyGet(Req q) {
        int id = q.num("ApplyId", 0);
        if (id != 0) {
            JsonObject app = find(applications(), "id", id);
            if (app == null) throw new Fail("入驻申请不存在");
            return ok(application(app));
        }
        int type = q.num("SettledType");
        JsonObject latest = null;
        for (JsonObject app : objects(applications())) {
            if (i(app, "settled_type") == type && (latest == null || i(app, "id") > i(latest, "id"))) latest = app;
        }
        return ok(latest == null ? null : application(latest));
    }

    private static final String[] APPLY_FIELDS = {"apply_user", "apply_mobile", "province", "city", "area",
            "mall_name", "floor_name", "brand_no", "brand_name", "shop_photo", "major_business", "after_sale_service",
            "business_licence", "trademark_registration", "brand_authorization", "id_card_photo1", "id_card_photo2"};

    /** Checks the code and the required fields, stores the application as under review, answers its id. */
    private JsonObject applySave(Req q) {
        int type = q.num("SettledType");
        if (type < 1 || type > 3) throw new Fail("参数错误 SettledType");
        q.need("apply_user", "请输入联系人");
        String mobile = q.need("apply_mobile", "请输入手机号");
        String code = q.need("CheckCode", "请输入验证码");
        if (codes.get(mobile) == null) throw new Fail("请先获取验证码");
        if (!codes.get(mobile).equals(code)) throw new Fail("验证码错误");
        q.need("province", type == 2 ? "请选择工厂地址" : "请选择入驻地址");
        if (type == 1) {
            q.need("mall_name", "请输入所在市场");
            q.need("floor_name", "请输入楼层");
            q.need("brand_no", "请输入档口号");
        }
        q.need("brand_name", type == 1 ? "请输入档名称" : type == 2 ? "请输工厂名称" : "请输品牌名称");
        if (type != 3) {
            q.need("shop_photo", type == 1 ? "请上传门头照片" : "请上传车间照片");
            int cert = q.num("apply_type", 0);
            if (cert == 2) {
                q.need("id_card_photo2", "请上传身份证人像面");
                q.need("id_card_photo1", "请上传身份证国徽面");
            } else if (cert == 1) {
                q.need("business_licence", "请上传营业执照");
            } else {
                throw new Fail("请选择认证类型");
            }
        } else {
            int empower = q.num("brand_authorization_type", 0);
            if (empower != 1 && empower != 2) throw new Fail("请选择授权类型");
            q.need("business_licence", "请上传营业执照");
            q.need("trademark_registration", "请上传商标注册书照片");
            if (empower == 2) q.need("brand_authorization", "请上传品牌授权书照片");
        }
        q.need("major_business", "请选择主营类别");

        JsonObject supplier = db.getAsJsonObject("supplier");
        int id = q.num("ApplyId", 0);
        JsonObject app;
        if (id != 0) {
            app = find(applications(), "id", id);
            if (app == null) throw new Fail("入驻申请不存在");
            if (i(app, "gather_status") != 1 && i(app, "gather_status") != 0) throw new Fail("当前状态不能修改资料");
        } else {
            app = new JsonObject();
            id = inc(supplier, "_nextId", 1);
            app.addProperty("id", id);
            applications().add(app);
        }
        app.addProperty("settled_type", type);
        for (String f : APPLY_FIELDS) app.addProperty(f, q.text(f));
        app.addProperty("apply_type", type == 3 ? 1 : q.num("apply_type", 0));
        app.addProperty("brand_authorization_type", q.num("brand_authorization_type", 0));
        app.addProperty("gather_status", 0);
        app.addProperty("approve_remark", "");
        app.addProperty("create_time", now());
        return ok(new JsonPrimitive(id), "提交成功");
    }

    /** Signs the agreement: status 2 moves on as the data says (4 = to pay). */
    private JsonObject applySign(Req q) {
        JsonObject app = find(applications(), "id", q.num("ApplyId"));
        if (app == null) throw new Fail("入驻申请不存在");
        if (i(app, "gather_status") != 2) throw new Fail("当前状态不能签约");
        JsonObject next = db.getAsJsonObject("supplier").getAsJsonObject("afterSign");
        app.addProperty("gather_status", i(next, String.valueOf(i(app, "settled_type"))));
        return ok(application(app), "签约成功");
    }

    // ---------------------------------------------------------------- goods and shops

    private JsonObject product(int id) {
        JsonObject p = find(db.getAsJsonArray("products"), "Pro_ID", id);
        if (p == null) throw new Fail("商品不存在");
        return p;
    }

    private JsonObject shop(int id) {
        for (JsonObject s : objects(db.getAsJsonArray("shops"))) {
            if (i(s, "_id") == id) return s;
        }
        throw new Fail("店铺不存在");
    }

    /** The goods-list bean of a product: brand name and follow state from its shop. */
    private JsonObject goods(JsonObject p) {
        JsonObject g = pub(p);
        g.addProperty("BrandName", s(shop(i(p, "BrandID")).getAsJsonObject("productBrandInfo"), "name"));
        g.addProperty("BrandIsCollected", contains(collected(1), new JsonPrimitive(i(p, "BrandID"))) ? 1 : 0);
        return g;
    }

    /** Detail of ProductId, or of the group-buy product ActivityProdId (then with its group-buy state). */
    private JsonObject productDetail(Req q) {
        JsonObject item = null;
        JsonObject p;
        if (q.num("ActivityProdId", 0) != 0) {
            item = find(zeroGroup("items"), "Id", q.num("ActivityProdId"));
            if (item == null) throw new Fail("活动商品不存在");
            p = product(i(item, "_pro"));
        } else {
            p = product(q.num("ProductId"));
        }
        JsonObject detail = new JsonObject();
        detail.add("ProductInfo", goods(p));
        JsonObject dict = p.getAsJsonObject("SpecificationsDictionary");
        String[] colours = s(dict, "颜色").isEmpty() ? new String[0] : s(dict, "颜色").split(",");
        if (q.num("IsWantSpec", 0) == 1) {
            JsonArray specs = new JsonArray();
            for (String c : colours) {
                for (String size : s(dict, "尺码").split(",")) {
                    JsonObject spec = new JsonObject();
                    spec.addProperty("Specifications", c + "," + size);
                    specs.add(spec);
                }
            }
            detail.add("ProductSpecList", specs);
        }
        if (q.num("IsWantAlbum", 0) == 1) {
            JsonArray album = new JsonArray();
            for (JsonElement url : p.getAsJsonArray("_album")) album.add(albumEntry(url.getAsString(), 0));
            if (q.num("IsWantSpecImg", 0) == 1) {
                for (int n = 0; n < colours.length; n++) {
                    album.add(albumEntry(host + "/img/spec-" + i(p, "Pro_ID") + "-" + n + ".png", 1));
                }
            }
            detail.add("ProductAlbumList", album);
        }
        if (q.num("IsWantVideo", 0) == 1 && p.has("VideoInfo")) {
            JsonObject video = new JsonObject();
            video.addProperty("VideoUrl", s(p.getAsJsonObject("VideoInfo"), "VideoUrl"));
            detail.add("ProductVideo", video);
        }
        if (q.num("IsWantContent", 0) == 1) {
            JsonObject content = new JsonObject();
            content.addProperty("Content", s(p, "_content"));
            detail.add("ProductContent", content);
        }
        if (item != null) {
            JsonObject zg = new JsonObject();
            long secs = left(s(item, "CountdownStartTimeStr"));
            int state = i(item, "_listType") == 2 ? 0 : i(item, "_state");
            zg.addProperty("GroupItemId", i(item, "GroupItemId"));
            zg.add("FakePrice", item.get("FakePrice"));
            zg.addProperty("State", state);
            zg.addProperty("LeftStartTimes", i(item, "_leftStartTimes"));
            zg.addProperty("LeftStartTime", state == 0 ? secs : 0);
            zg.addProperty("LeftEndTime", state == 0 ? 0 : secs);
            detail.add("ZeroGroupActivityDetail", zg);
        }
        return ok(detail);
    }

    private static JsonObject albumEntry(String url, int specSign) {
        JsonObject a = new JsonObject();
        a.addProperty("OriginalAddress", url);
        a.addProperty("isSpecialspecificationsSign", specSign);
        return a;
    }

    /** "You may like": the other goods, paged (PageSize or pageSize, 10 by default). */
    private JsonObject youList(Req q) {
        int exclude = q.num("ProductId_Exclude", 0);
        return okList(page(objects(db.getAsJsonArray("products")).stream()
                .filter(p -> i(p, "Pro_ID") != exclude).map(this::goods).toList(), q, 10));
    }

    /** Goods list of the style hall, the video feed and a shop's goods: filters, ordering, paging. */
    private JsonObject highpick(Req q) {
        int listType = q.num("ListType", 0);
        int classId = q.num("ClassId", 0);
        int brandId = q.num("BrandId", 0);
        String key = q.text("SelectKeyword");
        boolean video = q.num("IsVideo", 0) == 1 || q.num("IsVerticalVideo", 0) == 1;
        double min = q.num("MinPrice", 0);
        double max = q.num("MaxPrice", 0);
        JsonArray style = styleGoods(q.num("styleId", 0));
        List<JsonObject> rows = objects(db.getAsJsonArray("products")).stream()
                .filter(p -> listType == 0 || contains(p.getAsJsonArray("_listTypes"), new JsonPrimitive(listType)))
                .filter(p -> style == null || contains(style, p.getAsJsonPrimitive("Pro_ID")))
                .filter(p -> classId == 0 || i(p, "_classId") == classId)
                .filter(p -> brandId == 0 || i(p, "BrandID") == brandId)
                .filter(p -> has(s(p, "ProductName") + s(p, "Keywords"), key))
                .filter(p -> !video || p.has("VideoInfo"))
                .filter(p -> (min <= 0 || d(p, "TakePrice") >= min) && (max <= 0 || d(p, "TakePrice") <= max))
                .sorted(order(q.num("OrderFiled", 1), q.num("OrderType", 0)))
                .map(this::goods).toList();
        return okList(page(rows, q, 20));
    }

    /** The goods ids of a special-area style (null for styleId 0: no style filter). */
    private JsonArray styleGoods(int styleId) {
        if (styleId == 0) return null;
        for (Map.Entry<String, JsonElement> area : db.getAsJsonObject("specialAreas").entrySet()) {
            for (JsonObject cls : objects(area.getValue().getAsJsonObject().getAsJsonArray("ClassList"))) {
                JsonObject nkd = find(cls.getAsJsonArray("NkdList"), "Id", styleId);
                if (nkd != null) return nkd.getAsJsonArray("_pros");
            }
        }
        throw new Fail("风格不存在");
    }

    /** OrderFiled 1 default order, 2 sales, 3 newest, 4 price; OrderType 1 ascending, else descending. */
    private static Comparator<JsonObject> order(int field, int type) {
        Comparator<JsonObject> c;
        switch (field) {
            case 2: c = Comparator.comparingInt(p -> i(p, "Sale1MonthEnd")); break;
            case 3: c = Comparator.comparingInt(p -> i(p, "Pro_ID")); break;
            case 4: c = Comparator.comparingDouble(p -> d(p, "TakePrice")); break;
            default: return (a, b) -> 0;
        }
        return type == 1 ? c : c.reversed();
    }

    /** Suggestions: goods names and material selling points that contain the keyword. */
    private JsonObject searchKeyword(Req q) {
        String key = q.text("SearchKeyWord");
        int max = q.num("RecordCount", 50);
        List<String> names = new ArrayList<>();
        if (!key.isEmpty()) {
            for (JsonObject p : objects(db.getAsJsonArray("products"))) {
                names.add(s(p, "Keywords"));
                names.add(s(p, "ProductName"));
            }
            for (JsonObject m : objects(db.getAsJsonArray("materials"))) names.add(s(m, "_sellingPoints"));
        }
        JsonArray out = new JsonArray();
        names.stream().filter(n -> n.contains(key)).distinct().limit(max).forEach(n -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("Name", n);
            out.add(bean);
        });
        return okList(out);
    }

    /** Material circle posts: filters by shop, class, recommended and keyword; ordering; paging. */
    private JsonObject materialCircle(Req q) {
        int shopId = q.num("TheShopId", 0);
        int classId = q.num("ClassId", 0);
        int recommend = q.num("IsRecommend", -1);
        String key = q.text("SelectKeyword");
        int field = q.num("OrderFiled", 1);
        Comparator<JsonObject> c = field == 2 ? Comparator.comparingInt(m -> i(m, "_clicks"))
                : field == 3 ? Comparator.comparingInt(m -> i(product(i(m, "_pro")), "Sale1MonthEnd"))
                : Comparator.comparing(m -> s(m, "_time"));
        List<JsonObject> rows = objects(db.getAsJsonArray("materials")).stream()
                .filter(m -> shopId == 0 || i(m, "_theShopId") == shopId)
                .filter(m -> classId == 0 || i(product(i(m, "_pro")), "_classId") == classId)
                .filter(m -> recommend == -1 || i(m, "_recommend") == recommend)
                .filter(m -> has(s(m, "_sellingPoints") + s(product(i(m, "_pro")), "ProductName")
                        + s(shop(i(product(i(m, "_pro")), "BrandID")).getAsJsonObject("productBrandInfo"), "name"), key))
                .sorted(q.num("OrderType", 0) == 1 ? c : c.reversed())
                .map(this::material).toList();
        return okList(page(rows, q, 20));
    }

    private JsonObject material(JsonObject m) {
        JsonObject p = product(i(m, "_pro"));
        JsonObject info = new JsonObject();
        info.addProperty("ProductId", i(p, "Pro_ID"));
        info.addProperty("SellingPoints", s(m, "_sellingPoints"));
        info.addProperty("BrandName", s(shop(i(p, "BrandID")).getAsJsonObject("productBrandInfo"), "name"));
        info.add("SpecificationsDictionary", p.get("SpecificationsDictionary").deepCopy());
        info.addProperty("Clicks", i(m, "_clicks"));
        info.addProperty("SaleNum", i(p, "Sale1MonthEnd"));
        JsonArray album = new JsonArray();
        for (JsonElement url : m.getAsJsonArray("_images")) {
            JsonObject a = new JsonObject();
            a.addProperty("ImageAddress", url.getAsString());
            a.addProperty("OriginalAddress", url.getAsString());
            a.addProperty("WatermarkAddress", url.getAsString().replace(".png", "-wm.png"));
            album.add(a);
        }
        JsonObject bean = new JsonObject();
        bean.add("WechatBusinessInfo", info);
        bean.add("AlbumList", album);
        return bean;
    }

    // ---------------------------------------------------------------- activity (singles day) and special area

    private JsonObject activity(Req q) {
        JsonObject a = find(db.getAsJsonArray("activities"), "ActivityType", q.num("ActivityType"));
        if (a == null) throw new Fail("活动不存在");
        return a;
    }

    /** The activity header with its coupons' claimed state. */
    private JsonObject activityGet(Req q) {
        JsonObject a = activity(q);
        JsonObject bean = pub(a);
        int type = i(a, "ActivityType");
        bean.add("CouponTypeList", coupons(c -> s(c, "_kind").equals("activity") && i(c, "_activity") == type));
        return ok(bean);
    }

    /** A class matches its own id or its parent's. */
    private static boolean inClass(JsonObject cls, int classId) {
        return classId == 0 || i(cls, "Cid") == classId || i(cls, "_parent") == classId;
    }

    private JsonObject activityList(Req q) {
        JsonObject a = activity(q);
        int shopId = q.num("TheShopId", 0);
        int classId = q.num("ClassId", 0);
        String key = q.text("SelectKeyword");
        JsonArray classes = a.getAsJsonArray("_classes");
        int field = q.num("OrderFiled", 3);
        int type = q.num("OrderType", 0);
        // The price sort follows the price the answer shows: the activity price.
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> d(g, "ActivityPrice"));
        List<JsonObject> rows = objects(a.getAsJsonArray("_goods")).stream()
                .filter(g -> shopId == 0 || i(g, "_theShopId") == shopId)
                .filter(g -> inClass(find(classes, "Cid", i(g, "_cid")), classId))
                .filter(g -> has(s(product(i(g, "_pro")), "ProductName") + s(product(i(g, "_pro")), "Keywords"), key))
                .sorted(field == 3 || field == 2
                        ? Comparator.comparing((JsonObject g) -> product(i(g, "_pro")), order(field == 3 ? 2 : 3, type))
                        : type == 1 ? byPrice : byPrice.reversed())
                .map(g -> {
                    JsonObject info = goods(product(i(g, "_pro")));
                    info.add("ActivityPrice", g.get("ActivityPrice"));
                    JsonObject bean = new JsonObject();
                    bean.add("ProductInfo", info);
                    return bean;
                }).toList();
        return okList(page(rows, q, 20));
    }

    private JsonObject activityClassList(Req q) {
        JsonObject a = activity(q);
        int shopId = q.num("TheShopId", 0);
        int parent = q.num("ParentClassId", 0);
        return okList(page(objects(a.getAsJsonArray("_classes")).stream()
                .filter(c -> shopId == 0 || i(c, "_theShopId") == shopId)
                .filter(c -> parent == 0 || i(c, "_parent") == parent)
                .map(StubServer::pub).toList(), q, 40));
    }

    // ---------------------------------------------------------------- training camp

    private JsonArray courses() {
        return db.getAsJsonObject("training").getAsJsonArray("courses");
    }

    /** OrderByType 1 recommended (hot first), 2 most viewed, 3 newest. */
    private static Comparator<JsonObject> courseOrder(int type) {
        switch (type) {
            case 2: return Comparator.comparingInt((JsonObject c) -> i(c, "Hits")).reversed();
            case 3: return Comparator.comparing((JsonObject c) -> s(c, "_time")).reversed();
            default: return Comparator.comparingInt((JsonObject c) -> i(c, "isHot")).reversed()
                    .thenComparingInt(c -> i(c, "_sort"));
        }
    }

    /** Banners and the channel groups, each with its first recommended courses. */
    private JsonObject trainingCamp() {
        JsonObject t = db.getAsJsonObject("training");
        JsonArray groups = new JsonArray();
        for (JsonObject ch : objects(t.getAsJsonArray("channels"))) {
            JsonObject group = new JsonObject();
            group.add("NewsChannelInfo", ch.deepCopy());
            group.add("NewsList", array(objects(courses()).stream().filter(c -> i(c, "_channel") == i(ch, "Id"))
                    .sorted(courseOrder(1)).limit(4).map(StubServer::pub).toList()));
            groups.add(group);
        }
        JsonObject bean = new JsonObject();
        bean.add("BannerAdList", t.getAsJsonArray("banners").deepCopy());
        bean.add("ChanneGroupList", groups);
        return ok(bean);
    }

    private JsonObject newsList(Req q) {
        int channel = q.num("ChannelId", 0);
        return okList(page(objects(courses()).stream().filter(c -> channel == 0 || i(c, "_channel") == channel)
                .sorted(courseOrder(q.num("OrderByType", 1))).map(StubServer::pub).toList(), q, 20));
    }

    // ---------------------------------------------------------------- zero-price group buy

    /**
     * A part of the group-buy state. A starting item (ListType 2) whose start time has passed is
     * turned ongoing first: ListType 1, State 1, ending 24 h after its start (as new groups run here).
     */
    private JsonArray zeroGroup(String part) {
        JsonArray rows = db.getAsJsonObject("zeroGroup").getAsJsonArray(part);
        if (part.equals("items")) {
            for (JsonObject it : objects(rows)) {
                if (i(it, "_listType") == 2 && left(s(it, "CountdownStartTimeStr")) == 0) {
                    LocalDateTime start = LocalDateTime.parse(s(it, "CountdownStartTimeStr"), TIME);
                    it.addProperty("_listType", 1);
                    it.addProperty("_state", 1);
                    it.addProperty("CountdownStartTimeStr", start.plusHours(24).format(TIME));
                }
            }
        }
        return rows;
    }

    /** The list bean of a group-buy product (or of a group when given): names, image, countdown. */
    private JsonObject homeGoods(JsonObject item, JsonObject group) {
        JsonObject p = product(i(item, "_pro"));
        JsonObject bean = pub(item);
        bean.addProperty("ProImage", s(p, "Images"));
        bean.addProperty("ProName", s(p, "ProductName"));
        bean.addProperty("Keyword", s(p, "Keywords"));
        String time = s(group == null ? item : group, "CountdownStartTimeStr");
        if (group != null) bean.addProperty("GroupItemId", i(group, "GroupItemId"));
        bean.addProperty("CountdownStartTimeStr", time);
        bean.addProperty("Countdown", left(time));
        return bean;
    }

    /** ListType 1 ongoing or 2 starting; finished ones are left out. */
    private JsonObject groupGoods(Req q) {
        int type = q.num("ListType");
        if (type != 1 && type != 2) throw new Fail("参数错误 ListType");
        return okList(page(objects(zeroGroup("items")).stream()
                .filter(it -> i(it, "_listType") == type && left(s(it, "CountdownStartTimeStr")) > 0)
                .map(it -> homeGoods(it, null)).toList(), q, 20));
    }

    /** My groups that wait to be opened, while their countdown runs. */
    private JsonObject waitingList() {
        return okList(array(objects(zeroGroup("groups")).stream()
                .filter(g -> g.has("_waiting") && g.get("_waiting").getAsBoolean() && left(s(g, "CountdownStartTimeStr")) > 0)
                .map(g -> homeGoods(find(zeroGroup("items"), "Id", i(g, "_item")), g)).toList()));
    }

    private JsonObject groupItem(Req q) {
        JsonObject g = find(zeroGroup("groups"), "GroupItemId", q.num("GroupItemId"));
        if (g == null) throw new Fail("助力团不存在");
        JsonObject item = find(zeroGroup("items"), "Id", i(g, "_item"));
        JsonObject p = product(i(item, "_pro"));
        JsonObject bean = pub(g);
        JsonArray members = new JsonArray();
        for (JsonElement n : g.getAsJsonArray("_members")) {
            members.add(pub(zeroGroup("members").get(n.getAsInt()).getAsJsonObject()));
        }
        bean.addProperty("Id", i(item, "Id"));
        bean.addProperty("ProId", i(p, "Pro_ID"));
        bean.addProperty("ProImage", s(p, "Images"));
        bean.addProperty("ProName", s(p, "ProductName"));
        bean.addProperty("Keyword", s(p, "Keywords"));
        bean.add("FakePrice", item.get("FakePrice"));
        bean.addProperty("SuccessGroupPersonNum", i(item, "_success"));
        bean.add("GroupMembers", members);
        bean.addProperty("GroupingMemberNum", Math.max(0, members.size() - 1));
        bean.addProperty("GroupMemberDiffNum", Math.max(0, i(g, "GroupMemberNum") - members.size()));
        bean.addProperty("Countdown", left(s(g, "CountdownStartTimeStr")));
        return ok(bean);
    }

    /** My unread prizes; Id is the prize record's id. */
    private JsonObject prizeList() {
        return okList(array(objects(zeroGroup("prizes")).stream().filter(pr -> !pr.get("_read").getAsBoolean())
                .map(pr -> {
                    JsonObject g = find(zeroGroup("groups"), "GroupItemId", i(pr, "GroupItemId"));
                    JsonObject bean = homeGoods(find(zeroGroup("items"), "Id", i(g, "_item")), g);
                    bean.addProperty("Id", i(pr, "Id"));
                    return bean;
                }).toList()));
    }

    private JsonObject prizeRead(Req q) {
        List<JsonObject> read = new ArrayList<>();
        for (String id : q.need("RecordIds", "缺少参数 RecordIds").split(",")) {
            if (id.isBlank()) continue;
            JsonObject pr;
            try {
                pr = find(zeroGroup("prizes"), "Id", Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                throw new Fail("参数错误 RecordIds");
            }
            if (pr == null) throw new Fail("中奖记录不存在");
            read.add(pr);
        }
        read.forEach(pr -> pr.addProperty("_read", true));
        return ok(new JsonPrimitive(true));
    }

    /** SubscribeOpt 1 subscribes (flag 2), 2 cancels (flag 1); only for products not yet started. */
    private JsonObject subscribe(Req q) {
        JsonObject item = find(zeroGroup("items"), "Id", q.num("ActivityProdId"));
        if (item == null) throw new Fail("活动商品不存在");
        int opt = q.num("SubscribeOpt");
        if (opt != 1 && opt != 2) throw new Fail("参数错误 SubscribeOpt");
        if (i(item, "_listType") != 2) throw new Fail("助力活动已开始");
        item.addProperty("isSubscribeMessage", opt == 1 ? 2 : 1);
        return ok(new JsonPrimitive(true), opt == 1 ? "订阅成功" : "已取消订阅");
    }

    /**
     * IsOriginal 1 stores an unpaid order (billing is not rebuilt) and answers its id; 0 opens a free
     * group led by me (24 h to gather helpers) and answers its GroupItemId.
     */
    private JsonObject orderSubmit(Req q) {
        JsonObject item = find(zeroGroup("items"), "Id", q.num("ActivityProdId"));
        if (item == null) throw new Fail("活动商品不存在");
        if (find(zeroGroup("addresses"), "Id", q.num("AddressId", 0)) == null) throw new Fail("请选择收货地址");
        String spec = q.need("Specifications", "请选择颜色和尺码");
        JsonObject dict = product(i(item, "_pro")).getAsJsonObject("SpecificationsDictionary");
        String[] cs = spec.split(",", 2);
        if (cs.length < 2 || !Arrays.asList(s(dict, "颜色").split(",")).contains(cs[0])
                || !Arrays.asList(s(dict, "尺码").split(",")).contains(cs[1])) throw new Fail("请选择颜色和尺码");
        JsonObject o = new JsonObject();
        o.addProperty("_item", i(item, "Id"));
        o.addProperty("Specifications", spec);
        o.addProperty("AddressId", q.num("AddressId"));
        if (q.num("IsOriginal", 0) == 1) {
            int id = 5000 + zeroGroup("orders").size() + 101;
            o.addProperty("Id", id);
            o.addProperty("PayState", 0);
            zeroGroup("orders").add(o);
            return ok(new JsonPrimitive(id));
        }
        if (i(item, "OpenGroupFlag") != 1) throw new Fail("该商品暂不能开团");
        int id = 9001 + zeroGroup("groups").size();
        o.addProperty("GroupItemId", id);
        o.addProperty("OrderId", 0);
        o.addProperty("GroupMemberNum", 5);
        o.add("_members", JsonParser.parseString("[0]"));
        o.add("StateMap", JsonParser.parseString("{\"isLottery\":2,\"WonLottery\":0,\"GroupState\":2,\"CanOpenGroup\":2,\"isLeader\":1,\"LotteryState\":0}"));
        o.addProperty("CountdownStartTimeStr", LocalDateTime.now().plusHours(24).format(TIME));
        o.addProperty("_waiting", true);
        zeroGroup("groups").add(o);
        return ok(new JsonPrimitive(id));
    }

    // ---------------------------------------------------------------- pull new

    private JsonObject pullNew() {
        return db.getAsJsonObject("pullNew");
    }

    /** My QR code, invite code, reward by bill status and total reward (the settled and to-be-settled bills). */
    private JsonObject pullNewInfo() {
        JsonObject bean = pullNew().getAsJsonObject("info").deepCopy();
        double[] sum = new double[4];
        for (JsonObject b : objects(pullNew().getAsJsonArray("bills"))) {
            if (i(b, "Status") >= 1 && i(b, "Status") <= 3) sum[i(b, "Status")] += d(b, "Amount");
        }
        bean.addProperty("TotalAmount", Math.round((sum[1] + sum[2]) * 100) / 100.0);
        bean.addProperty("ToBeSettledAmount", Math.round(sum[1] * 100) / 100.0);
        bean.addProperty("SettledAmount", Math.round(sum[2] * 100) / 100.0);
        bean.addProperty("InvalidAmount", Math.round(sum[3] * 100) / 100.0);
        return ok(bean);
    }
}
