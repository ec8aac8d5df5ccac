package com.garrilix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The charge videos of the stub server: {@code GET video/list?type=&after=&size=} pages the
 * videos of one channel after the one with id {@code after} (from the start without it).
 */
final class VideoRoutes {
    private VideoRoutes() {
    }

    static void register(HttpServer server) {
        JsonArray videos = StubServer.readJson("videos.json").getAsJsonArray();
        server.createContext("/video/list", ex -> {
            Map<String, String> params = StubServer.params(ex);
            String type = params.getOrDefault("type", "");
            int size = Integer.parseInt(params.getOrDefault("size", "20"));
            List<JsonObject> channel = new ArrayList<>();
            for (JsonElement video : videos) {
                if (video.getAsJsonObject().get("type").getAsString().equals(type)) {
                    channel.add(withUrls(video.getAsJsonObject()));
                }
            }
            int start = 0;
            String after = params.get("after");
            if (after != null) {
                while (start < channel.size() && !channel.get(start).get("id").getAsString().equals(after)) start++;
                start++;
            }
            List<JsonObject> page = channel.subList(Math.min(start, channel.size()), Math.min(start + size, channel.size()));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", page);
            data.put("total", channel.size());
            StubServer.ok(ex, Map.of("data", data));
        });
    }

    private static JsonObject withUrls(JsonObject video) {
        JsonObject copy = video.deepCopy();
        copy.addProperty("pvurl", StubServer.BASE + video.get("pvurl").getAsString());
        copy.addProperty("url", StubServer.BASE + video.get("url").getAsString());
        return copy;
    }
}
