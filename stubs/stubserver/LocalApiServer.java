// Stand-in for the app's backend: a small local HTTP server answering the app's API paths from server-data.json, for tests and the start command on this machine.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * 本地接口服务：表单字段进，JSON 出，每个返回都带 "code"。
 * 订单只有经 {@link #markPaid} 标记后才算已支付。
 */
public class LocalApiServer {

    public static final int DEFAULT_PORT = 18765;

    private static final String DATA_RESOURCE = "/stubserver/server-data.json";

    private final HttpServer server;
    private JsonObject data;
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, Map<String, String>> orders = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private String lastOrderNo;
    private boolean down;

    private LocalApiServer(HttpServer server) {
        this.server = server;
        this.data = loadData();
    }

    /**
     * 在 127.0.0.1:port 上启动；port 为 0 时由系统选择端口（见 {@link #getPort}）。
     */
    public static LocalApiServer start(int port) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        LocalApiServer api = new LocalApiServer(httpServer);
        httpServer.createContext("/", api::handle);
        httpServer.start();
        return api;
    }

    /**
     * 停止服务，立即关闭连接。
     */
    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * 重新读取数据文件，并清空计数、订单、已支付标记和 down 状态。
     */
    public synchronized void reset() {
        data = loadData();
        counts.clear();
        orders.clear();
        paid.clear();
        lastOrderNo = null;
        down = false;
    }

    /**
     * 该包名的广告配置（可直接修改，下次请求即生效）；没有时返回 null。
     */
    public synchronized JsonObject adConfig(String packageName) {
        return entry("adConfig", packageName);
    }

    /**
     * 该 key 的会员配置（可直接修改，下次请求即生效）；没有时返回 null。
     */
    public synchronized JsonObject vipConfig(String key) {
        return entry("vipPrice", key);
    }

    /**
     * down 时每个请求都返回 HTTP 503（仍计数）。
     */
    public synchronized void setDown(boolean down) {
        this.down = down;
    }

    /**
     * 某路径（如 "api/queryAdIdByPackage"，前导 "/" 可有可无）收到的请求数。
     */
    public synchronized int requestCount(String path) {
        Integer count = counts.get(trimSlash(path));
        return count == null ? 0 : count;
    }

    /**
     * 把订单标记为已支付（只供测试调用）。
     */
    public synchronized void markPaid(String orderNo) {
        paid.add(orderNo);
    }

    /**
     * 最近一次下单或查单请求所带的订单号；还没有时为 null。
     */
    public synchronized String lastOrderNo() {
        return lastOrderNo;
    }

    /**
     * 该订单下单时收到的表单字段（副本）；没有这个订单时返回 null。
     */
    public synchronized Map<String, String> order(String orderNo) {
        Map<String, String> form = orders.get(orderNo);
        return form == null ? null : new HashMap<>(form);
    }

    /**
     * 在 DEFAULT_PORT（或 args[0]）上启动并一直运行。
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        LocalApiServer api = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(api::stop));
        System.out.println("LocalApiServer listening on http://127.0.0.1:" + api.getPort() + "/");
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = trimSlash(exchange.getRequestURI().getPath());
            Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
            form.putAll(parseForm(readBody(exchange.getRequestBody())));
            int status;
            JsonObject answer;
            synchronized (this) {
                counts.merge(path, 1, Integer::sum);
                if (down) {
                    status = 503;
                    answer = result(503, "server down");
                } else {
                    answer = route(path, form);
                    status = answer == null ? 404 : 200;
                    if (answer == null) {
                        answer = result(404, "no such path: " + path);
                    }
                }
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /** Answers one API path; null for an unknown path. Called with the lock held. */
    private JsonObject route(String path, Map<String, String> form) {
        switch (path) {
            case "api/queryAdIdByPackage":
                return copyOrNotFound(entry("adConfig", form.get("packageName")), "unknown package");
            case "api/queryVipPriceByKey":
                return copyOrNotFound(entry("vipPrice", form.get("key")), "unknown key");
            case "api/queryFuncSwitch":
                return copyOrNotFound(entry("funcSwitch", form.get("packageName")), "unknown package");
            case "api/queryNewestVersion":
                return copyOrNotFound(entry("newestVersion", form.get("packageName")), "unknown package");
            case "wxPayOnConfig/createOrderOnPackageName":
                return createOrder(form);
            case "orderApi/getOrderStatus": {
                String orderNo = noteOrder(form.get("orderNo"));
                JsonObject answer = result(200, "ok");
                answer.addProperty("data", orderNo != null && paid.contains(orderNo) ? 2 : 1);
                return answer;
            }
            case "wxPayOnConfig/queryOrderStatusOnPackageName": {
                String orderNo = noteOrder(form.get("orderCode"));
                JsonObject state = new JsonObject();
                state.addProperty("trade_state", orderNo != null && paid.contains(orderNo) ? "SUCCESS" : "NOTPAY");
                JsonObject answer = result(200, "ok");
                answer.add("data", state);
                return answer;
            }
            default:
                return null;
        }
    }

    /** Records the order under its code and answers the WeChat App pay parameters made from it. */
    private JsonObject createOrder(Map<String, String> form) {
        String orderNo = noteOrder(form.get("code"));
        if (orderNo == null) {
            return result(400, "missing code");
        }
        orders.put(orderNo, new HashMap<>(form));
        String appId = data.getAsJsonObject("wechat").get("appId").getAsString();
        String digest = hex("SHA-1", orderNo);
        // Partner id: ten digits taken from the order code's digest.
        String partnerId = String.format("1%09d", Long.parseLong(digest.substring(0, 12), 16) % 1_000_000_000L);
        String prepayId = "wx" + digest.substring(0, 30);
        String nonceStr = UUID.randomUUID().toString().replace("-", "");
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = hex("MD5", "appid=" + appId + "&noncestr=" + nonceStr + "&package=Sign=WXPay"
                + "&partnerid=" + partnerId + "&prepayid=" + prepayId + "&timestamp=" + timeStamp).toUpperCase();
        JsonObject pay = new JsonObject();
        pay.addProperty("appId", appId);
        pay.addProperty("partnerId", partnerId);
        pay.addProperty("prepayId", prepayId);
        pay.addProperty("packageValue", "Sign=WXPay");
        pay.addProperty("nonceStr", nonceStr);
        pay.addProperty("timeStamp", timeStamp);
        pay.addProperty("sign", sign);
        JsonObject answer = result(200, "ok");
        answer.add("data", pay);
        return answer;
    }

    private String noteOrder(String orderNo) {
        if (orderNo == null || orderNo.isEmpty()) {
            return null;
        }
        lastOrderNo = orderNo;
        return orderNo;
    }

    /**
     * The live entry of a data section ("funcSwitch", "newestVersion", ...) for a key; null when
     * there is none.
     */
    public synchronized JsonObject entry(String section, String key) {
        JsonObject table = data.getAsJsonObject(section);
        if (table == null || key == null || !table.has(key)) {
            return null;
        }
        return table.getAsJsonObject(key);
    }

    /** A copy of the entry with "code" 200 unless the entry sets it; code 404 when there is none. */
    private static JsonObject copyOrNotFound(JsonObject entry, String msg) {
        if (entry == null) {
            return result(404, msg);
        }
        JsonObject answer = entry.deepCopy();
        if (!answer.has("code")) {
            answer.addProperty("code", 200);
        }
        return answer;
    }

    private static JsonObject result(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject loadData() {
        InputStream in = LocalApiServer.class.getResourceAsStream(DATA_RESOURCE);
        if (in == null) {
            throw new IllegalStateException("Missing classpath resource " + DATA_RESOURCE);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + DATA_RESOURCE, e);
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> form = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return form;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String trimSlash(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private static String hex(String algorithm, String text) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
