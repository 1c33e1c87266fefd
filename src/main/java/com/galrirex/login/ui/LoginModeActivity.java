/*
 * One screen serves login, registration and password reset, switched by mode. The tab clicks call
 * setMode, which relabels the title and confirm button and shows or hides the captcha row; the
 * confirm click sends the request for the current mode. Successful login or registration goes
 * through onLogin, which saves the token and user and routes to the main screen or the profile
 * form, while a successful reset returns to login mode. A refused reply shows a server or local
 * message, and a failed request shows the network-error text.
 */
package com.galrirex.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrirex.MainActivity;
import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.net.BaseResponse;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.net.request.LoginRequestData;
import com.galrirex.common.net.request.RegisterRequestData;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.common.utils.StringUtil;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.login.data.UserData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录、注册、忘记密码
 */
public class LoginModeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ll_captcha)
    LinearLayout llCaptcha;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Indexed by mode, so its order must match the 0, 1, 2 values used in onClick.
     */
    private static final String[] TITLES = {"登录", "注册", "重置密码"};
    /**
     * 0 登录, 1 注册, 2 忘记密码; 也是发送验证码的类型
     */
    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_mode);
        ButterKnife.bind(this);
        setMode(0);
    }

    private void setMode(int mode) {
        this.mode = mode;
        // The same label goes on the title and the button; setMode(2) shows TITLES[2] on both and
        // makes the captcha row visible.
        tvTitle.setText(TITLES[mode]);
        tvSure.setText(TITLES[mode]);
        // Login needs no captcha, so the row is gone only in mode 0.
        llCaptcha.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.tv_send_ver, R.id.tv_sure, R.id.tv_login, R.id.tv_register, R.id.tv_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                setMode(0);
                break;
            case R.id.tv_register:
                setMode(1);
                break;
            case R.id.tv_forget:
                setMode(2);
                break;
            case R.id.tv_send_ver:
                sendVer();
                break;
            case R.id.tv_sure:
                // Any mode other than 0 or 1 falls through to the reset request.
                if (mode == 0) {
                    login();
                } else if (mode == 1) {
                    register();
                } else {
                    forgetPwd();
                }
                break;
        }
    }

    private String mobile() {
        return etMobile.getText().toString().trim();
    }

    /**
     * The password is MD5-hashed before sending and, unlike the mobile, not trimmed, so
     * surrounding spaces change the hash.
     */
    private String password() {
        return StringUtil.md5(etPassword.getText().toString());
    }

    private void sendVer() {
        // The current mode doubles as the captcha type, so a code requested in register mode is
        // typed 1 and one in reset mode is typed 2.
        RetrofitSingleton.getInstance().getsApiService()
                .sendVer(mode, mobile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getResultCode() == ErrorCode.SUCCESS) {
                        ToastUtil.showShort("验证码已发送");
                    } else {
                        showError(result);
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }

    private void login() {
        LoginRequestData requestData = new LoginRequestData();
        requestData.setMobile(mobile());
        // Login sends only the mobile and hashed password; any captcha typed earlier is ignored.
        requestData.setPassword(password());
        RetrofitSingleton.getInstance().getsApiService()
                .login(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getResultCode() == ErrorCode.SUCCESS) {
                        onLogin(result.getResultData());
                    } else {
                        showError(result);
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }

    private void register() {
        RegisterRequestData requestData = new RegisterRequestData();
        requestData.setMobile(mobile());
        requestData.setPassword(password());
        requestData.setCaptcha(etCaptcha.getText().toString().trim());
        RetrofitSingleton.getInstance().getsApiService()
                .register(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getResultCode() == ErrorCode.SUCCESS) {
                        // A successful registration signs the user in at once with the returned
                        // user data.
                        onLogin(result.getResultData());
                    } else {
                        showError(result);
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }

    private void forgetPwd() {
        // Reset sends the mobile, the new hashed password and the trimmed captcha as separate
        // arguments rather than as a request object.
        RetrofitSingleton.getInstance().getsApiService()
                .forgetPwd(mobile(), password(), etCaptcha.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getResultCode() == ErrorCode.SUCCESS) {
                        ToastUtil.showShort("密码已重置");
                        // Back to login mode with the typed fields left in place, so the user can
                        // sign in with the new password.
                        setMode(0);
                    } else {
                        showError(result);
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }

    private void showError(BaseResponse result) {
        // An unregistered-number reply shows the app's own text for that code instead of the
        // server message.
        if (result.getResultCode() == ErrorCode.NO_REGISTER) {
            ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NO_REGISTER));
        } else {
            ToastUtil.showShort(result.getResultMsg());
        }
    }

    /**
     * 保存登录信息,然后和启动页一样跳转
     */
    private void onLogin(UserData user) {
        // The token is stored on its own as well as inside the saved user.
        SharedPreferenceUtil.getInstance().putToken(user.getToken());
        SharedPreferenceUtil.getInstance().setUser(user);
        // A complete profile opens the main screen on a cleared task; otherwise the profile form
        // opens on top.
        if (user.isCompleteInfo()) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            startActivity(new Intent(context, CompleteInfoActivity.class));
        }
        // Finished on both paths, so back from the profile form does not return to this screen.
        finish();
    }
}
