/*
 * Declares the app's backend REST endpoints as Retrofit methods, grouped by feature: login and
 * account, home and courses, live rooms, recharge and VIP, the personal centre, schools, articles
 * and the splash screen. RetrofitSingleton turns the interface into one proxy bound to a base URL,
 * a Gson converter and an RxJava2 call adapter, so each method returns an Observable that emits
 * the parsed response body. A DefaultObserver subscribed to one of these Observables gets the body
 * in onSuccess and errors as toasts. The string constants hold the default base URL and the
 * prefixes of shareable H5 pages, which are built outside Retrofit.
 */
package com.galrirex.common.net;

import com.google.gson.JsonObject;
import com.galrirex.common.net.request.BindPhoneRequestData;
import com.galrirex.common.net.request.BuyRequestData;
import com.galrirex.common.net.request.CompleteInfoRequestData;
import com.galrirex.common.net.request.FavorRequestData;
import com.galrirex.common.net.request.LoginRequestData;
import com.galrirex.common.net.request.RechargeMoneyRequestData;
import com.galrirex.common.net.request.RegisterRequestData;
import com.galrirex.common.net.request.RemoveCacheCourseData;
import com.galrirex.common.net.request.SaveAddressRequestData;
import com.galrirex.course.data.CourseCatalogData;
import com.galrirex.course.data.CourseEvaluateData;
import com.galrirex.course.data.CourseInfoData;
import com.galrirex.course.data.CourseListData;
import com.galrirex.course.data.CourseRequest;
import com.galrirex.course.data.CourseTabTitleData;
import com.galrirex.home.data.EssenceArticleListData;
import com.galrirex.home.data.HomeData;
import com.galrirex.live.data.LiveCommentListData;
import com.galrirex.live.data.LiveInfoData;
import com.galrirex.login.data.LoginData;
import com.galrirex.login.data.RegisterData;
import com.galrirex.main.data.SplashImageData;
import com.galrirex.main.data.VersionInfoData;
import com.galrirex.material.data.ArticleClassData;
import com.galrirex.material.data.ArticleTabTitleData;
import com.galrirex.mine.data.BuyCourseData;
import com.galrirex.mine.data.EffectiveCouponData;
import com.galrirex.mine.data.FavoriteData;
import com.galrirex.mine.data.LiveListData;
import com.galrirex.mine.data.MessageData;
import com.galrirex.mine.data.MyCouponData;
import com.galrirex.mine.data.PayData;
import com.galrirex.mine.data.RechargeData;
import com.galrirex.mine.data.RechargeKindData;
import com.galrirex.mine.data.StudyDurationData;
import com.galrirex.mine.data.StudyRecordData;
import com.galrirex.mine.data.UserAdressData;
import com.galrirex.mine.data.VipKindData;
import com.galrirex.school.data.SchoolInfoData;
import com.galrirex.school.data.SchoolListData;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Default base URL; RetrofitSingleton uses it unless the JVM system property api.host is set.
     * Paths that start with a slash resolve from the host root, and the index path without one
     * resolves against the base URL's own path, which here is only the root, so both forms end up
     * the same; a base URL with a path of its own would make them differ. Example: login is sent
     * to HOST followed by /lgykt/lgykt-rest/login.
     */
    String HOST = "https://api.app-host.example";
    String domain="http";
    /**
     * Prefix for a shareable course page; it already ends in the query separator, so the text
     * appended to it must be only the query parameters, without another question mark.
     */
    String shareUrl = "http://h5.app-host.example/course.html?";
    /**
     * Same pattern as shareUrl, for a live-room page: the separator is included, so callers append
     * only the parameters.
     */
    String shareLiveUrl="http://h5.app-host.example/live.html?";
    /**
     * Ranking page prefix ending in an open token parameter; the token is concatenated straight
     * after it and nothing here escapes it, so it must already be URL-safe.
     */
    String rankUrl="http://h5.app-host.example/rank/index.html?token=";

    /*************************************************************************************/
    ////////////////////////////////////////登录信息///////////////////////////////////////
    /*************************************************************************************/
    //1.登录
    @POST("/lgykt/lgykt-rest/login")
    Observable<LoginData> login(@Body LoginRequestData requestData);

    //2.注册
    @POST("/lgykt/lgykt-rest/register")
    Observable<RegisterData> register(@Body RegisterRequestData requestData);

    //3.获取用户信息
    @GET("/lgykt/lgykt-rest/user-info")
    Observable<LoginData> getUserInfo();

    //4:忘记密码
    @FormUrlEncoded
    @POST("/lgykt/lgykt-rest/forgot-password")
    Observable<BaseResponse> forgetPwd(@Field("mobile") String mobile,
                                                 @Field("password") String password,@Field("captcha") String captcha);

    //5:获取客服电话
    @GET("/lgykt/lgykt-rest/service-tel")
    Observable<BaseResponse<String>> getServiceTel();

    //6: 获取协议
    @GET("/lgykt/lgykt-rest/agreement")
    Observable<BaseResponse> agreement(@Query("type") int type);

    //7:完善个人信息
    @POST("/lgykt/lgykt-rest/update-user-extend-info")
    Observable<BaseResponse> completeInfo(@Body CompleteInfoRequestData requestData);

    //7:完善个人信息
    @POST("/lgykt/lgykt-rest/update-user-extend-info")
    Observable<BaseResponse> completeInfo(@Body JsonObject jsonObject);

    //8:发送验证码
    @GET("/lgykt/lgykt-rest/send-captcha")
    Observable<BaseResponse> sendVer(@Query("messageType") int messageType, @Query("mobile") String phone);
    /*************************************************************************************/
    ////////////////////////////////////////登录信息///////////////////////////////////////
    /*************************************************************************************/

    /*************************************************************************************/
    ////////////////////////////////////////首页相关///////////////////////////////////////
    /*************************************************************************************/
    //1.获取首页数据
    @GET("lgykt/lgykt-rest/index")
    Observable<HomeData> getHomeData();

    //2.获取课程分类列表数据
    @GET("/lgykt/lgykt-rest/course-class-list")
    Observable<CourseTabTitleData> getCourseTabTitle();

    //3.获取课程列表数据
    @POST("/lgykt/lgykt-rest/course-list")
    Observable<CourseListData> getCourseList(@Body CourseRequest requestData);

    //4.获取课程详情
    @GET("/lgykt/lgykt-rest/course-info")
    Observable<CourseInfoData> getCourseInfo(@Query("courseId") int courseId);

    //5.课程评论信息
    @GET("/lgykt/lgykt-rest/course-comment-list")
    Observable<CourseEvaluateData> getCourseEvaluate(@Query("courseId") int courseId,@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    //6:获取版本信息
    @GET("/lgykt/lgykt-rest/app-version")
    Observable<VersionInfoData> getAppVersion();

    //7:资料课收藏或取消收藏
    @POST("/lgykt/lgykt-rest/favor")
    Observable<BaseResponse> favor(@Body FavorRequestData requestData);

    //8:获取资料目录
    @GET("/lgykt/lgykt-rest/course-detail-list")
    Observable<CourseCatalogData> getCourseCatalog(@Query("courseId") int courseId, @Query("pageIndex") int pageIndex,
                                                   @Query("pageSize") int pageSize);

    //9:购买课程
    @POST("/lgykt/lgykt-rest/buy")
    Observable<BaseResponse<Boolean>> buy(@Body  BuyRequestData requestData);


    /*************************************************************************************/
    ////////////////////////////////////////直播相关///////////////////////////////////////
    /*************************************************************************************/
    //1:直播间详情
    @GET("/lgykt/lgykt-rest/live-info")
    Observable<LiveInfoData> getLiveInfo();

    //2:直播评论列表
    @GET("/lgykt/lgykt-rest/live-comment-list")
    Observable<LiveCommentListData> getLiveCommentList(@Query("liveId") int liveId,@Query("commentType") int commentType, @Query("pageIndex") int pageIndex,
                                                       @Query("pageSize") int pageSize);
    //3:直播间评论
    @FormUrlEncoded
    @POST("/lgykt/lgykt-rest/comment-live")
    Observable<BaseResponse> commentLive(@Field("liveId") int liveId, @Field("userId") int userId,
                                         @Field("content") String content, @Field("userName") String userName, @Field("userAvatar") String userAvatar);

    /*************************************************************************************/
    ////////////////////////////////////////充值相关///////////////////////////////////////
    /*************************************************************************************/
    //1:查询用户余额
    @GET("/lgykt/lgykt-rest/user-balance")
    Observable<BaseResponse> getUserBalance();
    //2:充值方案的获取
    @GET("/lgykt/lgykt-rest/recharge-kind-list?")
    Observable<RechargeKindData> getRechargeKind();
    //2:VIP方案的获取
    @GET("/lgykt/lgykt-rest/vip-kind-list")
    Observable<VipKindData> getVipKind(@Query("vipKindType") int vipKindType);
    //3:充值
    @POST("/lgykt/lgykt-rest/recharge")
    Observable<PayData> rechargeMoney(@Body RechargeMoneyRequestData requestData);
    //4:开通VIP
    @FormUrlEncoded
    @POST("/lgykt/lgykt-rest/open-vip")
    Observable<PayData> openVip(@Field("vipKindId") int vipKindId, @Field("rechargeWay") int rechargeWay);

    /*************************************************************************************/
    ////////////////////////////////////////我的相关（个人中心界面）///////////////////////////////////////
    /*************************************************************************************/
    //1:查询user余额和优惠券
    @GET("/lgykt/lgykt-rest/user-balance-coupons")
    Observable<BaseResponse> getBalanceCoupons();
    //2:查询充值列表
    @GET("/lgykt/lgykt-rest/recharge-list")
    Observable<RechargeData> getRechargeList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    //3:优惠券
    @GET("/lgykt/lgykt-rest/user-couponse-list")
    Observable<MyCouponData> getMyCoupon(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    //4:有效优惠券列表
    @FormUrlEncoded
    @POST("/lgykt/lgykt-rest/user-effective-couponse-list")
    Observable<EffectiveCouponData> getEffectiveCoupon(@Field("userId") int userId);
    //5:获取直播列表数据
    @GET("/lgykt/lgykt-rest/get-live-schedule-list")
    Observable<LiveListData> getLiveList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    //6:获取已经购买课程的列表
    @GET("/lgykt/lgykt-rest/purchased-list")
    Observable<BuyCourseData> getPurchasedList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    //7:获取消息列表
    @GET("/lgykt/lgykt-rest/message-list")
    Observable<MessageData> getMyMessage(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("messageType") int messageType);
    //8:收藏列表
    @GET("/lgykt/lgykt-rest/user-favorite")
    Observable<FavoriteData> getMyFavorite(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    //9:获取学习时长
    @GET("/lgykt/lgykt-rest/user-course-study-duration")
    Observable<StudyDurationData> getUserStudyDuration(@Query("userId") int userId );
    //10:取消收藏
    @FormUrlEncoded
    @POST("/lgykt/lgykt-rest/remove-favor")
    Observable<BaseResponse> removeFavor(@Field("refId") int refId, @Field("refType") int refType);
    //11:获取学习记录
    @GET("/lgykt/lgykt-rest/user-study-record")
    Observable<StudyRecordData> getUserStudyRecord(@Query("userId") int userId );
    //12:提交意见反馈
    @FormUrlEncoded
    @POST("/lgykt/lgykt-rest/feedback")
    Observable<BaseResponse> submitFeedBack(@Field("userId") int userId, @Field("content") String content);
    //13:课程提醒开关
    @FormUrlEncoded
    @POST("/lgykt/lgykt-rest/switch-course-remind")
    Observable<BaseResponse> setRemindType(@Field("remindType") int remindType);
    //14:保存学习时长
    @FormUrlEncoded
    @POST("/lgykt/lgykt-rest/save-user-course-study-duration")
    Observable<BaseResponse> saveStudyDuration(@Field("courseDuration") int courseDuration);


    //15.保存地址信息
    @POST("/lgykt/lgykt-rest/save-user-address")
    Observable<BaseResponse> saveAddress(@Body SaveAddressRequestData requestData);

    //16.获取地址列表
    @GET("/lgykt/lgykt-rest/user-address-list")
    Observable<UserAdressData>getUserAdress();

    //17.保存阅读过的精华文章记录
    @FormUrlEncoded
    @POST("/lgykt/lgykt-rest/save-essence-article-record")
    Observable<BaseResponse> saveEssenceArticle(@Field("essenceArticleId") int essenceArticleId);

    //18. 图片上传
    @POST("/lgykt/lgykt-rest/upload")
    @Multipart
    Observable<BaseResponse> uploadImage(@Part MultipartBody.Part fileBody);

    /*************************************************************************************/
    ////////////////////////////////////////学校相关///////////////////////////////////////
    /*************************************************************************************/
    //1.院校列表
    @GET("/lgykt/lgykt-rest/school-list")
    Observable<SchoolListData> getSchoolList();

    //2.院校详情
    @GET("/lgykt/lgykt-rest/school-info")
    Observable<SchoolInfoData> getSchoolInfo(@Query("schoolId") int schoolId);


    /*************************************************************************************/
    ////////////////////////////////////////资料相关///////////////////////////////////////
    /*************************************************************************************/
    //1.获取资料分类
    @GET("/lgykt/lgykt-rest/article-class-list")
    Observable<ArticleTabTitleData> getArticleTabTitle();

    //2.获取精华文章列表
    @GET("/lgykt/lgykt-rest/essence-article-list")
    Observable<EssenceArticleListData> getSearchArticleList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("/lgykt/lgykt-rest/essence-article-list")
    Observable<EssenceArticleListData> getSearchArticleList(@Query("keywords") String keywords, @Query("courseClassId") int courseClassId,
                                                            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    //3.获取资料详情
    @GET("/lgykt/lgykt-rest/article")
    Observable<JsonObject> getArticleInfo(@Query("articleId") int articleId);

    //4.删除下载资源
    @POST("/lgykt/lgykt-rest/remove-download-course")
    Observable<BaseResponse<ArrayList<Integer>>> removeCacheCourse(@Body RemoveCacheCourseData data);

    //5.获取资料列表的数据
    @GET("/lgykt/lgykt-rest/article-list")
    Observable<ArticleClassData> getArticleList(@Query("keywords")String keyword, @Query("courseClassId")int courseClassId,
                                                @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Second getArticleList on the same path, filtering by articleClassId instead of keywords and
     * courseClassId. All three ints are always sent, so 0 is a real value here, not an omitted
     * filter. Example: (5, 2, 10) sends articleClassId=5&pageIndex=2&pageSize=10.
     */
    @GET("/lgykt/lgykt-rest/article-list")
    Observable<ArticleClassData> getArticleList(@Query("articleClassId") int articleClassId,
                                                @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    //3:绑定手机号
    @POST("/lgykt/lgykt-rest/bind-mobile")
    Observable<LoginData> bindPhone(@Body BindPhoneRequestData requestData);

    //15:对课程进行评论
    @FormUrlEncoded
    @POST("/lgykt/lgykt-rest/comment-course")
    Observable<BaseResponse> courseEvaluate(@Field("courseId") int courseId,@Field("content") String content);


    /*************************************************************************************/
    ////////////////////////////////////////开机启动页相关///////////////////////////////////////
    /*************************************************************************************/
    //获取启动页图片
    @GET("/splash/splash-show")
    Observable<SplashImageData> getSplashImage();

}
