package com.garrilix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The quiz's routes (data/answer.json; amounts in fen): the page's state, answering (checked,
 * moves on, adds gold, passes levels with a cash packet, uses energy), the task lists of the two
 * tabs, claiming a task's reward and withdrawing. One player, kept in memory; the player signs in
 * through the app's sign-in days (SignInRoutes), which the sign task and the prompts read.
 */
public final class AnswerRoutes {
    private static final JsonObject DATA = StubServer.readJson("answer.json").getAsJsonObject();
    private static final JsonArray QUESTIONS = DATA.getAsJsonArray("questions");

    private static int index, gold, balance, level, done, passed, answered, right, energy;
    private static long energyBackAt;
    private static boolean withdrawn;
    private static final Set<Integer> claimed = new HashSet<>();

    static {
        reset();
    }

    private AnswerRoutes() {
    }

    /** Back to a new player: first question, level 1, no gold, full energy, not signed in. */
    public static synchronized void reset() {
        index = gold = balance = done = passed = answered = right = 0;
        level = 1;
        energy = num("energy_max");
        energyBackAt = 0;
        withdrawn = false;
        claimed.clear();
        SignInRoutes.reset();
    }

    static void register(HttpServer server) {
        server.createContext("/answer/home", ex -> { synchronized (AnswerRoutes.class) { StubServer.ok(ex, home()); } });
        server.createContext("/answer/submit", ex -> { synchronized (AnswerRoutes.class) { submit(ex); } });
        server.createContext("/answer/tasks", ex -> {
            synchronized (AnswerRoutes.class) {
                String tab = StubServer.params(ex).getOrDefault("type", "1");
                JsonArray list = new JsonArray();
                for (JsonElement task : DATA.getAsJsonArray("tasks")) {
                    JsonObject t = task.getAsJsonObject();
                    if (!t.get("tab").getAsString().equals(tab)) continue;
                    JsonObject item = t.deepCopy();
                    item.addProperty("red", yuan(t.get("red").getAsInt()));
                    item.addProperty("status", status(t));
                    list.add(item);
                }
                JsonObject result = new JsonObject();
                result.add("taskList", list);
                StubServer.ok(ex, result);
            }
        });
        server.createContext("/answer/task/take", ex -> {
            synchronized (AnswerRoutes.class) {
                JsonObject task = task(StubServer.params(ex).get("id"));
                if (task == null || status(task) != 1) {
                    reply(ex, 1, task == null ? "没有这个任务" : status(task) == 2 ? "奖励已领取" : "任务还没完成", null);
                    return;
                }
                claimed.add(task.get("id").getAsInt());
                balance += task.get("red").getAsInt();
                JsonObject result = new JsonObject();
                result.addProperty("red", yuan(task.get("red").getAsInt()));
                StubServer.ok(ex, result);
            }
        });
        server.createContext("/answer/withdraw", ex -> {
            synchronized (AnswerRoutes.class) {
                int amount = num("withdraw");
                if (balance < amount) reply(ex, 1, "余额满 " + yuan(amount) + " 元才能提现，继续闯关吧", null);
                else {
                    balance -= amount;
                    withdrawn = true;
                    reply(ex, 0, "提现成功 " + yuan(amount) + " 元", null);
                }
            }
        });
    }

    private static JsonObject home() {
        refill();
        JsonObject result = new JsonObject();
        if (index < QUESTIONS.size()) {
            JsonObject q = QUESTIONS.get(index).getAsJsonObject();
            JsonObject question = new JsonObject();
            question.addProperty("id", index + 1);
            question.addProperty("number", index + 1);
            question.add("content", q.get("content"));
            question.add("options", q.get("options"));
            question.add("tip", q.get("tip"));
            result.add("question", question);
        }
        result.addProperty("level", level);
        result.addProperty("done", done);
        result.addProperty("level_size", num("level_size"));
        result.addProperty("gold", gold);
        result.addProperty("balance", yuan(balance));
        result.addProperty("energy", energy);
        result.addProperty("energy_max", num("energy_max"));
        result.addProperty("energy_wait", energyWait());
        result.add("rank_open", DATA.get("rank_open"));
        return result;
    }

