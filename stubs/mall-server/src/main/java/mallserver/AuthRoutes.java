/*
 * Stand-in mall server (not the product's server): sign-in, registration, passwords, phone and email, profile, settings and agreements.
 */
package mallserver;

import com.garlelor.mall.base.ApiEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class AuthRoutes {

    private static final Random RANDOM = new Random();

    /** seconds added to the server's clock: a test moves it on to make an encrypted password stale */
    public static volatile long clockOffset;

    public void register(MallServer server) {
        // 验证码：每个号码、每种用途（type）一个，存在服务器状态里；短信网关的替身把它打印到日志
        server.route(ApiEndpoints.AuthApi.SEND_CODE_URL, req -> {
            String type = req.need("type");
            String account = req.need("account");
            JsonObject user = MallServer.store().find("users", account.contains("@") ? "email" : "mobile", account);
            if (type.equals("register_mobile") && user != null) {
                throw new ApiError("该手机号已注册");
            }
            if ((type.equals("find_password_mobile") || type.equals("login_mobile")) && user == null) {
                throw new ApiError("该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            for (JsonObject old : codes(account, type)) {
                MallServer.store().table("codes").remove(old);
            }
            JsonObject row = new JsonObject();
            row.addProperty("account", account);
            row.addProperty("type", type);
            row.addProperty("code", code);
            MallServer.store().table("codes").add(row);
            System.out.println("mall-server SMS to " + account + " (" + type + "): verification code " + code);
            JsonObject data = new JsonObject();
            if (type.equals("bind_mobile")) {
                // 10001：号码已有账号，直接绑定；否则绑定时要设密码，新建账号
                data.addProperty("status", user != null ? 10001 : 10000);
            }
            return data;
        });
        // 服务器时间（Unix 秒），登录前用来加密密码
        server.route(ApiEndpoints.ConfigApi.CONFIG_TIME_URL, req -> {
            JsonObject data = new JsonObject();
            data.addProperty("time", now());
            return data;
        });
        // 账号密码登录：password 为 PasswordEncryptor 的密文
        server.route(ApiEndpoints.AuthApi.LOGIN_BY_ACCOUNT_URL, req -> {
            String account = req.need("account");
            JsonObject user = MallServer.store().find("users", account.contains("@") ? "email" : "mobile", account);
            if (user == null) {
                throw new ApiError("账号不存在");
            }
            checkEncryptedPassword(req.need("password"), user.get("password").getAsString());
            return login(user);
        });
        // 验证码登录
        server.route(ApiEndpoints.AuthApi.LOGIN_BY_MOBILE_URL, req -> {
            String mobile = req.need("mobile");
            JsonObject user = MallServer.store().find("users", "mobile", mobile);
            if (user == null) {
                throw new ApiError("该手机号未注册");
            }
            checkCode(mobile, "login_mobile", req.need("code"));
            return login(user);
        });
        // 第三方登录：已绑定手机号的授权直接登录，否则记下授权，答出 bindOauthId 让用户去绑定手机号
        server.route(ApiEndpoints.AuthApi.OAUTH_LOGIN_URL, req -> {
            String type = req.need("type");
            String openid = req.need("openid");
            req.need("access_token");
            JsonObject oauth = null;
            for (JsonObject row : MallServer.store().where("oauths", "openid", openid)) {
                if (row.get("type").getAsString().equals(type)) {
                    oauth = row;
                }
            }
            if (oauth == null) {
                oauth = new JsonObject();
                oauth.addProperty("type", type);
                oauth.addProperty("openid", openid);
                oauth.addProperty("uid", 0);
                MallServer.store().insert("oauths", "id", oauth);
            }
            int uid = oauth.get("uid").getAsInt();
            if (uid == 0) {
                JsonObject data = new JsonObject();
                data.addProperty("accessToken", "");
                data.addProperty("bindOauthId", oauth.get("id").getAsInt());
                return data;
            }
            return login(MallServer.store().need("users", "uid", uid));
        });
        // 第三方授权绑定已有账号的手机号
        server.route(ApiEndpoints.AuthApi.BIND_ACCOUNT_URL, req -> {
            String mobile = req.need("mobile");
            JsonObject oauth = MallServer.store().find("oauths", "id", req.need("oauth_id"));
            if (oauth == null) {
                throw new ApiError("授权已失效，请重新登录");
            }
            JsonObject user = MallServer.store().find("users", "mobile", mobile);
            if (user == null) {
                throw new ApiError("该手机号未注册");
            }
            checkCode(mobile, "bind_mobile", req.need("code"));
            oauth.addProperty("uid", user.get("uid").getAsInt());
            return login(user);
        });
        // 第三方授权绑定新手机号：新建账号
        server.route(ApiEndpoints.AuthApi.BIND_NEW_ACCOUNT_URL, req -> {
            String mobile = req.need("bind_number");
            JsonObject oauth = MallServer.store().find("oauths", "id", req.need("bind_oauth_id"));
            if (oauth == null) {
                throw new ApiError("授权已失效，请重新登录");
            }
            String password = newPassword(req.need("password"), req.need("password_again"));
            if (MallServer.store().find("users", "mobile", mobile) != null) {
                throw new ApiError("该手机号已注册");
            }
            checkCode(mobile, "bind_mobile", req.need("code"));
            JsonObject user = newUser(mobile, password);
            oauth.addProperty("uid", user.get("uid").getAsInt());
            return login(user);
        });
        // 注册：验证码、密码，推荐人（推荐码或手机号）可空；注册后即登录
        server.route(ApiEndpoints.AuthApi.REGISTER_URL, req -> {
            String mobile = req.need("mobile");
            String password = newPassword(req.need("password"), req.need("password"));
            if (MallServer.store().find("users", "mobile", mobile) != null) {
                throw new ApiError("该手机号已注册");
            }
            String promo = req.param("promo_code", "");
            JsonObject referrer = promo.isEmpty() ? null : MallServer.store().find("users", "promo_code", promo);
            if (referrer == null && !promo.isEmpty()) {
                referrer = MallServer.store().find("users", "mobile", promo);
                if (referrer == null) {
                    throw new ApiError("推荐人不存在");
                }
            }
            checkCode(mobile, "register_mobile", req.need("code"));
            JsonObject user = newUser(mobile, password);
            user.addProperty("referrer_uid", referrer == null ? 0 : referrer.get("uid").getAsInt());
            user.addProperty("province_name", req.param("province_name", ""));
            user.addProperty("city_name", req.param("city_name", ""));
            return login(user);
        });
        // 忘记密码：短信验证后重设
        server.route(ApiEndpoints.AuthApi.FORGET_LOGIN_PASSWORD_URL, req -> {
            String mobile = req.need("mobile");
            String password = newPassword(req.need("password"), req.need("password_again"));
            JsonObject user = MallServer.store().find("users", "mobile", mobile);
            if (user == null) {
                throw new ApiError("该手机号未注册");
            }
            checkCode(mobile, "find_password_mobile", req.need("code"));
            user.addProperty("password", Store.md5(password));
            return new JsonObject();
        });
        // 修改登录密码：核对原密码
        server.route(ApiEndpoints.AuthApi.CHANGE_PASSWORD_URL, req -> {
            JsonObject user = req.user();
            String password = newPassword(req.need("new_password"), req.need("new_password_again"));
            if (!Store.md5(req.need("old_password")).equals(user.get("password").getAsString())) {
                throw new ApiError("原密码错误");
            }
            user.addProperty("password", Store.md5(password));
            return new JsonObject();
        });
        // 验证原手机号
        server.route(ApiEndpoints.AuthApi.VALIDATE_MOBILE_URL, req -> {
            JsonObject user = req.user();
            String mobile = req.need("mobile");
            if (!mobile.equals(user.get("mobile").getAsString())) {
                throw new ApiError("手机号与当前账号不符");
            }
            checkCode(mobile, "validate_mobile", req.need("code"));
            return new JsonObject();
        });
        // 更换手机号
        server.route(ApiEndpoints.AuthApi.CHANGE_MOBILE_URL, req -> {
            JsonObject user = req.user();
            String mobile = req.need("mobile");
            if (MallServer.store().find("users", "mobile", mobile) != null) {
                throw new ApiError("该手机号已注册");
            }
            checkCode(mobile, "change_mobile", req.need("code"));
            user.addProperty("mobile", mobile);
            return new JsonObject();
        });
        // 绑定邮箱：验证码发到邮箱
        server.route(ApiEndpoints.AuthApi.BIND_EMAIL_URL, req -> {
            JsonObject user = req.user();
            String email = req.need("email");
            checkCode(email, "bind_email", req.need("code"));
            user.addProperty("email", email);
            return new JsonObject();
        });
        // 修改资料：昵称、头像、性别，只改带来的
        server.route(ApiEndpoints.AuthApi.UPDATE_INFO_URL, req -> {
            JsonObject user = req.user();
            boolean changed = false;
            for (String key : new String[]{"username", "avatar", "sex"}) {
                String value = req.param(key, null);
                if (value != null) {
                    if (key.equals("sex")) {
                        user.addProperty(key, req.intParam(key, 0));
                    } else {
                        user.addProperty(key, value);
                    }
                    changed = true;
                }
            }
            if (!changed) {
                throw new ApiError("没有要修改的资料");
            }
            return UserRoutes.profile(user);
        });
        // 常见问题
        server.route(ApiEndpoints.AuthApi.NORMAL_QUESTION_URL, req -> {
            JsonArray list = new JsonArray();
            for (JsonObject q : Store.rows(MallServer.store().table("questions"))) {
                JsonObject item = new JsonObject();
                item.addProperty("question_title", q.get("question").getAsString());
                item.addProperty("question_content", q.get("answer").getAsString());
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        // 协议（按 type：agreement、hide_policy、platform_agreement…）
        Handler agreement = req -> {
            JsonObject texts = MallServer.store().doc("texts").getAsJsonObject("agreements");
            String type = req.need("type");
            if (!texts.has(type)) {
                throw new ApiError("协议不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("agreement", texts.get(type).getAsString());
            return data;
        };
        server.route(ApiEndpoints.ConfigApi.AGREEMENT_URL, agreement);
        server.route(ApiEndpoints.ConfigApi.CONTACT_AGREEMENT_URL, agreement);
        // 配置说明（配送时间等）
        server.route(ApiEndpoints.UserApi.CONFIG_INFO_URL, req -> {
            JsonObject texts = MallServer.store().doc("texts").getAsJsonObject("config_info");
            String type = req.need("type");
            if (!texts.has(type)) {
                throw new ApiError("配置不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("value", texts.get(type).getAsString());
            return data;
        });
        // 上传图片（multipart：files[0]、files[1]…），按序号答出每个文件的地址
        server.route(ApiEndpoints.Upload.UPLOAD_URL, req -> {
            req.user();
            TreeMap<Integer, Req.Upload> files = new TreeMap<>();
            for (String name : req.files.keySet()) {
                String index = name.replaceAll("\\D", "");
                files.put(index.isEmpty() ? files.size() : Integer.parseInt(index), req.files.get(name));
            }
            if (files.isEmpty()) {
                throw new ApiError("请选择图片");
            }
            JsonArray list = new JsonArray();
            for (Req.Upload file : files.values()) {
                JsonObject item = new JsonObject();
                item.addProperty("url", MallServer.store().saveUpload(file.bytes));
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(file.bytes));
                item.addProperty("width", String.valueOf(image == null ? 0 : image.getWidth()));
                item.addProperty("height", String.valueOf(image == null ? 0 : image.getHeight()));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
    }

    static long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    /**
     * The check PasswordEncryptor's class comment describes: Base64(iv + AES/CBC(md5 key,
     * "md5|serverTime|validSeconds")), refused when it does not open with the stored MD5 or is stale.
     */
    private static void checkEncryptedPassword(String encrypted, String storedMd5) {
        String[] parts;
        try {
            byte[] bytes = Base64.getDecoder().decode(encrypted);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] key = new byte[16];
            for (int i = 0; i < 16; i++) {
                key[i] = (byte) Integer.parseInt(storedMd5.substring(i * 2, i * 2 + 2), 16);
            }
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(bytes, 16)));
            parts = new String(cipher.doFinal(bytes, 16, bytes.length - 16), StandardCharsets.UTF_8).split("\\|");
        } catch (Exception e) {
            throw new ApiError("账号或密码错误");
        }
        if (parts.length != 3 || !parts[0].equals(storedMd5)) {
            throw new ApiError("账号或密码错误");
        }
        long time;
        long valid;
        try {
            time = Long.parseLong(parts[1]);
            valid = Long.parseLong(parts[2]);
        } catch (NumberFormatException e) {
            throw new ApiError("账号或密码错误");
        }
        long now = now();
        if (now < time || now > time + valid) {
            throw new ApiError("登录已过期，请重新登录");
        }
    }

    /** the password to store, when both entries agree and it is 6 to 12 characters */
    private static String newPassword(String password, String again) {
        if (!password.equals(again)) {
            throw new ApiError("两次输入密码不一致");
        }
        if (password.length() < 6 || password.length() > 12) {
            throw new ApiError("请输入6-12位的登录密码");
        }
        return password;
    }

    private static JsonObject newUser(String mobile, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", mobile);
        user.addProperty("password", Store.md5(password));
        user.addProperty("pay_password", "");
        user.addProperty("username", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        user.addProperty("avatar", "");
        user.addProperty("email", "");
        user.addProperty("sex", 0);
        user.addProperty("point", 0);
        user.addProperty("balance", "0.00");
        user.addProperty("withdraw_money", "0.00");
        JsonObject agent = new JsonObject();
        agent.addProperty("agent_type", 0);
        agent.addProperty("status", -1);
        agent.addProperty("status_str", "申请代理");
        user.add("agent", agent);
        MallServer.store().insert("users", "uid", user);
        user.addProperty("promo_code", String.format("MA%04d", user.get("uid").getAsInt()));
        return user;
    }

    /** a new session: what the app's LoginUserEntity reads */
    private static JsonObject login(JsonObject user) {
        int uid = user.get("uid").getAsInt();
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", MallServer.store().signIn(uid));
        data.addProperty("userId", uid);
        data.addProperty("im_token", "im-" + uid);
        return data;
    }

    private static List<JsonObject> codes(String account, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : MallServer.store().where("codes", "account", account)) {
            if (row.get("type").getAsString().equals(type)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** the last code sent to the phone (or email) for the purpose (the app's "type"), or null: for tests */
    public static String lastCode(String account, String type) {
        synchronized (MallServer.store()) {
            List<JsonObject> rows = codes(account, type);
            return rows.isEmpty() ? null : rows.get(rows.size() - 1).get("code").getAsString();
        }
    }

    /**
     * Checks a code the user typed against the one sent for the purpose; a right code is used up.
     * Other areas' routes call it too (pay password, bank cards, withdrawals).
     */
    public static void checkCode(String account, String type, String code) {
        for (JsonObject row : codes(account, type)) {
            if (row.get("code").getAsString().equals(code)) {
                MallServer.store().table("codes").remove(row);
                return;
            }
        }
        throw new ApiError("验证码错误");
    }
}
