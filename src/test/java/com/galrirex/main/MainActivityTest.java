/*
 * Drives MainActivity end to end against the test server. It checks that a stored school name is
 * shown and that the four tab fragments are all added up front and switched by hiding. It also
 * checks that the guide dialog, once confirmed, stays away, and that the search, settings and
 * school entries each start their own screen. Choosing another school then updates the running
 * main screen and causes a second round of index and article-class requests. All steps share one
 * MainActivity and the server's request log, so their order matters.
 */
package com.galrirex.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.galrirex.AppTestCase;
import com.galrirex.MainActivity;
import com.galrirex.R;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.course.ui.CourseClassFragment;
import com.galrirex.home.ui.HomeFragment;
import com.galrirex.home.ui.SearchActivity;
import com.galrirex.material.ui.MaterialFragment;
import com.galrirex.mine.ui.MineFragment;
import com.galrirex.mine.ui.SetActivity;
import com.galrirex.school.ui.GuideDialog;
import com.galrirex.school.ui.SchoolActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J7: tabs kept alive, stored school name, guide once, the three entries, school change. */
public class MainActivityTest extends AppTestCase {
    /**
     * Runs pending main-thread work after the click, so the listener's effects are visible to the
     * next assertion.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads the component of the next started intent, so a click that starts nothing fails here on
     * a null intent.
     */
    private static String clickAndGetStarted(Activity a, int id) {
        click(a, id);
        return nextStarted().getComponent().getClassName();
    }

    /**
     * Counts logged requests whose text contains the path; the counts of 1 and then 2 below mark
     * the first load and the reload.
     */
    private static long requests(String path) {
        return server.requests().stream().filter(r -> r.contains(path)).count();
    }

    @Test
    public void hostsTabsGuideEntriesAndFollowsSchoolChange() {
        login();
        SharedPreferenceUtil.getInstance().putSchoolName("北方大学");
        MainActivity main = launch(MainActivity.class);
        assertEquals("北方大学", text(main.getWindow().getDecorView(), R.id.tv_school));

        FragmentManager fm = main.getSupportFragmentManager();
        Fragment home = fm.findFragmentByTag("home");
        Fragment mine = fm.findFragmentByTag("mine");
        assertTrue(home instanceof HomeFragment);
        assertTrue(fm.findFragmentByTag("course") instanceof CourseClassFragment);
        assertTrue(fm.findFragmentByTag("material") instanceof MaterialFragment);
        assertTrue(mine instanceof MineFragment);
        // After the tab click, home is hidden but still added, so switching tabs hides fragments
        // rather than removing them.
        assertTrue(!home.isHidden() && mine.isHidden());
        click(main, R.id.tv_mine);
        assertTrue(home.isHidden() && !mine.isHidden() && home.isAdded());

        // Confirming the guide must store isShowGuide as false; the default of true passed to
        // getBoolean makes the assertion fail if the key was never written.
        GuideDialog guide = (GuideDialog) fm.findFragmentByTag("guide");
        guide.getView().findViewById(R.id.tv_sure).performClick();
        idle();
        assertFalse(SharedPreferenceUtil.getInstance().getBoolean("isShowGuide", true));

        assertEquals(SearchActivity.class.getName(), clickAndGetStarted(main, R.id.tv_search));
        assertEquals(SetActivity.class.getName(), clickAndGetStarted(main, R.id.tv_set));
        click(main, R.id.tv_school);
        Intent toSchool = nextStarted();
        assertEquals(SchoolActivity.class.getName(), toSchool.getComponent().getClassName());

        // The first load must send exactly one index request and one article-class request before
        // the school changes.
        waitUntil(() -> requests("lgykt-rest/index") == 1 && requests("article-class-list") == 1);
        SchoolActivity school = launch(SchoolActivity.class, toSchool);
        RecyclerView list = school.findViewById(R.id.recycleview);
        // The list must hold three rows; the row at index 1 is the school whose name is then
        // expected on the main screen.
        waitUntil(() -> list.getChildCount() == 3);
        list.getChildAt(1).performClick();
        idle();
        click(school, R.id.tv_sure);
        // The still-running main screen is read right after the confirm, without a relaunch.
        assertEquals("南方大学", text(main.getWindow().getDecorView(), R.id.tv_school));
        // Both counts reaching 2 show that the school change made the main screen reload its data.
        waitUntil(() -> requests("lgykt-rest/index") == 2 && requests("article-class-list") == 2);

        // A fresh MainActivity adds no guide fragment, because the flag stored above is now false.
        assertNull(launch(MainActivity.class).getSupportFragmentManager().findFragmentByTag("guide"));
    }
}
