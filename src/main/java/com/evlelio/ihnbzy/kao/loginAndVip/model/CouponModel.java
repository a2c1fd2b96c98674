/*
 * Read-only coupon data: an id, a start time kept as a long, the deducted amount kept as a string,
 * and an image address. The fields have no setters, so they are filled by reflection.
 */
package com.evlelio.ihnbzy.kao.loginAndVip.model;

/**
 * 优惠券。
 */
public class CouponModel {

    private long couponId;
    private long couponStartTime;
    /** 减免金额。 */
    private String price;
    /** 优惠券图片地址。 */
    private String retUrl;

    public long getCouponId() {
        return couponId;
    }

    public long getCouponStartTime() {
        return couponStartTime;
    }

    public String getPrice() {
        return price;
    }

    public String getRetUrl() {
        return retUrl;
    }
}
