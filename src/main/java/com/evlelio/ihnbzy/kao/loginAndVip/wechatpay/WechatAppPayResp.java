/*
 * Read-only reply of the WeChat app-pay order call: a status code, a message and a nested Data
 * with the seven values WeChat needs to start payment. The fields are set only by reflection, so
 * data is null whenever the reply lacks it. Data's field names match, one for one, the keys that
 * WechatPayTools.doWXPay reads from its JSON and requires to be non-empty.
 */
package com.evlelio.ihnbzy.kao.loginAndVip.wechatpay;

/**
 * 微信 App 支付下单的返回，data 为调起微信支付所需的参数。
 */
public class WechatAppPayResp {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * 调起微信支付的参数。
     */
    public static class Data {

        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
