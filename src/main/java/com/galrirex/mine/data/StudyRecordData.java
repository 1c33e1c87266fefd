/*
 * Read-only holder for study records, delivered as a plain list with no paging wrapper. Each entry
 * carries a course id, title, original price and cover image string.
 */
package com.galrirex.mine.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class StudyRecordData extends BaseResponse<List<StudyRecordData.ResultDataBean>> {

    public static class ResultDataBean {
        private int courseId;
        private String title;
        /**
         * A double, so fractional prices come through unchanged; any formatting happens where it
         * is shown.
         */
        private double originalPrice;
        private String cover;

        public int getCourseId() {
            return courseId;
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
