/*
 * Holds the row-and-click helpers shared by the mine, pay and settings tests, along with tests for
 * the mine page, feedback and editing user info. The click helpers run pending main-thread work
 * and return the next started intent, which is null when nothing started. The list helpers read
 * only the rows currently laid out. minePage drains the intents that launching MainActivity
 * starts, so each later click returns only the intent it caused itself.
 */
package com.galrirex.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrirex.AppTestCase;
import com.galrirex.MainActivity;
import com.galrirex.R;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.material.ui.HtmlActivity;
import com.galrirex.mine.ui.AccountBalanceActivity;
import com.galrirex.mine.ui.EditInfoActivity;
import com.galrirex.mine.ui.FeedBackActivity;
import com.galrirex.mine.ui.LiveListActivity;
import com.galrirex.mine.ui.MemberActivity;
import com.galrirex.mine.ui.MessageActivity;
import com.galrirex.mine.ui.MyCouponActivity;
import com.galrirex.mine.ui.MyFavoriteActivity;
import com.galrirex.mine.ui.OrderActivity;
import com.galrirex.mine.ui.StudyRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18 my page, J27 feedback, J28 edit my info. */
public class MineTest extends AppTestCase {

    /** MineFragment's view as MainActivity hosts it. */
    static View minePage() {
        SharedPreferenceUtil.getInstance().putBoolean("isShowGuide", false);
        // The loop after the launch drains every intent started during launch, so later clicks are
        // not paired with stale intents.
        MainActivity main = launch(MainActivity.class);
        while (nextStarted() != null) ;
        return main.getSupportFragmentManager().findFragmentByTag("mine").getView();
    }

    /**
     * Returns the intent this click started, or null when nothing started.
     */
    public static Intent click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
        return nextStarted();
    }

    public static Intent click(Activity a, int id) {
        return click(a.getWindow().getDecorView(), id);
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Reads the view with the given id in each laid-out child and skips children that lack it,
     * such as a footer, so only rows currently on screen are counted, not the whole adapter.
     */
    static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View t = rv.getChildAt(i).findViewById(id);
            if (t != null) out.add(((TextView) t).getText().toString());
        }
        return out;
    }

    /**
     * Waits until exactly n laid-out rows show a tv_title; since only children on screen are
     * counted, n rows must fit on screen for this to finish.
     */
    static List<String> waitForRows(RecyclerView rv, int n) {
        waitUntil(() -> texts(rv, R.id.tv_title).size() == n);
        return texts(rv, R.id.tv_title);
    }

    /**
     * The position is a child index among the laid-out rows, not an adapter position.
     */
    static Intent tap(RecyclerView rv, int position) {
        rv.getChildAt(position).performClick();
        idle();
        return nextStarted();
    }

    /**
     * Throws on a null intent, so a click that should open a screen but did not fails here.
     */
    static String screen(Intent i) {
        return i.getComponent().getClassName();
    }

    /** Waits for n toasts, the last telling of a failed request, and clears them for the next step. */
    static void reportsFailures(int n) {
        // Requires exactly n toasts with the network-failure text as the latest; the reset then
        // lets the next call count from zero.
        waitUntil(() -> ShadowToast.shownToastCount() == n);
        assertEquals("网络异常,请稍后再试", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    @Test
    public void myPageShowsTheUserAndEveryRowOpensItsScreen() {
        login();
        View mine = minePage();
        assertEquals("李同学", text(mine, R.id.tv_name));
        assertEquals("账户ID:1", text(mine, R.id.tv_id));
        assertEquals("手机号:13800000000", text(mine, R.id.tv_mobile));
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i].
        int[] rows = {R.id.tv_message, R.id.tv_order, R.id.tv_cache, R.id.tv_edit_info, R.id.rl_member, R.id.rl_account_balance,
                R.id.rl_coupons, R.id.rl_my_collection, R.id.rl_live, R.id.rl_feedback};
        Class<?>[] screens = {MessageActivity.class, OrderActivity.class, StudyRecordActivity.class, EditInfoActivity.class,
                MemberActivity.class, AccountBalanceActivity.class, MyCouponActivity.class, MyFavoriteActivity.class,
                LiveListActivity.class, FeedBackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), screen(click(mine, rows[i])));
        }
        Intent rank = click(mine, R.id.rl_rank);
        assertEquals(HtmlActivity.class.getName(), screen(rank));
        // The rank page URL must end with the logged-in user's token and userId as query
        // parameters.
        assertTrue(rank.getStringExtra("url").endsWith("?token=seed-token-13800000000&userId=1"));
        Intent shop = click(mine, R.id.rl_notes_buy);
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://notes-shop.example/", shop.getDataString());
    }

    @Test
    public void feedbackIsKeptByTheServerAndEmptyFeedbackIsNotSent() {
        login();
        FeedBackActivity a = launch(FeedBackActivity.class);
        // Empty content must show a prompt and send no feedback request, checked against the
        // server's request log.
        click(a, R.id.tv_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("feedback")));
        type(a, R.id.et_content, "希望增加夜间模式");
        click(a, R.id.tv_submit);
        // A successful submit finishes the screen; the server then keeps the text as the first
        // feedback entry.
        waitUntil(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("希望增加夜间模式", server.state().getAsJsonArray("feedback").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void nameAndAvatarChangeOnTheServerTheStoredUserAndMyPage() throws Exception {
        login();
        EditInfoActivity a = launch(EditInfoActivity.class);
        // The name field is prefilled from the stored user.
        assertEquals("李同学", ((EditText) a.findViewById(R.id.et_name)).getText().toString());
        type(a, R.id.et_name, "张同学");
        click(a, R.id.tv_save);
        // Waits for the stored user to take the new name, then checks that the server's record
        // changed too.
        waitUntil(() -> "张同学".equals(SharedPreferenceUtil.getInstance().getUser().getUserName()));
        assertEquals("张同学", server.user(MOBILE).get("userName").getAsString());

        File picked = File.createTempFile("picked", ".png");
        // The temp file starts with the PNG signature bytes and is handed back as the picked
        // image's URI.
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        click(a, R.id.rl_avatar);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Delivers the pick result as if the picker had returned OK with that file.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String old = server.user(MOBILE).get("userAvatar").getAsString();
        // Waits for the stored avatar to change, then requires it to equal the server's new value,
        // so the upload updated both.
        waitUntil(() -> !old.equals(SharedPreferenceUtil.getInstance().getUser().getUserAvatar()));
        assertEquals(server.user(MOBILE).get("userAvatar").getAsString(), SharedPreferenceUtil.getInstance().getUser().getUserAvatar());

        // A freshly built mine page reads the new name from the stored user.
        assertEquals("张同学", text(minePage(), R.id.tv_name));
    }
}
