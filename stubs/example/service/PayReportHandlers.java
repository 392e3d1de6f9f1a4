/*
 * Stands in for the pay server and the report server (billing and analytics, not served), on the
 * replacement server's routes: pay config answers an order for the requested package and pay type;
 * VIP info answers not VIP unless a test's own call to setPaid(true) says otherwise; the packages
 * come from the small data list below; reports are accepted, logged, kept and answered with code 200.
 */
package example.service;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class PayReportHandlers {
    /** The VIP packages on sale; renewType "1" is an Alipay agreement (signing) package. */
    private static final String PACKAGES = "["
            + "{\"productId\":\"vip_month\",\"productName\":\"VIP 1 month\",\"price\":\"18.00\",\"duration\":\"30\"},"
            + "{\"productId\":\"vip_year\",\"productName\":\"VIP 1 year\",\"price\":\"98.00\",\"duration\":\"365\"},"
            + "{\"productId\":\"vip_month_renew\",\"productName\":\"VIP monthly renewal\",\"price\":\"15.00\",\"duration\":\"30\",\"renewType\":\"1\"}]";

    public record Report(String path, JsonObject body) {
    }

    /** Every report received, in order. */
    public static final List<Report> REPORTS = new CopyOnWriteArrayList<>();
    private static final AtomicLong ORDERS = new AtomicLong();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile boolean paid;

    private PayReportHandlers() {
    }

    /** Only a test's own call may make the VIP info answer paid. */
    public static void setPaid(boolean paidForTest) {
        paid = paidForTest;
    }

    public static void register(ServiceServer server) {
        server.handle("/pay/config", ex -> send(ex, payConfig(body(ex))));
        server.handle("/vip/info", ex -> send(ex, vipInfo()));
        server.handle("/vip/consume/info", ex -> send(ex, vipInfo()));
        server.handle("/vip/packages", ex -> {
            JsonObject answer = answer("200");
            answer.add("data", JsonParser.parseString(PACKAGES));
            send(ex, answer);
        });
        for (String path : new String[]{"/report/function", "/report/infusion", "/report/event"}) {
            server.handle(path, ex -> {
                JsonObject report = body(ex);
                System.out.println("report " + path + " " + report);
                REPORTS.add(new Report(path, report));
                JsonObject answer = new JsonObject();
                answer.addProperty("code", 200);
                send(ex, answer);
            });
        }
    }

    private static JsonObject vipInfo() {
        JsonObject data = new JsonObject();
        data.addProperty("isVip", paid ? 1 : 0);
        JsonObject answer = answer("200");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject payConfig(JsonObject req) {
        JsonObject pack = null;
        for (JsonElement e : JsonParser.parseString(PACKAGES).getAsJsonArray()) {
            if (e.getAsJsonObject().get("productId").getAsString().equals(str(req, "productId"))) {
                pack = e.getAsJsonObject();
            }
        }
        String payType = str(req, "payType");
        if (pack == null || !List.of("1", "2", "3").contains(payType)) {
            JsonObject answer = answer("404");
            answer.addProperty("msg", "no package " + str(req, "productId") + " for pay type " + payType);
            return answer;
        }
        String orderNo = "MG" + System.currentTimeMillis() + ORDERS.incrementAndGet();
        JsonObject order = new JsonObject();
        order.addProperty("payType", payType);
        order.addProperty("orderNo", orderNo);
        order.addProperty("renewType", str(pack, "renewType"));
        if (payType.equals("1")) {
            byte[] nonce = new byte[16];
            RANDOM.nextBytes(nonce);
            String[][] fields = {{"appid", "wx-standin"}, {"noncestr", HexFormat.of().formatHex(nonce)},
                    {"package", "Sign=WXPay"}, {"partnerid", "standin-merchant"}, {"prepayid", "wx" + orderNo},
                    {"timestamp", "" + System.currentTimeMillis() / 1000}};
            StringBuilder signed = new StringBuilder();
            for (String[] f : fields) {
                order.addProperty(f[0], f[1]);
                signed.append(signed.length() == 0 ? "" : "&").append(f[0]).append('=').append(f[1]);
            }
            // This sign is an unkeyed SHA-256 of the fields in lowercase hex, unlike WeChat Pay's
            // app payment signature, which is computed with a merchant secret.
            order.addProperty("sign", sha256(signed.toString()));
        } else if (payType.equals("2")) {
            order.addProperty("aliPay", "out_trade_no=" + orderNo + "&total_amount=" + str(pack, "price")
                    + "&subject=" + URLEncoder.encode(str(pack, "productName"), StandardCharsets.UTF_8));
        } else {
            order.addProperty("huaWeiPay", orderNo);
        }
        JsonObject answer = answer("200");
        answer.add("data", order);
        return answer;
    }

    private static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonObject answer(String code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        return answer;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static void send(HttpExchange ex, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
