/*
 * Read-only holder for a paged list of coupons: the base response wraps a ResultDataBean with a
 * next-page flag and the rows as ListBean items. Each row carries an id, title, price, a long
 * offline value and an int isConsumed flag, all read as sent.
 */
package com.galrirex.mine.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class MyCouponData extends BaseResponse<MyCouponData.ResultDataBean> {

    public static class ResultDataBean {
        private boolean hasNextPage;
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int couponsId;
            private String couponsTitle;
            /**
             * A double, so the price may carry a fractional part; any rounding or formatting for
             * display happens outside this class.
             */
            private double couponsPrice;
            /**
             * A long and not an int, so it holds values past the 32-bit range; its unit is not set
             * here.
             */
            private long offline;
            private int isConsumed;

            public int getCouponsId() {
                return couponsId;
            }

            public String getCouponsTitle() {
                return couponsTitle;
            }

            public double getCouponsPrice() {
                return couponsPrice;
            }

            public long getOffline() {
                return offline;
            }

            public int getIsConsumed() {
                return isConsumed;
            }
        }
    }
}
