package com.garrilix.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's server and the news server, which are outside this project: a small
 * HTTP server on 127.0.0.1 (port 8765, the app's api_base_url setting) that answers the app's
 * requests from its own data in stubs/server/data. Each part of the app registers its routes in
 * {@link #start()}. Started by the tests and by the README's start command.
 */
public final class StubServer {
    public static final int PORT = 8765;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";
    static final Gson GSON = new Gson();
    private static HttpServer server;

    private StubServer() {
    }

    /** Starts the server once per process; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server can't listen on " + PORT, e);
        }
        server.createContext("/files/", ex -> file(ex, data("files").resolve(ex.getRequestURI().getPath().substring(7))));
        VideoRoutes.register(server);
        DeviceUserRoutes.register(server);
        SignInRoutes.register(server);
        WallpaperRoutes.register(server);
        NewsRoutes.register(server);
        LotteryRoutes.register(server);
        HomeRoutes.register(server);
        AnswerRoutes.register(server);
        server.start();
    }

    /** A folder or file of the server's data. */
    static Path data(String name) {
        Path here = Paths.get("stubs/server/data");
        if (!Files.isDirectory(here)) here = Paths.get(System.getProperty("user.dir"), "stubs/server/data");
        return here.resolve(name);
    }

    static JsonElement readJson(String name) {
        try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(data(name)), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The query and form parameters of a request. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        if ("POST".equals(ex.getRequestMethod())) {
            try (InputStream in = ex.getRequestBody()) {
                parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
            }
        }
        return params;
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Answers {"code":0,"msg":"ok","result":result}. */
    static void ok(HttpExchange ex, Object result) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("msg", "ok");
        body.put("result", result);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void file(HttpExchange ex, Path path) throws IOException {
        if (!Files.isRegularFile(path) || !path.normalize().startsWith(data("files").normalize())) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = path.getFileName().toString();
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(path));
    }
}
