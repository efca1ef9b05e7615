/*
 * Stand-in mall server (not the product's server): seckill rounds and group buying.
 */
package mallserver;

import com.garlelor.mall.base.ApiEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.List;

/**
 * Seckill rounds repeat every day from "start" to "end" (seed/seckill.json); a round's status
 * and remain_time come from the time of day: 1 running (seconds to its end), 2 to come (seconds
 * to its start), 3 over (seconds to midnight, when the day's rounds begin again).
 */
public class PromotionRoutes {

    private static final int DAY = 24 * 3600;

    public void register(MallServer server) {
        // 秒杀场次
        server.route(ApiEndpoints.SECKILL_CONFIG_URL, req -> {
            JsonArray list = new JsonArray();
            for (JsonObject round : Store.rows(MallServer.store().table("seckill"))) {
                JsonObject item = roundState(round);
                item.add("time_id", round.get("time_id"));
                list.add(item);
            }
            return GoodsRoutes.listOf(list);
        });
        // 拼团商品，分页
        server.route(ApiEndpoints.GROUPON_URL, req -> {
            List<JsonObject> rows = Store.rows(groupons());
            return GoodsRoutes.listOf(Store.page(rows, req));
        });
    }

    /** the home page's seckill_info: the rounds' states and, in the same order, their goods */
    static JsonObject seckillInfo() {
        Store store = MallServer.store();
        JsonArray config = new JsonArray();
        JsonArray seckillList = new JsonArray();
        for (JsonObject round : Store.rows(store.table("seckill"))) {
            config.add(roundState(round));
            JsonArray goodsList = new JsonArray();
            for (JsonElement entry : round.getAsJsonArray("goods")) {
                JsonObject goods = store.need("goods", "goods_id", entry.getAsJsonObject().get("goods_id").getAsInt());
                JsonObject item = Store.pick(goods, "goods_id", "name", "image", "market_price");
                item.add("sale_price", entry.getAsJsonObject().get("seckill_price"));
                goodsList.add(item);
            }
            JsonObject item = new JsonObject();
            item.add("time_id", round.get("time_id"));
            item.add("seckill", GoodsRoutes.listOf(goodsList));
            seckillList.add(item);
        }
        JsonObject info = new JsonObject();
        info.add("config", config);
        info.add("seckill_list", seckillList);
        return info;
    }

    /** {config: "08:00", status, remain_time} of a round, now */
    static JsonObject roundState(JsonObject round) {
        int now = LocalTime.now().toSecondOfDay();
        int start = seconds(round.get("start").getAsString());
        int end = seconds(round.get("end").getAsString());
        JsonObject state = new JsonObject();
        state.add("config", round.get("start"));
        if (now < start) {
            state.addProperty("status", 2);
            state.addProperty("remain_time", start - now);
        } else if (now < end) {
            state.addProperty("status", 1);
            state.addProperty("remain_time", end - now);
        } else {
            state.addProperty("status", 3);
            state.addProperty("remain_time", DAY - now);
        }
        return state;
    }

    /** the group-buying goods, at their group price */
    static JsonArray groupons() {
        Store store = MallServer.store();
        JsonArray list = new JsonArray();
        for (JsonObject groupon : Store.rows(store.table("groupons"))) {
            JsonObject item = GoodsRoutes.brief(store.need("goods", "goods_id", groupon.get("goods_id").getAsInt()));
            item.add("groupon_id", groupon.get("groupon_id"));
            item.add("sale_price", groupon.get("groupon_price"));
            item.add("people", groupon.get("people"));
            list.add(item);
        }
        return list;
    }

    private static int seconds(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60;
    }

    /** a special event page: FEATURE_URL + its tag */
    static Object feature(Req req) {
        throw new ApiError("not found");
    }
}
