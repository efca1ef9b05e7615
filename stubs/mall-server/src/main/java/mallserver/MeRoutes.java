/*
 * Stand-in mall server (not the product's server): the Me page, coupons, favourites, history, points, member cards and team.
 */
package mallserver;

import com.garlelor.mall.base.ApiEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Points live in the user's "point" field; signs in "point_signs" {uid, time (unix s)}, point records in
 * "point_records", the sign-in prizes in doc "points", exchanges offered in "point_exchanges" (a coupon for
 * points), member cards in "user_cards" {uid, nums: a count per card} with the prize in doc "cards", card
 * exchanges in "card_records".
 * A user's team: users whose "referrer_uid" is the user (first level), and theirs (second level).
 */
public class MeRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public void register(MallServer server) {
        // 个人中心的各种数量：订单按状态、优惠券、收藏、足迹
        server.route(ApiEndpoints.UserApi.USER_STATISTICS_URL, req -> {
            int uid = req.userId();
            JsonObject data = new JsonObject();
            // OrderRoutes: -2 待付款, 0 待发货, 1 待收货, 2 已收货 (is_comment 0: 待评价), -1 已关闭
            int unpaid = 0, toSend = 0, toReceive = 0, toComment = 0;
            for (JsonObject order : rows("orders", uid)) {
                int status = order.get("status").getAsInt();
                unpaid += status == -2 ? 1 : 0;
                toSend += status == 0 ? 1 : 0;
                toReceive += status == 1 ? 1 : 0;
                toComment += status == 2 && order.get("is_comment").getAsInt() == 0 ? 1 : 0;
            }
            // 售后中：待审核、已同意、买家已发货
            int refunding = 0;
            for (JsonObject refund : rows("refunds", uid)) {
                int status = refund.get("status").getAsInt();
                refunding += status == -2 || status == 0 || status == 6 ? 1 : 0;
            }
            data.addProperty("unpay_order_count", unpaid);
            data.addProperty("delivery_order_count", toSend);
            data.addProperty("send_order_count", toReceive);
            data.addProperty("uncomment_order_count", toComment);
            data.addProperty("refund_order_count", refunding);
            int[] coupons = new int[3];
            for (JsonObject held : rows("user_coupons", uid)) {
                coupons[couponStatus(held)]++;
            }
            data.addProperty("unuse_coupon_count", coupons[0]);
            data.addProperty("use_coupon_count", coupons[1]);
            data.addProperty("over_coupon_count", coupons[2]);
            data.addProperty("favorite_count", rows("favorites", uid).size());
            data.addProperty("browse_count", browsed(uid).size());
            return data;
        });
        // 我的优惠券：status 0 未使用，1 已使用，2 已过期
        server.route(ApiEndpoints.UserApi.USER_COUPON_URL, req -> {
            int uid = req.userId();
            int status = req.intParam("status", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject held : rows("user_coupons", uid)) {
                if (couponStatus(held) == status) {
                    found.add(0, couponItem(held, status));
                }
            }
            JsonArray list = new JsonArray();
            found.forEach(list::add);
            return GoodsRoutes.listOf(list);
        });
        // 浏览记录：GET 按天列出看过的商品（每天每件一条，新的在前），DELETE 清空
        server.route(ApiEndpoints.UserApi.BROWSE_URL, req -> {
            int uid = req.userId();
            if (req.method.equals("DELETE")) {
                for (JsonObject row : rows("browses", uid)) {
                    MallServer.store().table("browses").remove(row);
                }
                return new JsonObject();
            }
            JsonArray list = new JsonArray();
            for (JsonObject seen : Store.rows(Store.page(browsed(uid), req))) {
                JsonObject goods = MallServer.store().find("goods", "goods_id", seen.get("goods_id").getAsInt());
                if (goods == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.add("browsetable", GoodsRoutes.brief(goods));
                list.add(item);
            }
            return GoodsRoutes.listOf(list);
        });
        // 签到：一天一次，连续第 7、14、21、30 天得对应奖励，其余日子得 d_1
        server.route(ApiEndpoints.UserApi.POINT_SIGN_IN_URL, req -> {
            JsonObject user = req.user();
            int uid = user.get("uid").getAsInt();
            LocalDate today = LocalDate.now();
            if (signDays(uid).contains(today)) {
                throw new ApiError("今天已经签到过了");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("uid", uid);
            sign.addProperty("time", Instant.now().getEpochSecond());
            MallServer.store().insert("point_signs", "id", sign);
            int streak = streak(uid);
            JsonObject prize = MallServer.store().doc("points").getAsJsonObject("sign_prize");
            String key = "d_" + streak;
            int points = Integer.parseInt(prize.has(key) ? prize.get(key).getAsString() : prize.get("d_1").getAsString());
            addPoints(user, "签到", points);
            return new JsonObject();
        });
        // 积分与本月签到
        server.route(ApiEndpoints.UserApi.POINT_MONTH_SIGN_URL, req -> {
            JsonObject user = req.user();
            int uid = user.get("uid").getAsInt();
            JsonArray signList = new JsonArray();
            for (JsonObject sign : rows("point_signs", uid)) {
                signList.add(sign.get("time"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("point", points(user));
            data.add("signList", signList);
            data.addProperty("sign_days", streak(uid));
            data.addProperty("total_sign", signDays(uid).size());
            data.add("sign_prize", MallServer.store().doc("points").get("sign_prize"));
            return data;
        });
        // 积分记录，新的在前
        server.route(ApiEndpoints.UserApi.POINT_URL, req -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject record : rows("point_records", req.userId())) {
                records.add(0, Store.pick(record, "type", "create_time", "inc_or_dec", "points"));
            }
            return GoodsRoutes.listOf(Store.page(records, req));
        });
        // 可用积分兑换的优惠券
        server.route(ApiEndpoints.UserApi.POINT_EXCHANGE_LIST_URL, req -> {
            JsonObject user = req.user();
            List<JsonObject> offers = new ArrayList<>();
            for (JsonObject offer : Store.rows(MallServer.store().table("point_exchanges"))) {
                JsonObject coupon = MallServer.store().need("coupons", "coupon_id", offer.get("coupon_id").getAsInt());
                JsonObject item = Store.pick(offer, "exchange_id", "point");
                JsonObject bean = Store.pick(coupon, "coupon_id", "coupon_type", "discount", "name", "rate");
                bean.addProperty("desc", desc(coupon));
                bean.add("send_start_time", coupon.get("start_time"));
                bean.add("send_end_time", coupon.get("end_time"));
                item.add("coupon", bean);
                offers.add(item);
            }
            JsonObject data = GoodsRoutes.listOf(Store.page(offers, req));
            data.addProperty("point", points(user));
            return data;
        });
        // 积分兑换：扣积分，券进“我的优惠券”
        server.route(ApiEndpoints.UserApi.POINT_EXCHANGE_URL, req -> {
            JsonObject user = req.user();
            JsonObject offer = MallServer.store().need("point_exchanges", "exchange_id", req.need("exchange_id"));
            int cost = offer.get("point").getAsInt();
            if (points(user) < cost) {
                throw new ApiError("积分不足");
            }
            addPoints(user, "积分兑换", -cost);
            JsonObject held = new JsonObject();
            held.addProperty("uid", user.get("uid").getAsInt());
            held.add("coupon_id", offer.get("coupon_id"));
            held.addProperty("status", 0);
            held.addProperty("receive_time", LocalDateTime.now().format(TIME));
            MallServer.store().insert("user_coupons", "id", held);
            return new JsonObject();
        });
        // 我的卡片：每种卡的张数和集齐后可兑的奖品
        server.route(ApiEndpoints.UserApi.USER_CENTER_CARDS_URL, req -> {
            JsonArray list = new JsonArray();
            for (JsonElement num : cards(req.userId())) {
                JsonObject card = new JsonObject();
                card.add("num", num);
                list.add(card);
            }
            JsonObject data = GoodsRoutes.listOf(list);
            data.add("prize", MallServer.store().doc("cards").get("prize"));
            return data;
        });
        // 卡片兑换：每种卡各用一张换奖品
        server.route(ApiEndpoints.UserApi.USER_CARD_CHANGE_URL, req -> {
            int uid = req.userId();
            JsonArray nums = cards(uid);
            for (JsonElement num : nums) {
                if (num.getAsInt() < 1) {
                    throw new ApiError("卡片未集齐");
                }
            }
            for (int i = 0; i < nums.size(); i++) {
                nums.set(i, new JsonPrimitive(nums.get(i).getAsInt() - 1));
            }
            JsonObject record = new JsonObject();
            record.addProperty("uid", uid);
            record.addProperty("create_time", LocalDateTime.now().format(TIME));
            record.add("goods_name", MallServer.store().doc("cards").getAsJsonObject("prize").get("name"));
            record.addProperty("changeText", "集齐 " + nums.size() + " 张卡片兑换");
            MallServer.store().insert("card_records", "id", record);
            return new JsonObject();
        });
        // 卡片兑换记录，新的在前
        server.route(ApiEndpoints.Urls.USER_CHANGE_RECORD_URL, req -> {
            JsonArray list = new JsonArray();
            for (JsonObject record : rows("card_records", req.userId())) {
                list.add(Store.pick(record, "create_time", "goods_name", "changeText"));
            }
            JsonArray newest = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newest.add(list.get(i));
            }
            return GoodsRoutes.listOf(newest);
        });
        // 我的团队：一级、二级推荐人数
        server.route(ApiEndpoints.Urls.USER_SPREAD_HOME_URL, req -> {
            int uid = req.userId();
            JsonObject data = new JsonObject();
            data.addProperty("first_spread", team(uid, 1).size());
            data.addProperty("second_spread", team(uid, 2).size());
            return data;
        });
        // 某一级的推荐成员
        server.route(ApiEndpoints.Urls.USER_SPREAD_URL, req -> {
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject member : team(req.userId(), req.intParam("type", 1))) {
                JsonObject item = new JsonObject();
                item.add("create_time", member.has("create_time") ? member.get("create_time") : new JsonPrimitive(""));
                item.add("recommemd_user", Store.pick(member, "mobile", "username"));
                members.add(item);
            }
            return GoodsRoutes.listOf(Store.page(members, req));
        });
    }

