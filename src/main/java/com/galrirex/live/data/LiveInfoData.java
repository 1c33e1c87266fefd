/*
 * Details of one live session as a BaseResponse payload: id, memo, cover, an order flag,
 * discounted price, a status code, start time and an order count, all read-only through getters.
 */
package com.galrirex.live.data;

import com.galrirex.common.net.BaseResponse;

public class LiveInfoData extends BaseResponse<LiveInfoData.ResultDataBean> {

    public static class ResultDataBean {
        private int liveId;
        private String memo;
        private String cover;
        private boolean order;
        /**
         * discountPrice is a double here, so fractional prices survive.
         */
        private double discountPrice;
        /**
         * status is a bare int; this class defines none of its values.
         */
        private int status;
        private long startTime;
        private int orderCount;

        public int getLiveId() {
            return liveId;
        }

        public String getMemo() {
            return memo;
        }

        public String getCover() {
            return cover;
        }

        public boolean isOrder() {
            return order;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public int getStatus() {
            return status;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getOrderCount() {
            return orderCount;
        }
    }
}
