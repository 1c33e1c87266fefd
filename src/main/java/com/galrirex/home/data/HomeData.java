/*
 * Whole home-screen payload delivered in one BaseResponse: banners, course categories, course
 * groups with their own course lists, featured articles and a single live broadcast. Each nested
 * class only exposes getters and nothing here initializes a field, so unless the response fills
 * it, a list or object getter returns null and a number 0.
 */
package com.galrirex.home.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class HomeData extends BaseResponse<HomeData.ResultDataBean> {

    public static class ResultDataBean {
        /**
         * Banners, each an image plus the URL it links to.
         */
        private List<BannerVOListBean> bannerVOList;
        /**
         * Course categories, each with id, display name and icon.
         */
        private List<CourseClassListBean> courseClassList;
        /**
         * Course groups rather than single courses: each CourseListBeanX wraps one class id, type
         * and title around its own list of CourseListBean entries.
         */
        private List<CourseListBeanX> courseList;
        private List<EssenceArticleListBean> essenceArticleList;
        /**
         * A single object, not a list, so the payload holds at most one live broadcast.
         */
        private LiveBroadcastBean liveBroadcast;

        public List<BannerVOListBean> getBannerVOList() {
            return bannerVOList;
        }

        public List<CourseClassListBean> getCourseClassList() {
            return courseClassList;
        }

        public List<CourseListBeanX> getCourseList() {
            return courseList;
        }

        public List<EssenceArticleListBean> getEssenceArticleList() {
            return essenceArticleList;
        }

        public LiveBroadcastBean getLiveBroadcast() {
            return liveBroadcast;
        }

        public static class BannerVOListBean {
            private String bannerImage;
            private String bannerUrl;

            public String getBannerImage() {
                return bannerImage;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }
        }

        public static class CourseClassListBean {
            private int courseClassId;
            private String courseClassName;
            private String courseClassIcon;

            public int getCourseClassId() {
                return courseClassId;
            }

            public String getCourseClassName() {
                return courseClassName;
            }

            public String getCourseClassIcon() {
                return courseClassIcon;
            }
        }

        public static class CourseListBeanX {
            private int classId;
            /**
             * classType is kept as a plain int next to classTypeTitle; nothing here maps one to
             * the other.
             */
            private int classType;
            private String classTypeTitle;
            private List<CourseListBean> courseList;

            public int getClassId() {
                return classId;
            }

            public int getClassType() {
                return classType;
            }

            public String getClassTypeTitle() {
                return classTypeTitle;
            }

            public List<CourseListBean> getCourseList() {
                return courseList;
            }

            /**
             * One course card within a group: id, title, studyingCount, discounted price and
             * cover.
             */
            public static class CourseListBean {
                private int courseId;
                private String title;
                private int studyingCount;
                /**
                 * Price arrives as a whole int here, while LiveInfoData carries its discountPrice
                 * as a double.
                 */
                private int discountPrice;
                private String cover;

                public int getCourseId() {
                    return courseId;
                }

                public String getTitle() {
                    return title;
                }

                public int getStudyingCount() {
                    return studyingCount;
                }

                public int getDiscountPrice() {
                    return discountPrice;
                }

                public String getCover() {
                    return cover;
                }
            }
        }

        /**
         * Holds the same five fields as EssenceArticleListData.ListBean, in a different order, as
         * a separate type.
         */
        public static class EssenceArticleListBean {
            private int essenceArticleId;
            private String essenceArticleUrl;
            private String title;
            private int viewCount;
            private String cover;

            public int getEssenceArticleId() {
                return essenceArticleId;
            }

            public String getEssenceArticleUrl() {
                return essenceArticleUrl;
            }

            public String getTitle() {
                return title;
            }

            public int getViewCount() {
                return viewCount;
            }

            public String getCover() {
                return cover;
            }
        }

        /**
         * Live broadcast teaser: id, lecturer name, memo, start and end times and cover.
         */
        public static class LiveBroadcastBean {
            private int liveId;
            private String lecturerName;
            private String memo;
            /**
             * Both times are long values kept as delivered; nothing in this class converts or
             * checks them, so an endTime before startTime passes through unchanged.
             */
            private long startTime;
            private long endTime;
            private String cover;

            public int getLiveId() {
                return liveId;
            }

            public String getLecturerName() {
                return lecturerName;
            }

            public String getMemo() {
                return memo;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
