package com.garrilix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The news server of the content SDK and the reading reward (data news.json). The SDK's calls carry
 * the device id ({@code did}) and are refused without one:
 * {@code news/settings} (the settings document), {@code news/feed?category=&after=&count=} (a page
 * of the category's items after group id {@code after}, leaving out what the device disliked),
 * {@code news/dislike} (POST group_id, category: the item leaves that device's feed),
 * {@code news/draw?category=} (the draw feed: videos and ad slots), {@code news/draw_ad?code_id=}
 * (the ad of a slot). The app's reward calls name the user: {@code news/reward/info?user_id=} and
 * {@code news/reward} (POST; counts today's rewards, code "done" once the day's limit is reached).
 */
final class NewsRoutes {
    private static final Map<String, Set<Long>> disliked = new HashMap<>();
    private static final Map<String, Integer> rewards = new HashMap<>();

    private NewsRoutes() {
    }

    static void register(HttpServer server) {
        JsonObject news = StubServer.readJson("news.json").getAsJsonObject();
        JsonObject reward = news.getAsJsonObject("reward");
        sdk(server, "/news/settings", (ex, p, did) -> StubServer.ok(ex, news.get("settings")));
        sdk(server, "/news/feed", (ex, p, did) -> {
            JsonArray items = news.getAsJsonObject("feed").getAsJsonArray(p.getOrDefault("category", "__all__"));
            Set<Long> hidden = disliked.getOrDefault(did, Set.of());
            List<JsonObject> page = new ArrayList<>();
            boolean started = p.get("after") == null;
            int count = Integer.parseInt(p.getOrDefault("count", "10"));
            for (JsonElement e : items == null ? new JsonArray() : items) {
                long id = e.getAsJsonObject().get("id").getAsLong();
                if (started && !hidden.contains(id) && page.size() < count) page.add(item(e.getAsJsonObject(), news));
                if (String.valueOf(id).equals(p.get("after"))) started = true;
            }
            StubServer.ok(ex, Map.of("data", page));
        });
        sdk(server, "/news/dislike", (ex, p, did) -> {
            JsonArray items = news.getAsJsonObject("feed").getAsJsonArray(p.getOrDefault("category", ""));
            String id = p.getOrDefault("group_id", "");
            boolean known = false;
            for (JsonElement e : items == null ? new JsonArray() : items) known |= e.getAsJsonObject().get("id").getAsString().equals(id);
            if (!known) {
                answer(ex, 1, "no such item", null);
                return;
            }
            synchronized (disliked) {
                disliked.computeIfAbsent(did, k -> new HashSet<>()).add(Long.parseLong(id));
            }
            StubServer.ok(ex, Map.of());
        });
        sdk(server, "/news/draw", (ex, p, did) ->
                StubServer.ok(ex, Map.of("data", news.getAsJsonObject("draw").get(p.getOrDefault("category", "__all__")))));
        sdk(server, "/news/draw_ad", (ex, p, did) -> {
            for (JsonElement e : news.getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                if (!ad.get("code_id").getAsString().equals(p.get("code_id"))) continue;
                for (String key : new String[]{"icon", "cover", "video"}) ad.addProperty(key, StubServer.BASE + ad.get(key).getAsString());
                StubServer.ok(ex, ad);
                return;
            }
            answer(ex, 1, "no ad", null);
        });
        server.createContext("/news/reward", ex -> {
            Map<String, String> p = StubServer.params(ex);
            String user = p.getOrDefault("user_id", "");
            int limit = reward.get("daily_limit").getAsInt();
            boolean take = ex.getRequestURI().getPath().equals("/news/reward");
            int done;
            synchronized (rewards) {
                done = rewards.getOrDefault(user, 0);
                if (take && done >= limit) {
                    answer(ex, "done", "今天的奖励任务已完成！", null);
                    return;
                }
                if (take) rewards.put(user, ++done);
            }
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("gold", take ? reward.get("gold").getAsString() : "0");
            state.put("red_amount", take ? reward.get("red_amount").getAsString() : "0.00");
            state.put("red_need_news_num", reward.get("need_news_num").getAsInt());
            state.put("is_finish", done >= limit);
            answer(ex, 0, take ? "恭喜获得" + reward.get("gold").getAsString() + "金币" : "ok", state);
        });
    }

    interface SdkRoute {
        void handle(HttpExchange ex, Map<String, String> params, String did) throws IOException;
    }

    /** A route of the SDK's: answered only for a request that carries a device id. */
    private static void sdk(HttpServer server, String path, SdkRoute route) {
        server.createContext(path, ex -> {
            if (!ex.getRequestURI().getPath().equals(path)) {
                answer(ex, 404, "not found", null);
                return;
            }
            Map<String, String> p = StubServer.params(ex);
            String did = p.getOrDefault("did", "");
            if (did.isEmpty()) answer(ex, 1, "no device id", null);
            else route.handle(ex, p, did);
        });
    }

    private static JsonObject item(JsonObject entry, JsonObject news) {
        JsonObject item = new JsonObject();
        item.addProperty("group_id", entry.get("id").getAsLong());
        item.addProperty("item_id", entry.get("id").getAsLong() * 10);
        item.add("title", entry.get("title"));
        item.add("source", entry.get("source"));
        item.addProperty("has_video", entry.has("video"));
        item.add("filter_words", news.get("filter_words"));
        return item;
    }

    private static void answer(HttpExchange ex, Object code, String msg, Object result) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("result", result);
        StubServer.send(ex, 200, "application/json; charset=utf-8", StubServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
