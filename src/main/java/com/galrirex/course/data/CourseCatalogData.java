/*
 * Paged course catalog response: resultData holds one page of lessons and says whether another
 * page follows.
 */
package com.galrirex.course.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class CourseCatalogData extends BaseResponse<CourseCatalogData.ResultDataBean> {

    public static class ResultDataBean {
        /**
         * When hasNextPage is false, no further page is available.
         */
        private boolean hasNextPage;
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The per-lesson values match parameters of CustomMission's constructor (url, title,
         * detail id, download status, sort and size), and duration matches the field CustomMission
         * sets only through setDuration.
         */
        public static class ListBean {
            private String courseUrl;
            private String courseTitle;
            private int courseDetailId;
            private int downloadStaus;
            private int sort;
            private int size;
            private int duration;

            public String getCourseUrl() {
                return courseUrl;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public int getCourseDetailId() {
                return courseDetailId;
            }

            public int getDownloadStaus() {
                return downloadStaus;
            }

            public int getSort() {
                return sort;
            }

            public int getSize() {
                return size;
            }

            public int getDuration() {
                return duration;
            }
        }
    }
}
