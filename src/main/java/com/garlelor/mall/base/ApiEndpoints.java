/*
 * Builds every mall endpoint as a string constant: one private helper puts the server root and
 * "/api" in front of a path. Each constant is computed once, when its holder class is initialised,
 * so endpoints follow whatever root was in the build. The nested classes only group endpoints by
 * area. An alias constant holds the very same String object as its target, so either name reaches
 * the same endpoint. Constants ending in "/" expect the caller to append an id.
 */
package com.garlelor.mall.base;

/**
 * 商城接口地址：ServerUrls.siteUrl + "/api/<区域>/<动作>"（小写下划线，由常量名而来）。
 * 以 "/" 结尾的地址由调用处在后面接上 id（如 GOODS_URL + goodsId）。
 * 同一个接口有两个名字时，一个定义为另一个。
 */
public class ApiEndpoints {

    /**
     * The pieces are joined without adding separators, so each path must start with "/" and the
     * root must have no trailing slash. For example, "/cart/add" becomes the root followed by
     * "/api/cart/add".
     */
    private static String api(String path) {
        return ServerUrls.siteUrl + "/api" + path;
    }

    // 商品：详情（+ goodsId）、推荐、猜你喜欢、热卖、到货提醒、评价
    public static final String GOODS_URL = api("/goods/info/");
    /**
     * There is no trailing slash here, unlike GOODS_URL, so nothing is meant to be appended to the
     * path.
     */
    public static final String GOODS_RECOMMEND_URL = api("/goods/recommend");
    /**
     * This is a separate endpoint from CART_GUESS_LIKE_URL further down; one lives under /goods
     * and the other under /cart.
     */
    public static final String GOODS_GUESS_LIKE_URL = api("/goods/guess_like");
    public static final String GOODS_HOT_URL = api("/goods/hot");
    /**
     * The goods reminder pair is separate from the ACTIVITY_REMIND pair below, which lives under
     * /activity.
     */
    public static final String GOODS_REMIND_URL = api("/goods/remind");
    public static final String GOODS_CANCEL_REMIND_URL = api("/goods/cancel_remind");
    /**
     * This is a separate endpoint from OrderApi.ORDER_EVALUATE_URL and UserApi.MY_EVALUATE_URL.
     */
    public static final String EVALUATE_URL = api("/evaluate");

    // 店铺（+ shopId）
    public static final String SHOP_URL = api("/shop/");

    // 搜索
    public static final String SEARCH_URL = api("/search");
    /**
     * SEARCH_URL plus "/hot" yields the same text, but the constant is built on its own.
     */
    public static final String SEARCH_HOT_URL = api("/search/hot");

    // 首页分类
    public static final String CLASSIFICATION_URL = api("/classification");
    public static final String CLASSIFICATION_IMAGE_URL = api("/classification/image");

    // 秒杀、拼团（组合购）、活动提醒
    public static final String SECKILL_URL = api("/seckill");
    /**
     * This is the seckill config endpoint, separate from the seckill listing at SECKILL_URL.
     */
    public static final String SECKILL_CONFIG_URL = api("/seckill/config");
    public static final String GROUPON_URL = api("/groupon");
    /**
     * This assigns the existing reference instead of calling api(). It must stay below
     * GROUPON_URL, because Java rejects a forward reference by simple name in a static
     * initialiser.
     */
    public static final String ASSEMBLE_URL = GROUPON_URL;
    public static final String ACTIVITY_REMIND_URL = api("/activity/remind");
    public static final String ACTIVITY_CANCEL_REMIND_URL = api("/activity/cancel_remind");

    // 领券中心、购物车猜你喜欢、代理押金
    public static final String COUPON_ALL_URL = api("/coupon/all");
    public static final String CART_GUESS_LIKE_URL = api("/cart/guess_like");
    /**
     * This agent endpoint sits at the top level, not in AgentApi with the other agent paths.
     */
    public static final String AGENT_DEPOSIT_URL = api("/agent/deposit");

