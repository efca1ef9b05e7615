/*
 * Stand-in mall server (not the product's server): wallet, recharge, withdrawal, accounts and the pay password.
 */
package mallserver;

import com.garlelor.mall.base.ApiEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's "withdraw_money" (a string "66.00", seeded per user apart from the "balance" that
 * pays orders) is what can be withdrawn; a withdrawal to a bank card, Alipay or WeChat takes the
 * amount off it at once (the service fee wallet_settings.payment_fee comes off what arrives) and
 * waits for review; 转出到余额 moves the amount into the balance. A recharge order is paid when
 * the app reports the payment's result (the billing stand-ins are the only judge here). Tables:
 * wallet_records (kind balance / profit / cash_back), recharges, withdrawals, wallet_accounts
 * (type 1 Alipay, 2 bank card).
 */
public class WalletRoutes {

    public void register(MallServer server) {
        // 钱包概况
        server.route(ApiEndpoints.UserApi.WALLET_URL, req -> {
            JsonObject user = req.user();
            int uid = user.get("uid").getAsInt();
            BigDecimal profit = BigDecimal.ZERO;
            for (JsonObject row : records(uid, "profit")) {
                profit = row.get("inc_or_dec").getAsInt() == 1 ? profit.add(money(row, "balance")) : profit.subtract(money(row, "balance"));
            }
            BigDecimal recharged = BigDecimal.ZERO;
            for (JsonObject row : MallServer.store().where("recharges", "uid", uid)) {
                if (row.get("status").getAsInt() == 1) {
                    recharged = recharged.add(money(row, "money"));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("balance", OrderRoutes.str(money(user, "balance")));
            data.addProperty("withdraw_money", OrderRoutes.str(money(user, "withdraw_money")));
            data.addProperty("total_profit", OrderRoutes.str(profit));
            data.addProperty("total_recharge", OrderRoutes.str(recharged));
            data.addProperty("payment_fee", fee());
            return data;
        });
        server.route(ApiEndpoints.UserApi.WALLET_BALANCE_URL, req -> recordList(req, "balance"));
        server.route(ApiEndpoints.UserApi.WALLET_PROFIT_URL, req -> recordList(req, "profit"));
        server.route(ApiEndpoints.UserApi.WALLET_CASH_BACK_URL, req -> recordList(req, "cash_back"));

        // GET: 充值记录（已支付的）；POST: 新建充值单
        server.route(ApiEndpoints.UserApi.RECHARGE_URL, req -> {
            int uid = req.userId();
            if ("GET".equals(req.method)) {
                List<JsonObject> paid = new ArrayList<>();
                for (JsonObject row : MallServer.store().where("recharges", "uid", uid)) {
                    if (row.get("status").getAsInt() == 1) {
                        paid.add(Store.pick(row, "recharge_id", "money", "pay_way", "create_time"));
                    }
                }
                Collections.reverse(paid);
                return GoodsRoutes.listOf(Store.page(paid, req));
            }
            BigDecimal amount = amount(req.param("money"), "请输入正确的充值金额");
            String payWay = req.need("pay_way");
            if (!payWay.equals("alipay") && !payWay.equals("wxpay")) {
                throw new ApiError("不支持的支付方式");
            }
            JsonObject recharge = new JsonObject();
            recharge.addProperty("uid", uid);
            recharge.addProperty("money", OrderRoutes.str(amount));
            recharge.addProperty("pay_way", payWay);
            recharge.addProperty("status", 0);
            recharge.addProperty("create_time", now());
            MallServer.store().insert("recharges", "recharge_id", recharge);
            return Store.pick(recharge, "recharge_id");
        });
        // 充值单的支付参数：支付宝为订单串，微信为调起参数
        server.route(ApiEndpoints.UserApi.RECHARGE_CHARGE_URL, req -> {
            JsonObject recharge = recharge(req);
            if (recharge.get("status").getAsInt() == 1) {
                throw new ApiError("该充值单已支付");
            }
            return paySign(req.param("pay_way", recharge.get("pay_way").getAsString()),
                    "R" + recharge.get("recharge_id").getAsString(), recharge.get("money").getAsString(), "余额充值");
        });
        // 支付结果：支付方回报已付后记入余额（只记一次）
        server.route(ApiEndpoints.UserApi.RECHARGE_PAY_RESULT_URL, req -> {
            JsonObject recharge = recharge(req);
            if (recharge.get("status").getAsInt() == 0) {
                JsonObject user = req.user();
                recharge.addProperty("status", 1);
                user.addProperty("balance", OrderRoutes.str(money(user, "balance").add(money(recharge, "money"))));
                addRecord(user, "充值", money(recharge, "money"), 1);
            }
            return Store.pick(recharge, "recharge_id", "money", "status");
        });

        // 提现记录
        server.route(ApiEndpoints.UserApi.WALLET_WITHDRAW_URL, req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : MallServer.store().where("withdrawals", "uid", req.userId())) {
                rows.add(Store.pick(row, "id", "bank_name", "bank_code", "cash", "real_cash", "status", "create_time"));
            }
            Collections.reverse(rows);
            return GoodsRoutes.listOf(Store.page(rows, req));
        });
        // 提现：type 1 支付宝，2 银行卡，3 微信，4 余额
        server.route(ApiEndpoints.UserApi.WALLET_SUBMIT_WITHDRAW_URL, req -> {
            JsonObject user = req.user();
            checkPayPassword(user, req.param("pay_password"));
            String type = req.need("type");
            BigDecimal cash = amount(req.param("cash"), "请输入正确的提现金额");
            BigDecimal withdrawable = money(user, "withdraw_money");
            if (cash.compareTo(withdrawable) > 0) {
                throw new ApiError("提现金额超出可提现金额");
            }
            String bankName;
            String bankCode;
            if (type.equals("1") || type.equals("2")) {
                JsonObject account = account(user, req.need("bank_id"));
                if (!account.get("type").getAsString().equals(type)) {
                    throw new ApiError(type.equals("1") ? "请选择到账支付宝" : "请选择到账银行卡");
                }
                bankName = account.get("bank_name").getAsString();
                bankCode = account.get("bank_code").getAsString();
            } else if (type.equals("3")) {
                bankCode = req.need("wx_account");
                bankName = "微信";
            } else {
                // 转出到余额：即时到账，无服务费
                user.addProperty("withdraw_money", OrderRoutes.str(withdrawable.subtract(cash)));
                user.addProperty("balance", OrderRoutes.str(money(user, "balance").add(cash)));
                addRecord(user, "转出到余额", cash, 1);
                return Store.pick(user, "withdraw_money", "balance");
            }
            BigDecimal fee = BigDecimal.valueOf(fee());
            if (cash.compareTo(fee) <= 0) {
                throw new ApiError("提现金额须大于服务费");
            }
            if (type.equals("3")) {
                AuthRoutes.checkCode(user.get("mobile").getAsString(), "submit_withdraw", req.param("code"));
            }
            user.addProperty("withdraw_money", OrderRoutes.str(withdrawable.subtract(cash)));
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("uid", user.get("uid").getAsInt());
            withdrawal.addProperty("type", Integer.parseInt(type));
            withdrawal.addProperty("bank_name", bankName);
            withdrawal.addProperty("bank_code", bankCode);
            withdrawal.addProperty("cash", OrderRoutes.str(cash));
            withdrawal.addProperty("real_cash", OrderRoutes.str(cash.subtract(fee)));
            withdrawal.addProperty("status", 0);
            withdrawal.addProperty("create_time", now());
            MallServer.store().insert("withdrawals", "id", withdrawal);
            return Store.pick(withdrawal, "id");
        });

        // 到账账户列表，type 为空时全部
        server.route(ApiEndpoints.UserApi.WALLET_BANKS_URL, req -> {
            String type = req.param("type", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : MallServer.store().where("wallet_accounts", "uid", req.userId())) {
                if (type.isEmpty() || row.get("type").getAsString().equals(type)) {
                    rows.add(Store.pick(row, "id", "type", "bank_person", "bank_code", "bank_name", "bank_open"));
                }
            }
            return list(rows);
        });
        // 新增或编辑（带 id）账户：type 1 支付宝，2 银行卡；需手机验证码
        server.route(ApiEndpoints.UserApi.WALLET_EDIT_BANK_URL, req -> {
            JsonObject user = req.user();
            String type = req.need("type");
            if (!type.equals("1") && !type.equals("2")) {
                throw new ApiError("账户类型错误");
            }
            String bankCode = req.need("bank_code");
            String person = req.need("bank_person");
            JsonObject account = req.param("id", null) == null ? new JsonObject() : account(user, req.param("id"));
            String name = type.equals("1") ? "支付宝" : req.need("bank_name");
            String open = type.equals("1") ? "" : req.need("bank_open");
            AuthRoutes.checkCode(user.get("mobile").getAsString(), "add_bank", req.param("code"));
            account.addProperty("uid", user.get("uid").getAsInt());
            account.addProperty("type", Integer.parseInt(type));
            account.addProperty("bank_person", person);
            account.addProperty("bank_code", bankCode);
            account.addProperty("bank_name", name);
            account.addProperty("bank_open", open);
            if (!account.has("id")) {
                MallServer.store().insert("wallet_accounts", "id", account);
            }
            return Store.pick(account, "id");
        });
        server.route(ApiEndpoints.UserApi.WALLET_DEL_BANK_URL, req -> {
            JsonObject account = account(req.user(), req.need("id"));
            MallServer.store().table("wallet_accounts").remove(account);
            return new JsonObject();
        });

        // 设置支付密码（需手机验证码）
        server.route(ApiEndpoints.UserApi.SET_PAY_PASSWORD_URL, req -> setPayPassword(req, "pay_password_mobile"));
        // 忘记支付密码：验证码后重设
        server.route(ApiEndpoints.UserApi.FORGET_PAY_PASSWORD_URL, req -> setPayPassword(req, "find_pay_password_mobile"));
        // 修改支付密码：旧密码对了才换
        server.route(ApiEndpoints.UserApi.CHANGE_PAY_PASSWORD_URL, req -> {
            JsonObject user = req.user();
            checkPayPassword(user, req.param("old_password"));
            String password = newPayPassword(req.param("new_password"), req.param("new_password_again"));
            user.addProperty("pay_password", Store.md5(password));
            return UserRoutes.profile(user);
        });
    }

