/*
 * Stand-in mall server (not the product's server): messages.
 */
package mallserver;

import com.garlelor.mall.base.ApiEndpoints.MessageApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Table "messages": {id, kind ("system", "deal" or "promotion"), uid (0 = every user), title,
 * titles, content, image, obj_type, obj_id, obj_code, create_time ("yyyy-MM-dd HH:mm")}.
 * Each list is the kind's rows for the caller, newest first, paged; answer {list}.
 */
public class MessageRoutes {

    public void register(MallServer server) {
        // 系统消息：发给所有人的和发给本人的
        server.route(MessageApi.MESSAGE_SYSTEM_URL, req -> list(req, "system", req.userId(), "content", "create_time"));
        // 交易消息：本人的订单、退款动态；obj_type/obj_id 指向订单
        server.route(MessageApi.MESSAGE_DEAL_URL, req -> list(req, "deal", req.userId(),
                "titles", "content", "image", "obj_type", "obj_id", "obj_code", "create_time"));
        // 促销活动：所有人可看；obj_type 为 goods 或 classification
        server.route(MessageApi.MESSAGE_PROMOTION_URL, req -> list(req, "promotion", 0,
                "title", "content", "obj_type", "obj_id", "create_time"));
    }

    private static JsonObject list(Req req, String kind, int uid, String... fields) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : MallServer.store().where("messages", "kind", kind)) {
            int owner = row.get("uid").getAsInt();
            if (owner == 0 || owner == uid) {
                rows.add(Store.pick(row, fields));
            }
        }
        rows.sort((a, b) -> b.get("create_time").getAsString().compareTo(a.get("create_time").getAsString()));
        // 系统消息页发 pageSize，其余发 page_size
        int pageSize = req.intParam("page_size", req.intParam("pageSize", 10));
        JsonArray page = Store.page(rows, req.intParam("page", 1), pageSize);
        JsonObject data = new JsonObject();
        data.add("list", page);
        return data;
    }
}
