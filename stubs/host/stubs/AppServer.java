package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's HTTP server, which cannot be had, for tests and local runs. It listens
 * on 127.0.0.1 and answers every path the app calls under appapi/, the pay pages under
 * static/html/pay/v1/ and the media files its answers link to. Words, themes, banners, the book,
 * goods, activation codes and a first user come from stubs/data/server.json (relative to the
 * working directory); users, SMS codes, orders and avatars are kept in memory.
 *
 * Every appapi request needs a valid "sign" header and every answer is signed (see Signing). User
 * calls need "Authorization: Bearer <token>"; a new login of a user replaces that user's token.
 * meta.status is 200 on success, 450 with meta.msg for an error the user must read, 401 for a
 * missing or unknown token and 403 for a bad sign.
 *
 * Free use: a user without a paid order may open FREE_WORDS different words; word_detail answers
 * no_free_time=true, without videos and sentences, for any other word. The pay pages create
 * orders, and only markOrderPaid makes one paid. Issued SMS codes are printed to stdout in place
 * of being sent.
 */
public class AppServer {

    public static final int FREE_WORDS = 3;

    private static final String DATA_FILE = "stubs/data/server.json";
    private static final long CODE_LIFETIME = 10 * 60 * 1000L;
    private static final List<String> USER_CALLS = Arrays.asList("users/modify_username",
            "users/upload", "users/user_detail", "orders/chk_order", "word/word_detail",
            "activation/has_book_permission", "activation/book", "book/book_data");
    private static final String[] SEARCH_FIELDS = {"word_id", "key_en", "key_ch", "cixing_ch",
            "cixing_en", "first_letter_of_pinyin", "first_letter_of_en"};
    private static final String[] CATALOG_FIELDS = {"word_id", "key_en", "key_ch",
            "first_letter_of_pinyin", "first_letter_of_en"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Object LOCK = new Object();

    private static HttpServer server;
    private static String baseUrl;
    private static JsonObject data;
    private static Map<String, JsonObject> words;
    private static Map<String, User> users;
    private static Map<String, User> tokens;
    private static Map<String, SmsCode> codes;
    private static Map<String, Order> orders;
    private static Map<String, String> activations;
    private static Map<String, byte[]> avatars;
    private static int lastUid;
    private static int lastOrder;

    private static class User {
        String uid;
        String zone;
        String mobile;
        String password;
        String nickname;
        String avatar;
        String token;
        boolean book;
        Set<String> opened = new HashSet<>();
    }

    private static class SmsCode {
        String code;
        long expires;
        boolean used;
    }

    private static class Order {
        String number;
        String gid;
        String body;
        String price;
        String created;
        String payTime;
        User user;
    }

    private static class Refused extends Exception {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Starts the server on port (0 = any free port) with fresh data; returns its base URL. */
    public static String start(int port) throws IOException {
        stop();
        synchronized (LOCK) {
            load();
        }
        HttpServer created = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        created.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        synchronized (LOCK) {
            baseUrl = "http://127.0.0.1:" + created.getAddress().getPort() + "/";
            server = created;
        }
        created.start();
        return baseUrl;
    }

    public static void stop() {
        HttpServer running;
        synchronized (LOCK) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /** The last SMS code issued for this phone, or null. */
    public static String smsCode(String zone, String phone) {
        synchronized (LOCK) {
            SmsCode code = codes.get(zone + " " + phone);
            return code == null ? null : code.code;
        }
    }

    /** The number of the newest order of this user, or null. */
    public static String lastOrderNumber(String zone, String phone) {
        synchronized (LOCK) {
            String number = null;
            for (Order order : orders.values()) {
                if (order.user == users.get(zone + " " + phone)) {
                    number = order.number;
                }
            }
            return number;
        }
    }

    /** Marks an order paid, as a payment would; returns false for an unknown order. */
    public static boolean markOrderPaid(String orderNumber) {
        synchronized (LOCK) {
            Order order = orders.get(orderNumber);
            if (order != null && order.payTime == null) {
                order.payTime = now();
            }
            return order != null;
        }
    }

    public static List<String> activationCodes() {
        synchronized (LOCK) {
            List<String> list = new ArrayList<>();
            for (JsonElement code : data.getAsJsonArray("activation_codes")) {
                list.add(code.getAsString());
            }
            return list;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("AppServer listening at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    private static void load() throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(DATA_FILE), StandardCharsets.UTF_8);
        try {
            data = new JsonParser().parse(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
        words = new LinkedHashMap<>();
        for (JsonElement word : data.getAsJsonArray("words")) {
            words.put(text(word.getAsJsonObject(), "word_id"), word.getAsJsonObject());
        }
        users = new HashMap<>();
        tokens = new HashMap<>();
        codes = new HashMap<>();
        orders = new LinkedHashMap<>();
        activations = new HashMap<>();
        avatars = new HashMap<>();
        lastUid = 1000;
        lastOrder = 100000;
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject o = element.getAsJsonObject();
            User user = new User();
            user.uid = text(o, "uid");
            user.zone = text(o, "zone");
            user.mobile = text(o, "mobile");
            user.password = text(o, "password");
            user.nickname = text(o, "nickname");
            users.put(user.zone + " " + user.mobile, user);
            lastUid = Math.max(lastUid, Integer.parseInt(user.uid));
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            synchronized (LOCK) {
                if (path.startsWith("appapi/")) {
                    JsonObject answer = api(exchange, path.substring(7), params, type, body);
                    int status = answer.getAsJsonObject("meta").get("status").getAsInt();
                    send(exchange, status == 450 ? 200 : status, "application/json; charset=utf-8",
                            GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("media/")) {
                    media(exchange, path.substring(6));
                } else {
                    page(exchange, path, params);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject api(HttpExchange exchange, String call, Map<String, String> p,
                                  String type, byte[] body) {
        if (!Signing.checkRequestSign(exchange.getRequestHeaders().getFirst("sign"))) {
            return answer(403, "Invalid request signature", null);
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        User user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
        if (user == null && USER_CALLS.contains(call)) {
            return answer(401, "Please log in again", null);
        }
        try {
            return answer(200, "success", call(call, p, user, type, body));
        } catch (Refused e) {
            return answer(e.status, e.getMessage(), null);
        }
    }

    private static JsonElement call(String call, Map<String, String> p, User user, String type,
                                    byte[] body) throws Refused {
        String phone = p.get("zone") + " " + p.get("mobile");
        User owner = users.get(phone);
        switch (call) {
            case "sys/time":
                return one("time", System.currentTimeMillis());
            case "users/identifying_code":
                require(p.get("zone") != null && p.get("zone").matches("\\d{1,4}")
                        && p.get("mobile") != null && p.get("mobile").matches("\\d{5,15}"),
                        "Please enter a valid phone number");
                SmsCode code = new SmsCode();
                code.code = String.format("%06d", RANDOM.nextInt(1000000));
                code.expires = System.currentTimeMillis() + CODE_LIFETIME;
                codes.put(phone, code);
                System.out.println("AppServer SMS to +" + p.get("zone") + " " + p.get("mobile")
                        + ": your verification code is " + code.code);
                // Platform "1": the server sent the SMS (zone 86). Other zones are left to the
                // app's SMS SDK; the code stays the server's, so register and reset check it alike.
                return one("platform", "86".equals(p.get("zone")) ? "1" : "2");
            case "users/register":
                require(owner == null, "This phone number is already registered");
                require(!isEmpty(p.get("password")), "Please enter a password");
                useCode(phone, p.get("code"));
                owner = new User();
                owner.uid = String.valueOf(++lastUid);
                owner.zone = p.get("zone");
                owner.mobile = p.get("mobile");
                owner.password = p.get("password");
                owner.nickname = owner.mobile;
                users.put(phone, owner);
                return login(owner);
            case "users/login":
                require(owner != null, "This phone number is not registered");
                require(owner.password.equals(p.get("password")), "Wrong password");
                return login(owner);
            case "users/reset_password":
                require(owner != null, "This phone number is not registered");
                require(!isEmpty(p.get("password")), "Please enter a password");
                useCode(phone, p.get("code"));
                owner.password = p.get("password");
                return null;
            case "users/modify_username":
                require(!isEmpty(p.get("username")), "Please enter a nickname");
                user.nickname = p.get("username");
                return null;
            case "users/upload":
                return upload(user, type, body);
            case "users/user_detail":
                return userData(user);
            case "orders/chk_order":
                Order order = orders.get(p.get("order_number"));
                require(order != null && order.user == user, "Order not found");
                return orderData(order);
            case "word/word_detail":
                return wordDetail(user, p.get("wordId"));
            case "word/search_by_key":
            case "word/search_by_gesture":
            case "word/word_catalog":
                JsonArray list = new JsonArray();
                for (JsonObject word : words.values()) {
                    if (matches(word, call, p)) {
                        list.add(pick(word, call.equals("word/word_catalog") ? CATALOG_FIELDS : SEARCH_FIELDS));
                    }
                }
                return list;
            case "word/get_recommend_wods":
                return themes();
            case "ad/get_home_banner":
                JsonArray banners = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("banners")) {
                    JsonObject banner = element.getAsJsonObject();
                    JsonObject item = one("picUrl", baseUrl + "media/pic/" + text(banner, "pic") + ".png");
                    item.addProperty("link", baseUrl + "static/html/banner/" + text(banner, "page") + ".html");
                    banners.add(item);
                }
                return banners;
            case "activation/has_book_permission":
                return one("state", user.book ? 1 : 0);
            case "activation/book":
                String activation = p.get("code");
                require(activation != null && activationCodes().contains(activation), "Invalid activation code");
                String holder = activations.get(activation);
                require(holder == null || holder.equals(user.uid), "This activation code has already been used");
                activations.put(activation, user.uid);
                user.book = true;
                return null;
            case "book/book_data":
                require(user.book, "Please activate the book first");
                JsonObject book = data.getAsJsonObject("book").deepCopy();
                book.addProperty("video_path", baseUrl + "media/video/");
                book.addProperty("video_suffix", ".mp4");
                book.addProperty("thumbnail_path", baseUrl + "media/pic/");
                book.addProperty("thumbnail_suffix", ".png");
                book.addProperty("answer_pic_path", baseUrl + "media/pic/");
                return book;
            default:
                throw new Refused(404, "Unknown call " + call);
        }
    }

    private static void useCode(String phone, String input) throws Refused {
        SmsCode code = codes.get(phone);
        require(code != null && code.code.equals(input), "Wrong verification code");
        require(!code.used && code.expires > System.currentTimeMillis(), "The verification code has expired");
        code.used = true;
    }

    private static JsonObject login(User user) {
        tokens.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.token, user);
        JsonObject o = userData(user);
        o.addProperty("token", user.token);
        return o;
    }

    private static JsonObject userData(User user) {
        JsonObject o = one("uid", user.uid);
        o.addProperty("nickname", user.nickname);
        o.addProperty("mobile", user.mobile);
        o.addProperty("avatar", user.avatar);
        return o;
    }

    private static JsonObject upload(User user, String type, byte[] body) throws Refused {
        int at = type == null ? -1 : type.indexOf("boundary=");
        require(at >= 0, "No file uploaded");
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        String boundary = type.substring(at + 9).replace("\"", "");
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(all, delimiter, 0);
        while (start >= 0) {
            int headEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start + delimiter.length);
            int end = indexOf(all, delimiter, start + delimiter.length);
            if (headEnd < 0 || end < headEnd) {
                break;
            }
            String head = new String(all, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"") && end > headEnd + 4) {
                Matcher m = Pattern.compile("filename=\"[^\"]*\\.(\\w{1,5})\"").matcher(head);
                String name = "avatar_" + user.uid + "_" + (avatars.size() + 1) + "."
                        + (m.find() ? m.group(1).toLowerCase(Locale.ROOT) : "jpg");
                avatars.put(name, Arrays.copyOfRange(all, headEnd + 4, end));
                user.avatar = baseUrl + "media/avatar/" + name;
                return one("url", user.avatar);
            }
            start = end;
        }
        throw new Refused(450, "No file uploaded");
    }

    private static JsonObject orderData(Order order) {
        JsonObject o = one("createdAt", order.created);
        o.addProperty("uid", order.user.uid);
        o.addProperty("order_number", order.number);
        o.addProperty("order_body", order.body);
        o.addProperty("total_price", order.price);
        o.addProperty("order_type", order.gid);
        o.addProperty("order_detail", order.body);
        o.addProperty("pay_type", order.payTime == null ? "" : "test");
        o.addProperty("order_status", order.payTime == null ? "0" : "1");
        o.addProperty("order_pay_time", order.payTime == null ? "" : order.payTime);
        return o;
    }

    private static JsonObject wordDetail(User user, String id) throws Refused {
        JsonObject word = words.get(id);
        require(word != null, "Word not found");
        boolean paid = false;
        for (Order order : orders.values()) {
            paid |= order.user == user && order.payTime != null;
        }
        boolean free = paid || user.opened.contains(id) || user.opened.size() < FREE_WORDS;
        JsonObject detail = word.deepCopy();
        detail.remove("sentence_ch");
        detail.remove("sentence_en");
        detail.addProperty("no_free_time", !free);
        if (free) {
            user.opened.add(id);
            JsonArray videos = new JsonArray();
            videos.add(withVideo(one("label", 1), "word_" + id));
            detail.add("videos", videos);
            JsonArray sentences = new JsonArray();
            sentences.add(withVideo(pick(word, "sentence_ch", "sentence_en"), "sentence_" + id));
            detail.add("sentences", sentences);
        }
        return detail;
    }

    private static boolean matches(JsonObject word, String call, Map<String, String> p) {
        if (call.equals("word/search_by_key")) {
            String key = p.get("searchKey") == null ? "" : p.get("searchKey").trim().toLowerCase(Locale.ROOT);
            return !key.isEmpty() && (text(word, "key_ch").contains(key)
                    || text(word, "key_en").toLowerCase(Locale.ROOT).contains(key));
        }
        if (call.equals("word/search_by_gesture")) {
            return text(word, "figure_num").equals(p.get("figureNum"))
                    && text(word, "motion_location").equals(p.get("motionLocation"))
                    && text(word, "motion_direction").equals(p.get("motionDirection"));
        }
        return true;
    }

    private static JsonArray themes() {
        JsonArray themes = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("themes")) {
            JsonObject theme = element.getAsJsonObject().deepCopy();
            JsonArray list = new JsonArray();
            for (JsonElement id : theme.getAsJsonArray("words")) {
                list.add(withVideo(pick(words.get(id.getAsString()), "word_id", "key_en", "key_ch"),
                        "word_" + id.getAsString()));
            }
            theme.add("words", list);
            themes.add(theme);
        }
        return themes;
    }

    private static void page(HttpExchange exchange, String path, Map<String, String> p) throws IOException {
        String html = "Not found";
        int status = 404;
        if (path.matches("static/html/pay/v1/pay_(zh|en)\\.html")) {
            boolean zh = path.endsWith("zh.html");
            User user = tokens.get(p.get("token"));
            JsonObject goods = p.get("gid") == null ? null : data.getAsJsonObject("goods").getAsJsonObject(p.get("gid"));
            if (user == null) {
                status = 401;
                html = zh ? "请先登录" : "Please log in first";
            } else if (goods != null) {
                Order order = new Order();
                order.number = String.valueOf(++lastOrder);
                order.gid = p.get("gid");
                order.body = text(goods, zh ? "body_zh" : "body_en");
                order.price = text(goods, "price");
                order.created = now();
                order.user = user;
                orders.put(order.number, order);
                status = 200;
                html = "<p>" + order.body + " " + order.price + "</p><p>" + (zh ? "订单号 " : "Order ")
                        + order.number + "</p><a id=\"pay\" href=\"" + baseUrl
                        + "static/html/pay/v1/result.html?order_number=" + order.number + "\">"
                        + (zh ? "支付" : "Pay") + "</a>";
            }
        } else if (path.equals("static/html/pay/v1/result.html") && orders.containsKey(p.get("order_number"))) {
            Order order = orders.get(p.get("order_number"));
            status = 200;
            html = "<p>Order " + order.number + (order.payTime == null ? " is not paid yet" : " is paid") + "</p>";
        } else if (path.startsWith("static/html/banner/")) {
            for (JsonElement element : data.getAsJsonArray("banners")) {
                JsonObject banner = element.getAsJsonObject();
                if (path.equals("static/html/banner/" + text(banner, "page") + ".html")) {
                    status = 200;
                    html = "<h1>" + text(banner, "title") + "</h1>";
                }
            }
        }
        send(exchange, status, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "</head><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void media(HttpExchange exchange, String file) throws IOException {
        Matcher m = Pattern.compile("(video|pic|avatar)/(\\w+)\\.(\\w+)").matcher(file);
        byte[] bytes = null;
        String type = null;
        if (m.matches() && m.group(1).equals("video") && m.group(3).equals("mp4")) {
            bytes = ("stand-in video " + m.group(2) + "\n").getBytes(StandardCharsets.UTF_8);
            type = "video/mp4";
        } else if (m.matches() && m.group(1).equals("pic") && m.group(3).equals("png")) {
            BufferedImage image = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 9; y++) {
                    image.setRGB(x, y, m.group(2).hashCode() & 0xffffff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            bytes = out.toByteArray();
            type = "image/png";
        } else if (m.matches() && m.group(1).equals("avatar")) {
            bytes = avatars.get(m.group(2) + "." + m.group(3));
            type = "image/" + (m.group(3).equals("jpg") ? "jpeg" : m.group(3));
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, bytes);
        }
    }

    /** Sends an answer signed over a fresh nonce and its exact body bytes. */
    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        String nonce = Signing.nonce();
        Headers headers = exchange.getResponseHeaders();
        headers.set("Content-Type", type);
        headers.set("X-Resp-Nonce", nonce);
        headers.set("X-Resp-Sign", Signing.responseSign(nonce, body));
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
    }

    private static JsonObject answer(int status, String msg, JsonElement data) {
        JsonObject meta = one("status", status);
        meta.addProperty("msg", msg);
        JsonObject answer = new JsonObject();
        answer.add("meta", meta);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject one(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, GSON.toJsonTree(value));
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                o.add(key, from.get(key));
            }
        }
        return o;
    }

    private static JsonObject withVideo(JsonObject o, String name) {
        o.addProperty("video_url", baseUrl + "media/video/" + name + ".mp4");
        o.addProperty("video_pic", baseUrl + "media/pic/" + name + ".png");
        return o;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static void require(boolean ok, String message) throws Refused {
        if (!ok) {
            throw new Refused(450, message);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static Map<String, String> form(String text) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }
}
