/*
 * Shape of one page of featured articles in a BaseResponse: the result payload carries a
 * hasNextPage flag and a list of items, each with id, article URL, title, cover and view count.
 * Only getters exist, so callers read these values and cannot change them.
 */
package com.galrirex.home.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class EssenceArticleListData extends BaseResponse<EssenceArticleListData.ResultDataBean> {

    public static class ResultDataBean {
        /**
         * Tells a pager whether to request one more page.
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
            private int essenceArticleId;
            private String essenceArticleUrl;
            private String title;
            private String cover;
            private int viewCount;

            public int getEssenceArticleId() {
                return essenceArticleId;
            }

            public String getEssenceArticleUrl() {
                return essenceArticleUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public int getViewCount() {
                return viewCount;
            }
        }
    }
}
