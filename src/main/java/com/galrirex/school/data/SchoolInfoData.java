/*
 * Response model for one school's information: a cover, a description, a list of linked documents
 * and several text sections, carried as the single payload of a BaseResponse. Only getters are
 * offered, so the fields keep whatever the response parser wrote, and any field the response
 * leaves out stays null.
 */
package com.galrirex.school.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class SchoolInfoData extends BaseResponse<SchoolInfoData.ResultDataBean> {

    public static class ResultDataBean {
        private String schoolDesc;
        private String schoolCover;
        /**
         * Each entry supplies a document's URL and name; SchoolDetalisActivity receives these as a
         * parcelable list and makes one tab per entry.
         */
        private List<SchoolInfoUrlListBean> schoolInfoUrlList;
        private String admissionInformation;
        private String instructionalPrograms;
        private String reportAnalysis;
        private String specialtyInstruction;
        private String enrollmentGuide;
        private String retestingAgent;

        public String getSchoolDesc() {
            return schoolDesc;
        }

        public String getSchoolCover() {
            return schoolCover;
        }

        public List<SchoolInfoUrlListBean> getSchoolInfoUrlList() {
            return schoolInfoUrlList;
        }

        public String getAdmissionInformation() {
            return admissionInformation;
        }

        public String getInstructionalPrograms() {
            return instructionalPrograms;
        }

        public String getReportAnalysis() {
            return reportAnalysis;
        }

        public String getSpecialtyInstruction() {
            return specialtyInstruction;
        }

        public String getEnrollmentGuide() {
            return enrollmentGuide;
        }

        public String getRetestingAgent() {
            return retestingAgent;
        }
    }
}
