/*
 * Plain request body for a recharge, holding the recharge tier id and payment channel as ints with
 * a getter and setter each; both stay 0 until set.
 */
package com.galrirex.common.net.request;

public class RechargeMoneyRequestData {
    /** RechargeKindId  充值档位  */
    private int rechargeKindId;
    /** RechargeWay  支付渠道  */
    private int rechargeWay;

    public int getRechargeKindId() {
        return rechargeKindId;
    }

    public void setRechargeKindId(int rechargeKindId) {
        this.rechargeKindId = rechargeKindId;
    }

    public int getRechargeWay() {
        return rechargeWay;
    }

    public void setRechargeWay(int rechargeWay) {
        this.rechargeWay = rechargeWay;
    }
}
