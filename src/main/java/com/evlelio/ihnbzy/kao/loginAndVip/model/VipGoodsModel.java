/*
 * Read-only VIP product: an id, a name, the current and original prices, badge text and a
 * default-selection flag. Both prices are kept as strings rather than numbers. With no setters,
 * every field is filled by reflection.
 */
package com.evlelio.ihnbzy.kao.loginAndVip.model;

/**
 * 会员商品。
 */
public class VipGoodsModel {

    private int id;
    private String accName;
    private String productPrice;
    private String productOriginalPrice;
    /** 角标文案，为空时不显示。 */
    private String paperWork;
    /** 1 表示默认选中。 */
    private int isSelect;

    public int getId() {
        return id;
    }

    public String getAccName() {
        return accName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public String getPaperWork() {
        return paperWork;
    }

    public int getIsSelect() {
        return isSelect;
    }
}
