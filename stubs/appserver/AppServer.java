// Stand-in for the app's backend server (what ApiService and FufeiCommonHttpRequest call).
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    private final JsonObject data;
    private final HttpServer server;

    public AppServer(int port, String dataJson) throws IOException {
        data = JsonParser.parseString(dataJson).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        byte[] body = readAll(ex.getRequestBody());
        boolean isForm = "application/x-www-form-urlencoded".equals(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = parseForm(isForm ? new String(body, StandardCharsets.UTF_8) : "");
        String answer;
        switch (ex.getRequestMethod() + " " + path) {
            case "GET /bg/list":
                answer = data.get("bg_list").toString();
                break;
            case "GET /vip/price":
                answer = data.get("vip_price").toString();
                break;
            case "GET /free/count":
                answer = data.get("free").toString();
                break;
            case "GET /plans":
                answer = data.get("plans").toString();
                break;
            case "POST /face/check":
                answer = faceCheck(form.get("image"));
                break;
            case "POST /age/change":
            case "POST /clothes/change":
                answer = body.length == 0 ? error("图片为空")
                        : "{\"code\":200,\"msg\":\"\",\"data\":{\"resultImage\":\"" + Base64.getEncoder().encodeToString(body) + "\"}}";
                break;
            case "POST /sms/code":
                answer = smsCode(form.get("phone"));
                break;
            case "POST /user/binding":
                String code = codes.get(form.getOrDefault("phone", ""));
                answer = code != null && code.equals(form.get("code")) ? "{\"code\":200,\"msg\":\"绑定成功\"}" : error("验证码错误");
                break;
            default:
                send(ex, 404, "{\"code\":404,\"msg\":\"not found\"}");
                return;
        }
        send(ex, 200, answer);
    }

    private String faceCheck(String image) {
        byte[] picture;
        try {
            picture = Base64.getMimeDecoder().decode(image);
        } catch (RuntimeException e) {
            picture = new byte[0];
        }
        if (picture.length == 0) {
            return error("图片无效");
        }
        int num = data.has("face_num") ? data.get("face_num").getAsInt() : 1;
        String gender = data.has("face_gender") ? data.get("face_gender").getAsString() : "male";
        JsonArray faces = new JsonArray();
        for (int i = 0; i < num; i++) {
            faces.add(JsonParser.parseString("{\"gender\":{\"type\":\"" + gender + "\"}}"));
        }
        return "{\"code\":200,\"data\":{\"result\":{\"face_num\":" + num + ",\"face_list\":" + faces + "}}}";
    }

    private String smsCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return error("手机号格式错误");
        }
        String code = String.format("%06d", new Random().nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return "{\"code\":200,\"msg\":\"发送成功\"}";
    }

    private static String error(String msg) {
        return "{\"code\":400,\"msg\":\"" + msg + "\"}";
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        String file = args.length > 0 ? args[0] : "stubs/server-data.json";
        AppServer server = new AppServer(8686, new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        server.start();
        System.out.println("AppServer listening on http://localhost:8686/ with data " + file);
    }
}
