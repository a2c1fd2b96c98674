/*
 * Read-only VIP config reply holding the goods list and two pay-option flags. obj is null when the
 * reply has no list, and each flag stays false when its key is missing.
 */
package com.evlelio.ihnbzy.kao.loginAndVip.model;

import java.util.List;

/**
 * 会员配置：api/queryVipPriceByKey 的返回，含商品列表和可用的支付方式。
 */
public class VipConfigModel {

    private int code;
    private List<VipGoodsModel> obj;
    private boolean isWechatAppPay;
    private boolean isAliAppPay;

    public int getCode() {
        return code;
    }

    public List<VipGoodsModel> getObj() {
        return obj;
    }

    public boolean isWechatAppPay() {
        return isWechatAppPay;
    }

    public boolean isAliAppPay() {
        return isAliAppPay;
    }
}
