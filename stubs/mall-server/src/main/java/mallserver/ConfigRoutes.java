/*
 * Stand-in mall server (not the product's server): base config and version info.
 */
package mallserver;

import com.garlelor.mall.base.ApiEndpoints;
import com.google.gson.JsonObject;

import java.util.List;

public class ConfigRoutes {

    public void register(MallServer server) {
        // 客服电话、QQ、微信、新手指南、平台客服
        server.route(ApiEndpoints.AuthApi.CONFIG_URL, req -> MallServer.store().doc("config").getAsJsonObject("base"));
        // 最新版本；android_explain 列出比请求方（app-ver 头或 version 参数）新的各版说明
        server.route(ApiEndpoints.ConfigApi.VERSION_INFO_URL, req -> {
            List<JsonObject> versions = Store.rows(MallServer.store().table("versions"));
            JsonObject latest = versions.get(0);
            for (JsonObject v : versions) {
                if (v.get("version_android").getAsInt() > latest.get("version_android").getAsInt()) {
                    latest = v;
                }
            }
            int current = currentVersion(req, versions);
            StringBuilder explain = new StringBuilder();
            for (JsonObject v : versions) {
                if (v.get("version_android").getAsInt() > current) {
                    explain.append(explain.length() > 0 ? "\n" : "").append(v.get("android_explain").getAsString());
                }
            }
            JsonObject data = Store.pick(latest, "version_android", "version_name", "android_url");
            data.addProperty("android_explain", explain.length() > 0 ? explain.toString() : latest.get("android_explain").getAsString());
            return data;
        });
    }

    /** the caller's version code, from its version name or code; 0 when unknown */
    private static int currentVersion(Req req, List<JsonObject> versions) {
        String sent = req.param("version", req.header("app-ver"));
        if (sent == null) {
            return 0;
        }
        for (JsonObject v : versions) {
            if (sent.equals(v.get("version_name").getAsString())) {
                return v.get("version_android").getAsInt();
            }
        }
        try {
            return Integer.parseInt(sent.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
