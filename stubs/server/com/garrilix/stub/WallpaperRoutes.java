package com.garrilix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The wallpapers of the stub server (data/wallpapers.json): {@code GET wallpaper/config} (the report
 * page's address), {@code GET wallpaper/list?page=&size=} (page N, from 1, and the total) and
 * {@code GET wallpaper/report?id=} (the report page of a known wallpaper).
 */
final class WallpaperRoutes {
    private WallpaperRoutes() {
    }

    static void register(HttpServer server) {
        JsonObject data = StubServer.readJson("wallpapers.json").getAsJsonObject();
        JsonArray wallpapers = data.getAsJsonArray("list");
        server.createContext("/wallpaper/config", ex ->
                StubServer.ok(ex, Map.of("report_url", StubServer.BASE + data.get("report_url").getAsString())));
        server.createContext("/wallpaper/list", ex -> {
            Map<String, String> params = StubServer.params(ex);
            int page = Integer.parseInt(params.getOrDefault("page", "1"));
            int size = Integer.parseInt(params.getOrDefault("size", "10"));
            List<JsonObject> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(page * size, wallpapers.size()); i++) {
                JsonObject wallpaper = wallpapers.get(i).getAsJsonObject().deepCopy();
                wallpaper.addProperty("img", StubServer.BASE + wallpaper.get("img").getAsString());
                list.add(wallpaper);
            }
            StubServer.ok(ex, Map.of("list", list, "total", wallpapers.size()));
        });
        server.createContext("/wallpaper/report", ex -> {
            String id = StubServer.params(ex).getOrDefault("id", "");
            boolean known = false;
            for (JsonElement wallpaper : wallpapers) known |= wallpaper.getAsJsonObject().get("id").getAsString().equals(id);
            String page = known ? "<html><body><h3>举报壁纸 " + id + "</h3><p>色情低俗 / 侵权 / 其他</p></body></html>"
                    : "<html><body>没有这张壁纸</body></html>";
            StubServer.send(ex, known ? 200 : 404, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
    }
}
