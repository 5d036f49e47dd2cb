// Stands in for the app's backend server (not available here): a small in-process HTTP server on
// 127.0.0.1 that answers the app's API with the server's rules, keeping its state in BackendState.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {

    /** One endpoint. */
    public interface Handler {
        Answer handle(Call call);
    }

    /** One endpoint that needs a signed-in driver. */
    public interface DriverHandler {
        Answer handle(Call call, BackendState.Driver driver);
    }

    /** An uploaded multipart file. */
    public static final class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** A parsed request: form or query fields, multipart files and the "token" header. */
    public static final class Call {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, Upload> files = new HashMap<>();
        public final String token;
        /** "http://host:port/" the request came to. */
        public final String baseUrl;

        Call(String token, String baseUrl) {
            this.token = token;
            this.baseUrl = baseUrl;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** The JSON answer {code, msg, data}; code 1 is success. */
    public static final class Answer {
        public final int code;
        public final String msg;
        public final Object data;

        public Answer(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    public static Answer ok(String msg, Object data) {
        return new Answer(1, msg, data);
    }

    public static Answer ok(Object data) {
        return new Answer(1, "", data);
    }

    public static Answer fail(String msg) {
        return new Answer(0, msg, null);
    }

    /** Builds a JSON object from key, value pairs. */
    public static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** A ResultListBean page of rows for the call's "page" (1-based) and "limit". */
    static Map<String, Object> page(List<?> rows, Call call) {
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        int limit = call.param("limit").isEmpty() ? 10 : Integer.parseInt(call.param("limit"));
        int from = Math.min(rows.size(), (page - 1) * limit);
        int to = Math.min(rows.size(), from + limit);
        return map("total", rows.size(), "per_page", limit, "current_page", page,
                "last_page", Math.max(1, (rows.size() + limit - 1) / limit),
                "data", new ArrayList<>(rows.subList(from, to)));
    }

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        // -- route sets --
        StartRoutes.install(this);
        OrderRoutes.install(this);
        AccountRoutes.install(this);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** path like "api/user/login" (no leading slash). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A route that answers 401 "请先登录" without a valid token. */
    public void routeSignedIn(String path, DriverHandler handler) {
        route(path, call -> {
            BackendState.Driver driver = BackendState.get().driverByToken(call.token);
            if (driver == null) {
                return new Answer(401, "请先登录", null);
            }
            return handler.handle(call, driver);
        });
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        byte[] upload = BackendState.get().uploads.get(path);
        if (upload != null) {
            // An uploaded file, served back at its url.
            exchange.sendResponseHeaders(200, upload.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(upload);
            }
            return;
        }
        Handler handler = routes.get(path);
        byte[] out;
        int status = 200;
        if (handler == null) {
            status = 404;
            out = GSON.toJson(fail("接口不存在")).getBytes(StandardCharsets.UTF_8);
        } else {
            Call call = new Call(exchange.getRequestHeaders().getFirst("token"),
                    "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
            parseForm(exchange.getRequestURI().getRawQuery(), call.params);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, call);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), call.params);
            }
            Answer answer;
            synchronized (BackendState.class) {
                BackendState.get().calls.add(path);
                answer = handler.handle(call);
            }
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String type, Call call) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int partStart = pos + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) {
                call.files.put(name, new Upload(fileName, data));
            } else if (name != null) {
                call.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            return null;
        }
        int start = i + marker.length();
        return headers.substring(start, headers.indexOf('"', start));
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
}
