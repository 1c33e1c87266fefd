/*
 * Response model for a list of schools, each with an id, a name and a select flag.
 */
package com.galrirex.school.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class SchoolListData extends BaseResponse<List<SchoolListData.ResultDataBean>> {

    public static class ResultDataBean {
        private int schoolId;
        private String schoolName;
        /**
         * Starts false for each parsed entry unless the response sets it; setSelect can change it
         * afterwards.
         */
        private boolean select;

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
