/*
 * Splash-screen reply whose result holds four picture strings and a redirect string, readable only
 * through getters.
 */
package com.galrirex.main.data;

import com.galrirex.common.net.BaseResponse;

public class SplashImageData extends BaseResponse<SplashImageData.ResultDataBean> {

    public static class ResultDataBean {
        private String pic1;
        private String pic2;
        private String pic3;
        private String pic4;
        /**
         * Read-only here like the pictures; nothing in this class interprets it.
         */
        private String redirectInfo;

        public String getPic1() {
            return pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public String getPic4() {
            return pic4;
        }

        public String getRedirectInfo() {
            return redirectInfo;
        }
    }
}
