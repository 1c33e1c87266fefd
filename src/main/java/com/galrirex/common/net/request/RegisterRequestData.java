/*
 * Request body with a mobile number, password and captcha, each held as a plain string.
 */
package com.galrirex.common.net.request;

public class RegisterRequestData {

    /**
     * No validation happens in these accessors, and any field not set stays null.
     */
    private String mobile;
    private String password;
    private String captcha;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
