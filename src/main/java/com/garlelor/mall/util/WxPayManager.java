/*
 * Sends a WeChat Pay request through the WeChat open SDK, built from the signature fields of a
 * PayParamsEntity.
 */
package com.garlelor.mall.util;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garlelor.mall.entity.PayParamsEntity;

public class WxPayManager {

    private static WxPayManager instance;

    private IWXAPI api;

    private PayReq request;

    private WxPayManager() {

    }

    public static WxPayManager getInstance() {
        if (instance == null) {
            instance = new WxPayManager();
        }
        return instance;
    }

    public void pay(Activity activity, PayParamsEntity entity) {
        // The API object and the request field are both replaced on every pay call, and
        // fillRequest writes into that new request, so it must run after the request is created.
        api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp("YOUR_WX_APP_ID");
        request = new PayReq();
        fillRequest(entity);
        api.sendReq(request);
    }

    private PayReq fillRequest(PayParamsEntity entity) {
        request.appId = entity.getSign().getAppId();
        request.partnerId = entity.getSign().getPartnerId();
        request.prepayId = entity.getSign().getPrepayId();
        // Fixed package value. Every other field comes from entity.getSign(), and timeStamp is
        // turned into a string by concatenation.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = entity.getSign().getNonceStr();//随机串
        request.timeStamp = entity.getSign().getTimeStamp() + "";
        request.sign = entity.getSign().getSign();
        return request;
    }
}
