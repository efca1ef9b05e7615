/*
 * Stand-in mall server (not the product's server): addresses.
 */
package mallserver;

import com.garlelor.mall.base.ApiEndpoints.AddressApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Table "addresses": {address_id, uid, username, mobile, province, province_id, city, city_id,
 * area, area_id, address, is_default (1 = the user's default)} — the fields of
 * AddressEntity.ListBean plus the owner. A user has at most one default.
 */
public class AddressRoutes {

    private static final String[] FIELDS = {"address_id", "username", "mobile", "province", "province_id",
            "city", "city_id", "area", "area_id", "address", "is_default"};

    public void register(MallServer server) {
        // GET: the user's addresses {list}, the default first; DELETE: removes address_id
        server.route(AddressApi.ADDRESS_LIST_URL, req -> {
            if ("DELETE".equals(req.method)) {
                MallServer.store().table("addresses").remove(own(req));
                return new JsonObject();
            }
            return list(req.userId());
        });
        // the address list screen loads the list from here
        server.route(AddressApi.ADDRESS_DEFAULT_URL, req -> list(req.userId()));
        server.route(AddressApi.ADDRESS_ITEM_URL, req -> {
            int uid = req.userId();
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            fill(row, req);
            MallServer.store().insert("addresses", "address_id", row);
            // the first address is the default
            if (MallServer.store().where("addresses", "uid", uid).size() == 1) {
                row.addProperty("is_default", 1);
            }
            keepOneDefault(row);
            return Store.pick(row, FIELDS);
        });
        server.route(AddressApi.ADDRESS_UPDATE_URL, req -> {
            JsonObject row = own(req);
            fill(row, req);
            keepOneDefault(row);
            return Store.pick(row, FIELDS);
        });
    }

    /** the user's addresses as AddressEntity {list: [...]}, the default first */
    public static JsonObject list(int uid) {
        JsonArray list = new JsonArray();
        List<JsonObject> rows = MallServer.store().where("addresses", "uid", uid);
        for (JsonObject row : rows) {
            if (row.get("is_default").getAsInt() == 1) {
                list.add(Store.pick(row, FIELDS));
            }
        }
        for (JsonObject row : rows) {
            if (row.get("is_default").getAsInt() != 1) {
                list.add(Store.pick(row, FIELDS));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** the signed-in user's address address_id */
    private static JsonObject own(Req req) {
        int uid = req.userId();
        JsonObject row = MallServer.store().find("addresses", "address_id", req.need("address_id"));
        if (row == null || row.get("uid").getAsInt() != uid) {
            throw new ApiError("地址不存在");
        }
        return row;
    }

    private static void fill(JsonObject row, Req req) {
        row.addProperty("username", req.need("username"));
        row.addProperty("mobile", req.need("mobile"));
        row.addProperty("province", req.need("province"));
        row.addProperty("province_id", req.intParam("province_id", 0));
        row.addProperty("city", req.param("city", ""));
        row.addProperty("city_id", req.intParam("city_id", 0));
        row.addProperty("area", req.param("area", ""));
        row.addProperty("area_id", req.intParam("area_id", 0));
        row.addProperty("address", req.need("address"));
        row.addProperty("is_default", "1".equals(req.param("is_default")) ? 1 : 0);
    }

    /** a new default takes the mark from the user's other addresses */
    private static void keepOneDefault(JsonObject row) {
        if (row.get("is_default").getAsInt() != 1) {
            return;
        }
        for (JsonObject other : MallServer.store().where("addresses", "uid", row.get("uid").getAsInt())) {
            if (other != row) {
                other.addProperty("is_default", 0);
            }
        }
    }
}
