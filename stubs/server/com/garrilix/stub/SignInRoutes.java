package com.garrilix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;

/**
 * The sign-in routes: the round of sign-in days (data/sign_in.json: each day's gold and reward
 * videos) with the days signed so far and today marked, and signing in today, which adds the day's
 * gold to the user's (HomeRoutes). State is kept in memory: the signed days, whether today is signed.
 */
public final class SignInRoutes {
    private static JsonArray days;
    private static int signedDays;
    private static boolean signedToday;

    private SignInRoutes() {
    }

    /** Back to a user who never signed in, on the round's first day. */
    public static synchronized void reset() {
        signedDays = 0;
        signedToday = false;
    }

    static synchronized boolean signedToday() {
        return signedToday;
    }

    /** Today's day number (1 based). */
    private static int today() {
        return signedToday ? signedDays : signedDays + 1;
    }

    static void register(HttpServer server) {
        days = StubServer.readJson("sign_in.json").getAsJsonObject().getAsJsonArray("days");
        server.createContext("/walk/sign_in_data", ex -> StubServer.ok(ex, data()));
        // Signs in today's day (the form's "day"); answers its gold and the user's total.
        server.createContext("/walk/sign_in", ex -> {
            String day = StubServer.params(ex).get("day");
            JsonObject result = signIn(day == null ? 0 : Integer.parseInt(day));
            if (result == null) {
                JsonObject body = new JsonObject();
                body.addProperty("code", 1);
                body.addProperty("msg", "今天已签到或不是今天");
                StubServer.send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            StubServer.ok(ex, result);
        });
    }

    private static synchronized JsonObject data() {
        JsonArray list = new JsonArray();
        int today = today();
        for (int i = 0; i < days.size(); i++) {
            JsonObject day = days.get(i).getAsJsonObject().deepCopy();
            day.addProperty("day", i + 1);
            day.addProperty("is_signed", i < signedDays ? 1 : 0);
            day.addProperty("is_today", i + 1 == today);
            list.add(day);
        }
        JsonObject result = new JsonObject();
        result.add("daily_gold", list);
        return result;
    }

    private static synchronized JsonObject signIn(int day) {
        if (signedToday || day != today()) return null;
        int dayGold = days.get(day - 1).getAsJsonObject().get("gold").getAsInt();
        signedDays++;
        signedToday = true;
        JsonObject result = new JsonObject();
        result.addProperty("gold", dayGold);
        result.addProperty("total", HomeRoutes.addGold(dayGold));
        return result;
    }
}
