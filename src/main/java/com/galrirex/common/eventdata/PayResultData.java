/*
 * Carries the result of a payment as a plain mutable holder: an int pay type and a flag for
 * whether it succeeded.
 */
package com.galrirex.common.eventdata;

public class PayResultData {

    private int PayType;
    private boolean isSuccess;

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
