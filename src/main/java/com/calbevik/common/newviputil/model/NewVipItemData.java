/*
 * One purchasable membership item parsed from the server; the prices are boxed Doubles, so absent
 * values stay null rather than 0.
 */
package com.calbevik.common.newviputil.model;

/**
 * 说明：会员商品
 */
public class NewVipItemData {
    private String id;
    private String name;
    private Double price;
    private Double discountPrice;
    private Double originalPrice;
    /**
     * This is the only field with a setter, so list code can toggle an item's selected state.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
