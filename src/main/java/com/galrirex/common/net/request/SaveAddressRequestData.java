/*
 * Request body for one address: an id, the consignee and mobile, the region fields provice, city
 * and area, and the street address.
 */
package com.galrirex.common.net.request;

public class SaveAddressRequestData {

    /**
     * An int, so an unset id reads 0 rather than null.
     */
    private int userAddressId;
    private String consignee;
    private String mobile;
    /**
     * The region parts and the street address are stored separately, with no validation, and each
     * stays null until set.
     */
    private String provice;
    private String city;
    private String area;
    private String address;

    public int getUserAddressId() {
        return userAddressId;
    }

    public void setUserAddressId(int userAddressId) {
        this.userAddressId = userAddressId;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