    private static void submit(HttpExchange ex) throws IOException {
        refill();
        Map<String, String> params = StubServer.params(ex);
        if (index >= QUESTIONS.size() || !String.valueOf(index + 1).equals(params.get("id"))) {
            reply(ex, 1, "题目已更新，请刷新", null);
            return;
        }
        if (energy == 0) {
            JsonObject result = new JsonObject();
            result.add("outres", waitPrompt());
            reply(ex, 1, "体力不足", result);
            return;
        }
        int answer = QUESTIONS.get(index).getAsJsonObject().get("answer").getAsInt();
        boolean isRight = String.valueOf(answer).equals(params.get("choice"));
        index++;
        answered++;
        if (--energy == 0) energyBackAt = System.currentTimeMillis() + num("energy_wait") * 1000L;
        JsonObject result = new JsonObject();
        if (isRight) {
            right++;
            gold += num("gold_per_right");
            if (++done == num("level_size")) {
                JsonObject red = new JsonObject();
                red.addProperty("gold", num("level_gold"));
                red.addProperty("red_msg", "第" + level + "关闯关成功");
                done = 0;
                level++;
                passed++;
                gold += num("level_gold");
                balance += num("level_red");
                red.addProperty("balance", yuan(balance));
                result.add("red", red);
            }
        }
        result.addProperty("right", isRight);
        result.addProperty("answer", answer);
        result.addProperty("gold", gold);
        if (energy == 0) {
            result.add("outres", waitPrompt());
        } else if (!isRight) {
            String title = "答错了！正确答案是 " + (char) ('A' + answer);
            int wrong = answered - right;
            result.add("outres", !SignInRoutes.signedToday() ? prompt(4, title, "今天还没签到，签到领红包")
                    : wrong % 3 == 1 ? prompt(2, title, "去抽现金大奖，赢了就能提现")
                    : wrong % 3 == 2 ? prompt(3, title, "看个视频，再来闯关")
                    : prompt(1, title, "继续闯关，答对就有金币"));
        }
        StubServer.ok(ex, result);
    }

    /** The task's status: 0 to do, 1 reward ready, 2 claimed. */
    private static int status(JsonObject task) {
        if (claimed.contains(task.get("id").getAsInt())) return 2;
        int target = task.has("target") ? task.get("target").getAsInt() : 1;
        switch (task.get("type").getAsInt()) {
            case 1: return SignInRoutes.signedToday() ? 1 : 0;
            case 2: return right >= target ? 1 : 0;
            case 4: return passed >= target ? 1 : 0;
            case 7: return answered >= target ? 1 : 0;
            case 8: return withdrawn ? 1 : 0;
            default: return 0;
        }
    }

    private static JsonObject task(String id) {
        for (JsonElement task : DATA.getAsJsonArray("tasks")) {
            if (task.getAsJsonObject().get("id").getAsString().equals(id)) return task.getAsJsonObject();
        }
        return null;
    }

    /** Energy comes back in full once the wait is over. */
    private static void refill() {
        if (energy == 0 && System.currentTimeMillis() >= energyBackAt) energy = num("energy_max");
    }

    private static int energyWait() {
        return energy > 0 ? 0 : (int) Math.max(0, (energyBackAt - System.currentTimeMillis() + 999) / 1000);
    }

    private static JsonObject waitPrompt() {
        int wait = energyWait();
        String time = String.format("%02d:%02d", wait / 60, wait % 60);
        return prompt(5, "体力恢复还剩 <font color='#FF3B30'>" + time + "</font>", "开启提醒，体力恢复后通知您");
    }

    private static JsonObject prompt(int p, String title, String sub) {
        JsonObject tip = new JsonObject();
        tip.addProperty("title_msg", title);
        tip.addProperty("title_msg_sub", sub);
        JsonObject outres = new JsonObject();
        outres.addProperty("p", p);
        outres.add("tip_obj", tip);
        return outres;
    }

    /** Answers {"code":code,"msg":msg} with the result, if any. */
    private static void reply(HttpExchange ex, int code, String msg, JsonObject result) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        if (result != null) body.add("result", result);
        StubServer.send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static int num(String key) {
        return DATA.get(key).getAsInt();
    }

    private static String yuan(int fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }
}
