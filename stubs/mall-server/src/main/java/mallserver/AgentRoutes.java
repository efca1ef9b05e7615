/*
 * Stand-in mall server (not the product's server): agent applications.
 */
package mallserver;

import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.ApiEndpoints.AgentApi;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Doc "agent_settings": the deposits and agreement texts. Table "agents": one row per application
 * {agent_id, uid, type (1 province, 2 city, 3 merchant), apply_province_code, apply_city_code,
 * deposit, pay_way, paid, status, the form's fields, refuse_reason}; table "agent_quits": the
 * applications to quit {id, uid, agent_id, quit_reason, bank_id, status 0 = under review, create_time}.
 * The user info (UserRoutes) reads users.agent {agent_type, status, status_str}: these routes keep
 * it up to date. Status, as MeFragment routes it: -1 none (AgentActivity), 0 deposit settled, form
 * to fill (AgentSq/AgentSq1), 1 under review (AgentSh), 2 agent (AgentData/AgentData1: the data and
 * quit), 3 refused (AgentSb: the reason, apply again), 4 quit under review (AgentSh), 5 quit
 * (AgentActivity), 6 quit refused (AgentSb, quit again). A reviewer changes the status; the app
 * only submits.
 */
public class AgentRoutes {

    private static final String[] STATUS = {"申请代理", "申请中", "审核中", "代理中", "审核失败", "退出审核中", "已退出", "退出失败"};

    private static final String[] INFO = {"agent_id", "realname", "mobile", "id_card", "sex", "bank_card_number",
            "bank_name", "bank_open", "shop_province_name", "shop_city_name", "shop_area_name", "address", "shop_name",
            "email", "card_pic", "card_pic_back", "business_license_pic", "kefu_phone", "shop_desc", "apply_area",
            "refuse_reason"};

    public void register(MallServer server) {
        server.route(ApiEndpoints.AGENT_DEPOSIT_URL, req -> MallServer.store().doc("agent_settings").deepCopy());

        // 免保证金的申请：直接进入填写资料
        server.route(AgentApi.AGENT_FREE_URL, req -> {
            JsonObject user = req.user();
            int type = type(req);
            if (!"0.00".equals(deposit(type))) {
                throw new ApiError("请先缴纳代理保证金");
            }
            JsonObject agent = apply(user, req, type);
            agent.addProperty("paid", 1);
            setStatus(user, agent, 0);
            return Store.pick(agent, "agent_id");
        });
        // 需缴保证金的申请：建一张保证金单（recharge_id 即申请的 agent_id），支付后进入填写资料
        server.route(AgentApi.AGENT_ADD_URL, req -> {
            JsonObject user = req.user();
            int type = type(req);
            String payWay = payWay(req);
            if ("0.00".equals(deposit(type))) {
                throw new ApiError("该类型无需缴纳保证金");
            }
            JsonObject agent = apply(user, req, type);
            agent.addProperty("pay_way", payWay);
            JsonObject data = new JsonObject();
            data.addProperty("recharge_id", agent.get("agent_id").getAsInt());
            return data;
        });
        // 保证金单的支付参数
        server.route(AgentApi.AGENT_CHARGE_URL, req -> {
            JsonObject agent = recharge(req);
            if (agent.get("paid").getAsInt() == 1) {
                throw new ApiError("保证金已支付");
            }
            return WalletRoutes.paySign(payWay(req), "A" + agent.get("agent_id").getAsString(),
                    agent.get("deposit").getAsString(), "代理保证金");
        });
        // 支付结果：app 只在支付方回报已付后来问（支付的 stand-in 是唯一的判断），记为已付一次
        server.route(AgentApi.AGENT_PAY_RESULT_URL, req -> {
            JsonObject agent = recharge(req);
            if (agent.get("paid").getAsInt() == 0) {
                agent.addProperty("paid", 1);
                setStatus(req.user(), agent, 0);
            }
            return Store.pick(agent, "agent_id", "deposit", "paid");
        });
        server.route(AgentApi.AGENT_INFO_URL, req -> {
            JsonObject agent = current(req.userId());
            if (agent == null) {
                throw new ApiError("您还未申请代理");
            }
            return Store.pick(agent, INFO);
        });
        // 提交资料：申请中 / 审核失败 的申请进入审核中
        server.route(AgentApi.AGENT_UPLOAD_MSG_URL, req -> {
            JsonObject user = req.user();
            JsonObject agent = current(user.get("uid").getAsInt());
            if (agent == null || !agent.get("agent_id").getAsString().equals(req.param("agent_id"))) {
                throw new ApiError("申请不存在");
            }
            int status = agent.get("status").getAsInt();
            if (status != 0 && status != 3) {
                throw new ApiError("当前状态不能提交资料");
            }
            String[] needed = agent.get("type").getAsInt() == 3
                    ? new String[]{"shop_name", "address", "shop_desc", "realname", "mobile", "shop_province_id",
                    "business_license_pic", "card_pic", "card_pic_back"}
                    : new String[]{"realname", "mobile", "id_card", "shop_province_id", "card_pic", "card_pic_back"};
            for (String key : needed) {
                agent.addProperty(key, req.need(key));
            }
            for (String key : new String[]{"sex", "bank_card_number", "bank_name", "bank_open", "shop_city_id",
                    "shop_area_id", "shop_province_name", "shop_city_name", "shop_area_name", "address", "shop_name",
                    "email", "kefu_phone", "shop_desc"}) {
                if (req.param(key) != null) {
                    agent.addProperty(key, req.param(key));
                }
            }
            agent.addProperty("apply_area", agent.get("shop_province_name").getAsString()
                    + agent.get("shop_city_name").getAsString() + agent.get("shop_area_name").getAsString());
            agent.addProperty("refuse_reason", "");
            setStatus(user, agent, 1);
            return Store.pick(agent, "agent_id");
        });
        // 退出代理：记下退出申请，待审核
        server.route(AgentApi.AGENT_QUIT_APPLY_URL, req -> {
            JsonObject user = req.user();
            int uid = user.get("uid").getAsInt();
            JsonObject agent = current(uid);
            if (agent == null || (agent.get("status").getAsInt() != 2 && agent.get("status").getAsInt() != 6)) {
                throw new ApiError("您还不是代理");
            }
            String reason = req.need("quit_reason");
            JsonObject bank = MallServer.store().find("wallet_accounts", "id", req.need("bank_id"));
            if (bank == null || bank.get("uid").getAsInt() != uid) {
                throw new ApiError("请选择到账账号");
            }
            JsonObject quit = new JsonObject();
            quit.addProperty("uid", uid);
            quit.addProperty("agent_id", agent.get("agent_id").getAsInt());
            quit.addProperty("quit_reason", reason);
            quit.addProperty("bank_id", bank.get("id").getAsInt());
            quit.addProperty("status", 0);
            quit.addProperty("create_time", System.currentTimeMillis() / 1000);
            MallServer.store().insert("agent_quits", "id", quit);
            setStatus(user, agent, 4);
            return new JsonObject();
        });
    }

    /** the app sends its tab's type + 1: 1 province, 2 city, 3 merchant */
    private static int type(Req req) {
        int type = req.intParam("type", 0);
        if (type < 1 || type > 3) {
            throw new ApiError("代理类型错误");
        }
        if (type != 3 && "0".equals(req.param("apply_province_code", "0"))) {
            throw new ApiError("请选择区域");
        }
        return type;
    }

    private static String deposit(int type) {
        String key = type == 1 ? "province_deposit" : type == 2 ? "city_deposit" : "merchant_deposit";
        return MallServer.store().doc("agent_settings").get(key).getAsString();
    }

    private static String payWay(Req req) {
        String payWay = req.need("pay_way");
        if (!payWay.equals("alipay") && !payWay.equals("wxpay")) {
            throw new ApiError("不支持的支付方式");
        }
        return payWay;
    }

    /** the user's latest application, or null */
    private static JsonObject current(int uid) {
        List<JsonObject> rows = MallServer.store().where("agents", "uid", uid);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** a new application; only a user with none, or who has quit, may apply (status -1 or 5) */
    private static JsonObject apply(JsonObject user, Req req, int type) {
        int status = user.getAsJsonObject("agent").get("status").getAsInt();
        if (status != -1 && status != 5) {
            throw new ApiError("您已提交过代理申请");
        }
        JsonObject agent = new JsonObject();
        agent.addProperty("uid", user.get("uid").getAsInt());
        agent.addProperty("type", type);
        agent.addProperty("apply_province_code", req.param("apply_province_code", "0"));
        agent.addProperty("apply_city_code", req.param("apply_city_code", "0"));
        agent.addProperty("deposit", deposit(type));
        agent.addProperty("paid", 0);
        agent.addProperty("status", -1);
        agent.addProperty("refuse_reason", "");
        return MallServer.store().insert("agents", "agent_id", agent);
    }

    /** the signed-in user's deposit order recharge_id (an application's agent_id) */
    private static JsonObject recharge(Req req) {
        int uid = req.userId();
        JsonObject agent = MallServer.store().find("agents", "agent_id", req.need("recharge_id"));
        if (agent == null || agent.get("uid").getAsInt() != uid) {
            throw new ApiError("保证金单不存在");
        }
        return agent;
    }

    /** the application's status, mirrored into the user info's agent object */
    private static void setStatus(JsonObject user, JsonObject agent, int status) {
        agent.addProperty("status", status);
        JsonObject info = new JsonObject();
        info.addProperty("agent_type", agent.get("type").getAsInt());
        info.addProperty("status", status);
        info.addProperty("status_str", STATUS[status + 1]);
        user.add("agent", info);
    }
}
