/*
 * Exercises the list screens reached from the mine page against the test server: messages in two
 * tabs, and coupons both browsed and chosen during a purchase. Favorites, lives, orders and the
 * study record are covered too. Purchases, favorites and study time are created first through
 * ApiService calls that block, so the server state exists before each screen loads. Other tests
 * break routes to check that a failed first page is reported, and grow the message data to check
 * that a refused next page can be retried. The row helpers come from MineTest.
 */
package com.galrirex.mine;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrirex.AppTestCase;
import com.galrirex.R;
import com.galrirex.common.net.ApiService;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.net.request.BuyRequestData;
import com.galrirex.common.net.request.FavorRequestData;
import com.galrirex.course.ui.CourseDetailsActivity;
import com.galrirex.live.ui.LiveActivity;
import com.galrirex.material.ui.HtmlActivity;
import com.galrirex.mine.ui.LiveListActivity;
import com.galrirex.mine.ui.MessageActivity;
import com.galrirex.mine.ui.MyCouponActivity;
import com.galrirex.mine.ui.MyFavoriteActivity;
import com.galrirex.mine.ui.OrderActivity;
import com.galrirex.mine.ui.StudyRecordActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import static com.galrirex.mine.MineTest.reportsFailures;
import static com.galrirex.mine.MineTest.screen;
import static com.galrirex.mine.MineTest.tap;
import static com.galrirex.mine.MineTest.texts;
import static com.galrirex.mine.MineTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19 messages, J20 coupons, J23 favorites, J24 lives, J25 orders, J26 study record. */
public class MineListsTest extends AppTestCase {

    private static ApiService api() {
        return RetrofitSingleton.getInstance().getsApiService();
    }

    /**
     * Blocks on the buy call and requires result code 200, so the order exists on the server
     * before any screen lists it.
     */
    private static void buy(int type, int id) {
        BuyRequestData b = new BuyRequestData();
        b.setBuyType(type);
        b.setBuyRefId(id);
        assertEquals(200, api().buy(b).blockingFirst().getResultCode());
    }