    private static Object setPayPassword(Req req, String purpose) {
        JsonObject user = req.user();
        String mobile = user.get("mobile").getAsString();
        if (!mobile.equals(req.param("mobile"))) {
            throw new ApiError("手机号与账号不符");
        }
        AuthRoutes.checkCode(mobile, purpose, req.param("code"));
        String password = newPayPassword(req.param("password"), req.param("password_again"));
        user.addProperty("pay_password", Store.md5(password));
        return UserRoutes.profile(user);
    }

    private static String newPayPassword(String password, String again) {
        if (password == null || !password.matches("\\d{6}")) {
            throw new ApiError("支付密码须为6位数字");
        }
        if (!password.equals(again)) {
            throw new ApiError("两次密码输入不一致");
        }
        return password;
    }

    private static void checkPayPassword(JsonObject user, String password) {
        String stored = user.has("pay_password") ? user.get("pay_password").getAsString() : "";
        if (stored.isEmpty()) {
            throw new ApiError("请先设置支付密码");
        }
        if (password == null || !Store.md5(password).equals(stored)) {
            throw new ApiError("支付密码错误");
        }
    }

    private static JsonObject recordList(Req req, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : records(req.userId(), kind)) {
            rows.add(Store.pick(row, "type_text", "balance", "inc_or_dec", "goods_name", "order_sno", "create_time"));
        }
        Collections.reverse(rows);
        return GoodsRoutes.listOf(Store.page(rows, req));
    }

    private static List<JsonObject> records(int uid, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : MallServer.store().where("wallet_records", "uid", uid)) {
            if (row.get("kind").getAsString().equals(kind)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** a balance change, listed under the balance details; incOrDec 1 adds, 2 takes off */
    private static void addRecord(JsonObject user, String typeText, BigDecimal amount, int incOrDec) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", user.get("uid").getAsInt());
        row.addProperty("kind", "balance");
        row.addProperty("type_text", typeText);
        row.addProperty("balance", OrderRoutes.str(amount));
        row.addProperty("inc_or_dec", incOrDec);
        row.addProperty("create_time", now());
        MallServer.store().insert("wallet_records", "id", row);
    }

    private static JsonObject recharge(Req req) {
        JsonObject recharge = MallServer.store().find("recharges", "recharge_id", req.need("recharge_id"));
        if (recharge == null || recharge.get("uid").getAsInt() != req.userId()) {
            throw new ApiError("充值单不存在");
        }
        return recharge;
    }

    private static JsonObject account(JsonObject user, String id) {
        JsonObject account = MallServer.store().find("wallet_accounts", "id", id);
        if (account == null || account.get("uid").getAsInt() != user.get("uid").getAsInt()) {
            throw new ApiError("账户不存在");
        }
        return account;
    }

    private static double fee() {
        return MallServer.store().doc("wallet_settings").get("payment_fee").getAsDouble();
    }

    /** a positive amount of at most two decimals, or the error message */
    private static BigDecimal amount(String text, String error) {
        try {
            BigDecimal amount = new BigDecimal(text.trim());
            if (amount.signum() > 0 && amount.scale() <= 2) {
                return amount;
            }
        } catch (RuntimeException e) {
            // 不是数字
        }
        throw new ApiError(error);
    }

    private static BigDecimal money(JsonObject row, String key) {
        return row.has(key) ? new BigDecimal(row.get(key).getAsString()) : BigDecimal.ZERO;
    }

    private static JsonObject list(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return GoodsRoutes.listOf(array);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** the payment parameters of a charge: WeChat's call parameters, or Alipay's order string */
    static JsonObject paySign(String payWay, String tradeNo, String amount, String subject) {
        JsonObject sign = new JsonObject();
        if (payWay.equals("wxpay")) {
            String nonce = Store.md5(tradeNo + System.nanoTime()).substring(0, 16);
            long time = System.currentTimeMillis() / 1000;
            sign.addProperty("appId", "mall-wx-app");
            sign.addProperty("partnerId", "mall-partner");
            sign.addProperty("prepayId", "wx" + tradeNo);
            sign.addProperty("nonceStr", nonce);
            sign.addProperty("timeStamp", time);
            sign.addProperty("sign", Store.md5("wx" + tradeNo + nonce + time).toUpperCase());
        } else {
            String order = "out_trade_no=" + tradeNo + "&total_amount=" + amount + "&subject=" + subject;
            sign.addProperty("sign", order + "&sign=" + Store.md5(order));
        }
        JsonObject data = new JsonObject();
        data.add("sign", sign);
        return data;
    }
}