    /** the user's rows of a table */
    private static List<JsonObject> rows(String table, int uid) {
        return MallServer.store().where(table, "uid", uid);
    }

    /** 0 unused, 1 used, 2 expired (unused past the coupon's end date) */
    private static int couponStatus(JsonObject held) {
        if (held.get("status").getAsInt() == 1) {
            return 1;
        }
        JsonObject coupon = MallServer.store().need("coupons", "coupon_id", held.get("coupon_id").getAsInt());
        return LocalDate.now().toString().compareTo(coupon.get("end_time").getAsString()) > 0 ? 2 : 0;
    }

    private static JsonObject couponItem(JsonObject held, int status) {
        JsonObject coupon = MallServer.store().need("coupons", "coupon_id", held.get("coupon_id").getAsInt());
        JsonObject item = Store.pick(coupon, "coupon_id", "coupon_type", "discount");
        item.addProperty("rate", coupon.get("rate").getAsString());
        item.add("title", coupon.get("name"));
        item.addProperty("desc", desc(coupon));
        int shopId = coupon.get("shop_id").getAsInt();
        JsonObject shop = shopId == 0 ? null : MallServer.store().find("shops", "shop_id", shopId);
        item.addProperty("rule", shop == null ? "全场通用" : "仅限" + shop.get("shop_name").getAsString() + "使用");
        item.addProperty("status", status);
        item.addProperty("is_useable", status == 0 ? 1 : 0);
        item.add("use_start_time", coupon.get("start_time"));
        item.add("use_end_time", coupon.get("end_time"));
        item.add("user_coupon_id", held.get("id"));
        return item;
    }

