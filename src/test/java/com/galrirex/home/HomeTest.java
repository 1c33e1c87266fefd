/*
 * Robolectric tests for the home screen, the class and search tab pages and the essence article
 * pages, run against the test server inherited from AppTestCase. Each test logs in first, launches
 * a screen and then polls with waitUntil until views or server state settle, because loads finish
 * asynchronously. The static helpers find a RecyclerView, click a row once its view holder exists,
 * and read the row titles. tap returns the Intent its click started, so a test can check that
 * Intent's target class and extras. The failure test breaks server routes and counts toasts, so
 * each expected count is the number of failed loads reported so far.
 */
package com.galrirex.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrirex.AppTestCase;
import com.galrirex.MainActivity;
import com.galrirex.R;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.course.ui.AllCourseActivity;
import com.galrirex.home.ui.ClassIconActivity;
import com.galrirex.home.ui.SearchActivity;
import com.galrirex.course.ui.CourseDetailsActivity;
import com.galrirex.live.ui.LiveActivity;
import com.galrirex.login.ui.LoginModeActivity;
import com.galrirex.material.ui.EassenceArticleActivity;
import com.galrirex.material.ui.HtmlActivity;
import com.galrirex.material.ui.MaterialFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTestCase {

    static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * Clicks the row at an adapter position once it is bound and returns the Intent that
     * waitForStarted yields for that click. Without the wait, findViewHolderForAdapterPosition
     * returns null while the list is still loading or laying out.
     */
    static Intent tap(View root, int id, int position) {
        RecyclerView rv = list(root, id);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return waitForStarted();
    }

    /** The titles the list shows, in order. */
    static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Only rows that are attached as children are read, so rows scrolled off screen are not
        // counted. Rows without a tv_title view, such as a footer, are skipped.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View t = rv.getChildAt(i).findViewById(R.id.tv_title);
            if (t != null) out.add(((android.widget.TextView) t).getText().toString());
        }
        return out;
    }

    /** Selects each tab in turn and waits until it lists the expected titles. */
    static void assertTabs(ViewPager pager, List<?>... expected) {
        // Tab i is checked against expected[i], so the argument order must match the pager's tab
        // order.
        for (int i = 0; i < expected.length; i++) {
            pager.setCurrentItem(i);
            // getItem(i) must give back the fragment whose view the pager shows. Otherwise
            // getView() could be null and the lookup would throw.
            Fragment tab = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            RecyclerView rv = tab.getView().findViewById(R.id.recycleview);
            List<?> want = expected[i];
            // want is a fresh local for each pass, which lets the lambda capture it, and the
            // titles are compared in order with List.equals.
            waitUntil(() -> titles(rv).equals(want));
        }
    }

    private View home() {
        // Turns the guide off before launch, so MainActivity shows its fragment tagged "home"
        // straight away.
        SharedPreferenceUtil.getInstance().putBoolean("isShowGuide", false);
        MainActivity main = launch(MainActivity.class);
        return main.getSupportFragmentManager().findFragmentByTag("home").getView();
    }

    @Test
    public void homePageShowsItsBlocksAndOpensEachTarget() {
        login();
        View home = home();
        // The live block becomes visible only once the index data has arrived, so the later
        // assertions on its title and lists wait for it.
        waitUntil(() -> home.findViewById(R.id.ll_live).getVisibility() == View.VISIBLE);
        // The result is discarded. The call takes any start already queued during launch, so each
        // later waitForStarted sees only the start caused by its own click.
        nextStarted();
        assertEquals("数学直播：极限专题", text(home, R.id.tv_live_title));
        assertEquals(4, list(home, R.id.recycleview_icon).getAdapter().getItemCount());
        assertEquals("公共课", text(list(home, R.id.recycleview_course).getChildAt(0), R.id.tv_title));

        // Icon position 1 must carry courseClassId 2 and the title "英语" to ClassIconActivity.
        Intent i = tap(home, R.id.recycleview_icon, 1);
        assertEquals(ClassIconActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(2, i.getIntExtra("courseClassId", 0));
        assertEquals("英语", i.getStringExtra("title"));
        // Course row 0 is a theme header that opens AllCourseActivity, while row 1 is a course
        // that opens CourseDetailsActivity.
        i = tap(home, R.id.recycleview_course, 0);
        assertEquals(AllCourseActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("courseThemeId", 0));
        assertEquals("公共课", i.getStringExtra("title"));
        i = tap(home, R.id.recycleview_course, 1);
        assertEquals(CourseDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("courseId", 0));
        i = tap(home, R.id.recycleview_article, 0);
        assertEquals(HtmlActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("essenceArticleId", 0));
        home.findViewById(R.id.tv_essence_article).performClick();
        assertEquals(EassenceArticleActivity.class.getName(), waitForStarted().getComponent().getClassName());
        // Lets the click debounce re-arm, so the click on ll_live is not swallowed right after the
        // click on tv_essence_article.
        idle();
        home.findViewById(R.id.ll_live).performClick();
        i = waitForStarted();
        assertEquals(LiveActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("liveId", 0));
    }

    @Test
    public void failedListRequestsAreReportedOnEveryScreen() {
        login();
        // Breaks the four list routes before the first screen loads, so every list that depends on
        // them reports an error.
        for (String route : new String[]{"GET index", "POST course-list", "GET article-list", "GET essence-article-list"}) {
            server.breakRoute(route);
        }
        FragmentActivity main = (FragmentActivity) home().getContext();
        main.findViewById(R.id.tv_material).performClick();
        MaterialFragment material = (MaterialFragment) main.getSupportFragmentManager().findFragmentByTag("material");
        // Three toasts are expected once home and the material tab have tried their loads. Only
        // then is the material class route broken and a fourth toast expected from refresh().
        waitUntil(() -> ShadowToast.shownToastCount() == 3);
        server.breakRoute("GET article-class-list");
        material.refresh();
        waitUntil(() -> ShadowToast.shownToastCount() == 4);
        ClassIconActivity c = launch(ClassIconActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassIconActivity.class)
                .putExtra("courseClassId", 4).putExtra("title", "专业课"));
        ViewPager tabs = c.findViewById(R.id.viewpager);
        for (int i = 0; i < 3; i++) {
            tabs.setCurrentItem(i);
            // i changes across loop passes, so the lambda cannot capture it. shown holds the
            // target for each pass: 5, 6 and then 7 for tabs 0 to 2.
            int shown = 5 + i;
            waitUntil(() -> ShadowToast.shownToastCount() == shown);
        }
        SearchActivity s = launch(SearchActivity.class);
        ((EditText) s.findViewById(R.id.et_search)).setText("真题");
        // Typing a query raises the count from 7 to 10, so the search screen reports three failed
        // lists.
        waitUntil(() -> ShadowToast.shownToastCount() == 10);
        launch(EassenceArticleActivity.class);
        waitUntil(() -> ShadowToast.shownToastCount() == 11);
        // Every failure shown here ends with the same generic network message.
        assertEquals("网络异常,请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMaterialPageTheServerRefusesIsOfferedAgainAndLoadsOnRetry() {
        login();
        JsonArray articles = server.state().getAsJsonArray("articles");
        // Appends seven copies of the first article, so the class has enough articles to need a
        // second page.
        for (int i = 0; i < 7; i++) {
            articles.add(articles.get(0));
        }
        ClassIconActivity c = launch(ClassIconActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassIconActivity.class)
                .putExtra("courseClassId", 1).putExtra("title", "公共课"));
        ViewPager tabs = c.findViewById(R.id.viewpager);
        tabs.setCurrentItem(1);
        RecyclerView rv = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(1).getView().findViewById(R.id.recycleview);
        // A page of 10 articles plus one footer row gives an adapter count of 11.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10 + 1);
        // The login runs out: the server answers the next page with 4002.
        JsonElement user = server.state().getAsJsonObject("tokens").remove(SharedPreferenceUtil.getInstance().getToken());
        TextView footer = retryFooter(rv);
        // The login is restored before the retry, so the footer's click requests the page again
        // and it succeeds this time.
        server.state().getAsJsonObject("tokens").add(SharedPreferenceUtil.getInstance().getToken(), user);
        footer.performClick();
        // The retried page adds the remaining articles: 12 in all plus the footer gives 13.
        waitUntil(() -> rv.getAdapter().getItemCount() == 12 + 1);
    }

    @Test
    public void expiredLoginClearsTheSessionAndOpensLogin() {
        login();
        // With the token gone, home's first request is refused, and the app must open the login
        // screen and clear the stored user and token.
        server.state().getAsJsonObject("tokens").remove(SharedPreferenceUtil.getInstance().getToken());
        home();
        Intent i = waitForStarted();
        assertEquals(LoginModeActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(0, SharedPreferenceUtil.getInstance().getUser().getUserId());
        assertTrue(SharedPreferenceUtil.getInstance().getToken().isEmpty());
    }

    @Test
    public void classShowsItsCoursesMaterialsAndArticles() {
        login();
        ClassIconActivity a = launch(ClassIconActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassIconActivity.class)
                .putExtra("courseClassId", 4).putExtra("title", "专业课"));
        assertEquals("专业课", text(a.getWindow().getDecorView(), R.id.tv_title));
        // The three lists are the tab contents in pager order.
        assertTabs(a.findViewById(R.id.viewpager), Arrays.asList("专业课导学", "专业课核心考点", "复试指导"),
                Arrays.asList("专业课讲义"), Arrays.asList("专业课如何选参考书", "复试面试准备"));
    }

    @Test
    public void searchFindsCoursesMaterialsAndArticles() {
        login();
        SearchActivity a = launch(SearchActivity.class);
        ((EditText) a.findViewById(R.id.et_search)).setText("真题");
        assertTabs(a.findViewById(R.id.viewpager), Arrays.asList("数学真题解析", "英语真题解析"),
                Arrays.asList("数学一历年真题", "数学二历年真题", "英语一历年真题", "政治历年真题"),
                Arrays.asList("数学真题使用方法", "英语真题精读法"));
    }

    @Test
    public void essenceArticleOpensAndItsReadIsRecorded() throws Exception {
        login();
        EassenceArticleActivity a = launch(EassenceArticleActivity.class);
        // Essence row 2 is the article "概率论易错点", and the server records its read under id 3.
        Intent i = tap(a.getWindow().getDecorView(), R.id.recycleview, 2);
        assertEquals(HtmlActivity.class.getName(), i.getComponent().getClassName());
        HtmlActivity html = launch(HtmlActivity.class, i);
        assertEquals("概率论易错点", text(html.getWindow().getDecorView(), R.id.tv_title));
        waitUntil(() -> server.state().getAsJsonArray("essenceReads").size() == 1);
        assertEquals(3, server.state().getAsJsonArray("essenceReads").get(0).getAsJsonObject().get("essenceArticleId").getAsInt());
        // A second open with the save route broken must still send the save request, which is
        // counted below.
        server.breakRoute("POST save-essence-article-record");
        launch(HtmlActivity.class, i);
        // Requests are matched by substring, so the count includes the earlier successful save. A
        // count of 2 means the failing request was sent.
        waitUntil(() -> server.requests().stream().filter(r -> r.contains("save-essence-article-record")).count() == 2);
        // Lets the failing request finish off the main thread, then runs its main-looper
        // callbacks. The test passes only if handling that failure throws nothing.
        Thread.sleep(500);
        idle();
    }
}
