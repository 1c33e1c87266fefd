/*
 * Paged course list response: each entry has an id, title, cover, discount price and studying
 * count.
 */
package com.galrirex.course.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class CourseListData extends BaseResponse<CourseListData.ResultDataBean> {

    public static class ResultDataBean {
        /**
         * hasNextPage tells whether another page of courses can be requested; list holds the
         * current page.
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
            private int courseId;
            private String title;
            private int studyingCount;
            private int discountPrice;
            private String cover;

            public int getCourseId() {
                return courseId;
            }

            public String getTitle() {
                return title;
            }

            public int getStudyingCount() {
                return studyingCount;
            }

            public int getDiscountPrice() {
                return discountPrice;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