    /** 登录、注册、验证码、账号与用户信息 */
    public static class AuthApi {
        public static final String SEND_CODE_URL = api("/auth/send_code");
        /**
         * This is an alias: login code requests and any other code sends go to the one send_code
         * endpoint.
         */
        public static final String SEND_LOGIN_CODE = SEND_CODE_URL;
        public static final String LOGIN_BY_ACCOUNT_URL = api("/auth/login_by_account");
        /**
         * LOGIN_BY_PASSWORD is the same string as the account login endpoint.
         */
        public static final String LOGIN_BY_PASSWORD = LOGIN_BY_ACCOUNT_URL;
        public static final String LOGIN_BY_MOBILE_URL = api("/auth/login_by_mobile");
        /**
         * LOGIN_BY_CODE is the same string as the mobile login endpoint.
         */
        public static final String LOGIN_BY_CODE = LOGIN_BY_MOBILE_URL;
        public static final String OAUTH_LOGIN_URL = api("/auth/oauth_login");
        /**
         * THIRD_PARTY_LOGIN is the same string as the oauth login endpoint.
         */
        public static final String THIRD_PARTY_LOGIN = OAUTH_LOGIN_URL;
        public static final String REGISTER_URL = api("/auth/register");
        public static final String FORGET_LOGIN_PASSWORD_URL = api("/auth/forget_login_password");
        /**
         * This changes the login password; pay passwords use the separate UserApi endpoints.
         */
        public static final String CHANGE_PASSWORD_URL = api("/auth/change_password");
        public static final String CHANGE_MOBILE_URL = api("/auth/change_mobile");
        public static final String VALIDATE_MOBILE_URL = api("/auth/validate_mobile");
        public static final String BIND_ACCOUNT_URL = api("/auth/bind_account");
        public static final String BIND_NEW_ACCOUNT_URL = api("/auth/bind_new_account");
        public static final String BIND_EMAIL_URL = api("/auth/bind_email");
        /**
         * Mine.USER_INFO_URL refers to this same constant.
         */
        public static final String AUTH_USER_INFO_URL = api("/auth/user_info");
        /**
         * Profile.UPDATE_INFO_URL refers to this same constant.
         */
        public static final String UPDATE_INFO_URL = api("/auth/update_info");
        /**
         * This lives under /auth and is separate from UserApi.CONFIG_INFO_URL and from the
         * ConfigApi paths.
         */
        public static final String CONFIG_URL = api("/auth/config");
        public static final String NORMAL_QUESTION_URL = api("/auth/normal_question");
        public static final String LOTTERY_WIN_RECORD_URL = api("/auth/lottery_win_record");
    }

    /** 商品列表、分类、广告、专题、公告 */
    public static class GoodsApi {
        /**
         * "/goods/detail" has no trailing slash and is a separate endpoint from the top-level
         * GOODS_URL, "/goods/info/", which takes an appended id.
         */
        public static final String GOODS_DETAIL_URL = api("/goods/detail");
        public static final String GOODS_TAG_URL = api("/goods/tag");
        public static final String GOODS_SHARE_URL = api("/goods/share");
        public static final String CATEGORY_URL = api("/goods/category");
        /**
         * Shop categories are a separate path from the general goods categories above.
         */
        public static final String SHOP_CATEGORY_URL = api("/goods/shop_category");
        public static final String ADVERT_URL = api("/goods/advert");
        /** 首页专题；+ tagCode 为某个专题 */
        public static final String FEATURE_URL = api("/goods/feature/");
        public static final String NOTICE_URL = api("/goods/notice");
        public static final String NOTICE_DETAILS_URL = api("/goods/notice_details");
    }

    /** 优惠券：领取、新人券 */
    public static class CouponApi {
        /**
         * This is the bare "/coupon" path, separate from the top-level COUPON_ALL_URL,
         * "/coupon/all".
         */
        public static final String COUPON_URL = api("/coupon");
        public static final String COUPON_NEW_URL = api("/coupon/new");
        /**
         * Despite its name, this path sits under /coupon.
         */
        public static final String UP_TOKENS_URL = api("/coupon/up_tokens");
    }

    /** 协议、服务器时间、版本 */
    public static class ConfigApi {
        public static final String AGREEMENT_URL = api("/config/agreement");
        public static final String CONTACT_AGREEMENT_URL = api("/config/contact_agreement");
        public static final String CONFIG_TIME_URL = api("/config/time");
        /**
         * SERVICE_TIME is the same string as CONFIG_TIME_URL.
         */
        public static final String SERVICE_TIME = CONFIG_TIME_URL;
        public static final String VERSION_INFO_URL = api("/config/version_info");
    }

