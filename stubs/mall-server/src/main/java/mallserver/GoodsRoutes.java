/*
 * Stand-in mall server (not the product's server): goods, categories, adverts and the home data.
 */
package mallserver;

import com.garlelor.mall.base.ApiEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoodsRoutes {

    public void register(MallServer server) {
        // 广告位：code 为位置（ad-launch 启动页, ad-index 首页, ad-category-<id> 分类页, ...）
        server.route(ApiEndpoints.GoodsApi.ADVERT_URL, req -> {
            Store store = MallServer.store();
            List<JsonObject> ads = store.where("adverts", "position", req.param("code", ""));
            ads.sort(Comparator.comparingInt(ad -> ad.get("sort").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject ad : ads) {
                list.add(Store.pick(ad, "name", "banner", "link_type", "link_url"));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.add("startup_jump_times", store.doc("config").get("startup_jump_times"));
            return data;
        });
        // 分类：level 1 为一级分类，level 2 为一级分类带上各自的二级分类 childlist
        server.route(ApiEndpoints.GoodsApi.CATEGORY_URL, req -> {
            Store store = MallServer.store();
            boolean withChildren = req.intParam("level", 1) == 2;
            JsonArray list = new JsonArray();
            for (JsonObject top : sorted(store.where("categories", "pid", 0))) {
                JsonObject item = Store.pick(top, "id", "name", "image", "link_url");
                if (withChildren) {
                    JsonArray children = new JsonArray();
                    for (JsonObject child : sorted(store.where("categories", "pid", top.get("id").getAsInt()))) {
                        children.add(Store.pick(child, "id", "name", "image"));
                    }
                    item.add("childlist", children);
                }
                list.add(item);
            }
            return listOf(list);
        });
        // 商品列表：按分类、店铺、首页分类筛选，再按标签、有货、销量、价格筛选排序，分页
        server.route(ApiEndpoints.GoodsApi.GOODS_DETAIL_URL, req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : onSale()) {
                if (matches(req, "p_category_id", goods) && matches(req, "category_id", goods)
                        && matches(req, "shop_id", goods) && inClassification(req, goods)) {
                    found.add(goods);
                }
            }
            int pageSize = req.intParam("page_size", req.intParam("pageSize", 20));
            return listOf(Store.page(sortedBriefs(req, found), req.intParam("page", 1), pageSize));
        });
        // 猜你喜欢：在售商品按销量从高到低，分页
        server.route(ApiEndpoints.GOODS_GUESS_LIKE_URL, req -> listOf(Store.page(bySales(onSale()), req)));
        // 首页分类（标签页）及其头图
        server.route(ApiEndpoints.CLASSIFICATION_URL, req -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : Store.rows(MallServer.store().table("classifications"))) {
                list.add(Store.pick(row, "id", "name", "image"));
            }
            return listOf(list);
        });
        server.route(ApiEndpoints.CLASSIFICATION_IMAGE_URL, req -> {
            // type 1: a home classification; otherwise a category
            String table = req.intParam("type", 0) == 1 ? "classifications" : "categories";
            return Store.pick(MallServer.store().need(table, "id", req.need("id")), "image");
        });
        // 首页：专题（各带商品）、拼团、秒杀场次；+ tagCode 的专题由专题页的任务加上
        server.route(ApiEndpoints.GoodsApi.FEATURE_URL, req -> {
            if (!req.tail.isEmpty()) {
                return PromotionRoutes.feature(req);
            }
            Store store = MallServer.store();
            JsonArray features = new JsonArray();
            for (JsonObject feature : Store.rows(store.table("features"))) {
                JsonObject item = Store.pick(feature, "feature_id", "name", "image");
                JsonArray goods = new JsonArray();
                for (JsonElement id : feature.getAsJsonArray("goods_ids")) {
                    goods.add(brief(store.need("goods", "goods_id", id.getAsInt())));
                }
                item.add("goods", goods);
                features.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("feature_list", features);
            data.add("groupon_info", listOf(PromotionRoutes.groupons()));
            data.add("seckill_info", PromotionRoutes.seckillInfo());
            return data;
        });
    }

    /** {"list": list} */
    static JsonObject listOf(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** a goods as the lists show it */
    static JsonObject brief(JsonObject goods) {
        JsonObject item = Store.pick(goods, "goods_id", "name", "image", "sale_price", "market_price", "cash_back",
                "shot_desc", "description", "shop_id", "unit", "tags", "sales");
        item.add("id", goods.get("goods_id"));
        item.add("left_stock", goods.get("stock"));
        JsonObject shop = MallServer.store().find("shops", "shop_id", goods.get("shop_id").getAsInt());
        item.addProperty("shop_name", shop == null ? "" : shop.get("shop_name").getAsString());
        return item;
    }

    /**
     * The goods as the list and search screens ask for them (their FilterLayout's three toggles,
     * each 1 ascending, 2 descending): tag_id "1,3" keeps goods with any of those tags, sales
     * (有货) keeps the goods in stock, ordered by stock, order_discount (销量) orders by sales,
     * order_price by price.
     */
    static List<JsonObject> sortedBriefs(Req req, List<JsonObject> goods) {
        List<JsonObject> found = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        for (String id : req.param("tag_id", "").split(",")) {
            JsonObject tag = id.isEmpty() ? null : MallServer.store().find("tags", "id", id.trim());
            if (tag != null) {
                tags.add(tag.get("name").getAsString());
            }
        }
        int stockOrder = req.intParam("sales", 0);
        for (JsonObject g : goods) {
            boolean tagged = tags.isEmpty();
            for (JsonElement tag : g.getAsJsonArray("tags")) {
                tagged |= tags.contains(tag.getAsJsonObject().get("name").getAsString());
            }
            if (tagged && (stockOrder == 0 || g.get("stock").getAsInt() > 0)) {
                found.add(g);
            }
        }
        order(found, stockOrder, Comparator.comparingInt(g -> g.get("stock").getAsInt()));
        order(found, req.intParam("order_discount", 0), Comparator.comparingInt(g -> g.get("sales").getAsInt()));
        order(found, req.intParam("order_price", 0), Comparator.comparingDouble(g -> g.get("sale_price").getAsDouble()));
        List<JsonObject> briefs = new ArrayList<>();
        for (JsonObject g : found) {
            briefs.add(brief(g));
        }
        return briefs;
    }

    private static void order(List<JsonObject> goods, int order, Comparator<JsonObject> by) {
        if (order == 1) {
            goods.sort(by);
        } else if (order == 2) {
            goods.sort(by.reversed());
        }
    }

    static List<JsonObject> onSale() {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject row : Store.rows(MallServer.store().table("goods"))) {
            if (row.get("is_on_sale").getAsInt() == 1) {
                goods.add(row);
            }
        }
        return goods;
    }

    /** briefs of the goods, most sold first */
    static List<JsonObject> bySales(List<JsonObject> goods) {
        List<JsonObject> sorted = new ArrayList<>(goods);
        sorted.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        List<JsonObject> briefs = new ArrayList<>();
        for (JsonObject g : sorted) {
            briefs.add(brief(g));
        }
        return briefs;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows) {
        rows.sort(Comparator.comparingInt(row -> row.get("sort").getAsInt()));
        return rows;
    }

    /** an absent, 0 (全部分类) or negative filter matches every goods; p_category_id also takes a second-level id */
    private static boolean matches(Req req, String key, JsonObject goods) {
        int wanted = req.intParam(key, -1);
        if (wanted <= 0) {
            return true;
        }
        if (key.equals("p_category_id") && goods.get("category_id").getAsInt() == wanted) {
            return true;
        }
        return goods.get(key).getAsInt() == wanted;
    }

    private static boolean inClassification(Req req, JsonObject goods) {
        int wanted = req.intParam("classification_id", -1);
        if (wanted < 0) {
            return true;
        }
        JsonObject row = MallServer.store().need("classifications", "id", wanted);
        return row.getAsJsonArray("goods_ids").contains(goods.get("goods_id"));
    }
}
