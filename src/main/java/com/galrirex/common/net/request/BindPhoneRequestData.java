/*
 * Request body pairing a mobile number with a captcha. Both are plain accessors with no checks and
 * stay null until set.
 */
package com.galrirex.common.net.request;

public class BindPhoneRequestData {

    private String mobile;
    private String captcha;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
