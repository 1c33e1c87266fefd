/*
 * Response whose resultData is a list of course classes, each an id with its display name.
 */
package com.galrirex.course.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

/**
 * Unlike the paged responses, T here is a List itself, with no hasNextPage flag.
 */
public class CourseTabTitleData extends BaseResponse<List<CourseTabTitleData.ResultDataBean>> {

    public static class ResultDataBean {
        private int courseClassId;
        private String courseClassName;

        public int getCourseClassId() {
            return courseClassId;
        }

        public String getCourseClassName() {
            return courseClassName;
        }
    }
}
