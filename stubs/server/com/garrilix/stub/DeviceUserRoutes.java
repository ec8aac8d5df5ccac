package com.garrilix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The 设备 and 我的 tabs' routes: the caller's address, the user's avatar and entries, the version
 * check, log out, and the web pages that entries open. Data: data/user.json, data/user_pages.
 */
public final class DeviceUserRoutes {
    /** Set once the user asked to close the account; the server keeps it for the process. */
    public static volatile boolean loggedOut;

    private DeviceUserRoutes() {
    }

    static void register(HttpServer server) {
        JsonObject user = StubServer.readJson("user.json").getAsJsonObject();
        server.createContext("/tool/ip", ex -> {
            JsonObject result = new JsonObject();
            result.addProperty("ip", ex.getRemoteAddress().getAddress().getHostAddress());
            StubServer.ok(ex, result);
        });
        server.createContext("/tool/user", ex -> {
            JsonObject result = new JsonObject();
            result.addProperty("head_url", StubServer.BASE + "files/" + user.get("head").getAsString());
            JsonArray about = new JsonArray();
            for (JsonElement element : user.getAsJsonArray("about")) {
                JsonObject entry = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", entry.get("id"));
                item.add("text", entry.get("text"));
                item.addProperty("img", StubServer.BASE + "files/" + entry.get("img").getAsString());
                if (entry.has("page")) item.addProperty("url", StubServer.BASE + "tool/page/" + entry.get("page").getAsString());
                about.add(item);
            }
            result.add("about", about);
            StubServer.ok(ex, result);
        });
        // The newest version when the caller's version code is older, else null (no update).
        server.createContext("/tool/version", ex -> {
            JsonObject newest = user.getAsJsonObject("newest");
            int version = Integer.parseInt(StubServer.params(ex).getOrDefault("version", "0"));
            JsonObject result = null;
            if (version < newest.get("version").getAsInt()) {
                result = newest.deepCopy();
                result.addProperty("url", StubServer.BASE + "tool/page/" + result.remove("page").getAsString());
            }
            StubServer.ok(ex, result);
        });
        server.createContext("/tool/logout", ex -> {
            loggedOut = true;
            JsonObject result = new JsonObject();
            result.addProperty("state", "cancelling");
            StubServer.ok(ex, result);
        });
        server.createContext("/tool/page/", ex -> {
            Path page = StubServer.data("user_pages").resolve(ex.getRequestURI().getPath().substring(11)).normalize();
            if (!page.startsWith(StubServer.data("user_pages").normalize()) || !Files.isRegularFile(page)) {
                StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            StubServer.send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(page));
        });
    }
}
