/*
 * Shows one course's detail screen, with a video player over a cover image, three tab pages
 * (intro, catalogue, reviews), a bottom toolbar for favourite, consulting, reviewing and buying,
 * and a share panel. onCreate builds the views, then asks for storage permissions; once they are
 * granted it loads the course info and the service phone number. The loaded courseInfoData drives
 * the buy/join buttons and favourite state, feeds the intro and catalogue pages, and must be
 * present before favourite, share or buy clicks do anything. Playback starts from DownLoadData
 * events received between onStart and onStop, the first play records a start time, and onDestroy
 * reports the elapsed study time to the server. A purchase made in BuyActivity or through buy()
 * reloads the course info so the buttons reflect the new state.
 */
package com.galrirex.course.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.ImageLoader;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.net.request.BuyRequestData;
import com.galrirex.common.net.request.FavorRequestData;
import com.galrirex.common.utils.ScreenUtil;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.common.utils.SysUtils;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.course.adapter.TabLayoutAdapter;
import com.galrirex.course.data.CourseInfoData;
import com.galrirex.mine.data.DownLoadData;
import com.galrirex.mine.ui.ServiceTelDialog;
import com.galrirex.widget.JZMediaIjk;
import com.galrirex.widget.JzvdStdSpeed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_join)
    LinearLayout llJoin;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> mTitles;//标题集合
    @BindView(R.id.jz_video)
    JzvdStdSpeed jzVideo;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.ll_consult)
    LinearLayout llConsult;
    @BindView(R.id.iv_favor)
    ImageView ivFavor;
    @BindView(R.id.tv_favor)
    TextView tvFavor;
    @BindView(R.id.ll_favor)
    LinearLayout llFavor;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.rl_cover)
    RelativeLayout rlCover;
    private CourseEvaluateFragment courseEvaluateFragment;
    private CourseInfoFragment courseInfoFragment;
    private CourseCatalogFragment courseCatalogFragment;
    private CourseInfoData courseInfoData;
    private TabLayoutAdapter fragmentAdapter;
    private int courseId;
    @BindView(R.id.tv_edit_title)
    TextView tvEditTitle;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ll_tool)
    LinearLayout llTool;
    private String tel;
    /**
     * Time in milliseconds of the first video start on this screen; 0 means nothing has played, so
     * no duration is reported.
     */
    private long startStudy;
    /**
     * Only the course info request is added here, so only that request is dropped when the screen
     * is destroyed.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_course_details);
        setStatusBarColor();
        ButterKnife.bind(this);
        // -1 is used when no id was passed; it still goes into the page arguments and requests
        // unchanged.
        courseId = getIntent().getIntExtra("courseId", -1);
        initView();
        // The callback gets true only when both storage permissions are granted; if either is
        // refused, no course data or phone number is loaded and only a toast appears.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(granted -> {
                    if (granted) {
                        getData();
                        getServiceTel();
                    } else {
                        ToastUtil.showShort("请在设置中打开存储权限");
                    }
                }).subscribe();

    }

    @Override
    public void setStatusBarColor() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .init();
    }

    private void initView() {
        // The cover is sized to the full window width at 16:9, e.g. width 1080 gives height
        // 1080*9/16 = 607 with integer division; the resized params are then set on the cover
        // container.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
        layoutParams.width = ScreenUtil.getWindowWidth(this);
        layoutParams.height = layoutParams.width * 9 / 16;
        rlCover.setLayoutParams(layoutParams);

        JzvdStdSpeed.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
        jzVideo.widthRatio = 16;
        jzVideo.heightRatio = 9;
        jzVideo.setMediaInterface(JZMediaIjk.class);
        // The player starts with an empty source and title; a real source arrives only through
        // onEvent.
        jzVideo.setUp("", "");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        mTitles.add("介绍");
        mTitles.add("目录");
        mTitles.add("评价");
        // The same bundle carries courseId to the catalogue and review pages; the intro page gets
        // no arguments and is filled later through setData.
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        courseInfoFragment = new CourseInfoFragment();
        fragments.add(courseInfoFragment);
        courseCatalogFragment = new CourseCatalogFragment();
        courseCatalogFragment.setArguments(bundle);
        fragments.add(courseCatalogFragment);
        courseEvaluateFragment = new CourseEvaluateFragment();
        courseEvaluateFragment.setArguments(bundle);
        fragments.add(courseEvaluateFragment);

        fragmentAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragments, mTitles);
        viewpager.setAdapter(fragmentAdapter);
        tablayout.setViewPager(viewpager);

        // With three pages, a limit of 3 keeps all of them alive once created, so getData can call
        // setData on the intro and catalogue pages whichever tab is showing.
        viewpager.setOffscreenPageLimit(3);
        // Watches the window's layout so the review input bar appears whenever the soft keyboard
        // is open.
        controlKeyboardLayout(getWindow().getDecorView().getRootView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownLoadData downLoadData) {

        // A status of 4 together with a non-empty save name makes the player open the local file
        // at savePath + saveName; any other case streams from the course URL.
        if (downLoadData.getCustomMission().getDownloadStaus() == 4 && !TextUtils.isEmpty(downLoadData.getCustomMission().getSaveName())) {
            jzVideo.setUp(downLoadData.getCustomMission().getSavePath() + downLoadData.getCustomMission().getSaveName(), downLoadData.getCustomMission().getCourseTitle());
        } else {
            jzVideo.setUp(downLoadData.getCustomMission().getCourseUrl(), downLoadData.getCustomMission().getCourseTitle());
        }
        jzVideo.startVideo();
        // Only the first start sets the time, so a later video on the same screen does not restart
        // the study clock.
        if (startStudy == 0) {
            startStudy = System.currentTimeMillis();
        }
    }

    @OnClick({R.id.ll_consult, R.id.tv_sure, R.id.ll_evaluate, R.id.ll_favor, R.id.share, R.id.tv_buy, R.id.ll_join, R.id.rl_bg, R.id.tv_cancle, R.id.down, R.id.tv_top_buy})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_bg:
                SysUtils.closeSoftInput(this);
                break;
            case R.id.tv_cancle:
                SysUtils.closeSoftInput(this);
                break;
            case R.id.tv_sure:
                // Sends the typed review as entered, empty text included; the keyboard closes
                // before the response arrives.
                courseEvaluate(etInput.getText().toString());
                SysUtils.closeSoftInput(this);
                break;
            case R.id.ll_evaluate:
                // Opening the keyboard on etInput makes the layout listener from
                // controlKeyboardLayout hide the toolbar and show the input bar.
                SysUtils.showKeyboard(etInput);
                break;
            case R.id.ll_consult:
                // tel stays null until getServiceTel succeeds, so a tap before that passes null to
                // the dialog.
                ServiceTelDialog serviceTelDialog = new ServiceTelDialog(context, tel);
                serviceTelDialog.show();
                break;
            case R.id.ll_favor:
                // Until getData succeeds, favourite taps do nothing; afterwards the collected flag
                // picks whether to add or remove.
                if (courseInfoData == null || courseInfoData.getResultData() == null) {
                    break;
                }
                if (courseInfoData.getResultData().isCollected()) {
                    removeFavor();
                } else {
                    favor();
                }
                break;
            case R.id.ll_join:
                buy();
                break;
            case R.id.share:
                // Clicks before the course data has loaded are ignored, as for the favorite.
                if (courseInfoData == null || courseInfoData.getResultData() == null) {
                    break;
                }
                UMImage umImage = new UMImage(this, courseInfoData.getResultData().getCover());
                UMWeb umWeb = new UMWeb("http://h5.course-share.example/course.html?schoolId=" + SharedPreferenceUtil.getInstance().getSchoolId() + "&courseId=" + courseId);
                umWeb.setTitle(courseInfoData.getResultData().getTitle());
                umWeb.setThumb(umImage);
                umWeb.setDescription("为考生服务，让改变发生");
                new ShareAction(this)
                        .withMedia(umWeb)
                        .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ,
                                SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(null).open();
                break;
            case R.id.tv_top_buy:
            case R.id.tv_buy:
                if (courseInfoData == null || courseInfoData.getResultData() == null) {
                    break;
                }
                // BuyActivity receives the discounted price and title from the loaded info, and
                // its result comes back to onActivityResult under BUY_QUEST.
                intent = new Intent(context, BuyActivity.class);
                intent.putExtra("id", courseId);
                intent.putExtra("type", 1);
                intent.putExtra("price", courseInfoData.getResultData().getDiscountPrice());
                intent.putExtra("title", courseInfoData.getResultData().getTitle());
                startActivityForResult(intent, BUY_QUEST);
                break;
            case R.id.down:
                if (courseCatalogFragment != null) {
                    // downAll belongs to the catalogue page, which holds the course's lesson list.
                    courseCatalogFragment.downAll();
                }
                break;
        }
    }

    /**
     * Used as the request code for BuyActivity, and also checked as the result code in
     * onActivityResult.
     */
    public static final int BUY_QUEST = 2001;

    private void controlKeyboardLayout(final View root) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // Example: with a root height of 1920 and a visible frame bottom of 1100, the
                // difference is 820, so the input bar shows; with the keyboard closed the bottom
                // is near 1920 and the toolbar returns.
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                //不可见区域高度超过300时视为键盘弹出，显示输入栏
                if (heightDifference > 300) {
                    llTool.setVisibility(View.GONE);
                    rlBg.setVisibility(View.VISIBLE);
                    llInput.setVisibility(View.VISIBLE);
                } else {
                    llInput.setVisibility(View.GONE);
                    rlBg.setVisibility(View.GONE);
                    llTool.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Runs after the permissions are granted and again after each purchase, so every success
     * repaints the cover, pages, favourite state and buy/join buttons from fresh data.
     */
    private void getData() {
        disposables.add(RetrofitSingleton.getInstance().getsApiService()
                .getCourseInfo(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    if (baseResponse.getResultCode() == ErrorCode.SUCCESS) {
                        courseInfoData = baseResponse;
                        ImageLoader.loadPic(context, courseInfoData.getResultData().getCover(), jzVideo.thumbImageView);
                        ImageLoader.loadPic(context, courseInfoData.getResultData().getCover(), ivCover);
                        courseInfoFragment.setData(baseResponse);
                        // The catalogue needs the title and cover before initData, and it receives
                        // whether the course is bought.
                        courseCatalogFragment.setData(courseInfoData.getResultData().getTitle(), courseInfoData.getResultData().getCover());
                        courseCatalogFragment.initData(courseInfoData.getResultData().isBuy());
                        if (courseInfoData.getResultData().isCollected()) {
                            tvFavor.setText("已收藏");
                            ivFavor.setImageResource(R.mipmap.tab_icon_collection);
                        } else {
                            tvFavor.setText("收藏");
                            ivFavor.setImageResource(R.mipmap.tab_icon_no_collection);
                        }

                        // A non-zero discount price marks a paid course; a paid, bought course
                        // also hides the cover layer over the player, while an unbought one keeps
                        // it shown.
                        if (courseInfoData.getResultData().getDiscountPrice() != 0) {
                            if (courseInfoData.getResultData().isBuy()) {
                                tvBuy.setBackgroundResource(R.drawable.login_mode_login_no_bg);
                                tvBuy.setText("已购买");
                                tvBuy.setEnabled(false);
                                llJoin.setVisibility(View.GONE);
                                tvBuy.setVisibility(View.VISIBLE);
                                rlCover.setVisibility(View.GONE);
                            } else {
                                tvBuy.setBackgroundResource(R.drawable.login_mode_login_bg);
                                tvBuy.setText("立即购买");
                                tvBuy.setEnabled(true);
                                llJoin.setVisibility(View.GONE);
                                tvBuy.setVisibility(View.VISIBLE);
                                rlCover.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Free courses use the join bar instead of the buy button when not yet
                            // joined; tapping that bar calls buy().
                            if (courseInfoData.getResultData().isBuy()) {
                                tvBuy.setBackgroundResource(R.drawable.login_mode_login_no_bg);
                                tvBuy.setText("已加入学习");
                                tvBuy.setEnabled(false);
                                llJoin.setVisibility(View.GONE);
                                tvBuy.setVisibility(View.VISIBLE);
                            } else {
                                tvBuy.setBackgroundResource(R.drawable.login_mode_login_bg);
                                tvBuy.setText("加入学习");
                                tvBuy.setEnabled(false);
                                tvBuy.setVisibility(View.GONE);
                                llJoin.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR))));
    }

    /**
     * Sends the course's cover, prices and title with the favourite; on success only the local
     * collected flag and the icon and label change, with no reload.
     */
    private void favor() {
        if (courseInfoData == null || courseInfoData.getResultData() == null) {
            return;
        }
        FavorRequestData requestData = new FavorRequestData();
        // Reference type 1 is the same value removeFavor sends alongside courseId.
        requestData.setRefType(1);
        requestData.setRefId(courseId);
        requestData.setRefCover(courseInfoData.getResultData().getCover());
        requestData.setRefDiscountPrice(courseInfoData.getResultData().getDiscountPrice());
        requestData.setRefOriginalPrice(courseInfoData.getResultData().getOriginalPrice());
        requestData.setRefTitle(courseInfoData.getResultData().getTitle());

        RetrofitSingleton.getInstance().getsApiService().favor(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getResultCode() == ErrorCode.SUCCESS) {
                        courseInfoData.getResultData().setCollected(true);
                        ivFavor.setImageResource(R.mipmap.tab_icon_collection);
                        tvFavor.setText("已收藏");
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }

    private void removeFavor() {
        // Relies on courseInfoData being loaded, which the favourite click checks before calling
        // this.
        RetrofitSingleton.getInstance().getsApiService().removeFavor(courseId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getResultCode() == ErrorCode.SUCCESS) {
                        courseInfoData.getResultData().setCollected(false);
                        ivFavor.setImageResource(R.mipmap.tab_icon_no_collection);
                        tvFavor.setText("收藏");
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }

    private void courseEvaluate(String content) {
        RetrofitSingleton.getInstance().getsApiService().courseEvaluate(courseId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getResultCode() == ErrorCode.SUCCESS) {
                        ToastUtil.showShort("评价成功");
                        // Only a success result refreshes the review page; other result codes give
                        // no message.
                        courseEvaluateFragment.refuseData();
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }

    private void getServiceTel() {
        RetrofitSingleton.getInstance().getsApiService().getServiceTel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getResultCode() == ErrorCode.SUCCESS) {
                        // Stores the phone number later passed to ServiceTelDialog.
                        tel = result.getResultData();
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }


    @Override
    public void onStart() {
        super.onStart();
        // Events are delivered only between onStart and onStop, so a DownLoadData event posted
        // while the screen is stopped does not start playback.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, it returns true and the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any video playing is released whenever the screen pauses, so playback does not continue
        // in the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code equal to BUY_QUEST triggers a reload; any other result from
        // BuyActivity, such as a cancel, leaves the screen as it is.
        if (requestCode == BUY_QUEST && resultCode == BUY_QUEST) {
            getData();
        }
    }

    /**
     * Buy type 1 with the course id is sent directly, with no BuyActivity step.
     */
    private void buy() {
        BuyRequestData requestData = new BuyRequestData();
        requestData.setBuyType(1);
        requestData.setBuyRefId(courseId);

        RetrofitSingleton.getInstance().getsApiService().buy(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getResultCode() == ErrorCode.SUCCESS) {
                        // The payload is a boolean: success with false shows nothing, while a
                        // non-success code shows the server's message.
                        if (result.getResultData()) {
                            ToastUtil.showShort("购买成功");
                            getData();
                        }
                    } else {
                        ToastUtil.showShort(String.valueOf(result.getResultMsg()));
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A course info answer that comes after leaving is dropped, so the catalogue asks nothing more.
        disposables.dispose();
        // Runs after the subscriptions are disposed; its own request is not added to them.
        saveStudyDuration();
    }

    private void saveStudyDuration() {
        if (startStudy == 0) {
            return;
        }
        // The duration is in milliseconds from the first play to destroy, including pauses; e.g. a
        // first play 90,000 ms before leaving sends 90000.
        int duration = (int) (System.currentTimeMillis() - startStudy);
        RetrofitSingleton.getInstance().getsApiService().saveStudyDuration(duration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, throwable -> {
                });
    }
}