    /**
     * Every list screen here uses the same recycleview id, whether it sits in an activity or a tab
     * page.
     */
    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recycleview);
    }

    @Test
    public void messagesShowBothTabsAndAPdfMessageOpensItsDocument() {
        login();
        MessageActivity a = launch(MessageActivity.class);
        // Fragment 0 is the first message tab; its page holds the list.
        RecyclerView important = list(a.getSupportFragmentManager().getFragments().get(0).getView());
        assertEquals(Arrays.asList("2019年考研报名通知", "课程更新通知", "直播预告"), waitForRows(important, 3));
        assertEquals(Arrays.asList("线性代数强化课已更新第二讲。", "今晚八点英语直播，欢迎预约。"), texts(important, R.id.tv_content).subList(1, 3));
        // Clicks tv_see inside the first row; the PDF message opens HtmlActivity on pdf.html with
        // the file's full server URL as the file parameter.
        Intent pdf = MineTest.click(important.getChildAt(0), R.id.tv_see);
        assertEquals(HtmlActivity.class.getName(), screen(pdf));
        assertEquals("http://h5.course.example/pdf.html?file=" + server.url() + "files/notice.pdf", pdf.getStringExtra("url"));
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView other = list(a.getSupportFragmentManager().getFragments().get(1).getView());
        assertEquals(Arrays.asList("系统维护公告", "新版本上线"), waitForRows(other, 2));
    }

    @Test
    public void failedFirstPagesAreReported() {
        login();
        // Each broken first page must produce exactly one failure toast, and reportsFailures
        // resets the count between screens.
        server.breakRoute("GET purchased-list");
        server.breakRoute("GET message-list");
        launch(OrderActivity.class);
        reportsFailures(1);
        MessageActivity a = launch(MessageActivity.class);
        reportsFailures(1);
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        reportsFailures(1);
    }

    @Test
    public void aMessagePageTheServerRefusesIsOfferedAgainAndLoadsOnRetry() {
        login();
        JsonArray messages = server.state().getAsJsonArray("messages");
        // Eleven copies of the fifth message are added, taking the second tab from 2 to 13
        // messages. The first page then shows 10 rows plus one footer item, which gives the 10 + 1
        // below.
        for (int i = 0; i < 11; i++) messages.add(messages.get(4));
        MessageActivity a = launch(MessageActivity.class);
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView rv = list(a.getSupportFragmentManager().getFragments().get(1).getView());
        waitUntil(() -> rv.getAdapter().getItemCount() == 10 + 1);
        // The login runs out: the server answers the next page with 4002.
        JsonObject tokens = server.state().getAsJsonObject("tokens");
        // The token is removed only until retryFooter has its footer, then restored, so the retry
        // click runs with the login valid again.
        JsonElement user = tokens.remove("seed-token-13800000000");
        TextView footer = retryFooter(rv);
        tokens.add("seed-token-13800000000", user);
        footer.performClick();
        // Runs main-looper tasks posted with up to a 150 ms delay after the retry click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // After the retry: 10 + 3 = 13 messages plus the footer.
        waitUntil(() -> rv.getAdapter().getItemCount() == 13 + 1);
    }

    @Test
    public void couponsListAllAndWhenBuyingOfferTheUsableOnesAndReturnTheChoice() {
        login();
        // Without isBuy, all three coupons are listed; with isBuy set, only the two usable ones
        // are offered.
        assertEquals(3, waitForRows(list(launch(MyCouponActivity.class).getWindow().getDecorView()), 3).size());
        Intent buying = new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class).putExtra("isBuy", true);
        MyCouponActivity a = launch(MyCouponActivity.class, buying);
        RecyclerView rv = a.findViewById(R.id.recycleview);
        assertEquals(Arrays.asList("满减券 10金币", "新人券 20金币"), waitForRows(rv, 2));
        tap(rv, 1);
        assertTrue(a.isFinishing());
        // Tapping the coupon at index 1 finishes with result code 1001, carrying that coupon's id
        // (2) and price (20.0) as extras.
        assertEquals(1001, shadowOf(a).getResultCode());
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("couponsId", 0));
        assertEquals(20.0, shadowOf(a).getResultIntent().getDoubleExtra("couponsPrice", 0), 0);
    }

    @Test
    public void favoritesHoldWhatWasFavoredAndOpenTheCourse() {
        login();
        FavorRequestData f = new FavorRequestData();
        f.setRefId(2);
        f.setRefType(1);
        f.setRefTitle("线性代数强化");
        f.setRefOriginalPrice(200);
        api().favor(f).blockingFirst();
        RecyclerView rv = launch(MyFavoriteActivity.class).findViewById(R.id.recycleview);
        assertEquals(Arrays.asList("线性代数强化"), waitForRows(rv, 1));
        // The price shows as the string form of a double: refOriginalPrice 200 reads 200.0.
        assertEquals("200.0", texts(rv, R.id.tv_price).get(0));
        Intent i = tap(rv, 0);
        assertEquals(CourseDetailsActivity.class.getName(), screen(i));
        assertEquals(2, i.getIntExtra("courseId", 0));
    }

    @Test
    public void livesListTheScheduleAndOpenTheLive() {
        login();
        RecyclerView rv = launch(LiveListActivity.class).findViewById(R.id.recycleview);
        assertEquals(Arrays.asList("政治直播：冲刺串讲", "数学直播：极限专题", "英语直播：阅读提分"), waitForRows(rv, 3));
        Intent i = tap(rv, 2);
        assertEquals(LiveActivity.class.getName(), screen(i));
        // The third row opens liveId 2, so live ids do not follow row positions.
        assertEquals(2, i.getIntExtra("liveId", 0));
    }

    @Test
    public void ordersShowWhatWasBoughtAndOnlyACourseOpens() {
        login();
        buy(1, 1);
        buy(2, 1);
        RecyclerView rv = launch(OrderActivity.class).findViewById(R.id.recycleview);
        assertEquals(Arrays.asList("高数笔记（上册）", "高数基础精讲"), waitForRows(rv, 2));
        assertEquals(Arrays.asList("资料", "课程"), texts(rv, R.id.type));
        // Tapping the non-course order starts nothing, so tap returns null; only the course row
        // opens CourseDetailsActivity.
        assertNull(tap(rv, 0));
        Intent i = tap(rv, 1);
        assertEquals(CourseDetailsActivity.class.getName(), screen(i));
        assertEquals(1, i.getIntExtra("courseId", 0));
    }

    @Test
    public void studyRecordShowsTheSummedDurationAndTheStudiedCourses() {
        login();
        // The two amounts sum to 90061000 ms, which is 90061 s. That is 86400 s (1 day) plus 3661
        // s (1 hour, 1 minute, 1 second), and it yields the label checked below.
        api().saveStudyDuration(90000000).blockingFirst();
        api().saveStudyDuration(61000).blockingFirst();
        buy(1, 2);
        StudyRecordActivity a = launch(StudyRecordActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycleview);
        assertEquals(Arrays.asList("线性代数强化"), waitForRows(rv, 1));
        // The label shows only its prefix until the duration arrives, so the test waits for it to
        // change before reading it.
        waitUntil(() -> !text(a.getWindow().getDecorView(), R.id.tv_duration).equals("学习时长:"));
        assertEquals("学习时长:1天1时1分1秒", text(a.getWindow().getDecorView(), R.id.tv_duration));
        assertEquals(2, tap(rv, 0).getIntExtra("courseId", 0));
    }
}
