/*
 * Stand-in mall server (not the product's server): the signed-in user.
 */
package mallserver;

import com.garlelor.mall.base.ApiEndpoints;
import com.google.gson.JsonObject;

public class UserRoutes {

    public void register(MallServer server) {
        // 当前用户的资料；带 uid 时为该用户的公开资料（聊天头像、昵称）
        server.route(ApiEndpoints.AuthApi.AUTH_USER_INFO_URL, req -> {
            JsonObject me = req.user();
            String uid = req.param("uid", null);
            if (uid != null && !uid.equals(me.get("uid").getAsString())) {
                return Store.pick(MallServer.store().need("users", "uid", uid), "uid", "username", "avatar");
            }
            return profile(me);
        });
        // 即时通讯的连接令牌（IM 为替身，令牌只需认得出用户）
        server.route(ApiEndpoints.CouponApi.UP_TOKENS_URL, req -> {
            JsonObject token = new JsonObject();
            token.addProperty("token", "im-" + req.userId());
            JsonObject data = new JsonObject();
            data.add("token", token);
            return data;
        });
    }

    /** the user's own data, without the passwords */
    static JsonObject profile(JsonObject user) {
        JsonObject data = Store.pick(user, "uid", "mobile", "username", "avatar", "email", "promo_code", "sex", "point", "balance", "agent");
        String payPassword = user.has("pay_password") ? user.get("pay_password").getAsString() : "";
        data.addProperty("is_pay_password", payPassword.isEmpty() ? 0 : 1);
        return data;
    }
}
