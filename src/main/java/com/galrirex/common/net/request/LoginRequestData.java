/*
 * Request body with a mobile number and password. Neither is validated here, and both stay null
 * until set.
 */
package com.galrirex.common.net.request;

public class LoginRequestData {

    private String mobile;
    private String password;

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
}
