/*
 * One page of purchased items, each identified by a reference id and a reference type and carrying
 * a title, original price and cover, plus a flag telling whether more pages follow.
 */
package com.galrirex.mine.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class BuyCourseData extends BaseResponse<BuyCourseData.ResultDataBean> {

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
             * Needed alongside refId, since the id alone does not say which kind of item it names.
             */
            private int refType;
            private String title;
            /**
             * Held as a double, so values are binary fractions and may need rounding for display.
             */
            private double originalPrice;
            private String cover;

            public int getRefId() {
                return refId;
            }

            public int getRefType() {
                return refType;
            }

            public String getTitle() {
                return title;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
