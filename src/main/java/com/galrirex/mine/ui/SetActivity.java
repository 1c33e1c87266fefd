/*
 * Settings screen. It opens the profile, WeChat, address and about pages, toggles the course-start
 * reminder, shows the service phone dialog and logs out. onCreate binds views, shows the stored
 * reminder flag and the app version, and starts getServiceTel, whose answer fills tel for the
 * contact dialog. The reminder toggle goes through OpenCourseDialog. Its choice is sent by
 * setRemindType and, on success, saved into the stored user and shown on the label. Logout clears
 * the stored user and token and starts the login screen as a new task.
 */
package com.galrirex.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.common.utils.SysUtils;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.login.data.UserData;
import com.galrirex.login.ui.LoginModeActivity;
import com.galrirex.login.ui.ProtocolActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc:设置
 */
public class SetActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_edit_info)
    RelativeLayout rlEditInfo;
    @BindView(R.id.rl_open_course)
    RelativeLayout rlOpenCourse;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_open_course)
    TextView tvOpenCourse;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.open_more)
    ImageView openMore;
    /**
     * Service phone number. It stays null until getServiceTel succeeds, and the contact dialog
     * gets whatever value it holds when opened.
     */
    private String tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        initView();
        getServiceTel();
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The label comes from the locally stored user's reminder flag; no server call is made for
        // it.
        if (SharedPreferenceUtil.getInstance().getUser().getOpenCourseRemind()) {
            tvOpenCourse.setText("已开启");
        } else {
            tvOpenCourse.setText("已关闭");
        }
        tvAbout.setText("V" + SysUtils.getVerName(context));
    }

    @OnClick({R.id.rl_edit_info, R.id.rl_open_course, R.id.rl_wechat, R.id.rl_address, R.id.rl_contact, R.id.rl_about,R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_edit_info:
                startActivity(new Intent(context, EditInfoActivity.class));
                break;
            case R.id.rl_open_course:
                // The dialog starts from the stored flag. Its callback maps true to remind type 2
                // and false to 1, the codes that setRemindType sends.
                OpenCourseDialog openCourseDialog = new OpenCourseDialog(context, SharedPreferenceUtil.getInstance().getUser().getOpenCourseRemind());
                openCourseDialog.setOntakeListener(new OpenCourseDialog.onTakeListener() {
                    @Override
                    public void take(boolean openCourseRemind) {
                        if (openCourseRemind) {
                            setRemindType(2);
                        } else {
                            setRemindType(1);
                        }
                    }
                });
                openCourseDialog.show();
                break;
            case R.id.rl_wechat:
                startActivity(new Intent(context, WechatActivity.class));
                break;
            case R.id.rl_address:
                startActivity(new Intent(context, AddressActivity.class));
                break;
            case R.id.rl_contact:
                // tel is still null if getServiceTel has not answered or has failed, and the
                // dialog then skips dialing.
                ServiceTelDialog serviceTelDialog = new ServiceTelDialog(context, tel);
                serviceTelDialog.show();
                break;
            case R.id.rl_about:
                startActivity(new Intent(context, ProtocolActivity.class).putExtra("type", 3));//关于
                break;
            case R.id.tv_logout://退出登录
                SharedPreferenceUtil.getInstance().setUser(null);
                // The stored user and token are both replaced before the login screen starts.
                SharedPreferenceUtil.getInstance().putToken("");
                Intent intent = new Intent(this, LoginModeActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so
                // Back cannot return to this screen after logout.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Sends the chosen reminder type. Only a success code changes the stored user or the label,
     * and a failed request shows the network error toast.
     */
    private void setRemindType(int remindType) {//开课提醒
        RetrofitSingleton.getInstance().getsApiService().setRemindType(remindType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        // The stored flag takes the server's boolean result, not the requested
                        // value. The user object is then written back through setUser.
                        SharedPreferenceUtil.getInstance().getUser().setOpenCourseRemind((Boolean) data.getResultData());
                        UserData user = SharedPreferenceUtil.getInstance().getUser();
                        user.setOpenCourseRemind((Boolean) data.getResultData());
                        SharedPreferenceUtil.getInstance().setUser(user);
                        // The label follows the requested remindType and uses the same two texts
                        // as initView.
                        if (remindType == 2) {
                            tvOpenCourse.setText("已开启");
                        } else {
                            tvOpenCourse.setText("已关闭");
                        }
                    }
                }, throwable -> {
                    ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR));
                });
    }

    private void getServiceTel() {//客服电话
        RetrofitSingleton.getInstance().getsApiService().getServiceTel().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        // A result code other than 200 leaves tel unchanged.
                        tel = data.getResultData();
                    }
                }, throwable -> {
                    ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR));
                });
    }
}
