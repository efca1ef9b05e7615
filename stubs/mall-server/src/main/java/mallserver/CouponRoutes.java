// user_coupons row: {id (user_coupon_id), uid, coupon_id, status (0 unused, 1 used), receive_time "yyyy-MM-dd HH:mm:ss"}
/*
 * Stand-in mall server (not the product's server): coupons.
 */
package mallserver;

import com.garlelor.mall.base.ApiEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** A user may hold one of each coupon; a coupon runs out after "total" have been taken. */
public class CouponRoutes {

    public void register(MallServer server) {
        // 新人券，并告诉用户是否已领
        server.route(ApiEndpoints.CouponApi.COUPON_NEW_URL, req -> {
            int uid = req.userId();
            JsonObject coupon = MallServer.store().need("coupons", "is_new", 1);
            JsonObject data = Store.pick(coupon, "coupon_id", "name", "coupon_type", "discount", "rate", "min_amount");
            data.addProperty("is_receive", received(uid, coupon.get("coupon_id").getAsInt()) ? 1 : 0);
            return data;
        });
        // 领券中心：全部优惠券，status 1 为当前用户已领
        server.route(ApiEndpoints.COUPON_ALL_URL, req -> {
            JsonObject user = req.userOrNull();
            Store store = MallServer.store();
            JsonArray list = new JsonArray();
            for (JsonObject coupon : Store.rows(store.table("coupons"))) {
                JsonObject item = Store.pick(coupon, "coupon_id", "coupon_type", "discount", "rate");
                String min = coupon.get("min_amount").getAsString();
                item.addProperty("rule", Double.parseDouble(min) > 0 ? "满" + min + "元可用" : "无门槛");
                int shopId = coupon.get("shop_id").getAsInt();
                item.addProperty("desc", shopId == 0 ? "全场通用"
                        : store.need("shops", "shop_id", shopId).get("shop_name").getAsString() + "可用");
                item.add("send_start_time", coupon.get("start_time"));
                item.add("send_end_time", coupon.get("end_time"));
                int couponId = coupon.get("coupon_id").getAsInt();
                item.addProperty("status", user != null && received(user.get("uid").getAsInt(), couponId) ? 1 : 0);
                list.add(item);
            }
            return GoodsRoutes.listOf(list);
        });
        // 领券
        server.route(ApiEndpoints.CouponApi.COUPON_URL, req -> {
            int uid = req.userId();
            Store store = MallServer.store();
            JsonObject coupon = store.need("coupons", "coupon_id", req.need("coupon_id"));
            int couponId = coupon.get("coupon_id").getAsInt();
            String today = LocalDate.now().toString();
            if (today.compareTo(coupon.get("start_time").getAsString()) < 0
                    || today.compareTo(coupon.get("end_time").getAsString()) > 0) {
                throw new ApiError("优惠券不在领取时间内");
            }
            if (received(uid, couponId)) {
                throw new ApiError("您已经领取过该优惠券");
            }
            if (coupon.get("received").getAsInt() >= coupon.get("total").getAsInt()) {
                throw new ApiError("优惠券已被领完");
            }
            coupon.addProperty("received", coupon.get("received").getAsInt() + 1);
            JsonObject held = new JsonObject();
            held.addProperty("uid", uid);
            held.addProperty("coupon_id", couponId);
            held.addProperty("status", 0); // 0 unused, 1 used
            held.addProperty("receive_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            store.insert("user_coupons", "id", held);
            return new JsonObject();
        });
    }

    static boolean received(int uid, int couponId) {
        for (JsonObject held : MallServer.store().where("user_coupons", "uid", uid)) {
            if (held.get("coupon_id").getAsInt() == couponId) {
                return true;
            }
        }
        return false;
    }
}
