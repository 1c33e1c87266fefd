/*
 * Extends the download library's Mission, whose url is the file to fetch, with lesson and course
 * details taken at construction.
 */
package com.galrirex.common;

import zlc.season.rxdownload3.core.Mission;

/**
 * Download mission of one course lesson, with the lesson and course details shown in the lists.
 */
public class CustomMission extends Mission {
    private int courseId;
    private int courseDetailId;
    private String courseUrl;
    private String courseTitle;
    private String title;
    private int sort;
    private int downloadStaus;
    private String imageUrl;
    private int size;
    private int userId;
    /**
     * Not set by the constructor; it stays 0 until setDuration is called.
     */
    private int duration;

    public CustomMission(String url, int courseId, int courseDetailId, String courseUrl, String courseTitle, String title, int sort, int downloadStaus, String imageUrl, int size, int userId) {
        // The download url goes to Mission, while courseUrl is stored here as a separate value.
        super(url);
        this.courseId = courseId;
        this.courseDetailId = courseDetailId;
        this.courseUrl = courseUrl;
        this.courseTitle = courseTitle;
        this.title = title;
        this.sort = sort;
        // Of the constructor values, only downloadStaus has a setter, so it is the only one that
        // can change after the mission is built.
        this.downloadStaus = downloadStaus;
        this.imageUrl = imageUrl;
        this.size = size;
        this.userId = userId;
    }

    public int getDownloadStaus() {
        return downloadStaus;
    }

    public void setDownloadStaus(int downloadStaus) {
        this.downloadStaus = downloadStaus;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
