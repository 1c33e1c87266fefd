/*
 * Query parameters for course lists: class and theme ids, the isEssence and isLast values, a
 * keyword, and paging.
 */
package com.galrirex.course.data;

public class CourseRequest {

    private int courseClassId;
    private int courseThemeId;
    private int isEssence;
    private int isLast;
    /**
     * pageIndex and pageSize select the page. All int fields default to 0 and keywords to null
     * until set.
     */
    private int pageIndex;
    private int pageSize;
    private String keywords;

    public int getCourseClassId() {
        return courseClassId;
    }

    public void setCourseClassId(int courseClassId) {
        this.courseClassId = courseClassId;
    }

    public int getCourseThemeId() {
        return courseThemeId;
    }

    public void setCourseThemeId(int courseThemeId) {
        this.courseThemeId = courseThemeId;
    }

    public int getIsEssence() {
        return isEssence;
    }

    public void setIsEssence(int isEssence) {
        this.isEssence = isEssence;
    }

    public int getIsLast() {
        return isLast;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
