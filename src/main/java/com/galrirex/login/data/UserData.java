/*
 * Plain holder for the signed-in user's profile, flags and session token; only name, avatar and
 * the reminder flag have setters here.
 */
package com.galrirex.login.data;

/**
 * The logged-in user; stored in prefs as JSON.
 */
public class UserData {

    private int userId;
    private String userName;
    private String mobile;
    private String userAvatar;
    private boolean openCourseRemind;
    /**
     * LoginModeActivity reads this to choose between the main screen and the profile form.
     */
    private boolean completeInfo;
    /**
     * LoginModeActivity also stores this value on its own before saving the whole user.
     */
    private String token;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public boolean getOpenCourseRemind() {
        return openCourseRemind;
    }

    public void setOpenCourseRemind(boolean openCourseRemind) {
        this.openCourseRemind = openCourseRemind;
    }

    public boolean isCompleteInfo() {
        return completeInfo;
    }

    public String getToken() {
        return token;
    }
}