    /** 个人中心：收藏、足迹、积分、钱包、充值、支付密码、卡券 */
    public static class UserApi {
        public static final String CONFIG_INFO_URL = api("/user/config_info");
        public static final String USER_STATISTICS_URL = api("/user/statistics");
        public static final String USER_COUPON_URL = api("/user/coupon");
        /**
         * Urls.USER_CENTER_CARDS_URL refers to this same constant.
         */
        public static final String USER_CENTER_CARDS_URL = api("/user/center_cards");
        public static final String USER_CARD_CHANGE_URL = api("/user/card_change");
        public static final String FAVORITE_URL = api("/user/favorite");
        /**
         * This is separate from FAVORITE_URL above; the two constants differ only by the "_list"
         * suffix.
         */
        public static final String FAVORITE_LIST_URL = api("/user/favorite_list");
        public static final String BROWSE_URL = api("/user/browse");
        public static final String MY_EVALUATE_URL = api("/user/my_evaluate");
        public static final String POINT_URL = api("/user/point");
        /**
         * The sign-in and month-sign paths are separate from the base point path above.
         */
        public static final String POINT_SIGN_IN_URL = api("/user/point_sign_in");
        public static final String POINT_MONTH_SIGN_URL = api("/user/point_month_sign");
        public static final String POINT_EXCHANGE_URL = api("/user/point_exchange");
        public static final String POINT_EXCHANGE_LIST_URL = api("/user/point_exchange_list");
        public static final String WALLET_URL = api("/user/wallet");
        public static final String WALLET_BALANCE_URL = api("/user/wallet_balance");
        public static final String WALLET_PROFIT_URL = api("/user/wallet_profit");
        public static final String WALLET_CASH_BACK_URL = api("/user/wallet_cash_back");
        public static final String WALLET_WITHDRAW_URL = api("/user/wallet_withdraw");
        /**
         * Submitting a withdrawal uses its own path, separate from WALLET_WITHDRAW_URL above.
         */
        public static final String WALLET_SUBMIT_WITHDRAW_URL = api("/user/wallet_submit_withdraw");
        public static final String WALLET_BANKS_URL = api("/user/wallet_banks");
        public static final String WALLET_EDIT_BANK_URL = api("/user/wallet_edit_bank");
        public static final String WALLET_DEL_BANK_URL = api("/user/wallet_del_bank");
        public static final String RECHARGE_URL = api("/user/recharge");
        /**
         * This is the charge and pay-result pair for recharges, separate from the order and agent
         * pairs with the same suffixes.
         */
        public static final String RECHARGE_CHARGE_URL = api("/user/recharge_charge");
        public static final String RECHARGE_PAY_RESULT_URL = api("/user/recharge_pay_result");
        /**
         * Setting, changing and recovering the pay password each have their own path.
         */
        public static final String SET_PAY_PASSWORD_URL = api("/user/set_pay_password");
        public static final String CHANGE_PAY_PASSWORD_URL = api("/user/change_pay_password");
        public static final String FORGET_PAY_PASSWORD_URL = api("/user/forget_pay_password");
    }

    /** 订单：下单、结算、支付、取消、确认、物流、评价、售后 */
    public static class OrderApi {
        public static final String ORDER_URL = api("/order");
        public static final String ORDER_SETTLEMENT_URL = api("/order/settlement");
        /**
         * This is separate from ORDER_TRACK_URL below; the paths end in express and track.
         */
        public static final String ORDER_EXPRESS_URL = api("/order/express");
        /** 订单列表；+ orderId 为订单详情 */
        public static final String ORDER_LIST_URL = api("/order/list/");
        /**
         * This is an alias of the list URL, so ORDER_DETAIL + orderId gives exactly the same
         * string as ORDER_LIST_URL + orderId; for orderId 7 that is the root followed by
         * "/api/order/list/7".
         */
        public static final String ORDER_DETAIL = ORDER_LIST_URL;
        public static final String ORDER_CHARGE_URL = api("/order/charge");
        /**
         * Each short name in this block holds the same object as the "_URL" constant just above
         * it.
         */
        public static final String ORDER_PAY = ORDER_CHARGE_URL;
        public static final String ORDER_PAY_RESULT_URL = api("/order/pay_result");
        public static final String ORDER_PAY_RESULT = ORDER_PAY_RESULT_URL;
        public static final String ORDER_CANCEL_URL = api("/order/cancel");
        public static final String ORDER_CANCEL = ORDER_CANCEL_URL;
        public static final String ORDER_CONFIRM_URL = api("/order/confirm");
        public static final String ORDER_CONFIRM = ORDER_CONFIRM_URL;
        public static final String ORDER_REMIND_URL = api("/order/remind");
        public static final String ORDER_REMIND = ORDER_REMIND_URL;
        public static final String ORDER_TRACK_URL = api("/order/track");
        /**
         * This is separate from the top-level EVALUATE_URL and from UserApi.MY_EVALUATE_URL.
         */
        public static final String ORDER_EVALUATE_URL = api("/order/evaluate");
        /** 售后列表；+ id 为一条售后的详情 */
        public static final String ORDER_REFUND_URL = api("/order/refund/");
        /**
         * There is no trailing slash here, unlike ORDER_REFUND_URL, which takes an appended id.
         */
        public static final String ORDER_REFUND_LIST_URL = api("/order/refund_list");
        public static final String ORDER_REFUND_UPDATE_URL = api("/order/refund_update");
        public static final String ORDER_REFUND_DELIVER_URL = api("/order/refund_deliver");
        /**
         * Reading Upload.UPLOAD_URL initialises the Upload class first, so this holds the same
         * string Upload defines.
         */
        public static final String UPLOAD_URL = Upload.UPLOAD_URL;
    }

