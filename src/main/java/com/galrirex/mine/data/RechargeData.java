/*
 * Read-only holder for a paged list of recharge records: the base response wraps a ResultDataBean
 * with a next-page flag and ListBean rows that each hold only a title and a recharge time string.
 */
package com.galrirex.mine.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class RechargeData extends BaseResponse<RechargeData.ResultDataBean> {

    public static class ResultDataBean {
        /**
         * Whether another page follows the rows in list; the class does not track any page number
         * itself.
         */
        private boolean hasNextPage;
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            /**
             * Kept as the string sent by the server, with no date parsing.
             */
            private String rechargeTime;

            public String getTitle() {
                return title;
            }

            public String getRechargeTime() {
                return rechargeTime;
            }
        }
    }
}
