/*
 * Read-only reply of a WeChat order-status query. The nested Data holds a single trade_state
 * string, and data is null when the reply omits it.
 */
package com.evlelio.ihnbzy.kao.loginAndVip.wechatpay;

/**
 * 微信订单状态查询的返回，trade_state 为 "SUCCESS" 表示已支付。
 */
public class WechatOrderStatusResp {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * 订单状态。
     */
    public static class Data {

        private String trade_state;

        public String getTrade_state() {
            return trade_state;
        }
    }
}
