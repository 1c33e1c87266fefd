/*
 * Builds the home screen from one home-data request: a banner, a sideways grid of course-class
 * icons with a scroll indicator line, course groups with headers, an article grid and a live
 * broadcast card. onCreate starts the request through the shared Retrofit service, while
 * onCreateView binds the views and creates the lists and adapters. The success callback then
 * writes into those lists and views on the main thread. Each list field holds the same items as
 * its adapter, so item clicks can look up the tapped entry by position and open the matching
 * activity. refresh repeats the request, and onDestroyView disposes the stored subscription.
 */
package com.galrirex.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrirex.R;
import com.galrirex.common.ImageLoader;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.common.utils.TimeUtil;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.course.ui.AllCourseActivity;
import com.galrirex.course.ui.CourseDetailsActivity;
import com.galrirex.home.adapter.HomeArticleAdapter;
import com.galrirex.home.adapter.HomeCourseSectionAdapter;
import com.galrirex.home.adapter.IconAdapter;
import com.galrirex.home.data.HomeCourseSectionBean;
import com.galrirex.home.data.HomeData;
import com.galrirex.live.ui.LiveActivity;
import com.galrirex.login.ui.LoginModeActivity;
import com.galrirex.material.ui.EassenceArticleActivity;
import com.galrirex.material.ui.HtmlActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {


    @BindView(R.id.home_bga_banner)
    BGABanner bgaBanner;
    @BindView(R.id.recycleview_icon)
    RecyclerView recycleviewIcon;
    @BindView(R.id.recycleview_course)
    RecyclerView recycleviewCourse;
    @BindView(R.id.recycleview_article)
    RecyclerView recycleviewArticle;
    @BindView(R.id.iv_live_preview)
    ImageView ivLivePreview;
    @BindView(R.id.iv_live_cover)
    ImageView ivLiveCover;
    @BindView(R.id.tv_live_title)
    TextView tvLiveTitle;
    @BindView(R.id.tv_live_teacher)
    TextView tvLiveTeacher;
    @BindView(R.id.ll_live)
    LinearLayout llLive;
    @BindView(R.id.ll_article)
    LinearLayout llArticle;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_essence_article)
    TextView tvEssenceArticle;
    @BindView(R.id.main_line)
    View mainLine;
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    /**
     * Created in initBanner rather than initView. Each successful response clears and refills it
     * before handing it to the banner.
     */
    private List<HomeData.ResultDataBean.BannerVOListBean> mBannerVOListBean;
    /**
     * iconList, courseList and articleList are created in initView and refilled on each successful
     * response, so click handlers can index them with adapter positions.
     */
    private ArrayList<HomeData.ResultDataBean.CourseClassListBean> iconList;
    private ArrayList<HomeCourseSectionBean> courseList;
    private ArrayList<HomeData.ResultDataBean.EssenceArticleListBean> articleList;
    private IconAdapter iconAdapter;
    private HomeCourseSectionAdapter homeCourseSectionAdapter;
    private HomeArticleAdapter homeArticleAdapter;
    /**
     * The last successful response; the live-row click reads the live id from it.
     */
    private HomeData mHomeData;
    /**
     * Subscription of the latest home-data request; each refresh overwrites it with the new call's
     * subscription.
     */
    private Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts before any view exists. The success callback writes to views and
        // lists that onCreateView sets up, so it depends on those being in place when the response
        // is delivered.
        initData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView= inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this,rootView);
        // initView and initBanner must run after ButterKnife.bind, since both use the bound
        // fields.
        initView();
        initBanner();
        return rootView;
    }

    private void initView() {
        iconList = new ArrayList<>();
        courseList = new ArrayList<>();
        articleList = new ArrayList<>();

        //--------icon
        recycleviewIcon.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false));
        // The adapter starts with the empty iconList; the grid manager above lays the icons out in
        // two rows that scroll sideways.
        iconAdapter = new IconAdapter(getActivity(), iconList);
        recycleviewIcon.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(),ClassIconActivity.class);
                // Passes the tapped class's id and name to ClassIconActivity. position indexes
                // iconList, which initData refills with the same items it gives the adapter.
                intent.putExtra("courseClassId",iconList.get(position).getCourseClassId());
                intent.putExtra("title",iconList.get(position).getCourseClassName());
                startActivity(intent);
            }
        });
        recycleviewIcon.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int range = recyclerView.computeHorizontalScrollRange();
                int offset = recyclerView.computeHorizontalScrollOffset();
                int extent = recyclerView.computeHorizontalScrollExtent();
                // move the indicator line in proportion to the scroll position
                float move= parentLayout.getWidth() - mainLine.getWidth();
                // A list that fits leaves no scroll range, and the line stays at the start.
                mainLine.setTranslationX(range > extent ? move * (float)(offset*1.0/(range-extent)) : 0);
            }
        });

        //course----------------------
        recycleviewCourse.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // courseList is flat: each group header is followed by its courses, shown in two columns.
        homeCourseSectionAdapter = new HomeCourseSectionAdapter(getActivity(), courseList);
        recycleviewCourse.setAdapter(homeCourseSectionAdapter);
        homeCourseSectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With groups of 3 and 2 courses, positions 0 and 4 are headers and open the
                // group's full list through getData(). Positions 1–3 and 5–6 are courses, and
                // their t holds the course id.
                if (courseList.get(position).isHeader) {
                    Intent i = new Intent(getActivity(), AllCourseActivity.class);
                    i.putExtra("courseThemeId",courseList.get(position).getData().getClassId());
                    i.putExtra("classType",courseList.get(position).getData().getClassType());
                    i.putExtra("title",courseList.get(position).getData().getClassTypeTitle());
                    startActivity(i);
                } else {
                    Intent intent=new Intent(getActivity(), CourseDetailsActivity.class);
                    intent.putExtra("courseId",courseList.get(position).t.getCourseId());
                    startActivity(intent);
                }

            }
        });
        //article----------------------
        recycleviewArticle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        homeArticleAdapter = new HomeArticleAdapter(getActivity(), articleList);
        recycleviewArticle.setAdapter(homeArticleAdapter);
        homeArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped article in HtmlActivity with its URL, id and title.
                startActivity(
                        new Intent(getActivity(), HtmlActivity.class).putExtra("url",articleList.get(position).getEssenceArticleUrl())
                                .putExtra("essenceArticleId",articleList.get(position).getEssenceArticleId())
                                .putExtra("title",articleList.get(position).getTitle())
                );
            }
        });
    }
    @OnClick({R.id.ll_live,R.id.tv_essence_article})
    public void onclick(View view){
        switch (view.getId()){
            // initData makes this row visible only when a response carries a live broadcast, and
            // it stores that same response in mHomeData, which supplies the live id here.
            case R.id.ll_live:
                startActivity(new Intent(getActivity(), LiveActivity.class)
                        .putExtra("liveId",mHomeData.getResultData().getLiveBroadcast().getLiveId()));
                break;
            case R.id.tv_essence_article:
                startActivity(new Intent(getActivity(), EassenceArticleActivity.class));
                break;
        }
    }

    public void refresh(){
    // Runs the same request again; the new subscription replaces the stored one.
    initData();
    }
    private void initData() {
        // Fetches on the io scheduler and delivers on the main thread so the callback can touch
        // views. Any thrown error, whatever its cause, only shows the network-error toast.
        disposable = RetrofitSingleton.getInstance().getsApiService().getHomeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeData -> {
                    // Only SUCCESS and LOGIN_OVERDUE are handled; any other result code leaves the
                    // screen as it was.
                    if(homeData.getResultCode()  ==ErrorCode.SUCCESS) {
                    mHomeData=homeData;
                    mBannerVOListBean.clear();
                    mBannerVOListBean.addAll(homeData.getResultData().getBannerVOList());
                    bgaBanner.setData(mBannerVOListBean, null);
                    //icon
                    iconList.clear();
                    // setNewData gives the adapter the response list itself, and iconList is
                    // refilled with the same items so click positions match.
                    iconAdapter.setNewData(homeData.getResultData().getCourseClassList());
                    iconList.addAll(homeData.getResultData().getCourseClassList());
                    //course
                    courseList.clear();
                    // Flattens the groups into header and child entries: for each group, first a
                    // header wrapping the group, then one entry per course in it.
                    for (int i = 0; i < homeData.getResultData().getCourseList().size(); i++) {
                        HomeCourseSectionBean topHeader = new HomeCourseSectionBean(true,homeData.getResultData().getCourseList().get(i));
                        courseList.add(topHeader);
                        for (int j = 0; j < homeData.getResultData().getCourseList().get(i).getCourseList().size(); j++) {
                            HomeCourseSectionBean child = new HomeCourseSectionBean(homeData.getResultData().getCourseList().get(i).getCourseList().get(j));
                            courseList.add(child);
                        }

                    }
                    // Unlike the icon and article grids, this adapter is handed courseList itself.
                    homeCourseSectionAdapter.setNewData(courseList);

                    //article-------------
                    if(homeData.getResultData().getEssenceArticleList()==null){
                        // A null article list hides the whole section; an empty list keeps it
                        // visible with no items.
                        llArticle.setVisibility(View.GONE);
                    }else {
                        llArticle.setVisibility(View.VISIBLE);
                        articleList.clear();
                        homeArticleAdapter.setNewData(homeData.getResultData().getEssenceArticleList());
                        articleList.addAll(homeData.getResultData().getEssenceArticleList());
                    }
                    //live-------------
                    if(homeData.getResultData().getLiveBroadcast()==null){
                        llLive.setVisibility(View.GONE);
                    }else {
                        llLive.setVisibility(View.VISIBLE);
                        // The teacher line is a fixed label followed by the lecturer name.
                        tvLiveTeacher.setText("讲师："+homeData.getResultData().getLiveBroadcast().getLecturerName()   );
                        tvLiveTitle.setText(homeData.getResultData().getLiveBroadcast().getMemo());
                        // The start shows month, day and time, and the end shows only hours and
                        // minutes; the two are joined with a dash on the time line.
                        String satrt = TimeUtil.TimeStamp2date("MM.dd HH:mm", homeData.getResultData().getLiveBroadcast().getStartTime());
                        String end = TimeUtil.TimeStamp2date("HH:mm",homeData.getResultData().getLiveBroadcast().getEndTime());
                        tvLiveTime.setText("时间："+satrt+"-"+end);
                        ImageLoader.loadPic(getActivity(),homeData.getResultData().getLiveBroadcast().getCover(),ivLiveCover,6);

                    }
                }else if(homeData.getResultCode()  ==ErrorCode.LOGIN_OVERDUE){
                    // An expired login clears the stored user and token, opens the login screen
                    // with CLEAR_TOP and NEW_TASK, and finishes the host activity.
                    SharedPreferenceUtil.getInstance().setUser(null);
                    SharedPreferenceUtil.getInstance().putToken("");
                    Intent intent =new Intent(getActivity(),LoginModeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An answer that comes after the view is gone is dropped.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void initBanner() {
        // Created here, so the success callback in initData depends on onCreateView having run.
        mBannerVOListBean = new ArrayList<>();
        bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, HomeData.ResultDataBean.BannerVOListBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable HomeData.ResultDataBean.BannerVOListBean model, int position) {
                // Each page loads its banner image with Glide into the ImageView that the banner
                // supplies.
                Glide.with(getActivity())
                        .load(model.getBannerImage())
                        .into(itemView);
            }
        });
        bgaBanner.setDelegate(new BGABanner.Delegate<ImageView, HomeData.ResultDataBean.BannerVOListBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable HomeData.ResultDataBean.BannerVOListBean model, int position) {
                // Tapping a banner opens its URL in HtmlActivity under a fixed title.
                startActivity(
                        new Intent(getActivity(), HtmlActivity.class).putExtra("url",model.getBannerUrl())
                                .putExtra("title","内容详情")
                );
            }
        });
    }
}
