/*
 * Stand-in mall server (not the product's server): seckill rounds, group buying, special events,
 * notices and lottery records.
 */
package mallserver;

import com.garlelor.mall.base.ApiEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Seckill rounds repeat every day from "start" to "end" (seed/seckill.json); a round's status
 * and remain_time come from the time of day: 1 running (seconds to its end), 2 to come (seconds
 * to its start), 3 over (seconds to midnight, when the day's rounds begin again). Each goods of a
 * round is an activity goods {activity_goods_id, goods_id, seckill_price, stock, sold}.
 * Tables: "groupons" {groupon_id, goods_id, groupon_price, people (a full group), stock, sold},
 * "activity_reminds" {remind_message_id, uid, activity_goods_id} (a reminder for a round
 * not started), "groupon_teams" {id, groupon_id, uid (who opened it), members [uid], expires_in
 * (its seconds left when a goods first shows it after a reset: end_time, unix s, is set from it,
 * and create_time a day before; a group that an order opens has both at once)},
 * "lottery_wins" {id, uid, prize_awards, create_time}.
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
        // 一场的秒杀商品，分页；带本场状态、剩余秒数和当前用户的开抢提醒
        server.route(ApiEndpoints.SECKILL_URL, req -> {
            JsonObject round = MallServer.store().need("seckill", "time_id", req.need("time_id"));
            JsonObject user = req.userOrNull();
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject entry : Store.rows(round.getAsJsonArray("goods"))) {
                goods.add(seckillGoods(entry, user));
            }
            JsonObject data = roundState(round);
            data.add("list", Store.page(goods, req));
            return data;
        });
        // 开抢提醒：只对还未开始的场次
        server.route(ApiEndpoints.ACTIVITY_REMIND_URL, req -> {
            int uid = req.userId();
            String activityGoodsId = req.need("activity_goods_id");
            JsonObject round = roundOf(activityGoodsId);
            if (roundState(round).get("status").getAsInt() != 2) {
                throw new ApiError("本场已开抢，无需提醒");
            }
            if (remindOf(uid, activityGoodsId) != null) {
                throw new ApiError("已设置过提醒");
            }
            JsonObject remind = new JsonObject();
            remind.addProperty("uid", uid);
            remind.addProperty("activity_goods_id", Integer.parseInt(activityGoodsId));
            MallServer.store().insert("activity_reminds", "remind_message_id", remind);
            return Store.pick(remind, "remind_message_id");
        });
        server.route(ApiEndpoints.ACTIVITY_CANCEL_REMIND_URL, req -> {
            int uid = req.userId();
            Store store = MallServer.store();
            JsonObject remind = store.find("activity_reminds", "remind_message_id", req.need("remind_message_id"));
            if (remind == null || remind.get("uid").getAsInt() != uid) {
                throw new ApiError("提醒不存在");
            }
            store.table("activity_reminds").remove(remind);
            return new JsonObject();
        });
        // 拼团商品，分页
        server.route(ApiEndpoints.GROUPON_URL, req -> {
            List<JsonObject> rows = Store.rows(groupons());
            return GoodsRoutes.listOf(Store.page(rows, req));
        });
        // 公告，分页
        server.route(ApiEndpoints.GoodsApi.NOTICE_URL, req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject notice : Store.rows(MallServer.store().table("notices"))) {
                list.add(notice(notice));
            }
            return GoodsRoutes.listOf(Store.page(list, req));
        });
        server.route(ApiEndpoints.GoodsApi.NOTICE_DETAILS_URL,
                req -> notice(MallServer.store().need("notices", "id", req.need("notice_id"))));
        // 当前用户的中奖记录，新的在前
        server.route(ApiEndpoints.AuthApi.LOTTERY_WIN_RECORD_URL, req -> {
            JsonArray list = new JsonArray();
            List<JsonObject> wins = MallServer.store().where("lottery_wins", "uid", req.userId());
            for (int i = wins.size() - 1; i >= 0; i--) {
                list.add(Store.pick(wins.get(i), "prize_awards", "create_time"));
            }
            return GoodsRoutes.listOf(list);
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

    /** a round's activity goods as the lists show it: seckill price, its own stock, what is left */
    private static JsonObject seckillGoods(JsonObject entry, JsonObject user) {
        JsonObject item = GoodsRoutes.brief(MallServer.store().need("goods", "goods_id", entry.get("goods_id").getAsInt()));
        item.add("activity_goods_id", entry.get("activity_goods_id"));
        item.add("sale_price", entry.get("seckill_price"));
        int count = entry.get("stock").getAsInt();
        int left = count - (entry.has("sold") ? entry.get("sold").getAsInt() : 0);
        item.addProperty("count_stock", count);
        item.addProperty("left_stock", left);
        item.addProperty("left_rate", String.valueOf(count == 0 ? 0 : Math.round(left * 100.0 / count) / 100.0));
        JsonObject remind = user == null ? null : remindOf(user.get("uid").getAsInt(), entry.get("activity_goods_id").getAsString());
        item.addProperty("remind_message_id", remind == null ? 0 : remind.get("remind_message_id").getAsInt());
        return item;
    }

    /** the round that holds the activity goods */
    private static JsonObject roundOf(String activityGoodsId) {
        for (JsonObject round : Store.rows(MallServer.store().table("seckill"))) {
            for (JsonObject entry : Store.rows(round.getAsJsonArray("goods"))) {
                if (entry.get("activity_goods_id").getAsString().equals(activityGoodsId)) {
                    return round;
                }
            }
        }
        throw new ApiError("活动商品不存在");
    }

    private static JsonObject remindOf(int uid, String activityGoodsId) {
        for (JsonObject remind : MallServer.store().where("activity_reminds", "uid", uid)) {
            if (remind.get("activity_goods_id").getAsString().equals(activityGoodsId)) {
                return remind;
            }
        }
        return null;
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

    /**
     * Adds a goods' promotions to its detail (GOODS_URL, helper "goods", calls this with its
     * answer, which already holds "id" and "skus"): is_groupon and groupon_info (group price and
     * stock, the open groups with their members and seconds left, the skus at the group price),
     * is_timing (the activity goods id of a seckill round not over) and activity_info.
     */
    static void promotions(JsonObject info, JsonObject user) {
        Store store = MallServer.store();
        int goodsId = info.get("id").getAsInt();
        JsonObject groupon = store.find("groupons", "goods_id", goodsId);
        info.addProperty("is_groupon", groupon == null ? 0 : 1);
        if (groupon != null) {
            info.add("groupon_info", grouponInfo(groupon, info.getAsJsonArray("skus"), user));
        }
        for (JsonObject round : Store.rows(store.table("seckill"))) {
            JsonObject state = roundState(round);
            for (JsonObject entry : Store.rows(round.getAsJsonArray("goods"))) {
                if (entry.get("goods_id").getAsInt() == goodsId && state.get("status").getAsInt() != 3
                        && !info.has("activity_info")) {
                    JsonObject item = seckillGoods(entry, null);
                    JsonObject activity = Store.pick(item, "left_rate", "left_stock");
                    activity.add("price", entry.get("seckill_price"));
                    activity.add("show_time", state.get("remain_time"));
                    activity.add("status", state.get("status"));
                    info.add("activity_info", activity);
                    info.add("is_timing", entry.get("activity_goods_id"));
                }
            }
        }
    }

    private static JsonObject grouponInfo(JsonObject groupon, JsonArray skus, JsonObject user) {
        Store store = MallServer.store();
        int sold = groupon.get("sold").getAsInt();
        JsonObject info = new JsonObject();
        info.add("price", groupon.get("groupon_price"));
        info.addProperty("count_sales", sold);
        info.addProperty("left_stock", groupon.get("stock").getAsInt() - sold);
        JsonArray teams = new JsonArray();
        for (JsonObject team : store.where("groupon_teams", "groupon_id", groupon.get("groupon_id").getAsInt())) {
            JsonObject item = team(team, groupon.get("people").getAsInt(), user);
            if (item.get("left_time").getAsInt() > 0 && item.get("left_count").getAsInt() > 0) {
                teams.add(item);
            }
        }
        info.addProperty("groupon_count", teams.size());
        info.add("groupon_list", teams);
        JsonArray grouponSkus = new JsonArray();
        if (skus != null) {
            for (JsonElement sku : skus) {
                JsonObject copy = sku.getAsJsonObject().deepCopy();
                copy.add("price", groupon.get("groupon_price"));
                grouponSkus.add(copy);
            }
        }
        info.add("skus", grouponSkus);
        return info;
    }

    /** a group: who opened it, who is in (and when), how many are missing, seconds left */
    static JsonObject team(JsonObject team, int people, JsonObject user) {
        Store store = MallServer.store();
        long now = System.currentTimeMillis() / 1000;
        if (!team.has("end_time")) {
            team.addProperty("end_time", now + team.get("expires_in").getAsLong());
            team.addProperty("create_time", OrderRoutes.time(team.get("end_time").getAsLong() - DAY));
        }
        int master = team.get("uid").getAsInt();
        JsonArray members = team.getAsJsonArray("members");
        JsonArray participants = new JsonArray();
        for (JsonElement member : members) {
            JsonObject person = Store.pick(store.need("users", "uid", member.getAsInt()), "avatar", "username");
            person.add("user_id", member);
            person.addProperty("is_master", member.getAsInt() == master ? 1 : 0);
            // the opener joined when the group was opened, the others with their order for it
            person.add("create_time", team.get("create_time"));
            for (JsonObject order : store.where("orders", "groupon_team_id", team.get("id").getAsInt())) {
                if (order.get("uid").equals(member)) {
                    person.add("create_time", order.get("order_time"));
                }
            }
            participants.add(person);
        }
        boolean joined = user != null && members.contains(user.get("uid"));
        JsonObject item = new JsonObject();
        item.add("id", team.get("id"));
        item.add("user", Store.pick(store.need("users", "uid", master), "avatar", "username"));
        item.add("participate_user", participants);
        item.addProperty("left_count", people - members.size());
        item.addProperty("left_time", Math.max(0, team.get("end_time").getAsLong() - now));
        item.addProperty("is_able_join_groupon", joined ? 0 : 1);
        return item;
    }

    private static int seconds(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60;
    }

    /** a special event page: FEATURE_URL + its tag code (or its feature_id, as the home page sends) */
    static Object feature(Req req) {
        Store store = MallServer.store();
        JsonObject feature = store.find("features", "tag_code", req.tail);
        if (feature == null) {
            feature = store.find("features", "feature_id", req.tail);
        }
        if (feature == null) {
            throw new ApiError("专题不存在");
        }
        JsonObject data = Store.pick(feature, "name", "image");
        JsonArray goods = new JsonArray();
        for (JsonElement id : feature.getAsJsonArray("goods_ids")) {
            goods.add(GoodsRoutes.brief(store.need("goods", "goods_id", id.getAsInt())));
        }
        data.add("goods", goods);
        return data;
    }

    /** a notice as the list and the detail read it */
    private static JsonObject notice(JsonObject notice) {
        JsonObject item = Store.pick(notice, "title", "content");
        item.add("notice_id", notice.get("id"));
        item.add("create_time", notice.get("created_at"));
        return item;
    }
}
