/*
 * Course detail response: title, cover, both prices, introduction, and whether the user has bought
 * or collected the course.
 */
package com.galrirex.course.data;

import com.galrirex.common.net.BaseResponse;

public class CourseInfoData extends BaseResponse<CourseInfoData.ResultDataBean> {

    public static class ResultDataBean {
        private String title;
        private String cover;
        /**
         * Both prices are doubles and are stored exactly as received.
         */
        private double discountPrice;
        private double originalPrice;
        private boolean isBuy;
        /**
         * isCollected has the only setter in this class, so the favourite state can be updated in
         * place on the held object.
         */
        private boolean isCollected;
        private String introduction;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public boolean isBuy() {
            return isBuy;
        }

        public boolean isCollected() {
            return isCollected;
        }

        public void setCollected(boolean isCollected) {
            this.isCollected = isCollected;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
