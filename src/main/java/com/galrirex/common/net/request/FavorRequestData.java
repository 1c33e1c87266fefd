/*
 * Plain request body for a favorite entry: a cover string, a title, two prices as doubles, the
 * referenced id and type, a school id and a favorite id, each with a getter and setter. Nothing is
 * validated; unset strings stay null and unset numbers stay 0.
 */
package com.galrirex.common.net.request;

public class FavorRequestData {
    //	RefCover  关联的栏目封面
    private String refCover;
    //	RefDiscountPrice  优惠价格
    private double refDiscountPrice;
    //	RefId  收藏的项的id
    private int refId;
    //	RefOriginalPrice  原价
    private double refOriginalPrice;
    private String refTitle;
    //	RefType  收藏类型
    private int refType;
    private int schoolId;
    private int userFavoriteId;

    public String getRefCover() {
        return refCover;
    }

    public void setRefCover(String refCover) {
        this.refCover = refCover;
    }

    /**
     * Prices are doubles, so a value such as 0.1 is held as the nearest binary fraction; format it
     * before showing it.
     */
    public double getRefDiscountPrice() {
        return refDiscountPrice;
    }

    public void setRefDiscountPrice(double refDiscountPrice) {
        this.refDiscountPrice = refDiscountPrice;
    }

    public int getRefId() {
        return refId;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }

    public double getRefOriginalPrice() {
        return refOriginalPrice;
    }

    public void setRefOriginalPrice(double refOriginalPrice) {
        this.refOriginalPrice = refOriginalPrice;
    }

    public String getRefTitle() {
        return refTitle;
    }

    public void setRefTitle(String refTitle) {
        this.refTitle = refTitle;
    }

    public int getRefType() {
        return refType;
    }

    public void setRefType(int refType) {
        this.refType = refType;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getUserFavoriteId() {
        return userFavoriteId;
    }

    public void setUserFavoriteId(int userFavoriteId) {
        this.userFavoriteId = userFavoriteId;
    }
}
