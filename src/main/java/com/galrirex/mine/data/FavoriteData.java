/*
 * One page of favorites with the same shape as the purchased-course page, but with ref-prefixed
 * names for title, price and cover, plus a next-page flag.
 */
package com.galrirex.mine.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class FavoriteData extends BaseResponse<FavoriteData.ResultDataBean> {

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
            private int refId;
            /**
             * Read with refId to tell which kind of item each favorite refers to.
             */
            private int refType;
            private String refTitle;
            /**
             * A double, so prices are binary fractions and may need rounding when shown.
             */
            private double refOriginalPrice;
            private String refCover;

            public int getRefId() {
                return refId;
            }

            public int getRefType() {
                return refType;
            }

            public String getRefTitle() {
                return refTitle;
            }

            public double getRefOriginalPrice() {
                return refOriginalPrice;
            }

            public String getRefCover() {
                return refCover;
            }
        }
    }
}