    private static String desc(JsonObject coupon) {
        String min = coupon.get("min_amount").getAsString();
        return Double.parseDouble(min) > 0 ? "满" + min + "元可用" : "无门槛";
    }

    private static LocalDate day(long unixSeconds) {
        return Instant.ofEpochSecond(unixSeconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** the user's browses, newest first, one per goods and day */
    private static List<JsonObject> browsed(int uid) {
        List<JsonObject> all = new ArrayList<>(rows("browses", uid));
        all.sort(Comparator.comparingLong((JsonObject row) -> row.get("time").getAsLong()).reversed());
        Set<String> seen = new HashSet<>();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : all) {
            if (seen.add(day(row.get("time").getAsLong()) + "/" + row.get("goods_id").getAsString())) {
                found.add(row);
            }
        }
        return found;
    }

    private static Set<LocalDate> signDays(int uid) {
        Set<LocalDate> days = new HashSet<>();
        for (JsonObject sign : rows("point_signs", uid)) {
            days.add(day(sign.get("time").getAsLong()));
        }
        return days;
    }

    /** days signed in a row, up to today (or yesterday when today is not signed yet) */
    private static int streak(int uid) {
        Set<LocalDate> days = signDays(uid);
        LocalDate day = LocalDate.now();
        if (!days.contains(day)) {
            day = day.minusDays(1);
        }
        int streak = 0;
        while (days.contains(day)) {
            streak++;
            day = day.minusDays(1);
        }
        return streak;
    }

    private static int points(JsonObject user) {
        return user.has("point") ? user.get("point").getAsInt() : 0;
    }

    /** changes the user's points (negative spends) and records it */
    private static void addPoints(JsonObject user, String type, int change) {
        user.addProperty("point", points(user) + change);
        JsonObject record = new JsonObject();
        record.add("uid", user.get("uid"));
        record.addProperty("type", type);
        record.addProperty("inc_or_dec", change >= 0 ? 1 : 2);
        record.addProperty("points", Math.abs(change));
        record.addProperty("create_time", LocalDateTime.now().format(TIME));
        MallServer.store().insert("point_records", "id", record);
    }

    /** the user's count of each card (a row is made, all 0, on first use) */
    private static JsonArray cards(int uid) {
        JsonObject row = MallServer.store().find("user_cards", "uid", uid);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("uid", uid);
            JsonArray nums = new JsonArray();
            for (int i = 0; i < MallServer.store().doc("cards").get("kinds").getAsInt(); i++) {
                nums.add(0);
            }
            row.add("nums", nums);
            MallServer.store().table("user_cards").add(row);
        }
        return row.getAsJsonArray("nums");
    }

    /** users the user invited (level 1), or those they invited (level 2) */
    private static List<JsonObject> team(int uid, int level) {
        List<JsonObject> members = MallServer.store().where("users", "referrer_uid", uid);
        if (level == 1) {
            return members;
        }
        List<JsonObject> next = new ArrayList<>();
        for (JsonObject member : members) {
            next.addAll(MallServer.store().where("users", "referrer_uid", member.get("uid").getAsInt()));
        }
        return next;
    }
}
