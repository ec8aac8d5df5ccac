package com.garrilix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

/**
 * The step-reward home's routes: the app config, the home list with the user's header, the header
 * tasks, the charging reward (adds gold), the red packet (adds its amount to the user's money), the
 * new user's red packet (paid out to the user's pay account), the RTA target check and the RTA
 * withdraw (paid once). State lives in memory, from data/home.json; icon names become /files/
 * addresses. Its user is the one user: the sign-in and lottery routes pay gold and money into it too.
 */
public final class HomeRoutes {
    /** While false, the home list answers 401 (sign in first). */
    public static volatile boolean loggedIn;
    /** The next this many home list requests fail with HTTP 500. */
    public static volatile int failures;
    /** While true, the server has no user and no items for the home list. */
    public static volatile boolean empty;
    private static JsonObject state;

    private HomeRoutes() {
    }

    /** Back to the data file's state: signed in, nothing withdrawn, no failures. */
    public static synchronized void reset() {
        state = StubServer.readJson("home.json").getAsJsonObject();
        loggedIn = true;
        failures = 0;
        empty = false;
    }

    /** The server's data as it holds it now (config, rta_target, user, red, header_tasks, items). */
    public static synchronized JsonObject state() {
        return state;
    }

    static void register(HttpServer server) {
        reset();
        server.createContext("/walk/config", ex -> StubServer.ok(ex, state().get("config")));
        server.createContext("/walk/home/tasks", ex -> {
            JsonArray tasks = state.getAsJsonArray("header_tasks").deepCopy();
            tasks.forEach(task -> withFile(task.getAsJsonObject(), "icon"));
            StubServer.ok(ex, tasks);
        });
        server.createContext("/walk/home", ex -> {
            if (!loggedIn) {
                fail(ex, 401, "请先登录");
            } else if (failures > 0) {
                failures--;
                StubServer.send(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
            } else {
                StubServer.ok(ex, home());
            }
        });
        server.createContext("/walk/gold/charge", ex -> {
            synchronized (HomeRoutes.class) {
                int left = state.get("charge_times").getAsInt();
                if (left <= 0) {
                    fail(ex, 1, "今日充电奖励已领完");
                    return;
                }
                int gold = addGold(state.getAsJsonObject("user").get("charge_gold").getAsInt());
                state.addProperty("charge_times", left - 1);
                JsonObject result = new JsonObject();
                result.addProperty("gold", gold);
                StubServer.ok(ex, result);
            }
        });
        server.createContext("/walk/red", ex -> {
            synchronized (HomeRoutes.class) {
                BigDecimal red = state.get("red").getAsBigDecimal();
                addMoney(red);
                JsonObject result = new JsonObject();
                result.addProperty("red", red.toPlainString());
                StubServer.ok(ex, result);
            }
        });
        // The new user's red packet (the config's userData): paid out once to the user's pay account.
        server.createContext("/walk/new_user/red", ex -> {
            synchronized (HomeRoutes.class) {
                if (state.getAsJsonObject("config").remove("userData") == null) {
                    fail(ex, 1, "新人红包已领取");
                    return;
                }
                JsonObject result = state.getAsJsonObject("new_user_red").deepCopy();
                result.add("pay_type", state.getAsJsonObject("user").get("pay_type"));
                StubServer.ok(ex, result);
            }
        });
        server.createContext("/walk/rta/target", ex -> {
            JsonObject result = new JsonObject();
            result.add("is_target", state.get("rta_target"));
            StubServer.ok(ex, result);
        });
        server.createContext("/walk/rta/withdraw", ex -> {
            synchronized (HomeRoutes.class) {
                JsonObject config = state.getAsJsonObject("config");
                if (config.get("rta_is_tx").getAsBoolean()) {
                    fail(ex, 1, "已提现");
                    return;
                }
                config.addProperty("rta_is_tx", true);
                JsonObject result = new JsonObject();
                result.add("money", config.get("rta_money"));
                StubServer.ok(ex, result);
            }
        });
        server.createContext("/walk/login", ex -> {
            loggedIn = true;
            StubServer.ok(ex, new JsonObject());
        });
    }

    /** Adds gold to the one user whose gold every route pays into; answers the user's gold now. */
    static synchronized int addGold(int gold) {
        JsonObject user = state.getAsJsonObject("user");
        user.addProperty("gold", user.get("gold").getAsInt() + gold);
        return user.get("gold").getAsInt();
    }

    /**
     * Adds money (taken off when negative) to the user's; answers the user's money now, or null,
     * changing nothing, when the user hasn't that much to take off.
     */
    static synchronized BigDecimal addMoney(BigDecimal money) {
        JsonObject user = state.getAsJsonObject("user");
        BigDecimal now = user.get("money").getAsBigDecimal().add(money);
        if (now.signum() < 0) return null;
        user.addProperty("money", now.toPlainString());
        return now;
    }

    private static synchronized JsonObject home() {
        JsonObject result = new JsonObject();
        if (empty) {
            result.add("user", null);
            result.add("items", new JsonArray());
            return result;
        }
        JsonObject user = state.getAsJsonObject("user").deepCopy();
        withFile(user, "pfhb_icon");
        withFile(user, "cgpfrk_icon");
        result.add("user", user);
        JsonArray items = state.getAsJsonArray("items").deepCopy();
        items.forEach(item -> withFile(item.getAsJsonObject(), "img"));
        result.add("items", items);
        return result;
    }

    private static void withFile(JsonObject object, String key) {
        JsonElement name = object.get(key);
        if (name != null && !name.getAsString().isEmpty()) object.addProperty(key, StubServer.BASE + "files/" + name.getAsString());
    }

    private static void fail(HttpExchange ex, int code, String msg) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        StubServer.send(ex, 200, "application/json; charset=utf-8", StubServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
