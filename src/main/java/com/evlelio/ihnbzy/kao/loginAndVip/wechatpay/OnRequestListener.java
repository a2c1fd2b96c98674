package com.evlelio.ihnbzy.kao.loginAndVip.wechatpay;

/**
 * 微信支付调起结果回调。
 */
public interface OnRequestListener {

    /**
     * @param weChatCallbackCode 0 已发出支付请求，1 未安装微信或版本过低，2 参数错误，3 支付请求发送失败
     * @param msg                结果说明
     */
    void onCallback(int weChatCallbackCode, String msg);
}
