/*
 * Stand-in for the app's servers, for tests and the start command: the office REST API (under
 * NetUrlUtils.getBaseUrl()), the mall RPC API (HttpUtils, urls "user", "app", "lines") and WeChat's
 * sns/oauth2/access_token exchange. One JDK HTTP server on a free port of 127.0.0.1. Its records are
 * seeded from the JSON files in stubs/data/stubserver/ and every reply is computed from them and
 * from the request; posts change them. Each area registers its endpoints in its own *Api class. It
 * also serves placeholder pictures and plain pages for the image and page links of its data.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {
    /** System properties that the app reads its server addresses from. */
    public static final String OFFICE_URL = "office.baseurl";
    public static final String MALL_URL = "mall.baseurl";
    public static final String WECHAT_URL = "wechat.baseurl";

    public interface Office {
        Reply handle(Request request) throws Exception;
    }

    public interface Mall {
        /** Returns the reply object, which goes out as Base64 JSON in a JsonmModel body. */
        Object handle(JsonObject body) throws Exception;
    }

    public static class Request {
        public String method;
        public String path;
        /** The values that stood at the {} places of the registered path. */
        public final List<String> params = new ArrayList<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public String body = "";

        public String header(String name) {
            String value = headers.get(name.toLowerCase());
            return value == null ? "" : value;
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }

        /** The office identity that the "Custom" header carries (Base64 JSON). */
        public JsonObject custom() {
            return JsonParser.parseString(new String(Base64.getDecoder().decode(header("Custom")), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public static class Reply {
        public final int status;
        public final String body;
        public String type = "application/json; charset=utf-8";

        public Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(Object value) {
            return new Reply(200, value instanceof String ? (String) value : GSON.toJson(value));
        }

        public static Reply error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("message", message);
            return new Reply(status, o.toString());
        }
    }

    public static final Gson GSON = new Gson();

    public final Map<String, JsonArray> records = new LinkedHashMap<>();
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Office> office = new LinkedHashMap<>();
    private final Map<String, Mall> mall = new LinkedHashMap<>();
    private HttpServer http;

    /** Starts the server on a free local port and points the app's address settings at it. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newFixedThreadPool(4));
        server.http.start();
        CoreApi.register(server);
        AccountApi.register(server);
        WorkApi.register(server);
        ContentApi.register(server);
        ChannelsApi.register(server);
        RoutesApi.register(server);
        SalesApi.register(server);
        // GET page/{name}: a plain page for the links the data hands out (banners, news, push messages)
        server.office("GET", "page/{}", server::page);
        System.setProperty(OFFICE_URL, server.url());
        System.setProperty(MALL_URL, server.url() + "mall/");
        System.setProperty(WECHAT_URL, server.url());
        return server;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * Adds the tables of a data file in stubs/data/stubserver/ (rows of a table that is already there join
     * it); "{server}" in it becomes this server's address.
     */
    public void load(String file) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + file)) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", url());
            for (Map.Entry<String, JsonElement> table : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                table(table.getKey()).addAll(table.getValue().getAsJsonArray());
            }
        } catch (IOException e) {
            throw new IllegalStateException(file, e);
        }
    }

    public synchronized JsonArray table(String name) {
        JsonArray table = records.get(name);
        if (table == null) {
            table = new JsonArray();
            records.put(name, table);
        }
        return table;
    }

    /** The first row of a table whose field equals the value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Registers an office endpoint; "{}" in the path matches one segment, handed on in Request.params. */
    public void office(String method, String path, Office handler) {
        office.put(method + " " + path, handler);
    }

    public void mall(String url, String method, Mall handler) {
        mall.put(url + "/" + method, handler);
    }

    private synchronized Reply dispatch(Request request) throws Exception {
        if (request.path.startsWith("mall/")) {
            return mallCall(request);
        }
        String[] segments = request.path.split("/");
        for (Map.Entry<String, Office> route : office.entrySet()) {
            String[] key = route.getKey().split(" ", 2);
            String[] pattern = key[1].split("/");
            if (!key[0].equals(request.method) || pattern.length != segments.length) {
                continue;
            }
            List<String> params = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < pattern.length && match; i++) {
                if (pattern[i].equals("{}")) {
                    params.add(segments[i]);
                } else {
                    match = pattern[i].equals(segments[i]);
                }
            }
            if (match) {
                request.params.addAll(params);
                return route.getValue().handle(request);
            }
        }
        if (request.path.startsWith("img/")) {
            return null;
        }
        return Reply.error(404, "没有这个接口: " + request.method + " " + request.path);
    }

    /** The mall envelope: {"ntime": ..., "body": Base64 of the request JSON with its "method"}. */
    private Reply mallCall(Request request) throws Exception {
        JsonObject envelope = request.json();
        JsonObject body = JsonParser.parseString(new String(Base64.getDecoder().decode(envelope.get("body").getAsString()), StandardCharsets.UTF_8)).getAsJsonObject();
        String url = request.path.substring("mall/".length());
        String method = body.has("method") ? body.get("method").getAsString() : "";
        Mall handler = mall.get(url + "/" + method);
        Object reply;
        if (handler == null) {
            JsonObject unknown = new JsonObject();
            unknown.addProperty("res", 0);
            unknown.addProperty("msg", "未知的方法: " + url + "/" + method);
            reply = unknown;
        } else {
            reply = handler.handle(body);
        }
        String json = reply instanceof String ? (String) reply : GSON.toJson(reply);
        JsonObject model = new JsonObject();
        model.addProperty("body", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
        return Reply.ok(model);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath().substring(1);
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                request.query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        try (InputStream in = exchange.getRequestBody()) {
            request.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        log.add(request.method + " " + request.path + (rawQuery == null ? "" : "?" + rawQuery));
        byte[] out;
        int status;
        String type = "application/json; charset=utf-8";
        try {
            Reply reply = dispatch(request);
            if (reply == null) {
                out = placeholderImage(request.path);
                status = 200;
                type = "image/png";
            } else {
                out = reply.body.getBytes(StandardCharsets.UTF_8);
                status = reply.status;
                type = reply.type;
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = Reply.error(500, String.valueOf(e)).body.getBytes(StandardCharsets.UTF_8);
            status = 500;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The page titled by the record whose field holds its link (its title and content), else by the page's name. */
    private Reply page(Request request) {
        String name = request.params.get(0);
        JsonObject record = null;
        for (JsonArray table : records.values()) {
            record = record != null ? record : naming(table, url() + request.path);
        }
        String title = record != null && record.has("title") ? record.get("title").getAsString() : name;
        String line = record != null && record.has("content") ? record.get("content").getAsString() : title;
        Reply reply = new Reply(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + line + "</p></body></html>");
        reply.type = "text/html; charset=utf-8";
        return reply;
    }

    /** The first object in the element whose field has the value, or null. */
    private static JsonObject naming(JsonElement element, String value) {
        JsonObject found = null;
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                found = found != null ? found : naming(e, value);
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                if (found == null && field.getValue().isJsonPrimitive() && field.getValue().getAsString().equals(value)) {
                    found = element.getAsJsonObject();
                }
                found = found != null ? found : naming(field.getValue(), value);
            }
        }
        return found;
    }

    /** A plain solid picture for every image URL of the data, its colour taken from its name. */
    private static byte[] placeholderImage(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }
}
