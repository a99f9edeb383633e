package com.quamevo.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;

/**
 * The backend replacement (stand-in for the park's server, which cannot be had): a JDK HttpServer on
 * 127.0.0.1 that answers the app's form POSTs by endpoint name (the last path segment), from the
 * in-memory {@link Store}. Each area registers its endpoints in its own *Api class.
 * Files (uploads, audio, map tiles) are served at /files/NAME from {@link Store#files}.
 * Run alone: {@code mvn -q -pl stubs/server compile exec:java}; tests call {@link #startShared()}.
 */
public class BackendServer {

    /** The port that app/src/main/res/values/strings.xml names in service_host_address. */
    public static final int PORT = 18080;

    public interface Api {
        Object answer(Request request) throws Exception;
    }

    /** An endpoint of the signed-in user, the one whose token the request carries. */
    public interface UserApi {
        Object answer(Request request, JsonObject user) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static BackendServer shared;

    private final HttpServer http;
    private final Map<String, Api> apis = new LinkedHashMap<>();
    public final Store store;

    public BackendServer(int port) throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        SpotApi.register(this);
        HomeApi.register(this);
        MallApi.register(this);
        CartApi.register(this);
        MeApi.register(this);
        OrderApi.register(this);
        MapApi.register(this);
        store.files.putAll(store.generated);
    }

    /** One server per JVM, started on first use (tests and the start class share it). */
    public static synchronized BackendServer startShared() throws IOException {
        if (shared == null) {
            shared = new BackendServer(PORT);
            shared.http.start();
        }
        return shared;
    }

    public void on(String endpoint, Api api) {
        apis.put(endpoint, api);
    }

    /** An endpoint for the signed-in user, answered under the store's lock; refused without a known token. */
    public void onUser(String endpoint, UserApi api) {
        on(endpoint, request -> {
            synchronized (store) {
                JsonObject user = store.userOf(request);
                return user == null ? Replies.fail("请先登录") : api.answer(request, user);
            }
        });
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
            // an object PUT (the OSS SDK's upload) goes to the api registered as "PUT", whatever its path
            Api api = path.startsWith("/files/") ? r -> store.files.get(name)
                    : apis.get("PUT".equals(exchange.getRequestMethod()) ? "PUT" : name);
            Object answer = api == null ? null : api.answer(request);
            if (api == null || answer == null) {
                status = 404;
                body = GSON.toJson(Replies.fail("not found: " + path)).getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                body = (byte[]) answer;
                // a picture by its type (a WebView shows image/png, a download it would not), a clip (ftyp box) as MP4
                boolean clip = body.length > 8 && new String(body, 4, 4, StandardCharsets.ISO_8859_1).equals("ftyp");
                type = clip ? "video/mp4" : Objects.requireNonNullElse(URLConnection.guessContentTypeFromStream(
                        new ByteArrayInputStream(body)), "application/octet-stream");
            } else if (answer instanceof String) {
                body = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = ((String) answer).startsWith("<") ? "text/html; charset=utf-8" : type;
            } else {
                body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            body = GSON.toJson(Replies.fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        // The app's own H5 pages (assets, file:// origin) read it too.
        exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        server.http.start();
        System.out.println("backend replacement listening at " + server.baseUrl());
    }
}
