package com.galrirex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.login.data.UserData;
import com.galrirex.server.AppServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app on Robolectric against the server stand-in: one server per test JVM, its state and the
 * app's stored preferences reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestCase {
    /** The seed's complete user. */
    protected static final String MOBILE = "13800000000";
    protected static final String PASSWORD = "123456";
    protected static AppServer server;
    /** Errors that reached RxJava's global handler: on a phone each one stops the app. */
    protected static final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new AppServer();
            server.start();
            System.setProperty("api.host", server.url());
        }
        server.reset();
        prefs().edit().clear().commit();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // A bound click disables the others until the main looper runs; a test may end before that.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        crashes.clear();
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
        assertEquals("errors no subscriber handled", new ArrayList<Throwable>(), crashes);
    }

    /** Stores the seed user's token and user, as a login does. */
    protected void login() {
        JsonObject user = server.user(MOBILE);
        SharedPreferenceUtil.getInstance().putToken(user.get("token").getAsString())
                .setUser(new Gson().fromJson(user, UserData.class));
    }

    protected static android.content.SharedPreferences prefs() throws Exception {
        Field f = SharedPreferenceUtil.class.getDeclaredField("mPrefs");
        f.setAccessible(true);
        return (android.content.SharedPreferences) f.get(SharedPreferenceUtil.getInstance());
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), at most 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and returns its intent. */
    protected static Intent waitForStarted() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Scrolls the list to its end until its load-more footer offers a retry, and returns the footer. */
    protected static TextView retryFooter(RecyclerView rv) {
        TextView[] footer = new TextView[1];
        waitUntil(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            View end = rv.getLayoutManager().findViewByPosition(rv.getAdapter().getItemCount() - 1);
            footer[0] = end instanceof TextView ? (TextView) end : null;
            return footer[0] != null && "加载失败，点击重试".equals(footer[0].getText().toString());
        });
        return footer[0];
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
