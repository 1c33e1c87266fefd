/*
 * Plain request body for a purchase: the target id, purchase type and coupon id as ints, with a
 * getter and setter for each; fields left unset stay 0.
 */
package com.galrirex.common.net.request;

public class BuyRequestData {
    /**  购买的影音Id 或者 班级Id  */
    private int buyRefId;
    /** BuyType  购买类型  */
    private int buyType;
    /** couponsId  优惠卷ID  */
    private int couponsId;

    public int getBuyRefId() {
        return buyRefId;
    }

    public void setBuyRefId(int buyRefId) {
        this.buyRefId = buyRefId;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(int couponsId) {
        this.couponsId = couponsId;
    }
}
