/*
 * Shows a launch screen with a promotional image, if one is cached, for three seconds and then
 * routes the user onward. onCreate binds the views, starts the countdown in initView and then
 * calls getData. getData either decodes cached splash JSON from shared preferences and loads the
 * image, or fetches the data from the API and stores it for a later launch. Tapping the image
 * opens its redirect link in HtmlActivity while the timer keeps running. When the timer finishes,
 * the stored token and user profile choose between the login screen, the profile-completion screen
 * and the main screen, and the splash closes.
 */
package com.galrirex.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.galrirex.MainActivity;
import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.ImageLoader;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.ScreenUtil;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.login.ui.CompleteInfoActivity;
import com.galrirex.login.ui.LoginModeActivity;
import com.galrirex.main.data.SplashImageData;
import com.galrirex.material.ui.HtmlActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    /**
     * Null until the cache is decoded or the request returns, which is why the click handler
     * checks it before use.
     */
    private SplashImageData splashImageData;
    /**
     * Kept as a field so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding must come before getData, because its cache path loads straight into ivSplash.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    @Override
    public void setStatusBarColor() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    private void getData() {
        // The empty default means nothing is cached yet and sends control to the network branch.
        // Once a copy is cached, this method never asks the server again.
        String cachedJson = SharedPreferenceUtil.getInstance().getString("splash_data", "");
        if (!TextUtils.isEmpty(cachedJson)) {
            Gson gson = new Gson();
            // The decoded object replaces the field that the click handler reads.
            splashImageData = gson.fromJson(cachedJson, SplashImageData.class);
            loadImage();
            return;
        }
        // No cached splash data yet: fetch it and cache it for the next launch
        RetrofitSingleton.getInstance()
                .getsApiService()
                .getSplashImage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(splashImageData -> {
                    // The response is stored even when its result code is not SUCCESS, so a tap
                    // can still use its redirect info. loadImage is not called here, so a fetched
                    // image only appears from the cache on a later launch.
                    SplashActivity.this.splashImageData = splashImageData;
                    if (splashImageData.getResultCode() == ErrorCode.SUCCESS) {
                        Gson gson = new Gson();
                        // Only successful responses are serialized back to JSON and cached, so a
                        // failed answer is fetched again on the next launch.
                        String json = gson.toJson(splashImageData);
                        SharedPreferenceUtil.getInstance().putString("splash_data", json);
                    }
                }, throwable -> {
                    // Without splash data the screen stays blank and still routes after 3 s.
                });

    }

    private void loadImage() {
        // Returns before any load when there is no result body or pic4 is empty; the other three
        // picture fields are not checked here.
        if (splashImageData.getResultData() == null || TextUtils.isEmpty(splashImageData.getResultData().getPic4())) {
            return;
        }
        // The window width picks one of four image variants by range: 720 to 749 uses pic4, 750 to
        // 1124 uses pic1, 1125 to 1241 uses pic3, and 1242 and up uses pic2. For example, a width
        // of 1080 falls in the second range and loads pic1. Widths under 720 match no branch and
        // load nothing.
        int windowWidth = ScreenUtil.getWindowWidth(this);
        if (windowWidth >= 720 && windowWidth < 750) {
            ImageLoader.loadPic(context, splashImageData.getResultData().getPic4(), ivSplash);
        } else if (windowWidth >= 750 && windowWidth < 1125) {
            ImageLoader.loadPic(context, splashImageData.getResultData().getPic1(), ivSplash);
        } else if (windowWidth >= 1125 && windowWidth < 1242) {
            ImageLoader.loadPic(context, splashImageData.getResultData().getPic3(), ivSplash);
        } else if (windowWidth >= 1242) {
            ImageLoader.loadPic(context, splashImageData.getResultData().getPic2(), ivSplash);
        }
    }

    @OnClick(R.id.iv_splash)
    public void onclick(View view) {
        // A redirect opens only when data exists and carries a non-empty redirect address; the
        // page title passed along is a fixed string.
        if (view.getId() == R.id.iv_splash) {
            if (splashImageData != null && splashImageData.getResultData() != null
                    && !TextUtils.isEmpty(splashImageData.getResultData().getRedirectInfo())) {
                startActivity(new Intent(context, HtmlActivity.class)
                        .putExtra("url", splashImageData.getResultData().getRedirectInfo())
                        .putExtra("title", "活动"));
            }
        }
    }

    private void initView() {
        // Three seconds in total with one-second ticks; onTick does nothing, so only onFinish has
        // an effect.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // An empty token sends the user to login mode; otherwise the stored user's
                // completion flag chooses between the main screen and the profile-completion
                // screen.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getInstance().getToken())) {
                    startActivity(new Intent(context, LoginModeActivity.class));
                } else {
                    if(SharedPreferenceUtil.getInstance().getUser().isCompleteInfo()){
                        Intent intent = new Intent(context, MainActivity.class);
                        // Clearing the task makes MainActivity the root of a new task, so back
                        // from it does not reach earlier screens; the other two routes start on
                        // the existing task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }else{
                        startActivity(new Intent(context, CompleteInfoActivity.class));
                    }
                }
                // The splash finishes on every route, so back from the next screen does not return
                // to it.
                finish();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // initView always runs in onCreate, so the timer exists by the time this runs.
        super.onDestroy();
        // Leaving the splash early (back) routes nowhere.
        countDownTimer.cancel();
    }
}
