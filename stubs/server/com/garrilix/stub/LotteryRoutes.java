package com.garrilix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The cash lottery's routes (抽现金大奖) and its withdraws, on in-memory state that starts from
 * data/lottery.json: the draws left, the bound pay types (1 WeChat, 2 Alipay) and the withdraws
 * made. Gold and cash won go to the user's gold and money (HomeRoutes), which withdraws pay from.
 * A draw picks a prize cell of the grid at random.
 */
public final class LotteryRoutes {
    static final int UNBOUND = 1001, LOW_BALANCE = 1002, NO_WITHDRAWS_LEFT = 1003;
    private static final Random RANDOM = new Random();
    private static JsonObject data;
    private static int left;
    private static final Set<Integer> bound = new HashSet<>();
    private static final List<String> withdraws = new ArrayList<>();
    /** The cell the next draw lands on, once a request to lottery/next fixed it (tests). */
    private static Integer next;

    private LotteryRoutes() {
    }

    static void register(HttpServer server) {
        data = StubServer.readJson("lottery.json").getAsJsonObject();
        left = data.get("draws").getAsInt();
        server.createContext("/lottery/info", ex -> StubServer.ok(ex, info()));
        server.createContext("/lottery/draw", ex -> {
            if (left <= 0) fail(ex, 1, "今日抽奖次数已用完");
            else draw(ex);
        });
        // No draws left and no ad asked for them: the ad's draws are given without it, and one is used.
        server.createContext("/lottery/free", ex -> {
            left += data.get("lingqu_ad_num").getAsInt();
            draw(ex);
        });
        server.createContext("/lottery/next", ex -> {
            next = Integer.valueOf(StubServer.params(ex).get("index"));
            StubServer.ok(ex, next);
        });
        // The daily task of withdrawing from the cash lottery: done once need_num withdraws were made.
        server.createContext("/lottery/task", ex -> {
            JsonObject task = new JsonObject();
            task.addProperty("finish_num", withdraws.size());
            task.addProperty("need_num", data.get("task_need").getAsInt());
            task.addProperty("is_tx", false);
            JsonObject result = new JsonObject();
            result.add("xjdrwtx", task);
            StubServer.ok(ex, result);
        });
        server.createContext("/lottery/bind", ex -> {
            bound.add(Integer.valueOf(StubServer.params(ex).get("pay_type")));
            StubServer.ok(ex, bound);
        });
        server.createContext("/lottery/withdraw", ex -> {
            Map<String, String> params = StubServer.params(ex);
            int payType = Integer.parseInt(params.get("pay_type"));
            BigDecimal money = new BigDecimal(params.get("money"));
            BigDecimal balance;
            if (!bound.contains(payType)) {
                fail(ex, UNBOUND, "请先绑定提现账号");
            } else if (withdraws.size() >= data.get("day_limit").getAsInt()) {
                fail(ex, NO_WITHDRAWS_LEFT, "今日提现次数已用完");
            } else if ((balance = HomeRoutes.addMoney(money.negate())) == null) {
                fail(ex, LOW_BALANCE, "余额不足");
            } else {
                withdraws.add(money.toPlainString());
                JsonObject result = new JsonObject();
                result.addProperty("money", money.toPlainString());
                result.addProperty("pay_type", payType);
                result.addProperty("balance", balance.toPlainString());
                StubServer.ok(ex, result);
            }
        });
    }

    private static JsonObject info() {
        JsonObject result = new JsonObject();
        result.addProperty("cxjdj_num", left);
        result.add("lingqu_ad_num", data.get("lingqu_ad_num"));
        result.add("lingqu_ad_type", data.get("lingqu_ad_type"));
        JsonArray list = new JsonArray();
        JsonArray grid = data.getAsJsonArray("grid");
        for (int i = 0; i < grid.size(); i++) {
            JsonObject cell = grid.get(i).getAsJsonObject().deepCopy();
            cell.addProperty("id", i);
            list.add(cell);
        }
        result.add("list", list);
        JsonArray lunbo = new JsonArray();
        for (JsonElement text : data.getAsJsonArray("lunbo")) {
            JsonObject item = new JsonObject();
            item.add("text", text);
            lunbo.add(item);
        }
        result.add("lunbo", lunbo);
        return result;
    }

    private static void draw(HttpExchange ex) throws IOException {
        left--;
        JsonArray grid = data.getAsJsonArray("grid");
        int index;
        if (next != null) {
            index = next;
            next = null;
        } else {
            List<Integer> prizes = new ArrayList<>();
            for (int i = 0; i < grid.size(); i++) {
                if (grid.get(i).getAsJsonObject().get("type").getAsInt() > 0) prizes.add(i);
            }
            index = prizes.get(RANDOM.nextInt(prizes.size()));
        }
        JsonObject cell = grid.get(index).getAsJsonObject();
        int type = cell.get("type").getAsInt();
        JsonObject result = new JsonObject();
        result.addProperty("index", index);
        result.addProperty("type", type);
        result.addProperty("cxjdj_num", left);
        if (type == 1) {
            result.add("gold", cell.get("gold"));
            HomeRoutes.addGold(cell.get("gold").getAsInt());
        } else if (type == 2) {
            HomeRoutes.addMoney(new BigDecimal(cell.get("money").getAsString()));
            JsonObject rule = new JsonObject();
            rule.addProperty("id", index);
            rule.add("money", cell.get("money"));
            result.add("tixian_gui_ze", rule);
        }
        StubServer.ok(ex, result);
    }

    private static void fail(HttpExchange ex, int code, String msg) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        StubServer.send(ex, 200, "application/json; charset=utf-8", StubServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
