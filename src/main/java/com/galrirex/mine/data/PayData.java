/*
 * Read-only holder for a payment order response whose resultData is a single ResultDataBean. Its
 * seven string fields split into one alipay string and a separate group of six parameters (app id,
 * partner id, prepay id, nonce, timestamp and signature). The class never assigns any field.
 */
package com.galrirex.mine.data;

import com.galrirex.common.net.BaseResponse;

public class PayData extends BaseResponse<PayData.ResultDataBean> {

    public static class ResultDataBean {
        /**
         * Stands alone from the six fields below it; a caller reads either this or that group.
         */
        private String alipay;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String nonceStr;
        private String timeStamp;
        /**
         * Kept as a string exactly as received, like timeStamp above it, so no number parsing
         * happens here.
         */
        private String paySign;

        public String getAlipay() {
            return alipay;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
