/*
 * Runs the course screens end to end against the test server: paging through a course list and
 * retrying a failed page; favouring, joining, commenting on, playing and downloading a free
 * course; reporting failed requests; leaving a screen before its data arrives; and buying with and
 * without enough coins. Helpers drive the main looper until network answers arrive, reach into the
 * details pager's fragments to find each tab's views, and wait for list rows to be laid out before
 * touching them. Each test starts with a reset server and empty preferences, so the expected
 * counts and balances come from the server's starting data.
 */
package com.galrirex.course;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.galrirex.AppTestCase;
import com.galrirex.R;
import com.galrirex.course.ui.AllCourseActivity;
import com.galrirex.course.ui.BuyActivity;
import com.galrirex.course.ui.CourseDetailsActivity;
import com.galrirex.mine.ui.MyCouponActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseTest extends AppTestCase {

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * Idles first so the debounce flag from an earlier click is reset and pending callbacks run;
     * otherwise a second click in a row could be swallowed.
     */
    private static void click(View root, int id) {
        idle();
        root.findViewById(id).performClick();
    }

    /**
     * Assumes getItem returns the fragment already shown for that tab rather than a new one,
     * because only that fragment has a view to search.
     */
    private static View tab(View root, int index) {
        ViewPager pager = root.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Waits for the row's view holder, since rows appear only after the response arrives and the
     * list lays them out; root must contain a single list with id recycleview.
     */
    private static View row(View root, int position) {
        RecyclerView rv = root.findViewById(R.id.recycleview);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns false instead of throwing when the id is missing or is not a TextView, so it can be
     * polled inside waitUntil while views are still being built.
     */
    private static boolean shows(View v, int id, String s) {
        View t = v.findViewById(id);
        return t instanceof TextView && s.equals(((TextView) t).getText().toString());
    }

    /**
     * Returns the server's live record for the user, so coins and study time show changes made
     * during the test, and edits to it change the server's data.
     */
    private static JsonObject user() {
        return server.user(MOBILE);
    }

    private ActivityController<CourseDetailsActivity> details(int courseId) {
        login();
        // Downloads write to external storage, so both storage permissions are granted before the
        // screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<CourseDetailsActivity> c = Robolectric.buildActivity(CourseDetailsActivity.class,
                intent(CourseDetailsActivity.class).putExtra("courseId", courseId)).setup();
        View root = c.get().getWindow().getDecorView();
        // A non-empty title on the first tab means the course info has arrived.
        waitUntil(() -> !text(tab(root, 0), R.id.tv_title).isEmpty());
        return c;
    }

    @Test
    public void courseListPagesUntilTheServerHasNoMore() {
        login();
        AllCourseActivity a = launch(AllCourseActivity.class, intent(AllCourseActivity.class)
                .putExtra("courseThemeId", 1).putExtra("classType", 1).putExtra("title", "公共课"));
        RecyclerView rv = a.findViewById(R.id.recycleview);
        // More than 1 is required because the load-more footer already counts as one item.
        waitUntil(() -> rv.getAdapter().getItemCount() > 1);
        // Each poll scrolls to the last item to trigger the next page, then advances the looper
        // 150 ms so the load-more callback runs; it stops when the footer reports there is no more
        // data.
        waitUntil(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            View end = rv.getLayoutManager().findViewByPosition(rv.getAdapter().getItemCount() - 1);
            return end instanceof TextView && "没有更多数据了".equals(((TextView) end).getText().toString());
        });
        // All pages together give 11 courses, and the footer adds one more item.
        assertEquals(11 + 1, rv.getAdapter().getItemCount());
        assertEquals("公共课", text(a.getWindow().getDecorView(), R.id.tv_title));
        // Row 10 is the eleventh course, and tapping it must start the details screen with
        // courseId 11.
        row(a.getWindow().getDecorView(), 10).performClick();
        assertEquals(11, waitForStarted().getIntExtra("courseId", 0));
    }

    @Test
    public void aFailedPageIsOfferedAgainAndLoadsOnRetry() {
        login();
        AllCourseActivity a = launch(AllCourseActivity.class, intent(AllCourseActivity.class)
                .putExtra("courseThemeId", 1).putExtra("classType", 1).putExtra("title", "公共课"));
        RecyclerView rv = a.findViewById(R.id.recycleview);
        waitUntil(() -> rv.getAdapter().getItemCount() > 1);
        // Broken after the first page has loaded, so only the next-page request fails.
        server.breakRoute("POST course-list");
        TextView footer = retryFooter(rv);
        // The failed page also shows the network-error toast.
        assertEquals("网络异常,请稍后再试", ShadowToast.getTextOfLatestToast());
        // reset restores the route, so the retry can succeed.
        server.reset();
        footer.performClick();
        // Lets the delayed looper work from the retry tap run before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // The retry must end with the same 11 courses plus footer as an uninterrupted run, so no
        // page is lost or loaded twice.
        waitUntil(() -> rv.getAdapter().getItemCount() == 11 + 1);
    }

    @Test
    public void freeCourseIsFavoredJoinedEvaluatedPlayedAndDownloaded() {
        ActivityController<CourseDetailsActivity> c = details(1);
        View root = c.get().getWindow().getDecorView();
        assertEquals("高数基础精讲", text(tab(root, 0), R.id.tv_title));
        // The join button is visible before joining and must be hidden once joining succeeds
        // below.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_join).getVisibility());

        // Each tap must change both the label and the server's favorites list, so a label that
        // changes without a successful request fails the wait.
        click(root, R.id.ll_favor);
        waitUntil(() -> text(root, R.id.tv_favor).equals("已收藏") && server.state().getAsJsonArray("favorites").size() == 1);
        click(root, R.id.ll_favor);
        waitUntil(() -> text(root, R.id.tv_favor).equals("收藏") && server.state().getAsJsonArray("favorites").size() == 0);

        // The consult dialog must show the service phone number the server returns.
        click(root, R.id.ll_consult);
        Dialog consult = ShadowDialog.getLatestDialog();
        assertEquals("400-800-1234", text(consult.getWindow().getDecorView(), R.id.tv_tel));
        consult.dismiss();
        click(root, R.id.share);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Captured before joining; the final check requires the lesson row after joining to be a
        // different view, and this old one must not show a finished download.
        View locked = row(tab(root, 1), 0);
        click(root, R.id.ll_join);
        // Joining must relabel the buy button and hide the join button.
        waitUntil(() -> text(root, R.id.tv_buy).equals("已加入学习") && root.findViewById(R.id.ll_join).getVisibility() == View.GONE);

        ((EditText) root.findViewById(R.id.et_input)).setText("讲得很好");
        click(root, R.id.tv_sure);
        // A submitted comment must appear as the first row of the comments tab.
        waitUntil(() -> shows(row(tab(root, 2), 0), R.id.tv_content, "讲得很好"));

        // Waits until the state icon has a listener, which happens only after joining refreshes
        // the lesson list; tapping earlier would hit a row that ignores taps.
        waitUntil(() -> row(tab(root, 1), 0).findViewById(R.id.iv_state).hasOnClickListeners());
        View lesson = row(tab(root, 1), 0);
        lesson.performClick();
        idle();
        Jzvd player = root.findViewById(R.id.jz_video);
        // Tapping the lesson must load the lesson's file URL from the server into the player.
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith("/files/lesson101.mp4"));
        // With the file route broken the first download must fail and show the failure label;
        // tapping that label after reset retries it.
        server.breakRoute("GET /files/lesson101.mp4");
        lesson.findViewById(R.id.iv_state).performClick();
        waitUntil(() -> shows(lesson, R.id.tv_down_states, "下载失败"));
        server.reset();
        lesson.findViewById(R.id.tv_down_states).performClick();
        // Downloads are stored in the .lifa folder of external storage under the lesson's file
        // name.
        File file = new File(Environment.getExternalStorageDirectory(), ".lifa/lesson101.mp4");
        // The whole file, 4096 bytes, must be on disk and the label must read complete, so a
        // partial file does not pass.
        waitUntil(() -> file.length() == 4096 && shows(lesson, R.id.tv_down_states, "已完成"));
        assertTrue(locked != lesson && !shows(locked, R.id.tv_down_states, "已完成"));

        // Leaving the screen must report the study time, so the server's user record must end up
        // with a studyDuration above 0.
        c.pause().stop().destroy();
        waitUntil(() -> user().get("studyDuration").getAsLong() > 0);
    }

    @Test
    public void failedCourseRequestsAreReportedAndEarlyTapsIgnored() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With the course-info and service-phone requests broken, the screen opens empty and the
        // two failures produce the two toasts waited for below.
        server.breakRoute("GET course-info");
        server.breakRoute("GET service-tel");
        CourseDetailsActivity early = launch(CourseDetailsActivity.class, intent(CourseDetailsActivity.class).putExtra("courseId", 2));
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        View blank = early.getWindow().getDecorView();
        // Taps on share and on both buy buttons before any info arrives must do nothing: no
        // activity started and no dialog shown.
        click(blank, R.id.share);
        click(blank, R.id.tv_buy);
        click(blank, R.id.tv_top_buy);
        assertEquals(null, nextStarted());
        assertEquals(null, ShadowDialog.getLatestDialog());

        // All routes are restored, then only the lesson list is broken, so course 4 loads its info
        // but not its lessons.
        server.reset();
        server.breakRoute("GET course-detail-list");
        View root = details(4).get().getWindow().getDecorView();
        // Favor, join and comment now fail too: 2 earlier toasts, plus 1 for the lesson list, plus
        // 3 for these taps, makes the 6 waited for.
        server.breakRoute("POST favor");
        server.breakRoute("POST buy");
        server.breakRoute("POST comment-course");
        click(root, R.id.ll_favor);
        click(root, R.id.ll_join);
        ((EditText) root.findViewById(R.id.et_input)).setText("讲得很好");
        click(root, R.id.tv_sure);
        waitUntil(() -> ShadowToast.shownToastCount() == 6);
        assertEquals("网络异常,请稍后再试", ShadowToast.getTextOfLatestToast());
        // A failed favor request must leave the label unchanged.
        assertEquals("收藏", text(root, R.id.tv_favor));
    }

    @Test
    public void leavingABoughtCourseBeforeItsInfoArrivesAsksNothingMore() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Records a purchase of course 4 for the logged-in user straight into the server's data,
        // so the screen treats the course as bought.
        JsonObject bought = new JsonObject();
        bought.addProperty("userId", user().get("userId").getAsInt());
        bought.addProperty("refType", 1);
        bought.addProperty("refId", 4);
        server.state().getAsJsonArray("purchases").add(bought);
        ActivityController<CourseDetailsActivity> c = Robolectric.buildActivity(CourseDetailsActivity.class,
                intent(CourseDetailsActivity.class).putExtra("courseId", 4));
        // While the test holds the server it answers nothing, so the user leaves before the info comes.
        synchronized (server) {
            c.setup();
            c.pause().stop().destroy();
        }
        // Runs the looper for 1.5 s after the server is released, giving any late answer time to
        // arrive and start follow-up requests.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
        }
        // Once the screen is gone, no lesson-list request may be sent and no toast may be shown.
        assertFalse(server.requests().toString().contains("course-detail-list"));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void paidCourseIsBoughtWithACoupon() {
        ActivityController<CourseDetailsActivity> c = details(2);
        View root = c.get().getWindow().getDecorView();
        // The cover over the player is visible while the course is unpaid.
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_cover).getVisibility());
        click(root, R.id.tv_buy);
        Intent buy = waitForStarted();
        BuyActivity b = launch(BuyActivity.class, buy);
        View sheet = b.getWindow().getDecorView();
        // The balance of 500 coins and the 2 coupons come from the server's user record.
        waitUntil(() -> text(sheet, R.id.tv_balance).equals("余额：500金币") && text(sheet, R.id.tv_coupons_count).equals("2张"));

        click(sheet, R.id.ll_coupons);
        Intent pick = waitForStarted();
        MyCouponActivity coupons = launch(MyCouponActivity.class, pick);
        // Row 1 is the second coupon; picking it must finish the coupon list with a result.
        row(coupons.getWindow().getDecorView(), 1).performClick();
        assertTrue(coupons.isFinishing());
        // The coupon screen's result is handed to the buy screen by hand, because the test
        // launched the two screens separately.
        shadowOf(b).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The pay button must show the price after the picked coupon, 80.0 coins.
        assertEquals("确认支付/80.0金币", text(sheet, R.id.tv_buy));

        click(sheet, R.id.tv_buy);
        waitUntil(b::isFinishing);
        assertEquals(CourseDetailsActivity.BUY_QUEST, shadowOf(b).getResultCode());
        // 500 coins minus the 80 paid leaves 420 on the server.
        assertEquals(420, user().get("coins").getAsInt());
        // The buy screen's result is passed to the details screen by hand; it must then show the
        // course as bought and hide the cover.
        shadowOf(c.get()).receiveResult(buy, CourseDetailsActivity.BUY_QUEST, null);
        waitUntil(() -> text(root, R.id.tv_buy).equals("已购买") && root.findViewById(R.id.rl_cover).getVisibility() == View.GONE);
    }

    @Test
    public void tooFewCoinsShowsTheServerMessageAndBuysNothing() {
        login();
        // Lowers the user's coins on the server to 50 before launching, so the 100.0 price below
        // can't be paid.
        user().addProperty("coins", 50);
        BuyActivity b = launch(BuyActivity.class, intent(BuyActivity.class)
                .putExtra("id", 2).putExtra("type", 1).putExtra("price", 100.0).putExtra("title", "线性代数强化"));
        View sheet = b.getWindow().getDecorView();
        waitUntil(() -> text(sheet, R.id.tv_balance).equals("余额：50金币"));
        click(sheet, R.id.tv_buy);
        // The server's own message for too few coins must be shown as a toast.
        waitUntil(() -> "金币不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // The sheet stays open, and neither the coin balance nor the purchases change.
        assertFalse(b.isFinishing());
        assertEquals(50, user().get("coins").getAsInt());
        assertEquals(0, server.state().getAsJsonArray("purchases").size());
    }
}
