/*
 * Replacement for the app's backend (http/HttpMethods.BASE_URL, unreachable from here): a small HTTP server bound to
 * 127.0.0.1 that answers the paths of http/service/* in the app's HttpResult envelope {_code, _msg, _data}
 * ("000000" = success) from an in-memory Store seeded from server-data.json. Endpoints are registered per path
 * (see AccountApi); image links in its data point at the server itself, which answers them with what was uploaded
 * there or a stand-in picture (one light colour per path).
 * Start alone: java -cp <test classpath> com.jalberen.marriage.server.MarriageServer [port] [data file]
 */
package com.jalberen.marriage.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class MarriageServer {

    public static final String BASE_PATH = "/jalberen-api/";
    static final String OK = "000000";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static MarriageServer shared;

    /** One or more endpoints: returns the _data of the answer or throws ApiError. */
    public interface Handler {
        Object handle(Request req) throws ApiError;
    }

    /** An answer with a non-"000000" code and the message the app shows. */
    public static class ApiError extends Exception {
        final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A request: its path below BASE_PATH, the JSON body (or multipart text parts) and multipart files. */
    public static class Request {
        public final String path;
        public final JsonObject body;
        public final Map<String, byte[]> files;

        Request(String path, JsonObject body, Map<String, byte[]> files) {
            this.path = path;
            this.body = body;
            this.files = files;
        }

        /** The value of a key as a string (numbers as sent), or null. */
        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    final Store store;
    final String address;
    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();

    private MarriageServer(HttpServer http, String data) {
        this.http = http;
        this.address = "http://127.0.0.1:" + http.getAddress().getPort();
        this.store = new Store(data.replace("{server}", address));
        new AccountApi(this);
        new PagesApi(this);
        new ToolsApi(this);
        new HomeApi(this);
        new CardApi(this);
        new CommunityApi(this);
        new UserCentreApi(this);
        new ButlerApi(this);
        new PayServerApi(this);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port), seeded from server-data.json on the classpath. */
    public static MarriageServer start(int port) throws IOException {
        InputStream in = MarriageServer.class.getResourceAsStream("/server-data.json");
        if (in == null) {
            in = new FileInputStream("stubs/server/resources/server-data.json");
        }
        return start(port, in);
    }

    static MarriageServer start(int port, InputStream data) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        return new MarriageServer(http, new String(readAll(data), UTF8));
    }

    /** One server per process (HttpMethods builds Retrofit once per process): tests share it. */
    public static synchronized MarriageServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
        }
        return shared;
    }

    /** The base URL the app stores under Constants.spKeyForBaseUrl. */
    public String baseUrl() {
        return address + BASE_PATH;
    }

    /** The data the server holds now (tests check what a job changed there). */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a handler for paths below BASE_PATH ("qr/*" matches any last segment). */
    void on(Handler handler, String... paths) {
        for (String path : paths) {
            handlers.put(path, handler);
        }
    }

    /** Keeps an uploaded image and returns its link on this server; the name ends in _width_height as the app's lists read it. */
    String saveImage(byte[] data, String ext) {
        String size = "";
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            size = image == null ? "" : "_" + image.getWidth() + "_" + image.getHeight();
        } catch (IOException e) {
            //no size known
        }
        String name = "upload/" + (images.size() + 1) + size + "." + ext;
        images.put(name, data);
        return address + "/img/" + name;
    }

    /** Stand-in art for a picture of the data file: one light solid colour of its own for each path. */
    private static byte[] standInPicture(String path) throws IOException {
        int[] pixels = new int[240 * 160];
        Arrays.fill(pixels, Color.HSBtoRGB((path.hashCode() & 0xff) / 256f, 0.3f, 0.9f));
        BufferedImage image = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 240, 160, pixels, 0, 240);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            byte[] image = images.get(path.substring(5));
            send(exchange, 200, path.endsWith(".jpg") ? "image/jpeg" : "image/png", image != null ? image : standInPicture(path));
            return;
        }
        JsonObject result = new JsonObject();
        int status = 200;
        String rel = path.startsWith(BASE_PATH) ? path.substring(BASE_PATH.length()).trim() : "";
        Handler handler = handlers.get(rel);
        if (handler == null && rel.lastIndexOf('/') > 0) {
            handler = handlers.get(rel.substring(0, rel.lastIndexOf('/')) + "/*");
        }
        if (handler == null) {
            status = 404;
            result.addProperty("_code", "404");
            result.addProperty("_msg", "接口不存在");
        } else {
            try {
                Request req = parse(exchange, rel);
                Object data;
                synchronized (store) {
                    data = handler.handle(req);
                }
                result.addProperty("_code", OK);
                result.addProperty("_msg", "成功");
                result.add("_data", gson.toJsonTree(data));
            } catch (ApiError e) {
                result.addProperty("_code", e.code);
                result.addProperty("_msg", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                result.addProperty("_code", "500");
                result.addProperty("_msg", "服务器繁忙，请稍后重试");
            }
        }
        send(exchange, status, "application/json;charset=utf-8", gson.toJson(result).getBytes(UTF8));
    }

    private Request parse(HttpExchange exchange, String rel) throws IOException {
        byte[] raw = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> files = new HashMap<String, byte[]>();
        JsonObject body = new JsonObject();
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(raw, "--" + type.substring(type.indexOf("boundary=") + 9), body, files);
        } else if (raw.length > 0) {
            JsonElement json = new JsonParser().parse(new String(raw, UTF8));
            if (json.isJsonObject()) {
                body = json.getAsJsonObject();
            }
        }
        return new Request(rel, body, files);
    }

    //multipart/form-data: parts with a filename go to files, others to body as text
    private static void parseMultipart(byte[] raw, String boundary, JsonObject body, Map<String, byte[]> files) {
        byte[] marker = boundary.getBytes(UTF8);
        byte[] delimiter = ("\r\n" + boundary).getBytes(UTF8);
        int pos = indexOf(raw, marker, 0);
        while (pos >= 0 && pos + marker.length + 2 <= raw.length && raw[pos + marker.length] != '-') {
            int headStart = pos + marker.length + 2;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(UTF8), headStart);
            int next = headEnd < 0 ? -1 : indexOf(raw, delimiter, headEnd + 4);
            if (next < 0) {
                return;
            }
            String head = new String(raw, headStart, headEnd - headStart, UTF8);
            byte[] content = new byte[next - headEnd - 4];
            System.arraycopy(raw, headEnd + 4, content, 0, content.length);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                if (head.contains("filename=")) {
                    files.put(name, content);
                } else {
                    body.addProperty(name, new String(content, UTF8));
                }
            }
            pos = next + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        MarriageServer server = args.length > 1 ? start(port, new FileInputStream(args[1])) : start(port);
        System.out.println("Marriage backend replacement at " + server.baseUrl());
        System.out.println("Point the app at it: SPUtil.putDataIndependentUser(Constants.spKeyForBaseUrl, \"" + server.baseUrl() + "\")");
    }
}
