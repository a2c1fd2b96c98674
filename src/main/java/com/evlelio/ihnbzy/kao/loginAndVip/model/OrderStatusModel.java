/*
 * Read-only order-status reply. Its two int fields are set only by reflection and stay 0 when the
 * reply omits them.
 */
package com.evlelio.ihnbzy.kao.loginAndVip.model;

/**
 * 订单状态：orderApi/getOrderStatus 的返回，data 为 2 表示已支付。
 */
public class OrderStatusModel {

    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
