/*
 * Plays a live session. It fetches the session info, shows its title, cover and status text, and
 * offers a buy button when the session has a price and the viewer has not ordered it. When the
 * viewer may watch, initZG logs into the live room, plays the streams found at login and keeps
 * playback in step with stream add and remove events. onDestroy stops the remembered streams and
 * leaves the room. Two LiveCommentFragment tabs show comment types 1 and 2 for the same liveId.
 * The screen button toggles orientation, onConfigurationChanged resizes the player, and back
 * leaves full screen before it closes the activity.
 */
package com.galrirex.live.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.ImageLoader;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.ScreenUtil;
import com.galrirex.common.utils.TimeUtil;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.course.adapter.TabLayoutAdapter;
import com.galrirex.course.ui.BuyActivity;
import com.galrirex.course.ui.CourseDetailsActivity;
import com.galrirex.live.data.LiveInfoData;
import com.galrirex.live.zego.ZGBaseHelper;
import com.galrirex.live.zego.ZGPlayHelper;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class LiveActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.play_view)
    VideoView playView;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_already_buy)
    TextView tvAlreadyBuy;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * The orientation requested at the last screen-button tap. It is only used to pick the
     * opposite one.
     */
    private int requestedOrientation;
    /**
     * Set by onConfigurationChanged from the new orientation. onBackPressed reads it to decide
     * between going back to portrait and finishing.
     */
    private boolean isFullScreen = false;
    /**
     * Null until the first successful info response. The buy and share taps and initZG read it.
     */
    private LiveInfoData liveInfoData;
    /**
     * Read from the launching intent and 0 when the extra is missing. It goes to both comment
     * tabs, the buy screen and the share link.
     */
    private int liveId;
    private ArrayList<String> mTitles;
    private ArrayList<Fragment> fragments;
    private TabLayoutAdapter fragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        ButterKnife.bind(this);
        liveId = getIntent().getIntExtra("liveId", 0);
        initView();
        initData();
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The player and cover share one params object sized to the window width at 16:9. With
        // integer division, a 1080 px window gives 1080 * 9 / 16 = 607 px of height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playView.getLayoutParams();
        layoutParams.width = ScreenUtil.getWindowWidth(context);
        layoutParams.height = layoutParams.width * 9 / 16;
        playView.setLayoutParams(layoutParams);
        // ivCover gets the same params instance, so it covers exactly the player's area.
        ivCover.setLayoutParams(layoutParams);
        fragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        mTitles.add("主讲");
        mTitles.add("互动");
        LiveCommentFragment fragment1 = new LiveCommentFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("liveId", liveId);
        // The two tabs differ only in commentType, and their titles in mTitles follow the same
        // order as fragments.
        bundle1.putInt("commentType",1);
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        LiveCommentFragment fragment2 = new LiveCommentFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("liveId", liveId);
        bundle2.putInt("commentType",2);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);
        fragmentAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragments, mTitles);
        viewpager.setAdapter(fragmentAdapter);
        // A limit of 2 keeps both tab fragments alive while switching, so neither is recreated.
        viewpager.setOffscreenPageLimit(2);
        tablayout.setViewPager(viewpager);

    }

    @OnClick({R.id.iv_screen, R.id.tv_buy, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_screen:
                // Reads the requested orientation, not the current one. Any request other than
                // LANDSCAPE, including an unspecified one, switches to landscape on the tap.
                requestedOrientation = getRequestedOrientation();
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.tv_buy:
                // Taps before the session info has loaded are ignored.
                if (liveInfoData == null) {
                    break;
                }
                // BuyActivity receives liveId with type 3, plus the session's discount price, and
                // its memo as the title.
                Intent intent = new Intent(context, BuyActivity.class);
                intent.putExtra("id", liveId);
                intent.putExtra("type", 3);
                intent.putExtra("price", liveInfoData.getResultData().getDiscountPrice());
                intent.putExtra("title", liveInfoData.getResultData().getMemo());
                // onActivityResult reloads the session only when the buy screen also returns
                // BUY_QUEST.
                startActivityForResult(intent, CourseDetailsActivity.BUY_QUEST);
                break;
            case R.id.share:
                if (liveInfoData == null) {
                    break;
                }
                // The shared web page carries this liveId, the session memo as title and the cover
                // as thumbnail. The panel offers four targets and registers no result callback.
                UMImage image = new UMImage(this,liveInfoData.getResultData().getCover());
                UMWeb web = new UMWeb("http://h5.share.example/live.html?liveId="+liveId);
                web.setTitle(liveInfoData.getResultData().getMemo());//标题
                web.setThumb(image);  //缩略图
                web.setDescription("为考生服务，让改变发生");//描述
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QZONE,SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(null)
                        .open();
                break;
        }
    }

    private void initData() {

        // Each successful response replaces liveInfoData and redraws the header. Other result
        // codes leave the screen unchanged, and errors only show the network toast.
        RetrofitSingleton.getInstance().getsApiService().getLiveInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(liveInfoData -> {
                    if (liveInfoData.getResultCode() == ErrorCode.SUCCESS) {
                        this.liveInfoData = liveInfoData;
                        toolbar.setTitle(liveInfoData.getResultData().getMemo());
                        ImageLoader.loadPic(context, liveInfoData.getResultData().getCover(), ivCover);
                        // Buy path: not ordered and the discount price is nonzero. Every other
                        // case, including a free session, takes the watch path below and joins the
                        // room.
                        if (!liveInfoData.getResultData().isOrder() && liveInfoData.getResultData().getDiscountPrice() != 0) {
                            // Statuses 1, 0 and 2 each set their own text, and all three show
                            // tvBuy. Any other status leaves the texts as they were.
                            if (liveInfoData.getResultData().getStatus() == 1) {
                                tvCountDown.setText("直播进行，请先预约后再观看");
                                tvBuy.setVisibility(View.VISIBLE);
                                tvAlreadyBuy.setVisibility(View.GONE);
                            } else if (liveInfoData.getResultData().getStatus() == 0) {
                                // Seconds left are the start time in ms divided by 1000, minus the
                                // current time in seconds. A start 90,000 ms ahead gives 90 for
                                // TimeUtil.secondTodata2. The text is set once and is not updated
                                // afterwards.
                                tvCountDown.setText("倒计时：" + TimeUtil.secondTodata2(liveInfoData.getResultData().getStartTime() / 1000 - System.currentTimeMillis() / 1000));
                                tvBuy.setVisibility(View.VISIBLE);
                                tvAlreadyBuy.setVisibility(View.GONE);
                            } else if (liveInfoData.getResultData().getStatus() == 2) {
                                tvCountDown.setText("已经结束");
                                tvBuy.setVisibility(View.VISIBLE);
                                tvAlreadyBuy.setVisibility(View.GONE);
                            }
                        } else {
                            // The room is joined whatever the status, before the texts are set.
                            initZG();
                            if (liveInfoData.getResultData().getStatus() == 1) {
                                tvCountDown.setText("请等到主播开始");
                                // Statuses 1 and 0 show the order count. Status 2 hides that view.
                                tvAlreadyBuy.setText("已有" + liveInfoData.getResultData().getOrderCount() + "人预约");
                                tvBuy.setVisibility(View.GONE);
                            } else if (liveInfoData.getResultData().getStatus() == 0) {
                                tvBuy.setVisibility(View.GONE);
                                tvAlreadyBuy.setText("已有" + liveInfoData.getResultData().getOrderCount() + "人预约");
                                tvCountDown.setText("倒计时：" + TimeUtil.secondTodata2(liveInfoData.getResultData().getStartTime() / 1000 - System.currentTimeMillis() / 1000));
                            } else if (liveInfoData.getResultData().getStatus() == 2) {
                                tvCountDown.setText("已经结束");
                                tvBuy.setVisibility(View.GONE);
                                tvAlreadyBuy.setVisibility(View.GONE);

                            }
                        }

                    }

                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape stretches the player over the parent and makes the window full screen.
        // Portrait restores the width-based 16:9 size and a white status bar that the content fits
        // below.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            //切换为横屏，隐藏标题栏；
            toolbar.setVisibility(View.GONE);
            // New params replace the object shared in initView, so only playView resizes and
            // ivCover keeps its portrait size.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            playView.setLayoutParams(layoutParams);
            ImmersionBar.with(this).transparentBar().statusBarDarkFont(true).fitsSystemWindows(false).init();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            isFullScreen = false;
            //切换为竖屏，显示标题栏；
            toolbar.setVisibility(View.VISIBLE);
            int windowWidth = ScreenUtil.getWindowWidth(this);
            // A 1920 px wide window gives 1920 * 9 / 16 = 1080 px of height.
            int height = windowWidth * 9 / 16;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(windowWidth,height);
            playView.setLayoutParams(layoutParams);
            ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be BUY_QUEST. The reload refreshes the ordered state after a purchase.
        if (requestCode == CourseDetailsActivity.BUY_QUEST && resultCode == CourseDetailsActivity.BUY_QUEST) {
            initData();
        }
    }

    /**
     * The video and audio stream ids last started. Each new stream of a kind overwrites its id, so
     * onDestroy stops only these two.
     */
    private String mVideoStreamID;
    private String mVoiceStreamID;

    /**
     * Joins the room named by the session's liveId as a string, passing 2 as the loginRoom role
     * argument. It then registers the player and room callbacks that keep playback in step with
     * the room.
     */
    private void initZG() {
        ZGBaseHelper.sharedInstance().loginRoom("" + liveInfoData.getResultData().getLiveId(), 2, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList) {
                // Error code 0 is treated as a successful login. Any other code is only logged.
                if (errorCode == 0) {
                    // With no streams yet the cover and info stay over the player. With any stream
                    // they are hidden.
                    if (streamList.length == 0) {
                        ivCover.setVisibility(View.VISIBLE);
                        rlInfo.setVisibility(View.VISIBLE);
                    } else {
                        ivCover.setVisibility(View.GONE);
                        rlInfo.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < streamList.length; i++) {
                        // Ids starting with "aud" play as audio with no view. Every other id is
                        // treated as video and rendered into playView.
                        if (streamList[i].streamID.startsWith("aud")) {
                            mVoiceStreamID = streamList[i].streamID;
                            ZGPlayHelper.sharedInstance().startPlaying(mVoiceStreamID, null);
                        } else {
                            mVideoStreamID = streamList[i].streamID;
                            ZGPlayHelper.sharedInstance().startPlaying(mVideoStreamID, playView);
                        }
                    }
                } else {
                    Logger.e("登陆房间失败, errorCode : %d" + errorCode);
                }
            }
        });

        //设置观众端拉流回调
        ZGPlayHelper.sharedInstance().setPlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onPlayStateUpdate(int stateCode, String streamID) {
                // State 0 logs the stream id and any other state logs a failure. Nothing here
                // retries playback.
                if (stateCode == 0) {
                    Logger.e(streamID);
                } else {
                    Logger.e("拉流失败");
                }
            }

            @Override
            public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality playStreamQuality) {

            }

            @Override
            public void onInviteJoinLiveRequest(int requestID, String s, String s1, String s2) {

            }


            @Override
            public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {

            }

            @Override
            public void onVideoSizeChangedTo(String s, int i, int i1) {

            }
        });

        //房间事件回调
        ZGBaseHelper.sharedInstance().setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onKickOut(int i, String s) {

            }

            @Override
            public void onDisconnect(int errorCode, String roomID) {

            }

            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID) {
                // An empty update shows the cover and info, added streams hide them; removals
                // bring them back below, when the shown video stream goes.
                if (streamList.length == 0) {
                    ivCover.setVisibility(View.VISIBLE);
                    rlInfo.setVisibility(View.VISIBLE);
                } else if (type == 2001) {
                    ivCover.setVisibility(View.GONE);
                    rlInfo.setVisibility(View.GONE);
                }
                // When one update removes two streams, both are stopped, and the cover returns
                // only if one of them is mVideoStreamID.
                for (ZegoStreamInfo info : streamList) {
                    // 2001: 新增流, 2002: 删除流
                    if (type == 2001) {
                        if (info.streamID.startsWith("aud")) {
                            mVoiceStreamID = info.streamID;
                            ZGPlayHelper.sharedInstance().startPlaying(mVoiceStreamID, null);

                        } else {
                            mVideoStreamID = info.streamID;

                            ZGPlayHelper.sharedInstance().startPlaying(mVideoStreamID, playView);

                        }
                    } else if (type == 2002) {
                        ZGPlayHelper.sharedInstance().stopPlaying(info.streamID);
                        // With the shown video stream gone the player is blank, so the cover and
                        // info come back.
                        if (info.streamID.equals(mVideoStreamID)) {
                            ivCover.setVisibility(View.VISIBLE);
                            rlInfo.setVisibility(View.VISIBLE);
                        }
                    }
                }


            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomID) {

            }

            @Override
            public void onRecvCustomCommand(String userID, String userName, String customContent, String roomID) {

            }

            @Override
            public void onTempBroken(int i, String s) {

            }

            @Override
            public void onReconnect(int i, String s) {

            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The empty checks skip kinds that never started, whose ids are still null.
        if (!TextUtils.isEmpty(mVideoStreamID))
            ZGPlayHelper.sharedInstance().stopPlaying(mVideoStreamID);
        if (!TextUtils.isEmpty(mVoiceStreamID))
            ZGPlayHelper.sharedInstance().stopPlaying(mVoiceStreamID);

        // The room is left only after playback of both remembered streams has been stopped.
        ZGBaseHelper.sharedInstance().loginOutRoom();
    }

    @Override
    public void onBackPressed() {

        // In full screen, back only returns to portrait. onConfigurationChanged then clears
        // isFullScreen, so the next back finishes.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }
}
