/*
 * One page of articles for a class: a list of entries, each with id, title, learner count,
 * discounted price and cover, plus a flag saying whether another page exists.
 */
package com.galrirex.material.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class ArticleClassData extends BaseResponse<ArticleClassData.ResultDataBean> {

    public static class ResultDataBean {
        /**
         * False marks this page as the last.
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
            private int articleId;
            private String title;
            private int studyingCount;
            /**
             * A double, so the price is held as a binary fraction and may need rounding when
             * shown.
             */
            private double discountPrice;
            private String cover;

            public int getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public int getStudyingCount() {
                return studyingCount;
            }

            public double getDiscountPrice() {
                return discountPrice;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
