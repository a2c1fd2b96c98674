/*
 * Starts WeChat app payment through the WeChat Open SDK and reports the outcome as one numeric
 * code to an OnRequestListener. doWXPay first checks that WeChat is installed and new enough. It
 * then checks that the JSON parses and holds all seven payment fields, and only then registers the
 * app and sends the request. Every path calls the listener exactly once. The class has a private
 * constructor and this one static method.
 */
package com.evlelio.ihnbzy.kao.loginAndVip.wechatpay;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过微信 SDK 调起微信 App 支付。
 */
public class WechatPayTools {

    private WechatPayTools() {
    }

    /**
     * 按下单接口返回的 JSON 调起微信支付，结果通过 listener 回调（见 OnRequestListener）。
     *
     * @param appId   微信开放平台 AppID
     * @param payJson 含 appId、partnerId、prepayId、packageValue、nonceStr、timeStamp、sign 的 JSON
     */
    public static void doWXPay(Context context, String appId, String payJson, OnRequestListener listener) {
        // The caller's appId is used only to create this API object. The request registers and
        // carries the appId taken from payJson.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            listener.onCallback(1, "未安装微信或微信版本过低");
            return;
        }
        PayReq req = new PayReq();
        try {
            // JSON that does not parse goes to the catch below and reports code 2. A missing key
            // gives an empty string from optString, so it is caught by the emptiness check
            // instead.
            JSONObject json = new JSONObject(payJson);
            req.appId = json.optString("appId");
            req.partnerId = json.optString("partnerId");
            req.prepayId = json.optString("prepayId");
            req.packageValue = json.optString("packageValue");
            req.nonceStr = json.optString("nonceStr");
            req.timeStamp = json.optString("timeStamp");
            req.sign = json.optString("sign");
        } catch (JSONException | NullPointerException e) {
            listener.onCallback(2, "参数错误");
            return;
        }
        // A single empty field, for example a reply without sign, reports code 2 before the SDK
        // sends anything.
        if (TextUtils.isEmpty(req.appId) || TextUtils.isEmpty(req.partnerId) || TextUtils.isEmpty(req.prepayId)
                || TextUtils.isEmpty(req.packageValue) || TextUtils.isEmpty(req.nonceStr)
                || TextUtils.isEmpty(req.timeStamp) || TextUtils.isEmpty(req.sign)) {
            listener.onCallback(2, "参数错误");
            return;
        }
        api.registerApp(req.appId);
        // True means only that the request reached WeChat. The payment result itself does not come
        // back through this listener.
        if (api.sendReq(req)) {
            listener.onCallback(0, "已发起支付");
        } else {
            listener.onCallback(3, "支付失败");
        }
    }
}
