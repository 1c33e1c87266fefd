/*
 * One Robolectric test for completing a user's info. It seeds the server user as incomplete with
 * an empty name, logs in, submits a name, and checks the stored user and the next screen. It then
 * relaunches SplashActivity to confirm that the updated user is what the next launch reads.
 */
package com.galrirex.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galrirex.AppTestCase;
import com.galrirex.MainActivity;
import com.galrirex.R;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.login.data.UserData;
import com.galrirex.login.ui.CompleteInfoActivity;
import com.galrirex.main.ui.SplashActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: completing one's info stores a complete user, opens main, and the next launch goes straight there. */
public class CompleteInfoActivityTest extends AppTestCase {
    @Test
    public void completeInfoReloadsUserAndOpensMain() {
        // These properties are set before login() so the stored user starts out incomplete and
        // nameless.
        server.user(MOBILE).addProperty("completeInfo", false);
        server.user(MOBILE).addProperty("userName", "");
        login();
        CompleteInfoActivity info = launch(CompleteInfoActivity.class);
        ((EditText) info.findViewById(R.id.et_name)).setText("王同学");
        info.findViewById(R.id.tv_sure).performClick();
        Intent main = waitForStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the login and info screens are not left behind
        // main.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The stored user must reflect the server's reloaded user, with completeInfo set and the
        // typed name.
        UserData user = SharedPreferenceUtil.getInstance().getUser();
        assertTrue(user.isCompleteInfo());
        assertEquals("王同学", user.getUserName());

        launch(SplashActivity.class);
        // Advances the main looper's clock by three seconds, so the splash's timed step runs
        // before the next start is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
