/*
 * Robolectric tests of the school screens against the test server. The first test checks that a
 * failed school-info request, and then a failed school-list request, each show a network-error
 * toast. The second test picks a school in SchoolActivity and checks that its id and name are
 * saved, the screen closes, the main screen's school label changes and another article-class-list
 * request follows. The third test taps a material and checks that SchoolDetalisActivity opens with
 * all materials as pages, starting at the tapped one. login, launch, waitUntil, text and server
 * are inherited, and every test calls login() before launching.
 */
package com.galrirex.school;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.galrirex.AppTestCase;
import com.galrirex.MainActivity;
import com.galrirex.R;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.school.data.SchoolInfoUrlListBean;
import com.galrirex.school.ui.SchoolActivity;
import com.galrirex.school.ui.SchoolDetalisActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.galrirex.live.LiveTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SchoolTest extends AppTestCase {

    /**
     * Waits until the row at the adapter position has a view holder, because the list may still be
     * empty right after launch. It then clicks the row's item view and calls idle() before
     * returning.
     */
    private static void tapRow(View root, int listId, int position) {
        RecyclerView rv = root.findViewById(listId);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Counts recorded server requests whose text contains the path. Because this is a substring
     * match, any request that names the path counts. Callers compare the count before and after an
     * action.
     */
    private static long count(String path) {
        return server.requests().stream().filter(r -> r.contains(path)).count();
    }

    @Test
    public void failedSchoolRequestsAreReported() {
        login();
        // Each route is broken before its own launch, so the toast count goes from 0 to 1 after
        // the first launch and from 1 to 2 after the second.
        server.breakRoute("GET school-info");
        launch(SchoolActivity.class);
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        server.breakRoute("GET school-list");
        launch(SchoolActivity.class);
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        // Only the latest toast's text is checked; the first toast is counted but not read.
        assertEquals("网络异常,请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosingASchoolStoresItPostsItAndUpdatesTheMainScreen() {
        login();
        SharedPreferenceUtil.getInstance().putBoolean("isShowGuide", false);
        MainActivity main = launch(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.tv_school);
        // The click only records that SchoolActivity was started. The test launches it with the
        // captured intent so that any extras MainActivity put there carry over.
        Intent intent = waitForStarted();
        assertEquals(SchoolActivity.class.getName(), intent.getComponent().getClassName());
        SchoolActivity school = launch(SchoolActivity.class, intent);
        View root = school.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.tv_describe).equals("北方大学是一所综合性研究型大学。"));

        // Position 1 is the second school. Its description, six info rows, id 2 and name 南方大学 are
        // the values the test expects the server to give for it.
        tapRow(root, R.id.recycleview, 1);
        waitUntil(() -> text(root, R.id.tv_describe).equals("南方大学以理工见长。"));
        RecyclerView info = root.findViewById(R.id.info_recycleview);
        assertEquals(6, info.getAdapter().getItemCount());
        // Snapshot of article-class-list requests so far. The final wait passes only once
        // confirming the school sends at least one more.
        long tabLoads = count("article-class-list");
        click(root, R.id.tv_sure);

        assertTrue(school.isFinishing());
        assertEquals(2, SharedPreferenceUtil.getInstance().getSchoolId());
        assertEquals("南方大学", SharedPreferenceUtil.getInstance().getSchoolName());
        // MainActivity stays alive behind SchoolActivity, so its label has to update in place
        // without a relaunch.
        assertEquals("南方大学", text(main.getWindow().getDecorView(), R.id.tv_school));
        waitUntil(() -> count("article-class-list") > tabLoads);
    }

    @Test
    public void aSchoolMaterialOpensAmongAllMaterialsAtTheTappedOne() {
        login();
        SchoolActivity school = launch(SchoolActivity.class);
        // Taps the second material. The intent it starts carries all three materials, not just the
        // tapped one.
        tapRow(school.getWindow().getDecorView(), R.id.info_recycleview, 1);
        Intent intent = waitForStarted();
        ArrayList<SchoolInfoUrlListBean> data = intent.getParcelableArrayListExtra("data");
        assertEquals(3, data.size());

        SchoolDetalisActivity detail = launch(SchoolDetalisActivity.class, intent);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(3, pages.getCount());
        // The pager opens at index 1, the tapped row, and page 1's title and WebView URL both come
        // from that same material.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("专业目录", pages.getPageTitle(1));
        WebView web = pages.getItem(1).getView().findViewById(R.id.webview);
        // The viewer page receives the material's info URL, percent-encoded by Uri.encode, as its
        // file query parameter.
        assertEquals("http://h5.example/pdf.html?file=" + Uri.encode(data.get(1).getInfoUrl()), shadowOf(web).getLastLoadedUrl());
    }
}
