/*
 * Stand-in mall server (not the product's server): goods detail, shops, search, comments,
 * favourites, arrival reminders and adding to the cart.
 * Table "comments" row: {id, uid, goods_id, order_id, evaluate_status (1 好评, 2 中评, 3 差评, as
 * the app's evaluation sends it), content, images ["url", ...], create_time "yyyy-MM-dd HH:mm:ss"}.
 */
package mallserver;

import com.garlelor.mall.base.ApiEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Other tables: "favorites" {id, uid, favoriteable_type ("goods" or "shop"), favoriteable_id, time},
 * "goods_reminds" {remind_message_id, uid, goods_id, time}, "browses" {uid, goods_id, time}
 * (unix s), "hot_searches" {hot_word, count} (a search counts its keyword), "tags" {id, name}
 * (a goods' tags are named in goods.json), "shares" {uid, time}.
 */
public class ShopRoutes {

    public void register(MallServer server) {
        // 商品详情（+ goods_id）；登录用户的浏览记录
        server.route(ApiEndpoints.GOODS_URL, req -> {
            JsonObject user = req.userOrNull();
            JsonObject goods = MallServer.store().find("goods", "goods_id", req.tail);
            if (goods == null || goods.get("is_on_sale").getAsInt() != 1) {
                throw new ApiError("商品已下架或不存在");
            }
            if (user != null) {
                JsonObject browse = new JsonObject();
                browse.add("uid", user.get("uid"));
                browse.add("goods_id", goods.get("goods_id"));
                browse.addProperty("time", System.currentTimeMillis() / 1000);
                MallServer.store().table("browses").add(browse);
            }
            return info(goods, user);
        });
        // 为你推荐：同一大类的在售商品在前，按销量
        server.route(ApiEndpoints.GOODS_RECOMMEND_URL, req -> {
            JsonObject goods = MallServer.store().need("goods", "goods_id", req.need("goods_id"));
            List<JsonObject> same = new ArrayList<>();
            List<JsonObject> other = new ArrayList<>();
            for (JsonObject g : GoodsRoutes.onSale()) {
                if (g.get("goods_id").equals(goods.get("goods_id"))) {
                    continue;
                }
                (g.get("p_category_id").equals(goods.get("p_category_id")) ? same : other).add(g);
            }
            List<JsonObject> list = GoodsRoutes.bySales(same);
            list.addAll(GoodsRoutes.bySales(other));
            return GoodsRoutes.listOf(Store.page(list, 1, req.intParam("page_size", 10)));
        });
        // 爆款：在售商品按销量，分页
        server.route(ApiEndpoints.GOODS_HOT_URL, req -> GoodsRoutes.listOf(Store.page(GoodsRoutes.bySales(GoodsRoutes.onSale()), req)));
        // 到货提醒：只给缺货的商品设，每人每件一次
        server.route(ApiEndpoints.GOODS_REMIND_URL, req -> {
            int uid = req.userId();
            JsonObject goods = MallServer.store().need("goods", "goods_id", req.need("goods_id"));
            if (goods.get("stock").getAsInt() > 0) {
                throw new ApiError("商品有货，无需提醒");
            }
            if (remindOf(uid, goods.get("goods_id").getAsInt()) != null) {
                throw new ApiError("已设置到货提醒");
            }
            JsonObject remind = new JsonObject();
            remind.addProperty("uid", uid);
            remind.add("goods_id", goods.get("goods_id"));
            remind.addProperty("time", System.currentTimeMillis() / 1000);
            MallServer.store().insert("goods_reminds", "remind_message_id", remind);
            return Store.pick(remind, "remind_message_id");
        });
        server.route(ApiEndpoints.GOODS_CANCEL_REMIND_URL, req -> {
            int uid = req.userId();
            JsonObject remind = MallServer.store().find("goods_reminds", "remind_message_id", req.need("remind_message_id"));
            if (remind == null || remind.get("uid").getAsInt() != uid) {
                throw new ApiError("提醒不存在");
            }
            MallServer.store().table("goods_reminds").remove(remind);
            return new JsonObject();
        });
        // 商品评价，新的在前，分页
        server.route(ApiEndpoints.EVALUATE_URL, req -> {
            List<JsonObject> rows = MallServer.store().where("comments", "goods_id", req.need("goods_id"));
            rows.sort(Comparator.comparing((JsonObject row) -> row.get("create_time").getAsString()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject row : Store.rows(Store.page(rows, req))) {
                list.add(comment(row));
            }
            return GoodsRoutes.listOf(list);
        });
        // 店铺（+ shop_id）：资料、收藏、店铺券、广告
        server.route(ApiEndpoints.SHOP_URL, req -> {
            Store store = MallServer.store();
            JsonObject shop = store.find("shops", "shop_id", req.tail);
            if (shop == null) {
                throw new ApiError("该店铺已下架或不存在");
            }
            JsonObject data = Store.pick(shop, "description", "kefu_phone", "address", "email");
            data.add("name", shop.get("shop_name"));
            data.add("image", shop.get("logo"));
            data.add("share_title", shop.get("shop_name"));
            data.add("share_desc", shop.get("description"));
            data.add("share_pic", shop.get("logo"));
            data.addProperty("share_url", MallServer.baseUrl() + "/web/shop.html");
            data.addProperty("favorite_id", favoriteId(req.userOrNull(), "shop", shop.get("shop_id").getAsInt()));
            JsonObject coupon = store.find("coupons", "shop_id", shop.get("shop_id").getAsInt());
            if (coupon != null) {
                JsonObject item = Store.pick(coupon, "coupon_id", "coupon_type", "discount", "name", "rate");
                item.add("send_start_time", coupon.get("start_time"));
                item.add("send_end_time", coupon.get("end_time"));
                item.addProperty("desc", rule(coupon));
                data.add("coupon", item);
            }
            JsonArray ads = new JsonArray();
            for (JsonObject ad : store.where("adverts", "position", "ad-shop-" + shop.get("shop_id").getAsString())) {
                ads.add(Store.pick(ad, "name", "banner", "link_type", "link_url"));
            }
            data.add("ad", ads);
            return data;
        });
        // 店铺的商品分类：它在售商品所在的一级分类
        server.route(ApiEndpoints.GoodsApi.SHOP_CATEGORY_URL, req -> {
            Store store = MallServer.store();
            String shopId = store.need("shops", "shop_id", req.need("shop_id")).get("shop_id").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject category : store.where("categories", "pid", 0)) {
                for (JsonObject goods : GoodsRoutes.onSale()) {
                    if (goods.get("shop_id").getAsString().equals(shopId) && goods.get("p_category_id").equals(category.get("id"))) {
                        list.add(Store.pick(category, "id", "name", "image"));
                        break;
                    }
                }
            }
            return GoodsRoutes.listOf(list);
        });
        // 搜索：type 1 商品（与商品列表同样筛选排序），2 店铺；关键词必填，并计入热搜
        server.route(ApiEndpoints.SEARCH_URL, req -> {
            String keyword = req.param("keyword", "").trim();
            if (keyword.isEmpty()) {
                throw new ApiError("请输入搜索关键词");
            }
            countSearch(keyword);
            List<JsonObject> found = new ArrayList<>();
            if (req.intParam("type", 1) == 2) {
                for (JsonObject shop : Store.rows(MallServer.store().table("shops"))) {
                    if (contains(shop, keyword, "shop_name", "description")) {
                        JsonObject item = Store.pick(shop, "description");
                        item.add("id", shop.get("shop_id"));
                        item.add("name", shop.get("shop_name"));
                        item.add("image", shop.get("logo"));
                        found.add(item);
                    }
                }
            } else {
                List<JsonObject> goods = new ArrayList<>();
                for (JsonObject g : GoodsRoutes.onSale()) {
                    if (contains(g, keyword, "name", "shot_desc", "description")) {
                        goods.add(g);
                    }
                }
                found = GoodsRoutes.sortedBriefs(req, goods);
            }
            return GoodsRoutes.listOf(Store.page(found, req.intParam("page", 1), req.intParam("page_size", 20)));
        });
        // 热搜：搜得最多的十个词
        server.route(ApiEndpoints.SEARCH_HOT_URL, req -> {
            List<JsonObject> words = Store.rows(MallServer.store().table("hot_searches"));
            words.sort(Comparator.comparingInt((JsonObject w) -> w.get("count").getAsInt()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject word : words.subList(0, Math.min(10, words.size()))) {
                list.add(Store.pick(word, "hot_word"));
            }
            return GoodsRoutes.listOf(list);
        });
        // 筛选用的商品标签
        server.route(ApiEndpoints.GoodsApi.GOODS_TAG_URL, req -> {
            JsonArray list = new JsonArray();
            for (JsonObject tag : Store.rows(MallServer.store().table("tags"))) {
                JsonObject item = Store.pick(tag, "name");
                item.addProperty("id", tag.get("id").getAsString());
                list.add(item);
            }
            JsonObject data = GoodsRoutes.listOf(list);
            data.addProperty("name", "标签");
            return data;
        });
        // 分享成功后的记录：答复用户分享过几次
        server.route(ApiEndpoints.GoodsApi.GOODS_SHARE_URL, req -> {
            JsonObject share = new JsonObject();
            share.addProperty("uid", req.userId());
            share.addProperty("time", System.currentTimeMillis() / 1000);
            MallServer.store().table("shares").add(share);
            JsonObject data = new JsonObject();
            data.addProperty("share_count", MallServer.store().where("shares", "uid", req.userId()).size());
            return data;
        });
        // 收藏：POST 收藏商品或店铺（答复收藏 id），GET 按类型列出自己的收藏
        server.route(ApiEndpoints.UserApi.FAVORITE_URL, req -> {
            int uid = req.userId();
            String type = req.need("favoriteable_type");
            if (!type.equals("goods") && !type.equals("shop")) {
                throw new ApiError("bad favoriteable_type");
            }
            Store store = MallServer.store();
            if (req.method.equals("GET")) {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject row : store.where("favorites", "uid", uid)) {
                    if (row.get("favoriteable_type").getAsString().equals(type)) {
                        mine.add(0, row);
                    }
                }
                JsonArray list = new JsonArray();
                for (JsonObject row : Store.rows(Store.page(mine, req))) {
                    JsonObject item = Store.pick(row, "id");
                    item.add("model", model(type, row.get("favoriteable_id").getAsInt()));
                    list.add(item);
                }
                return GoodsRoutes.listOf(list);
            }
            int id = Integer.parseInt(req.need("favoriteable_id"));
            model(type, id);
            if (favoriteId(req.user(), type, id) > 0) {
                throw new ApiError("已收藏");
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("favoriteable_type", type);
            row.addProperty("favoriteable_id", id);
            row.addProperty("time", System.currentTimeMillis() / 1000);
            store.insert("favorites", "id", row);
            JsonObject data = new JsonObject();
            data.addProperty("id", row.get("id").getAsString());
            return data;
        });
        // 取消收藏：DELETE favorite_ids "1,2"
        server.route(ApiEndpoints.UserApi.FAVORITE_LIST_URL, req -> {
            int uid = req.userId();
            List<JsonObject> gone = new ArrayList<>();
            for (String id : req.need("favorite_ids").split(",")) {
                JsonObject row = MallServer.store().find("favorites", "id", id.trim());
                if (row == null || row.get("uid").getAsInt() != uid) {
                    throw new ApiError("收藏不存在");
                }
                gone.add(row);
            }
            for (JsonObject row : gone) {
                MallServer.store().table("favorites").remove(row);
            }
            return new JsonObject();
        });
        // 加入购物车：同一商品同一规格合并数量；答复购物车里有效商品的件数
        server.route(ApiEndpoints.CartApi.CART_URL, req -> {
            int uid = req.userId();
            Store store = MallServer.store();
            JsonObject goods = store.need("goods", "goods_id", req.need("goods_id"));
            int skuId = req.intParam("sku_id", 0);
            int buyNum = req.intParam("buy_num", 1);
            if (goods.get("is_on_sale").getAsInt() != 1) {
                throw new ApiError("商品已下架");
            }
            JsonObject sku = CartRoutes.sku(goods, skuId);
            if (sku == null && goods.getAsJsonArray("skus").size() > 0) {
                throw new ApiError("请选择商品规格");
            }
            if (buyNum < 1) {
                throw new ApiError("请确认你的购买数量");
            }
            JsonObject line = null;
            for (JsonObject row : store.where("carts", "uid", uid)) {
                if (row.get("goods_id").equals(goods.get("goods_id")) && row.get("sku_id").getAsInt() == (sku == null ? 0 : skuId)) {
                    line = row;
                }
            }
            int total = buyNum + (line == null ? 0 : line.get("buy_num").getAsInt());
            if (total > (sku != null ? sku : goods).get("stock").getAsInt()) {
                throw new ApiError("库存不足");
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("uid", uid);
                line.add("goods_id", goods.get("goods_id"));
                line.addProperty("sku_id", sku == null ? 0 : skuId);
                line.addProperty("is_check", 0);
                store.insert("carts", "cart_id", line);
            }
            line.addProperty("buy_num", total);
            int count = 0;
            for (JsonObject row : store.where("carts", "uid", uid)) {
                if (CartRoutes.line(row).get("is_useable").getAsInt() == 1) {
                    count += row.get("buy_num").getAsInt();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", count);
            return data;
        });
    }

    /** the goods detail as GoodDetailActivity reads it, with the user's favourite and reminder */
    private static JsonObject info(JsonObject goods, JsonObject user) {
        Store store = MallServer.store();
        int goodsId = goods.get("goods_id").getAsInt();
        JsonObject info = Store.pick(goods, "name", "shot_desc", "sale_price", "market_price", "cash_back", "tags");
        info.addProperty("id", goodsId);
        info.add("left_stock", goods.get("stock"));
        info.add("count_sales", goods.get("sales"));
        JsonObject shop = store.need("shops", "shop_id", goods.get("shop_id").getAsInt());
        JsonObject shopInfo = new JsonObject();
        shopInfo.add("uid", shop.get("shop_id"));
        shopInfo.add("name", shop.get("shop_name"));
        info.add("shop", shopInfo);
        info.addProperty("delivery_type", "快递");
        info.add("delivery_place", shop.get("address"));
        JsonArray images = new JsonArray();
        JsonArray desc = new JsonArray();
        JsonObject text = new JsonObject();
        text.add("text", goods.get("description"));
        desc.add(text);
        for (JsonElement picture : goods.getAsJsonArray("pictures")) {
            JsonObject url = new JsonObject();
            url.add("url", picture);
            images.add(url);
            JsonObject block = new JsonObject();
            block.add("image", url);
            desc.add(block);
        }
        info.add("images", images);
        info.add("videos", new JsonArray());
        info.add("app_desc", desc);
        info.add("trait_info", new JsonArray());
        List<JsonObject> comments = store.where("comments", "goods_id", goodsId);
        info.addProperty("evaluate_count", comments.size());
        comments.sort(Comparator.comparing((JsonObject row) -> row.get("create_time").getAsString()).reversed());
        if (!comments.isEmpty()) {
            info.add("evaluate", comment(comments.get(0)));
        }
        // 规格：第 s 组的第 v 个值的 id 为 s*100+v+1；SKU 的 spec 为各组的值，以空格分开
        JsonArray specInfo = new JsonArray();
        JsonArray specs = goods.getAsJsonArray("specs");
        for (int s = 0; s < specs.size(); s++) {
            JsonObject spec = specs.get(s).getAsJsonObject();
            JsonArray items = new JsonArray();
            JsonArray values = spec.getAsJsonArray("values");
            for (int v = 0; v < values.size(); v++) {
                JsonObject item = new JsonObject();
                item.addProperty("id", s * 100 + v + 1);
                item.add("name", values.get(v));
                items.add(item);
            }
            JsonObject group = new JsonObject();
            group.add("name", spec.get("name"));
            group.addProperty("pos", 0);
            group.add("goods_spec_items", items);
            specInfo.add(group);
        }
        JsonArray skus = new JsonArray();
        for (JsonElement element : goods.getAsJsonArray("skus")) {
            JsonObject sku = element.getAsJsonObject();
            String[] parts = sku.get("spec").getAsString().split(" ");
            StringBuilder ids = new StringBuilder();
            for (int s = 0; s < parts.length && s < specs.size(); s++) {
                int v = 0;
                JsonArray values = specs.get(s).getAsJsonObject().getAsJsonArray("values");
                while (v < values.size() && !values.get(v).getAsString().equals(parts[s])) {
                    v++;
                }
                ids.append(s == 0 ? "" : "_").append(s * 100 + v + 1);
            }
            JsonObject item = new JsonObject();
            item.add("id", sku.get("sku_id"));
            item.add("left_stock", sku.get("stock"));
            item.add("price", sku.get("price"));
            item.add("sale_price", sku.get("price"));
            item.addProperty("sku_spec_ids", ids.toString());
            item.add("sku_spec_name", sku.get("spec"));
            skus.add(item);
        }
        info.addProperty("is_spec", specs.size() > 0 ? 1 : 0);
        info.add("spec_info", specInfo);
        info.add("skus", skus);
        // 可领的券：全场券与本店券（新人券除外），status 1 为已领
        JsonArray coupons = new JsonArray();
        for (JsonObject coupon : Store.rows(store.table("coupons"))) {
            int shopId = coupon.get("shop_id").getAsInt();
            if (coupon.get("is_new").getAsInt() == 0 && (shopId == 0 || shopId == shop.get("shop_id").getAsInt())) {
                JsonObject item = Store.pick(coupon, "coupon_id", "coupon_type", "discount", "name", "rate");
                item.add("send_start_time", coupon.get("start_time"));
                item.add("send_end_time", coupon.get("end_time"));
                item.addProperty("desc", rule(coupon));
                item.addProperty("rule", shopId == 0 ? "全场通用" : "");
                item.addProperty("shop_name", shopId == 0 ? "" : shop.get("shop_name").getAsString());
                boolean received = user != null
                        && CouponRoutes.received(user.get("uid").getAsInt(), coupon.get("coupon_id").getAsInt());
                item.addProperty("status", received ? 1 : 0);
                coupons.add(item);
            }
        }
        info.add("coupon", coupons);
        share(goods).entrySet().forEach(e -> info.add(e.getKey(), e.getValue()));
        info.addProperty("favorite_id", favoriteId(user, "goods", goodsId));
        JsonObject remind = user == null ? null : remindOf(user.get("uid").getAsInt(), goodsId);
        info.addProperty("remind_message_id", remind == null ? 0 : remind.get("remind_message_id").getAsInt());
        info.addProperty("is_timing", 0);
        PromotionRoutes.promotions(info, user);
        return info;
    }

    /** what a goods is shared with: its name, description, picture and page */
    static JsonObject share(JsonObject goods) {
        JsonObject share = new JsonObject();
        share.add("share_title", goods.get("name"));
        share.add("share_desc", goods.get("shot_desc"));
        share.add("share_pic", goods.get("image"));
        share.addProperty("share_url", MallServer.baseUrl() + "/web/goods.html?goods_id=" + goods.get("goods_id").getAsInt());
        return share;
    }

    /** a comment as the lists show it: images as {url}, the writer's name and avatar */
    private static JsonObject comment(JsonObject row) {
        JsonObject item = Store.pick(row, "content", "create_time", "evaluate_status");
        JsonArray images = new JsonArray();
        for (JsonElement image : row.getAsJsonArray("images")) {
            JsonObject url = new JsonObject();
            url.add("url", image);
            images.add(url);
        }
        item.add("images", images);
        item.add("user", Store.pick(MallServer.store().need("users", "uid", row.get("uid").getAsInt()), "username", "avatar"));
        return item;
    }

    /** the goods or shop a favourite points at, as the favourite lists show it */
    private static JsonObject model(String type, int id) {
        Store store = MallServer.store();
        if (type.equals("shop")) {
            JsonObject shop = store.need("shops", "shop_id", id);
            JsonObject model = Store.pick(shop, "shop_id", "description");
            model.add("name", shop.get("shop_name"));
            model.add("image", shop.get("logo"));
            return model;
        }
        return GoodsRoutes.brief(store.need("goods", "goods_id", id));
    }

    /** the user's favourite id of the goods or shop, 0 when none or signed out */
    static int favoriteId(JsonObject user, String type, int id) {
        if (user == null) {
            return 0;
        }
        for (JsonObject row : MallServer.store().where("favorites", "uid", user.get("uid").getAsInt())) {
            if (row.get("favoriteable_type").getAsString().equals(type) && row.get("favoriteable_id").getAsInt() == id) {
                return row.get("id").getAsInt();
            }
        }
        return 0;
    }

    private static JsonObject remindOf(int uid, int goodsId) {
        for (JsonObject row : MallServer.store().where("goods_reminds", "uid", uid)) {
            if (row.get("goods_id").getAsInt() == goodsId) {
                return row;
            }
        }
        return null;
    }

    private static String rule(JsonObject coupon) {
        String min = coupon.get("min_amount").getAsString();
        return Double.parseDouble(min) > 0 ? "满" + min + "元可用" : "无门槛";
    }

    private static boolean contains(JsonObject row, String keyword, String... keys) {
        for (String key : keys) {
            if (row.get(key).getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static void countSearch(String keyword) {
        JsonObject word = MallServer.store().find("hot_searches", "hot_word", keyword);
        if (word == null) {
            word = new JsonObject();
            word.addProperty("hot_word", keyword);
            word.addProperty("count", 0);
            MallServer.store().table("hot_searches").add(word);
        }
        word.addProperty("count", word.get("count").getAsInt() + 1);
    }
}
