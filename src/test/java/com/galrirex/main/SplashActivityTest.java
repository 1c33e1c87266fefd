/*
 * Checks where SplashActivity sends the user once its three-second delay has run: without a login
 * it goes to LoginModeActivity. A logged-in complete user goes to MainActivity with a cleared
 * task, and a stored user with completeInfo false goes to CompleteInfoActivity. The first test
 * also checks that the fetched splash data is cached in the splash_data preference and that
 * tapping the image opens its redirect in HtmlActivity. The second test breaks the fetch and
 * destroys the splash before the delay ends, expecting no crash and no navigation.
 */
package com.galrirex.main;

import android.content.Intent;
import android.os.Looper;

import com.galrirex.AppTestCase;
import com.galrirex.MainActivity;
import com.galrirex.R;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.login.data.UserData;
import com.galrirex.login.ui.CompleteInfoActivity;
import com.galrirex.login.ui.LoginModeActivity;
import com.galrirex.main.ui.SplashActivity;
import com.galrirex.material.ui.HtmlActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the splash routes by token and user after 3 s, fetches and caches its data, opens its redirect. */
public class SplashActivityTest extends AppTestCase {
    /**
     * Advances the main looper's clock by three seconds so the delayed route fires, then requires
     * the splash to be finishing before returning the intent it started.
     */
    private static Intent afterThreeSeconds(SplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return nextStarted();
    }

    private static long splashRequests() {
        return server.requests().stream().filter(r -> r.contains("/splash/splash-show")).count();
    }

    @Test
    public void routesByTokenAndUserAndCachesSplashData() {
        SplashActivity splash = launch(SplashActivity.class);
        // Waits until the fetched data is stored; an empty string means nothing has been cached
        // yet.
        waitUntil(() -> !SharedPreferenceUtil.getInstance().getString("splash_data", "").isEmpty());
        assertEquals(LoginModeActivity.class.getName(), afterThreeSeconds(splash).getComponent().getClassName());

        login();
        splash = launch(SplashActivity.class);
        splash.findViewById(R.id.iv_splash).performClick();
        // The image click starts HtmlActivity at once, before the three-second route is run below.
        Intent html = nextStarted();
        assertEquals(HtmlActivity.class.getName(), html.getComponent().getClassName());
        assertEquals(server.url() + "files/activity.html", html.getStringExtra("url"));
        Intent main = afterThreeSeconds(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Across both launches only one splash request reaches the server.
        assertEquals(1, splashRequests());

        // Works on a deep copy, so setting completeInfo to false changes only the locally stored
        // user and not the server's record.
        JsonObject user = server.user(MOBILE).deepCopy();
        user.addProperty("completeInfo", false);
        SharedPreferenceUtil.getInstance().setUser(new Gson().fromJson(user, UserData.class));
        splash = launch(SplashActivity.class);
        assertEquals(CompleteInfoActivity.class.getName(), afterThreeSeconds(splash).getComponent().getClassName());
    }

    @Test
    public void aFailedFetchIsNoCrashAndLeavingEarlyRoutesNowhere() throws Exception {
        // With the route broken, the sleep and idle give the failed response time to arrive and be
        // handled on the main thread before teardown.
        server.breakRoute("GET /splash/splash-show");
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> splashRequests() == 1);
        Thread.sleep(500);
        idle();
        // Destroying the splash before three seconds have passed must cancel its pending route, so
        // the clock advance that follows starts nothing.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted());
    }
}
