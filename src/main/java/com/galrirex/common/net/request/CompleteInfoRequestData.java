/*
 * Request body holding one user name, which stays null until set.
 */
package com.galrirex.common.net.request;

public class CompleteInfoRequestData {

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
