// orders row: {order_id, order_sno, uid, groupon_id (bought at a group price), groupon_team_id (the group it opened or joined), status (-2 待付款, 0 待发货, 1 待收货/已发货, 2 待评价/已收货, -1 已关闭; the list's status "7" = status 2 with is_comment 0), is_comment, pay_way (wxpay|alipay|balance), shop_id, total_price, coupon_money, deliver_money, real_money, message, cancel_reason, address {username, mobile, address}, goods [{goods_id, sku_id, goods_name, image, price, quantity, sku_spec, shop_id, is_comment}], user_coupon_ids, order_time, pay_time "yyyy-MM-dd HH:mm", close_time, close_at (unix s, unpaid), refund_id, express_id, express_number, traces, distributor_id, courier [[lat, lng]]}
/*
 * Stand-in mall server (not the product's server): orders, payment, refunds, evaluations and logistics.
 */
package mallserver;

import com.garlelor.mall.base.ApiEndpoints.OrderApi;
import com.garlelor.mall.base.ApiEndpoints.UserApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An order is made from cart lines (or one goods bought at once), grouped by shop: each shop pays
 * FREIGHT unless its goods reach FREE_FREIGHT, and may use one of the user's unused coupons
 * ("user_coupons", helper "promo"'s table) that applies to it. Unpaid orders close 30 minutes after
 * they are made (seed orders: after the server loads them). Paying by balance checks the user's
 * "pay_password" (MD5) and takes "balance" (helper "wallet"'s fields); Alipay and WeChat answer
 * the parameters their SDKs take, and the order stays unpaid until a payment is made.
 * Refunds: table "refunds" {id, refund_sno, uid, order_id, type (1 仅退款, 2 退货退款, 3 换货),
 * status (-2 待审核, 0 已同意, 1 已完成, 2 已关闭, 3 已拒绝, 6 买家已发货), refund_reason, refuse_reason,
 * images, money, return_remark, express_name, express_sno, create_time}.
 * An evaluation is a row of helper "goods"' table "comments".
 */
public class OrderRoutes {

    static final BigDecimal FREE_FREIGHT = new BigDecimal("99.00");
    static final BigDecimal FREIGHT = new BigDecimal("10.00");
    private static final int CLOSE_SECONDS = 30 * 60;
    /** how long a group opened by an order stays open */
    private static final int TEAM_SECONDS = 24 * 3600;
    private static final String[] CANCEL_REASONS = {"我不想买了", "信息填写错误，重新拍", "卖家缺货", "其他原因"};

    public void register(MallServer server) {
        // 结算：收货地址、按店铺分组的商品、可用优惠券、运费、实付
        server.route(OrderApi.ORDER_SETTLEMENT_URL, req -> {
            int uid = req.userId();
            Map<Integer, JsonObject> chosen = new LinkedHashMap<>();
            for (JsonElement e : array(req.param("coupon_info"))) {
                JsonObject pick = e.getAsJsonObject();
                JsonObject held = heldCoupon(uid, "coupon_id", text(pick.get("coupon_id")));
                if (held != null) {
                    chosen.put(pick.get("shop_id").getAsInt(), held);
                }
            }
            List<Bill> bills = bills(lines(req, uid), uid, chosen);
            JsonObject data = new JsonObject();
            JsonObject address = address(uid, req.intParam("address_id", 0));
            if (address != null) {
                JsonObject shown = Store.pick(address, "username", "mobile", "province", "city", "area", "address");
                shown.add("id", address.get("address_id"));
                data.add("address", shown);
            }
            JsonArray shops = new JsonArray();
            BigDecimal real = BigDecimal.ZERO;
            for (Bill bill : bills) {
                shops.add(bill.toJson());
                real = real.add(bill.total());
            }
            data.add("shops", shops);
            data.addProperty("real_money", str(real));
            return data;
        });
        // 下单：order_info 为各店铺的留言、配送方式、所用优惠券
        server.route(OrderApi.ORDER_URL, req -> {
            int uid = req.userId();
            Store store = MallServer.store();
            JsonObject address = address(uid, req.intParam("address_id", 0));
            if (address == null) {
                throw new ApiError("请选择收货地址");
            }
            List<JsonObject> items = lines(req, uid);
            Map<Integer, JsonObject> chosen = new LinkedHashMap<>();
            StringBuilder message = new StringBuilder();
            for (JsonElement e : array(req.param("order_info"))) {
                JsonObject info = e.getAsJsonObject();
                String userCouponId = text(info.get("user_coupon_id"));
                if (!userCouponId.isEmpty() && !userCouponId.equals("0")) {
                    JsonObject held = heldCoupon(uid, "id", userCouponId);
                    if (held == null || chosen.containsValue(held)) {
                        throw new ApiError("优惠券不可用");
                    }
                    chosen.put(info.get("shop_id").getAsInt(), held);
                }
                String text = text(info.get("message")).trim();
                if (!text.isEmpty()) {
                    message.append(message.length() > 0 ? "；" : "").append(text);
                }
            }
            List<Bill> bills = bills(items, uid, chosen);
            // 参团：group_id 为要加入的团；不带、0 或 -1 时本单开一个新团
            JsonObject joined = null;
            int teamId = req.intParam("group_id", 0);
            if (items.get(0).has("groupon_id") && teamId > 0) {
                joined = joinable(uid, items.get(0).get("groupon_id").getAsInt(), teamId);
            }
            JsonObject order = new JsonObject();
            order.addProperty("uid", uid);
            order.addProperty("status", -2);
            order.addProperty("is_comment", 0);
            order.addProperty("pay_way", req.param("pay_way", "alipay"));
            order.addProperty("shop_id", bills.get(0).shopId);
            if (items.get(0).has("groupon_id")) {
                order.add("groupon_id", items.get(0).get("groupon_id"));
            }
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal coupons = BigDecimal.ZERO;
            BigDecimal freight = BigDecimal.ZERO;
            JsonArray goods = new JsonArray();
            JsonArray used = new JsonArray();
            for (Bill bill : bills) {
                if (chosen.containsKey(bill.shopId) && bill.coupon != chosen.get(bill.shopId)) {
                    throw new ApiError("优惠券不可用");
                }
                total = total.add(bill.goodsAmount);
                coupons = coupons.add(bill.couponMoney);
                freight = freight.add(bill.freight);
                for (JsonObject item : bill.items) {
                    JsonObject line = Store.pick(item, "goods_id", "sku_id", "goods_name", "image", "sku_spec", "shop_id");
                    line.add("price", item.get("sale_price"));
                    line.add("quantity", item.get("buy_num"));
                    line.addProperty("is_comment", 0);
                    goods.add(line);
                }
                if (bill.coupon != null) {
                    used.add(bill.coupon.get("id"));
                }
            }
            order.addProperty("total_price", str(total));
            order.addProperty("coupon_money", str(coupons));
            order.addProperty("deliver_money", str(freight));
            order.addProperty("real_money", str(total.subtract(coupons).add(freight)));
            order.addProperty("message", message.toString());
            JsonObject to = Store.pick(address, "username", "mobile");
            to.addProperty("address", address.get("province").getAsString() + address.get("city").getAsString()
                    + address.get("area").getAsString() + address.get("address").getAsString());
            order.add("address", to);
            order.add("goods", goods);
            order.add("user_coupon_ids", used);
            long closeAt = now() + CLOSE_SECONDS;
            order.addProperty("order_time", time(now()));
            order.addProperty("pay_time", "");
            order.addProperty("close_at", closeAt);
            order.addProperty("close_time", time(closeAt));
            order.addProperty("refund_id", 0);
            store.insert("orders", "order_id", order);
            order.addProperty("order_sno", sno("MA", order.get("order_id").getAsInt()));
            if (joined != null) {
                joined.getAsJsonArray("members").add(uid);
                order.add("groupon_team_id", joined.get("id"));
            } else if (order.has("groupon_id")) {
                JsonObject team = new JsonObject();
                team.add("groupon_id", order.get("groupon_id"));
                team.addProperty("uid", uid);
                JsonArray members = new JsonArray();
                members.add(uid);
                team.add("members", members);
                team.addProperty("end_time", now() + TEAM_SECONDS);
                team.add("create_time", order.get("order_time"));
                store.insert("groupon_teams", "id", team);
                order.add("groupon_team_id", team.get("id"));
            }
            for (JsonElement id : used) {
                store.need("user_coupons", "id", id.getAsInt()).addProperty("status", 1);
            }
            for (JsonObject item : items) {
                if (item.has("cart_id")) {
                    store.table("carts").remove(store.need("carts", "cart_id", item.get("cart_id").getAsInt()));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("order_id", order.get("order_id").getAsString());
            return data;
        });
        // 支付：余额当场扣款；支付宝、微信给出各自 SDK 的参数
        server.route(OrderApi.ORDER_CHARGE_URL, req -> {
            JsonObject user = req.user();
            JsonObject order = own(user.get("uid").getAsInt(), req.need("order_id"));
            if (order.get("status").getAsInt() != -2) {
                throw new ApiError("订单不是待付款状态");
            }
            String payWay = req.need("pay_way");
            JsonObject data = new JsonObject();
            if (payWay.equals("balance")) {
                String stored = user.get("pay_password").getAsString();
                if (stored.isEmpty()) {
                    throw new ApiError("请先设置支付密码");
                }
                if (!Store.md5(req.param("pay_password", "")).equals(stored)) {
                    throw new ApiError("支付密码错误");
                }
                BigDecimal left = money(user.get("balance")).subtract(money(order.get("real_money")));
                if (left.signum() < 0) {
                    throw new ApiError("余额不足");
                }
                user.addProperty("balance", str(left));
                order.addProperty("status", 0);
                order.addProperty("pay_time", time(now()).substring(0, 16));
                order.remove("close_at");
                order.addProperty("close_time", "");
            } else if (payWay.equals("alipay") || payWay.equals("wxpay")) {
                String sno = order.get("order_sno").getAsString();
                data = WalletRoutes.paySign(payWay, sno, order.get("real_money").getAsString(), sno);
            } else {
                throw new ApiError("不支持的支付方式");
            }
            order.addProperty("pay_way", payWay);
            return data;
        });
        // 支付结果：是否已付、实付、返现
        server.route(OrderApi.ORDER_PAY_RESULT_URL, req -> {
            JsonObject order = own(req.userId(), req.need("order_id"));
            int status = order.get("status").getAsInt();
            JsonObject data = Store.pick(order, "order_id", "pay_way", "real_money");
            data.addProperty("is_pay", status != -2 && status != -1 ? 1 : 0);
            BigDecimal back = BigDecimal.ZERO;
            for (JsonObject line : Store.rows(order.getAsJsonArray("goods"))) {
                JsonObject goods = MallServer.store().need("goods", "goods_id", line.get("goods_id").getAsInt());
                back = back.add(money(goods.get("cash_back")).multiply(new BigDecimal(line.get("quantity").getAsInt())));
            }
            data.addProperty("back_money", str(back));
            addTeam(data, order);
            return data;
        });
        // 订单列表（status：空为全部，7 为待评价）；+ order_id 为订单详情
        server.route(OrderApi.ORDER_LIST_URL, req -> {
            int uid = req.userId();
            expire(uid);
            if (!req.tail.isEmpty()) {
                return detail(own(uid, req.tail));
            }
            String status = req.param("status", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : mine("orders", uid)) {
                int s = order.get("status").getAsInt();
                if (status.isEmpty() || (status.equals("7") ? s == 2 && order.get("is_comment").getAsInt() == 0
                        : String.valueOf(s).equals(status))) {
                    rows.add(brief(order));
                }
            }
            return GoodsRoutes.listOf(Store.page(rows, req));
        });
        // 取消待付款订单，退回所用优惠券
        server.route(OrderApi.ORDER_CANCEL_URL, req -> {
            JsonObject order = own(req.userId(), req.need("order_id"));
            if (order.get("status").getAsInt() != -2) {
                throw new ApiError("订单不能取消");
            }
            close(order, req.param("content", ""));
            return new JsonObject();
        });
        // 确认收货
        server.route(OrderApi.ORDER_CONFIRM_URL, req -> {
            JsonObject order = own(req.userId(), req.need("order_id"));
            if (order.get("status").getAsInt() != 1) {
                throw new ApiError("订单不是待收货状态");
            }
            order.addProperty("status", 2);
            order.addProperty("close_time", time(now()));
            return new JsonObject();
        });
        // 提醒发货
        server.route(OrderApi.ORDER_REMIND_URL, req -> {
            JsonObject order = own(req.userId(), req.need("order_id"));
            if (order.get("status").getAsInt() != 0) {
                throw new ApiError("订单不是待发货状态");
            }
            order.addProperty("remind_time", time(now()));
            return new JsonObject();
        });
        // 物流：order_id 为订单的快递轨迹；distributor_id 为配送员此刻的位置（每问一次沿路线前进一点）
        server.route(OrderApi.ORDER_TRACK_URL, req -> {
            int uid = req.userId();
            String distributor = req.param("distributor_id", "");
            if (!distributor.isEmpty()) {
                for (JsonObject order : mine("orders", uid)) {
                    if (distributor.equals(text(order.get("distributor_id"))) && order.get("status").getAsInt() == 1) {
                        JsonArray route = order.getAsJsonArray("courier");
                        int step = order.has("courier_step") ? order.get("courier_step").getAsInt() : 0;
                        JsonArray point = route.get(Math.min(step, route.size() - 1)).getAsJsonArray();
                        order.addProperty("courier_step", step + 1);
                        JsonObject data = new JsonObject();
                        data.add("latitude", point.get(0));
                        data.add("longitude", point.get(1));
                        return data;
                    }
                }
                throw new ApiError("没有配送中的订单");
            }
            JsonObject order = own(uid, req.need("order_id"));
            if (!order.has("express_number")) {
                throw new ApiError("订单还未发货");
            }
            JsonObject data = new JsonObject();
            data.add("express_name", MallServer.store().need("expresses", "express_id", order.get("express_id").getAsInt())
                    .get("express_name"));
            data.add("express_number", order.get("express_number"));
            JsonArray traces = order.getAsJsonArray("traces");
            data.addProperty("state", traces.size() == 0 ? "0" : order.get("status").getAsInt() == 1 ? "2" : "3");
            data.add("traces", traces);
            return data;
        });
        // 快递公司
        server.route(OrderApi.ORDER_EXPRESS_URL, req -> GoodsRoutes.listOf(MallServer.store().table("expresses")));
        // 评价订单里的一件商品：写入商品评价表 comments
        server.route(OrderApi.ORDER_EVALUATE_URL, req -> {
            int uid = req.userId();
            JsonObject order = own(uid, req.need("order_id"));
            if (order.get("status").getAsInt() != 2) {
                throw new ApiError("确认收货后才能评价");
            }
            String content = req.need("content");
            int goodsId = req.intParam("evaluate_type_id", 0);
            JsonObject line = null;
            boolean all = true;
            for (JsonObject g : Store.rows(order.getAsJsonArray("goods"))) {
                if (line == null && g.get("goods_id").getAsInt() == goodsId && g.get("is_comment").getAsInt() == 0) {
                    line = g;
                } else {
                    all &= g.get("is_comment").getAsInt() == 1;
                }
            }
            if (line == null) {
                throw new ApiError("该商品已评价");
            }
            line.addProperty("is_comment", 1);
            order.addProperty("is_comment", all ? 1 : 0);
            JsonObject comment = new JsonObject();
            comment.addProperty("uid", uid);
            comment.addProperty("goods_id", goodsId);
            comment.add("order_id", order.get("order_id"));
            comment.addProperty("evaluate_status", req.intParam("evaluate_status", 1));
            comment.addProperty("content", content);
            JsonArray images = new JsonArray();
            for (JsonElement image : array(req.param("images"))) {
                images.add(image.getAsJsonObject().get("url"));
            }
            comment.add("images", images);
            comment.addProperty("create_time", time(now()));
            MallServer.store().insert("comments", "id", comment);
            return new JsonObject();
        });
        // 我的评价
        server.route(UserApi.MY_EVALUATE_URL, req -> {
            JsonObject user = req.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject comment : mine("comments", user.get("uid").getAsInt())) {
                JsonObject item = Store.pick(comment, "content", "create_time", "evaluate_status");
                JsonArray images = new JsonArray();
                for (JsonElement image : comment.getAsJsonArray("images")) {
                    JsonObject url = new JsonObject();
                    url.add("url", image);
                    images.add(url);
                }
                item.add("images", images);
                item.add("user", Store.pick(user, "avatar", "username"));
                rows.add(item);
            }
            return GoodsRoutes.listOf(Store.page(rows, req));
        });
        // 申请售后
        server.route(OrderApi.ORDER_REFUND_LIST_URL, req -> {
            int uid = req.userId();
            JsonObject order = own(uid, req.need("order_id"));
            if (order.get("status").getAsInt() < 0) {
                throw new ApiError("订单不能申请售后");
            }
            JsonObject last = MallServer.store().find("refunds", "id", order.get("refund_id").getAsInt());
            int lastStatus = last == null ? 2 : last.get("status").getAsInt();
            if (lastStatus == -2 || lastStatus == 0 || lastStatus == 6) {
                throw new ApiError("该订单已在售后中");
            }
            JsonObject refund = new JsonObject();
            refund.addProperty("uid", uid);
            refund.add("order_id", order.get("order_id"));
            refund.addProperty("express_name", "");
            refund.addProperty("express_sno", "");
            refund.addProperty("create_time", time(now()));
            fillRefund(refund, req, order);
            MallServer.store().insert("refunds", "id", refund);
            refund.addProperty("refund_sno", sno("TK", refund.get("id").getAsInt()));
            order.add("refund_id", refund.get("id"));
            return new JsonObject();
        });
        // 售后列表；+ id 为一条售后的详情
        server.route(OrderApi.ORDER_REFUND_URL, req -> {
            int uid = req.userId();
            if (!req.tail.isEmpty()) {
                return refundDetail(ownRefund(uid, req.tail));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject refund : mine("refunds", uid)) {
                JsonObject item = Store.pick(refund, "id", "refund_sno", "create_time", "status", "type");
                JsonObject line = MallServer.store().need("orders", "order_id", refund.get("order_id").getAsInt())
                        .getAsJsonArray("goods").get(0).getAsJsonObject();
                item.add("order_goods", Store.pick(line, "goods_name", "image", "price", "quantity"));
                rows.add(item);
            }
            return GoodsRoutes.listOf(Store.page(rows, req));
        });
        // 修改售后申请（type 1）或撤销申请（type 2）
        server.route(OrderApi.ORDER_REFUND_UPDATE_URL, req -> {
            JsonObject refund = ownRefund(req.userId(), req.need("refund_id"));
            int status = refund.get("status").getAsInt();
            if (req.need("type").equals("2")) {
                if (status != -2 && status != 0 && status != 3) {
                    throw new ApiError("售后不能撤销");
                }
                refund.addProperty("status", 2);
                refund.addProperty("refuse_reason", req.param("refuse_reason", ""));
            } else {
                if (status != -2 && status != 3) {
                    throw new ApiError("售后不能修改");
                }
                fillRefund(refund, req, MallServer.store().need("orders", "order_id", refund.get("order_id").getAsInt()));
            }
            return new JsonObject();
        });
        // 寄回商品：填写快递
        server.route(OrderApi.ORDER_REFUND_DELIVER_URL, req -> {
            JsonObject refund = ownRefund(req.userId(), req.need("refund_id"));
            if (refund.get("status").getAsInt() != 0 || refund.get("type").getAsInt() == 1) {
                throw new ApiError("当前不需要寄回商品");
            }
            refund.add("express_name", MallServer.store().need("expresses", "express_id", req.need("express_id"))
                    .get("express_name"));
            refund.addProperty("express_sno", req.need("express_sno"));
            refund.addProperty("status", 6);
            return new JsonObject();
        });
    }

    /** A shop's part of an order: its goods, freight and coupon. */
    static final class Bill {
        final int shopId;
        final List<JsonObject> items = new ArrayList<>();
        final List<JsonObject> usable = new ArrayList<>();
        BigDecimal goodsAmount = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        BigDecimal couponMoney = BigDecimal.ZERO;
        JsonObject coupon;

        Bill(int shopId) {
            this.shopId = shopId;
        }

        BigDecimal total() {
            return goodsAmount.subtract(couponMoney).add(freight);
        }

        /** as ConfirmOrderInfoEntity.ShopsBean */
        JsonObject toJson() {
            JsonObject shop = new JsonObject();
            shop.addProperty("shop_id", shopId);
            String shopName = MallServer.store().need("shops", "shop_id", shopId).get("shop_name").getAsString();
            shop.addProperty("shop_name", shopName);
            JsonArray goods = new JsonArray();
            int num = 0;
            for (JsonObject item : items) {
                goods.add(Store.pick(item, "goods_name", "image", "sale_price", "sku_spec", "unit", "buy_num"));
                num += item.get("buy_num").getAsInt();
            }
            shop.add("goods", goods);
            shop.addProperty("total_num", num);
            JsonObject deliver = new JsonObject();
            deliver.addProperty("deliver_type", 1);
            deliver.addProperty("deliver_money", str(freight));
            JsonArray delivers = new JsonArray();
            delivers.add(deliver);
            shop.add("deliver", delivers);
            JsonArray coupons = new JsonArray();
            for (JsonObject held : usable) {
                coupons.add(couponBean(held, shopName));
            }
            shop.add("conpons", coupons);
            shop.addProperty("conpons_count", coupons.size());
            shop.addProperty("coupon_money", str(couponMoney));
            shop.addProperty("total_money", str(total()));
            return shop;
        }
    }

    /** the lines bought: the user's cart lines (cart_ids) or one goods (goods_id, sku_id, buy_num) */
    private static List<JsonObject> lines(Req req, int uid) {
        List<JsonObject> items = new ArrayList<>();
        String cartIds = req.param("cart_ids", "");
        if (!cartIds.isEmpty()) {
            for (String id : cartIds.split(",")) {
                items.add(CartRoutes.line(CartRoutes.own(uid, id.trim())));
            }
        } else {
            JsonObject line = new JsonObject();
            line.addProperty("goods_id", number(req.need("goods_id")));
            line.addProperty("sku_id", number(req.param("sku_id", "0")));
            line.addProperty("buy_num", Math.max(1, number(req.param("buy_num", "1"))));
            JsonObject item = CartRoutes.line(line);
            // 活动商品按拼团价
            String activity = req.param("activity_goods_id", "");
            JsonObject groupon = MallServer.store().find("groupons", "goods_id", item.get("goods_id").getAsInt());
            if (!activity.isEmpty() && !activity.equals("0") && groupon != null) {
                item.add("sale_price", groupon.get("groupon_price"));
                item.add("groupon_id", groupon.get("groupon_id"));
            }
            items.add(item);
        }
        for (JsonObject item : items) {
            if (item.get("is_useable").getAsInt() == 0) {
                throw new ApiError(item.get("goods_name").getAsString() + "已失效");
            }
            if (item.get("buy_num").getAsInt() > item.get("stock").getAsInt()) {
                throw new ApiError(item.get("goods_name").getAsString() + "库存不足");
            }
        }
        return items;
    }

    /** the lines grouped by shop, in the order of their first line, with freight and coupons */
    private static List<Bill> bills(List<JsonObject> items, int uid, Map<Integer, JsonObject> chosen) {
        Map<Integer, Bill> bills = new LinkedHashMap<>();
        for (JsonObject item : items) {
            Bill bill = bills.computeIfAbsent(item.get("shop_id").getAsInt(), Bill::new);
            bill.items.add(item);
            bill.goodsAmount = bill.goodsAmount.add(amount(item));
        }
        for (Bill bill : bills.values()) {
            bill.freight = bill.goodsAmount.compareTo(FREE_FREIGHT) >= 0 ? BigDecimal.ZERO : FREIGHT;
            for (JsonObject held : MallServer.store().where("user_coupons", "uid", uid)) {
                JsonObject coupon = MallServer.store().need("coupons", "coupon_id", held.get("coupon_id").getAsInt());
                if (held.get("status").getAsInt() == 0 && applies(coupon, bill)) {
                    bill.usable.add(held);
                }
            }
            JsonObject held = chosen.get(bill.shopId);
            if (held != null && bill.usable.contains(held)) {
                bill.coupon = held;
                JsonObject coupon = MallServer.store().need("coupons", "coupon_id", held.get("coupon_id").getAsInt());
                BigDecimal off = coupon.get("coupon_type").getAsInt() == 1
                        ? money(coupon.get("discount")).min(bill.goodsAmount)
                        : bill.goodsAmount.subtract(bill.goodsAmount.multiply(money(coupon.get("rate"))));
                bill.couponMoney = off.setScale(2, RoundingMode.HALF_UP);
            }
        }
        return new ArrayList<>(bills.values());
    }

    /** a coupon applies to a shop's goods when it is the shop's or everyone's, in date, and the goods reach its minimum */
    private static boolean applies(JsonObject coupon, Bill bill) {
        int shopId = coupon.get("shop_id").getAsInt();
        String today = LocalDate.now().toString();
        return (shopId == 0 || shopId == bill.shopId)
                && bill.goodsAmount.compareTo(money(coupon.get("min_amount"))) >= 0
                && today.compareTo(coupon.get("start_time").getAsString()) >= 0
                && today.compareTo(coupon.get("end_time").getAsString()) <= 0;
    }

    /** a held coupon as GoodDetailEntity.CouponBean */
    private static JsonObject couponBean(JsonObject held, String shopName) {
        JsonObject coupon = MallServer.store().need("coupons", "coupon_id", held.get("coupon_id").getAsInt());
        JsonObject bean = Store.pick(coupon, "coupon_id", "coupon_type", "discount", "name");
        bean.addProperty("rate", coupon.get("rate").getAsString());
        bean.add("user_coupon_id", held.get("id"));
        bean.addProperty("desc", coupon.get("coupon_type").getAsInt() == 1
                ? "满" + coupon.get("min_amount").getAsString() + "减" + coupon.get("discount").getAsString()
                : coupon.get("rate").getAsBigDecimal().multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString() + "折");
        boolean everyone = coupon.get("shop_id").getAsInt() == 0;
        bean.addProperty("rule", everyone ? "全场通用" : "");
        bean.addProperty("shop_name", everyone ? "" : shopName);
        bean.add("use_start_time", coupon.get("start_time"));
        bean.add("use_end_time", coupon.get("end_time"));
        bean.addProperty("is_useable", 1);
        bean.addProperty("status", 1);
        return bean;
    }

    /** the user's unused coupon whose key is value, or null */
    private static JsonObject heldCoupon(int uid, String key, String value) {
        for (JsonObject held : MallServer.store().where("user_coupons", "uid", uid)) {
            if (text(held.get(key)).equals(value) && held.get("status").getAsInt() == 0) {
                return held;
            }
        }
        return null;
    }

    /** the user's address of that id, else the default one, else null */
    private static JsonObject address(int uid, int addressId) {
        JsonObject fallback = null;
        for (JsonObject address : MallServer.store().where("addresses", "uid", uid)) {
            if (address.get("address_id").getAsInt() == addressId) {
                return address;
            }
            if (address.get("is_default").getAsInt() == 1) {
                fallback = address;
            }
        }
        return fallback;
    }

    /** the list row, as OrderListEntity.ListBean */
    private static JsonObject brief(JsonObject order) {
        JsonObject item = Store.pick(order, "order_id", "order_sno", "pay_time", "real_money", "refund_id", "status", "is_comment");
        JsonArray goods = order.getAsJsonArray("goods");
        int count = 0;
        for (JsonElement line : goods) {
            count += line.getAsJsonObject().get("quantity").getAsInt();
        }
        item.addProperty("goods_count", count);
        item.add("order_goods", Store.pick(goods.get(0).getAsJsonObject(), "goods_name", "image", "price", "quantity"));
        item.add("cancel_order_reason_option", reasons());
        item.addProperty("refund_status", refundStatus(order));
        addTeam(item, order);
        return item;
    }

    /** the order, as OrderInfoEntity */
    private static JsonObject detail(JsonObject order) {
        JsonObject data = Store.pick(order, "address", "close_time", "coupon_money", "deliver_money", "is_comment", "message",
                "order_sno", "order_time", "pay_time", "pay_way", "real_money", "refund_id", "status", "total_price");
        data.addProperty("deduction_point", 0);
        data.addProperty("express_number", text(order.get("express_number")));
        data.add("cancel_order_reason_option", reasons());
        data.addProperty("refund_status", refundStatus(order));
        data.addProperty("remain_time", order.has("close_at") ? Math.max(0, order.get("close_at").getAsLong() - now()) : 0);
        JsonArray goods = new JsonArray();
        for (JsonElement line : order.getAsJsonArray("goods")) {
            goods.add(Store.pick(line.getAsJsonObject(), "goods_id", "goods_name", "image", "is_comment", "price", "quantity", "sku_spec"));
        }
        data.add("order_goods", goods);
        JsonObject shop = new JsonObject();
        shop.add("name", MallServer.store().need("shops", "shop_id", order.get("shop_id").getAsInt()).get("shop_name"));
        shop.add("uid", order.get("shop_id"));
        data.add("shop", shop);
        addTeam(data, order);
        return data;
    }

    /** a group-buy order's group and its goods' share, as its detail, its list row and its pay result answer them */
    private static void addTeam(JsonObject data, JsonObject order) {
        if (order.has("groupon_team_id")) {
            JsonObject info = teamInfo(order);
            data.add("groupon_info", info);
            data.add("share_info", ShopRoutes.share(MallServer.store().need("goods", "goods_id", info.get("goods_id").getAsInt())));
        }
    }

    /** the group of a group-buy order: 0 open, 1 complete (as many members as the group buy needs), 2 failed (over first) */
    private static JsonObject teamInfo(JsonObject order) {
        Store store = MallServer.store();
        JsonObject groupon = store.need("groupons", "groupon_id", order.get("groupon_id").getAsInt());
        JsonObject team = store.need("groupon_teams", "id", order.get("groupon_team_id").getAsInt());
        JsonObject info = PromotionRoutes.team(team, groupon.get("people").getAsInt(), null);
        boolean complete = info.get("left_count").getAsInt() <= 0;
        info.addProperty("status", complete ? 1 : info.get("left_time").getAsLong() > 0 ? 0 : 2);
        info.add("goods_id", groupon.get("goods_id"));
        info.add("create_time", team.get("create_time"));
        return info;
    }

    /** the open group of this group buy that the buyer joins; refused when the buyer is in it, it is full or it is over */
    private static JsonObject joinable(int uid, int grouponId, int teamId) {
        Store store = MallServer.store();
        JsonObject team = store.find("groupon_teams", "id", teamId);
        if (team == null || team.get("groupon_id").getAsInt() != grouponId) {
            throw new ApiError("拼团不存在");
        }
        int people = store.need("groupons", "groupon_id", grouponId).get("people").getAsInt();
        JsonObject shown = PromotionRoutes.team(team, people, store.need("users", "uid", uid));
        if (shown.get("is_able_join_groupon").getAsInt() == 0) {
            throw new ApiError("你已在该团中");
        }
        if (shown.get("left_count").getAsInt() <= 0) {
            throw new ApiError("该团已满");
        }
        if (shown.get("left_time").getAsLong() <= 0) {
            throw new ApiError("该团已结束");
        }
        return team;
    }

    /** the refund, as OrderOtherInfoEntity */
    private static JsonObject refundDetail(JsonObject refund) {
        JsonObject order = MallServer.store().need("orders", "order_id", refund.get("order_id").getAsInt());
        JsonObject data = Store.pick(refund, "order_id", "refund_sno", "money", "refund_reason", "status", "type",
                "return_remark", "images", "express_name", "express_sno");
        data.add("order_status", order.get("status"));
        int status = refund.get("status").getAsInt();
        int type = refund.get("type").getAsInt();
        String desc;
        if (status == -2) {
            desc = "等待商家审核";
        } else if (status == 0) {
            desc = type == 1 ? "商家已同意，等待退款" : "商家已同意，请寄回商品";
        } else if (status == 1) {
            desc = "售后已完成";
        } else if (status == 2) {
            desc = "售后已关闭";
        } else if (status == 6) {
            desc = "等待商家收货";
        } else {
            desc = "商家已拒绝：" + text(refund.get("refuse_reason"));
        }
        data.addProperty("status_desc", desc);
        if (type != 1 && status == 0) {
            JsonObject address = new JsonObject();
            address.addProperty("detail", MallServer.store().need("shops", "shop_id", order.get("shop_id").getAsInt())
                    .get("shop_name").getAsString() + " 售后部：浙江省杭州市余杭区仓前街道 1 号");
            address.addProperty("phone", "0571-88880000");
            data.add("return_address", address);
        }
        JsonArray goods = new JsonArray();
        for (JsonElement line : order.getAsJsonArray("goods")) {
            goods.add(Store.pick(line.getAsJsonObject(), "goods_name", "image", "price", "quantity", "sku_spec"));
        }
        data.add("order_goods", goods);
        return data;
    }

    /** reason, images, type and money (or the remark of an exchange) of a refund application; back to 待审核 */
    private static void fillRefund(JsonObject refund, Req req, JsonObject order) {
        int type = req.intParam("refund_type", 1);
        if (type < 1 || type > 3) {
            throw new ApiError("请选择售后类型");
        }
        refund.addProperty("type", type);
        refund.addProperty("status", -2);
        refund.addProperty("refund_reason", req.need("refund_reason"));
        refund.add("images", array(req.param("images")));
        if (type == 3) {
            refund.addProperty("money", "0.00");
            refund.addProperty("return_remark", req.param("return_remark", ""));
        } else {
            BigDecimal asked = new BigDecimal(req.need("refund_money"));
            if (asked.signum() <= 0 || asked.compareTo(money(order.get("real_money"))) > 0) {
                throw new ApiError("退款金额不能超过实付金额");
            }
            refund.addProperty("money", str(asked));
            refund.addProperty("return_remark", "");
        }
    }

    private static int refundStatus(JsonObject order) {
        JsonObject refund = MallServer.store().find("refunds", "id", order.get("refund_id").getAsInt());
        return refund == null ? 0 : refund.get("status").getAsInt();
    }

    private static JsonArray reasons() {
        JsonArray reasons = new JsonArray();
        for (String reason : CANCEL_REASONS) {
            JsonObject item = new JsonObject();
            item.addProperty("content", reason);
            reasons.add(item);
        }
        return reasons;
    }

    /** closes the user's overdue unpaid orders; a seed's unpaid order gets its 30 minutes from its first read */
    private static void expire(int uid) {
        for (JsonObject order : MallServer.store().where("orders", "uid", uid)) {
            if (order.get("status").getAsInt() != -2) {
                continue;
            }
            if (!order.has("close_at")) {
                order.addProperty("close_at", now() + CLOSE_SECONDS);
                order.addProperty("close_time", time(now() + CLOSE_SECONDS));
            } else if (now() >= order.get("close_at").getAsLong()) {
                close(order, "超时未支付，订单已关闭");
            }
        }
    }

    /** closes an unpaid order and gives its coupons back */
    private static void close(JsonObject order, String reason) {
        order.addProperty("status", -1);
        order.addProperty("cancel_reason", reason);
        order.addProperty("close_time", time(now()));
        order.remove("close_at");
        for (JsonElement id : order.getAsJsonArray("user_coupon_ids")) {
            MallServer.store().need("user_coupons", "id", id.getAsInt()).addProperty("status", 0);
        }
    }

    /** the user's order, or an error answer */
    private static JsonObject own(int uid, String orderId) {
        JsonObject order = MallServer.store().find("orders", "order_id", orderId);
        if (order == null || order.get("uid").getAsInt() != uid) {
            throw new ApiError("订单不存在");
        }
        return order;
    }

    private static JsonObject ownRefund(int uid, String refundId) {
        JsonObject refund = MallServer.store().find("refunds", "id", refundId);
        if (refund == null || refund.get("uid").getAsInt() != uid) {
            throw new ApiError("售后单不存在");
        }
        return refund;
    }

    /** the user's rows of the table, newest first */
    private static List<JsonObject> mine(String table, int uid) {
        List<JsonObject> rows = MallServer.store().where(table, "uid", uid);
        Collections.reverse(rows);
        return rows;
    }

    /** sale_price × buy_num of a cart line */
    static BigDecimal amount(JsonObject item) {
        return money(item.get("sale_price")).multiply(new BigDecimal(item.get("buy_num").getAsInt()));
    }

    private static String sno(String prefix, int id) {
        return String.format("%s%s%06d", prefix, new SimpleDateFormat("yyyyMMdd").format(new Date()), id);
    }

    private static JsonArray array(String json) {
        return json == null || json.trim().isEmpty() ? new JsonArray() : new JsonParser().parse(json).getAsJsonArray();
    }

    private static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal money(JsonElement value) {
        return new BigDecimal(value.getAsString());
    }

    static String str(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }
}
