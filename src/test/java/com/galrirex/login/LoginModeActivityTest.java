/*
 * Robolectric tests for the login screen's three modes: log in, register with a captcha from the
 * server, and reset a password. A fresh LoginModeActivity is launched before each test, and the
 * private helpers type into fields, click and wait for a toast text. assertStarted checks the
 * success path: the next activity, the stored token and mobile, and the screen finishing. Failures
 * are checked by the latest toast and by nothing being stored or started.
 */
package com.galrirex.login;

import android.content.Intent;
import android.widget.EditText;

import com.galrirex.AppTestCase;
import com.galrirex.MainActivity;
import com.galrirex.R;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.common.utils.StringUtil;
import com.galrirex.login.ui.CompleteInfoActivity;
import com.galrirex.login.ui.LoginModeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J2-J4: log in, register with the server's captcha, reset a forgotten password. */
public class LoginModeActivityTest extends AppTestCase {
    /**
     * The activity is launched anew for each test by open(), so mode switches in one test do not
     * carry over.
     */
    private LoginModeActivity login;

    @Before
    public void open() {
        login = launch(LoginModeActivity.class);
    }

    private void type(int id, String value) {
        ((EditText) login.findViewById(id)).setText(value);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        // idle lets the click debounce re-arm, so repeated clicks on the same button in one test
        // are each handled.
        idle();
    }

    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The captcha is read from the server only after the toast confirms it was sent, so the value
     * is the one the server stored for this mobile.
     */
    private String sendCaptcha(String mobile) {
        type(R.id.et_mobile, mobile);
        click(R.id.tv_send_ver);
        waitForToast("验证码已发送");
        return server.captcha(mobile);
    }

    private void assertStarted(Class<?> cls, String mobile) {
        Intent next = waitForStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The stored token must equal the token the server issued for that mobile.
        assertEquals(server.user(mobile).get("token").getAsString(), SharedPreferenceUtil.getInstance().getToken());
        assertEquals(mobile, SharedPreferenceUtil.getInstance().getUser().getMobile());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginStoresTokenAndUserThenOpensMain() {
        type(R.id.et_mobile, MOBILE);
        type(R.id.et_password, PASSWORD);
        click(R.id.tv_sure);
        assertStarted(MainActivity.class, MOBILE);
    }

    @Test
    public void failedLoginShowsServerMessageAndStoresNothing() {
        type(R.id.et_mobile, MOBILE);
        type(R.id.et_password, "654321");
        click(R.id.tv_sure);
        waitForToast("密码错误");
        // Only the mobile changes, and the wrong password stays, so the server answers with its
        // unregistered message.
        type(R.id.et_mobile, "13900000009");
        click(R.id.tv_sure);
        waitForToast("未注册");
        server.breakRoute("POST login");
        click(R.id.tv_sure);
        waitForToast("网络异常,请稍后再试");
        // None of the three failures stores a token or starts an activity.
        assertEquals("", SharedPreferenceUtil.getInstance().getToken());
        assertNull(nextStarted());
    }

    @Test
    public void registerWithServerCaptchaOpensCompleteInfo() {
        String mobile = "13900000001";
        click(R.id.tv_register);
        type(R.id.et_password, "abc123");
        String captcha = sendCaptcha(mobile);
        // Prefixing "x" makes the captcha wrong, so the first submit must fail before the real
        // captcha is entered.
        type(R.id.et_captcha, "x" + captcha);
        click(R.id.tv_sure);
        waitForToast("验证码错误");
        type(R.id.et_captcha, captcha);
        click(R.id.tv_sure);
        assertStarted(CompleteInfoActivity.class, mobile);
        // The server stores the password as the MD5 of the typed text.
        assertEquals(StringUtil.md5("abc123"), server.user(mobile).get("password").getAsString());
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        click(R.id.tv_forget);
        type(R.id.et_password, "654321");
        type(R.id.et_captcha, sendCaptcha(MOBILE));
        click(R.id.tv_sure);
        waitForToast("密码已重置");
        // After the reset, the screen returns to login mode with the fields kept, so the next
        // tv_sure logs in with the new password.
        assertEquals("登录", text(login.getWindow().getDecorView(), R.id.tv_title));
        click(R.id.tv_sure);
        assertStarted(MainActivity.class, MOBILE);
        assertEquals(StringUtil.md5("654321"), server.user(MOBILE).get("password").getAsString());
    }
}
