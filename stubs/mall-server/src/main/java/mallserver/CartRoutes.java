/*
 * Stand-in mall server (not the product's server): the cart.
 */
package mallserver;

import com.garlelor.mall.base.ApiEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cart lines (seed/carts.json: uid, goods_id, sku_id 0 for none, buy_num, is_check). A line is
 * valid while its goods is on sale and in stock (its SKU's stock when it has one).
 */
public class CartRoutes {

    public void register(MallServer server) {
        // 购物车：按店铺分组，有效与失效分开
        server.route(ApiEndpoints.CartApi.CART_LIST_URL, req -> {
            List<JsonObject> valid = new ArrayList<>();
            List<JsonObject> invalid = new ArrayList<>();
            for (JsonObject line : MallServer.store().where("carts", "uid", req.userId())) {
                JsonObject item = line(line);
                (item.get("is_useable").getAsInt() == 1 ? valid : invalid).add(item);
            }
            JsonObject data = new JsonObject();
            data.add("valid_list", byShop(valid));
            data.add("un_valid_list", byShop(invalid));
            return data;
        });
        // 购物车页的猜你喜欢：不在购物车里的在售商品，按销量
        server.route(ApiEndpoints.CART_GUESS_LIKE_URL, req -> {
            JsonObject me = req.userOrNull();
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : GoodsRoutes.onSale()) {
                if (me == null || !inCart(me.get("uid").getAsInt(), g.get("goods_id").getAsInt())) {
                    goods.add(g);
                }
            }
            return GoodsRoutes.listOf(Store.page(GoodsRoutes.bySales(goods), req));
        });
        // 删除购物车商品（app 用 DELETE），cart_ids 以逗号分隔
        server.route(ApiEndpoints.CartApi.CART_ADD_URL, req -> {
            int uid = req.userId();
            for (String id : req.need("cart_ids").split(",")) {
                MallServer.store().table("carts").remove(own(uid, id.trim()));
            }
            return count(uid);
        });
        // 修改数量：1 到库存之间
        server.route(ApiEndpoints.CartApi.CART_UPDATE_URL, req -> {
            int uid = req.userId();
            JsonObject line = own(uid, req.need("cart_id"));
            int num = req.intParam("buy_num", 0);
            if (num < 1) {
                throw new ApiError("购买数量不能小于1");
            }
            if (num > line(line).get("stock").getAsInt()) {
                throw new ApiError("库存不足");
            }
            line.addProperty("buy_num", num);
            return count(uid);
        });
        // 选中商品的配送提示：各店铺离免运费还差多少
        server.route(ApiEndpoints.CartApi.CART_SELECT_GOODS_URL, req -> {
            int uid = req.userId();
            Map<Integer, BigDecimal> amounts = new LinkedHashMap<>();
            for (String id : req.need("goods_ids").split(",")) {
                JsonObject item = line(own(uid, id.trim()));
                amounts.merge(item.get("shop_id").getAsInt(), OrderRoutes.amount(item), BigDecimal::add);
            }
            StringBuilder msg = new StringBuilder();
            for (Map.Entry<Integer, BigDecimal> shop : amounts.entrySet()) {
                BigDecimal left = OrderRoutes.FREE_FREIGHT.subtract(shop.getValue());
                if (left.signum() > 0) {
                    msg.append(msg.length() > 0 ? "；" : "").append(MallServer.store().need("shops", "shop_id", shop.getKey())
                            .get("shop_name").getAsString()).append("再买¥").append(left).append("免运费");
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("deliver_msg", msg.length() > 0 ? msg.toString() : "已免运费");
            return data;
        });
    }

    /** the user's cart line, or an error answer */
    static JsonObject own(int uid, String cartId) {
        JsonObject line = MallServer.store().find("carts", "cart_id", cartId);
        if (line == null || line.get("uid").getAsInt() != uid) {
            throw new ApiError("购物车商品不存在");
        }
        return line;
    }

    /** {count}: the pieces in the user's cart */
    static JsonObject count(int uid) {
        int count = 0;
        for (JsonObject line : MallServer.store().where("carts", "uid", uid)) {
            count += line.get("buy_num").getAsInt();
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return data;
    }

    /** a cart line as the cart shows it */
    static JsonObject line(JsonObject line) {
        Store store = MallServer.store();
        JsonObject goods = store.need("goods", "goods_id", line.get("goods_id").getAsInt());
        JsonObject item = Store.pick(line, "cart_id", "goods_id", "sku_id", "buy_num", "is_check");
        item.add("goods_name", goods.get("name"));
        item.add("image", goods.get("image"));
        item.add("unit", goods.get("unit"));
        item.add("market_price", goods.get("market_price"));
        item.add("shop_id", goods.get("shop_id"));
        JsonObject sku = sku(goods, line.get("sku_id").getAsInt());
        item.add("sale_price", sku != null ? sku.get("price") : goods.get("sale_price"));
        item.addProperty("sku_spec", sku != null ? sku.get("spec").getAsString() : "");
        int stock = (sku != null ? sku : goods).get("stock").getAsInt();
        item.addProperty("stock", stock);
        item.addProperty("is_useable", goods.get("is_on_sale").getAsInt() == 1 && stock > 0 ? 1 : 0);
        return item;
    }

    static JsonObject sku(JsonObject goods, int skuId) {
        for (JsonElement sku : goods.getAsJsonArray("skus")) {
            if (sku.getAsJsonObject().get("sku_id").getAsInt() == skuId) {
                return sku.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean inCart(int uid, int goodsId) {
        for (JsonObject line : MallServer.store().where("carts", "uid", uid)) {
            if (line.get("goods_id").getAsInt() == goodsId) {
                return true;
            }
        }
        return false;
    }

    /** [{shop_id, shop_name, goods: [...]}], shops in the order of their first line */
    private static JsonArray byShop(List<JsonObject> items) {
        Map<Integer, JsonObject> shops = new LinkedHashMap<>();
        for (JsonObject item : items) {
            int shopId = item.get("shop_id").getAsInt();
            JsonObject shop = shops.get(shopId);
            if (shop == null) {
                shop = new JsonObject();
                shop.addProperty("shop_id", shopId);
                shop.add("shop_name", MallServer.store().need("shops", "shop_id", shopId).get("shop_name"));
                shop.add("goods", new JsonArray());
                shops.put(shopId, shop);
            }
            shop.getAsJsonArray("goods").add(item);
        }
        JsonArray list = new JsonArray();
        for (JsonObject shop : shops.values()) {
            list.add(shop);
        }
        return list;
    }
}
