/*
 * Wraps home course data for the sectioned list: one constructor makes item entries holding a
 * course, and the other makes header entries whose header text is the class-type title.
 */
package com.galrirex.home.data;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HomeCourseSectionBean extends SectionEntity<HomeData.ResultDataBean.CourseListBeanX.CourseListBean> {

    public HomeCourseSectionBean(HomeData.ResultDataBean.CourseListBeanX.CourseListBean courseListBean) {
        super(courseListBean);
    }

    /**
     * data must be non-null, because its title is read before anything is stored.
     */
    public HomeCourseSectionBean(boolean isHeader, HomeData.ResultDataBean.CourseListBeanX data) {
        super(isHeader, data.getClassTypeTitle());
        this.data = data;
    }

    /**
     * Only the header constructor sets this field, so item entries keep null until setData is
     * called.
     */
    private HomeData.ResultDataBean.CourseListBeanX data;

    public HomeData.ResultDataBean.CourseListBeanX getData() {
        return data;
    }

    public void setData(HomeData.ResultDataBean.CourseListBeanX data) {
        this.data = data;
    }
}