    /** 购物车 */
    public static class CartApi {
        /**
         * This is the bare cart path; adding, listing, updating and selecting goods each have
         * their own subpath.
         */
        public static final String CART_URL = api("/cart");
        public static final String CART_ADD_URL = api("/cart/add");
        public static final String CART_LIST_URL = api("/cart/list");
        public static final String CART_UPDATE_URL = api("/cart/update");
        public static final String CART_SELECT_GOODS_URL = api("/cart/select_goods");
    }

    /** 收货地址 */
    public static class AddressApi {
        public static final String ADDRESS_LIST_URL = api("/address/list");
        public static final String ADDRESS_DEFAULT_URL = api("/address/default");
        /**
         * Listing, default, item and update are four separate subpaths under /address.
         */
        public static final String ADDRESS_ITEM_URL = api("/address/item");
        public static final String ADDRESS_UPDATE_URL = api("/address/update");
    }

    /** 代理商 */
    public static class AgentApi {
        public static final String AGENT_INFO_URL = api("/agent/info");
        /**
         * Applying, free, charge and pay result are separate agent paths.
         */
        public static final String AGENT_ADD_URL = api("/agent/add");
        public static final String AGENT_FREE_URL = api("/agent/free");
        public static final String AGENT_CHARGE_URL = api("/agent/charge");
        public static final String AGENT_PAY_RESULT_URL = api("/agent/pay_result");
        public static final String AGENT_UPLOAD_MSG_URL = api("/agent/upload_msg");
        /**
         * Quit apply is the last agent path; the deposit endpoint is the top-level
         * AGENT_DEPOSIT_URL.
         */
        public static final String AGENT_QUIT_APPLY_URL = api("/agent/quit_apply");
    }

    /** 消息：交易、系统、促销 */
    public static class MessageApi {
        /**
         * Each message type has its own path under /message.
         */
        public static final String MESSAGE_DEAL_URL = api("/message/deal");
        public static final String MESSAGE_SYSTEM_URL = api("/message/system");
        public static final String MESSAGE_PROMOTION_URL = api("/message/promotion");
    }

    /** 我的资料（与 AuthApi 的用户信息是同一个接口） */
    public static class Mine {
        /**
         * This initialises AuthApi on first access and yields the same String object as
         * AUTH_USER_INFO_URL.
         */
        public static final String USER_INFO_URL = AuthApi.AUTH_USER_INFO_URL;
    }

    /** 修改资料（同 AuthApi.UPDATE_INFO_URL） */
    public static class Profile {
        /**
         * This is the same object as AuthApi.UPDATE_INFO_URL, so both names reach the same
         * endpoint.
         */
        public static final String UPDATE_INFO_URL = AuthApi.UPDATE_INFO_URL;
    }

    /** 上传图片 */
    public static class Upload {
        /**
         * OrderApi.UPLOAD_URL refers to this same constant.
         */
        public static final String UPLOAD_URL = api("/upload");
    }

    /** 推广、卡券兑换记录 */
    public static class Urls {
        /**
         * This is an alias of the UserApi constant.
         */
        public static final String USER_CENTER_CARDS_URL = UserApi.USER_CENTER_CARDS_URL;
        /**
         * The path is under /user, but this constant is built here and exists only in Urls.
         */
        public static final String USER_CHANGE_RECORD_URL = api("/user/change_record");
        public static final String USER_SPREAD_HOME_URL = api("/user/spread_home");
        /**
         * This is separate from USER_SPREAD_HOME_URL above.
         */
        public static final String USER_SPREAD_URL = api("/user/spread");
    }
}
