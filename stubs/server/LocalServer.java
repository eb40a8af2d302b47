/*
 * Stand-in for the app maker's server (the zsxf API and the AppService video list), the article
 * site www.sayqing.com and bilibili's view and play-address API: one JDK HttpServer that computes
 * each answer from stubs/server/data.json and the request. Users, tokens, orders, coupons and
 * feedback live in memory; orders are never paid, and users are never VIP and no coupon valid
 * unless a test calls setVip or addCoupon; a request fails or comes back empty only where a test
 * calls answerNext. Compiled with the tests only.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class LocalServer implements HttpHandler {

    /** An 8x8 solid blue-grey PNG, the answer to every /img/ address. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOYv+MCVsQwtCQAxqOJweMJDxYAAAAASUVORK5CYII=");
    private static final Pattern CATEGORY = Pattern.compile("/category-(\\d+)_(\\d+)\\.html");
    private static final Pattern ARTICLE = Pattern.compile("/article/(\\w+)\\.html");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Map<String, String>> users = new HashMap<>();
    private final Map<String, List<Map<String, String>>> feedbacks = new HashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final Set<String> coupons = new HashSet<>();
    private final Map<String, Object[]> next = new HashMap<>();
    private final Map<String, Integer> served = new HashMap<>();
    private HttpServer http;
    private String base;
    private JsonObject data;
    private int serial;
    private int signIns;

    public static LocalServer start(int port) {
        try {
            LocalServer server = new LocalServer();
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.base = "http://127.0.0.1:" + server.http.getAddress().getPort();
            String text = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
            server.data = JsonParser.parseString(text.replace("{base}", server.base)).getAsJsonObject();
            server.http.createContext("/", server);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        LocalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.base());
    }

    public String base() {
        return base;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void setVip(String token, String endDate) {
        users.get(token).put("userType", "1");
        users.get(token).put("endDate", endDate);
    }

    public synchronized void addCoupon(String code) {
        coupons.add(code);
    }

    /** The next request for path gets this status and body in place of its answer. */
    public synchronized void answerNext(String path, int status, String body) {
        next.put(path, new Object[] {status, body});
    }

    /** How many requests for path have been answered. */
    public synchronized int served(String path) {
        return served.getOrDefault(path, 0);
    }

    public synchronized boolean hasUser(String token) {
        return users.containsKey(token);
    }

    public synchronized List<Map<String, String>> feedback(String token) {
        return new ArrayList<>(feedbacks.getOrDefault(token, Collections.<Map<String, String>>emptyList()));
    }

    public synchronized List<Map<String, Object>> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized boolean isPaid(String outTradeNo) {
        Map<String, Object> order = order(outTradeNo);
        return order != null && Boolean.TRUE.equals(order.get("paid"));
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String path = uri.getPath();
            Map<String, String> query = query(uri.getRawQuery());
            JsonObject site = data.getAsJsonObject("site");
            served.merge(path, 1, Integer::sum);
            Object[] once = next.remove(path);
            if (once != null) {
                send(ex, (Integer) once[0], "text/html; charset=utf-8", ((String) once[1]).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (host.equalsIgnoreCase(str(site, "host"))) {
                site(ex, site.getAsJsonObject("categories"), str(site, "host"), path);
            } else if (path.startsWith("/zsxf/")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement req = JsonParser.parseString(body.isEmpty() ? "{}" : body);
                json(ex, zsxf(path.substring("/zsxf/".length()), req.isJsonObject() ? req.getAsJsonObject() : new JsonObject()));
            } else if (path.equals("/api/video/list")) {
                json(ex, rows("categoryId", get(query, "category_id"), get(query, "page_size"), get(query, "page_index")));
            } else if (path.equals("/x/web-interface/view") || path.equals("/x/player/playurl")) {
                json(ex, bili(path, get(query, "bvid"), get(query, "cid")));
            } else if (path.startsWith("/page/") && path.endsWith(".html")) {
                String name = path.substring("/page/".length(), path.length() - ".html".length());
                JsonElement title = data.getAsJsonObject("pages").get(name);
                html(ex, 200, page(title == null ? name : title.getAsString(), "<p>" + esc(title == null ? name : title.getAsString()) + "</p>"));
            } else if (path.startsWith("/media/")) {
                ex.getResponseHeaders().set("Content-Type", "video/mp4");
                // Only headers go out: a length of -1 sends no body, so every /media/ address
                // plays as an empty mp4. The addresses bilibili's play-address API hands out serve
                // the real video.
                ex.sendResponseHeaders(200, -1);
            } else {
                html(ex, 404, page("404", "<p>Not Found</p>"));
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The zsxf API: one answer per endpoint, computed from the data and the request bean. */
    private Object zsxf(String endpoint, JsonObject req) {
        if (endpoint.matches("adList|video/.*") && !"girl_two".equals(str(req, "appId"))) {
            return answer("77", "应用不存在");
        }
        switch (endpoint) {
            case "config": {
                JsonElement row = data.getAsJsonObject("config").get(str(req, "keyword"));
                if (row == null) {
                    return map("code", "66", "msg", "无配置", "data", new JsonArray());
                }
                return map("code", "0", "data", Collections.singletonList(row));
            }
            case "platAd":
                return answer("66", "暂无广告");
            case "adList": {
                JsonElement itemsId = data.getAsJsonObject("adList").get(str(req, "code"));
                if (itemsId == null) {
                    return answer("77", "广告位不存在");
                }
                return map("code", "0", "data", map("itemsId", itemsId.getAsString()));
            }
            case "video/list":
                return rows("categoryId", str(req, "categoryId"), str(req, "pageSize"), str(req, "pageIndex"));
            case "video/ext":
                return rows("videoId", str(req, "videoId"), str(req, "pageSize"), str(req, "pageIndex"));
            case "product": {
                JsonElement list = data.getAsJsonObject("products").get(str(req, "useType"));
                return map("code", "0", "data", list == null ? new JsonArray() : list);
            }
            case "order":
                return order(req);
            case "mobile/check":
                if (str(req, "mobile").matches("1\\d{10}")) {
                    return answer("0", "ok");
                }
                return answer("66", "请输入正确的手机号");
            case "user/info": {
                Map<String, String> user = users.get(str(req, "token"));
                if (user == null) {
                    return answer("77", "登录已失效");
                }
                return map("code", "0", "data", user);
            }
            case "user/logoff":
                users.remove(str(req, "token"));
                return answer("0", "注销成功");
            case "login":
                return map("code", "0", "data", newUser(str(req, "nickName"), str(req, "avatar")));
            case "login/token":
                return map("code", "0", "data", newUser("用户" + (1000 + ++signIns), ""));
            case "coupon":
                if (coupons.contains(str(req, "coupon"))) {
                    return answer("0", "兑换成功");
                }
                return answer("66", "优惠码无效");
            case "feedback/add": {
                if (str(req, "feed_back").trim().isEmpty()) {
                    return answer("66", "内容不能为空");
                }
                Map<String, String> item = new LinkedHashMap<>();
                item.put("phone", str(req, "phone_num"));
                item.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                item.put("opinion", str(req, "feed_back"));
                item.put("reply", "");
                feedbacks.computeIfAbsent(str(req, "token"), k -> new ArrayList<>()).add(0, item);
                return answer("0", "提交成功");
            }
            case "feedback/list":
                return map("code", "0", "data", feedback(str(req, "token")));
            default:
                return answer("66", "未知接口");
        }
    }

    /** Creates an unpaid order for a known product; the VIP path (no mobile) needs a signed-in user. */
    private Object order(JsonObject req) {
        JsonObject product = null;
        for (Map.Entry<String, JsonElement> useType : data.getAsJsonObject("products").entrySet()) {
            for (JsonElement p : useType.getValue().getAsJsonArray()) {
                if (str(p.getAsJsonObject(), "productId").equals(str(req, "productId"))) {
                    product = p.getAsJsonObject();
                }
            }
        }
        if (product == null) {
            return answer("66", "商品不存在");
        }
        if (str(req, "mobile").isEmpty() && !users.containsKey(str(req, "token"))) {
            return answer("77", "请先登录");
        }
        String outTradeNo = "JL" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++serial);
        orders.add(map("outTradeNo", outTradeNo, "productId", str(req, "productId"), "payType", str(req, "payType"),
                "token", str(req, "token"), "mobile", str(req, "mobile"), "channelNumber", str(req, "channelNumber"),
                "paid", false));
        boolean h5 = "1".equals(str(req, "payType")) && "true".equals(str(product, "h5"));
        return map("code", "0", "msg", "ok", "data", map("mwebUrl", h5 ? base + "/page/pay.html?outTradeNo=" + outTradeNo : "",
                "outTradeNo", outTradeNo, "payDomain", base, "prepayid", "prepay" + outTradeNo));
    }

    private Map<String, Object> order(String outTradeNo) {
        for (Map<String, Object> order : orders) {
            if (order.get("outTradeNo").equals(outTradeNo)) {
                return order;
            }
        }
        return null;
    }

    private String newUser(String userName, String avatar) {
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> user = new LinkedHashMap<>();
        user.put("userName", userName);
        user.put("avatar", avatar.isEmpty() ? base + "/img/avatar.png" : avatar);
        user.put("userType", "0");
        user.put("endDate", "");
        users.put(token, user);
        return token;
    }

    /** Video rows whose key equals value, one page of them (all when pageSize is blank) and the total. */
    private Map<String, Object> rows(String key, String value, String pageSize, String pageIndex) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement row : data.getAsJsonArray("videos")) {
            if (!value.isEmpty() && value.equals(str(row.getAsJsonObject(), key))) {
                all.add(row);
            }
        }
        List<JsonElement> page = all;
        if (!pageSize.isEmpty()) {
            int size = Integer.parseInt(pageSize);
            int from = Math.min(all.size(), (Math.max(1, pageIndex.isEmpty() ? 1 : Integer.parseInt(pageIndex)) - 1) * size);
            page = all.subList(from, Math.min(all.size(), from + size));
        }
        return map("code", "0", "total", String.valueOf(all.size()), "rows", page);
    }

    private Object bili(String path, String bvid, String cid) {
        JsonObject video = data.getAsJsonObject("bili").getAsJsonObject(bvid);
        if (path.endsWith("/view")) {
            if (video == null) {
                return map("code", -404, "message", "啥都木有");
            }
            // The view answer holds only bvid, cid and title, while bilibili's own view data also
            // carries fields such as the cover, owner and page list, so code that reads any other
            // field gets nothing from this server.
            return map("code", 0, "message", "0", "data", map("bvid", bvid, "cid", video.get("cid").getAsLong(), "title", str(video, "title")));
        }
        if (video == null || !str(video, "cid").equals(cid)) {
            return map("code", -400, "message", "请求错误");
        }
        // The play-address answer is a durl list with one local address and no quality or format
        // fields, unlike bilibili's, which also describes the streams it offers.
        return map("code", 0, "message", "0", "data", map("durl", Collections.singletonList(map("url", base + "/media/" + bvid + ".mp4"))));
    }

    /** The article site: list pages /category-{n}_{page}.html and article pages /article/{id}.html. */
    private void site(HttpExchange ex, JsonObject categories, String host, String path) throws IOException {
        Matcher list = CATEGORY.matcher(path);
        Matcher article = ARTICLE.matcher(path);
        if (list.matches() && categories.has(list.group(1))) {
            JsonObject category = categories.getAsJsonObject(list.group(1));
            JsonArray pages = category.getAsJsonArray("pages");
            int page = Integer.parseInt(list.group(2));
            if (page >= 1 && page <= pages.size()) {
                StringBuilder sb = new StringBuilder("<ul class=\"list\">\n");
                for (JsonElement e : pages.get(page - 1).getAsJsonArray()) {
                    JsonObject a = e.getAsJsonObject();
                    sb.append("<li class=\"pbox\"><img class=\"lazy\" data-original=\"").append(base).append("/img/article-")
                            .append(str(a, "id")).append(".png\" title=\"").append(esc(str(a, "title"))).append("\">")
                            .append("<div class=\"word\"><a href=\"http://").append(host).append("/article/").append(str(a, "id"))
                            .append(".html\">").append(esc(str(a, "title"))).append("</a><div class=\"des\">")
                            .append(esc(str(a, "des"))).append("</div></div></li>\n");
                }
                html(ex, 200, page(str(category, "name"), sb.append("</ul>").toString()));
                return;
            }
        }
        if (article.matches()) {
            for (Map.Entry<String, JsonElement> c : categories.entrySet()) {
                for (JsonElement p : c.getValue().getAsJsonObject().getAsJsonArray("pages")) {
                    for (JsonElement e : p.getAsJsonArray()) {
                        JsonObject a = e.getAsJsonObject();
                        if (str(a, "id").equals(article.group(1))) {
                            StringBuilder sb = new StringBuilder("<h1>").append(esc(str(a, "title"))).append("</h1>\n")
                                    .append("<div class=\"pi-author\"><span>").append(esc(str(a, "date"))).append("</span> <a href=\"/category-")
                                    .append(c.getKey()).append("_1.html\">").append(esc(str(c.getValue().getAsJsonObject(), "name")))
                                    .append("</a></div>\n<div class=\"pi-comment\"><a href=\"#\"><span>").append(esc(str(a, "views")))
                                    .append("</span></a></div>\n<div class=\"pageCont\">");
                            for (JsonElement line : a.getAsJsonArray("body")) {
                                sb.append("<p>").append(esc(line.getAsString())).append("</p>");
                            }
                            html(ex, 200, page(str(a, "title"), sb.append("</div>").toString()));
                            return;
                        }
                    }
                }
            }
        }
        html(ex, 404, page("404", "<p>Not Found</p>"));
    }

    /** The PNG with the picture's path in a tEXt chunk before IEND (its last 12 bytes): each picture's bytes are its own. */
    private static byte[] png(String path) {
        byte[] text = ("Title\0" + path).getBytes(StandardCharsets.ISO_8859_1);
        ByteBuffer chunk = ByteBuffer.allocate(text.length + 12).putInt(text.length)
                .put("tEXt".getBytes(StandardCharsets.ISO_8859_1)).put(text);
        CRC32 crc = new CRC32();
        crc.update(chunk.array(), 4, text.length + 4);
        chunk.putInt((int) crc.getValue());
        return ByteBuffer.allocate(PNG.length + chunk.capacity()).put(PNG, 0, PNG.length - 12).put(chunk.array())
                .put(PNG, PNG.length - 12, 12).array();
    }

    private static Map<String, Object> answer(String code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String get(Map<String, String> query, String key) {
        return query.containsKey(key) ? query.get(key) : "";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return query;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>\n"
                + body + "\n</body></html>";
    }

    private void json(HttpExchange ex, Object answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange ex, int status, String html) throws IOException {
        send(ex, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
