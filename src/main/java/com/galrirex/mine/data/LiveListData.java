/*
 * Read-only holder for a paged list of live sessions: the base response wraps a ResultDataBean
 * holding the next-page flag and the rows as ListBean items. The class only reads its fields and
 * never assigns them, so their values come from deserializing the response.
 */
package com.galrirex.mine.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class LiveListData extends BaseResponse<LiveListData.ResultDataBean> {

    public static class ResultDataBean {
        /**
         * LiveListActivity reads this after each page to choose between fetching the next page and
         * ending the list.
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
            /**
             * LiveListActivity passes this id as the "liveId" extra when a row is clicked.
             */
            private int liveId;
            private String memo;
            private String showDate;
            private String showTime;
            private String cover;

            public int getLiveId() {
                return liveId;
            }

            public String getMemo() {
                return memo;
            }

            public String getShowDate() {
                return showDate;
            }

            public String getShowTime() {
                return showTime;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
