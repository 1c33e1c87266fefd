/*
 * Robolectric tests for the live page, covering its three time states (before, during and after
 * the live), booking through BuyActivity, stream events, comments, and the case where the page's
 * info request fails. open launches LiveActivity for a live id and waits until the toolbar and
 * count-down text appear. keepLives trims the server's live list so that the wanted live is the
 * one featured. The room's stream callback is reached by reflection and fed stream events
 * directly, so the tests need no real stream server.
 */
package com.galrirex.live;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galrirex.AppTestCase;
import com.galrirex.R;
import com.galrirex.course.ui.BuyActivity;
import com.galrirex.live.ui.LiveActivity;
import com.galrirex.live.zego.ZGBaseHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveTest extends AppTestCase {

    private LiveActivity open(int liveId) {
        // The component is set by package and class name, and the live id is passed as the
        // "liveId" extra that the page reads.
        Intent intent = new Intent().setClassName("com.galrirex", LiveActivity.class.getName()).putExtra("liveId", liveId);
        LiveActivity live = launch(LiveActivity.class, intent);
        // An empty count-down means the live info has not been applied yet, so the assertions that
        // follow would race the load.
        waitUntil(() -> live.findViewById(R.id.toolbar) != null && !text(live.getWindow().getDecorView(), R.id.tv_count_down).isEmpty());
        return live;
    }

    /** Keeps only the lives with these ids, so the server features the wanted one. */
    private void keepLives(int... ids) {
        JsonArray lives = server.state().getAsJsonArray("lives");
        // Walks from the end so that remove(i) shifts only entries already visited. For ids {2}
        // and ids [1,2,3], index 2 is removed, then index 0, which leaves [2].
        for (int i = lives.size() - 1; i >= 0; i--) {
            int id = lives.get(i).getAsJsonObject().get("liveId").getAsInt();
            boolean keep = false;
            // The loop sets keep if any wanted id matches. Duplicate ids in the argument change
            // nothing.
            for (int k : ids) keep |= k == id;
            if (!keep) lives.remove(i);
        }
    }

    /** Clicks, then lets ButterKnife's click debounce re-arm. */
    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads a text view inside the row at a position of the page's list. It waits for both the
     * view holder and the child view, because a row can be bound before its content view is found.
     */
    private static String row(View page, int position, int id) {
        RecyclerView rv = page.findViewById(R.id.recycleview);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null
                && rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id) != null);
        return text(rv.findViewHolderForAdapterPosition(position).itemView, id);
    }

    @Test
    public void beforeItsTimeAPaidLiveCountsDownAndIsBooked() {
        login();
        keepLives(2);
        LiveActivity live = open(2);
        View root = live.getWindow().getDecorView();
        assertTrue(text(root, R.id.tv_count_down).startsWith("倒计时："));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_buy).getVisibility());

        click(root, R.id.tv_buy);
        // Booking must start BuyActivity for a result with type 3 and price 30.0.
        ShadowActivity.IntentForResult buy = shadowOf(live).getNextStartedActivityForResult();
        assertEquals(BuyActivity.class.getName(), buy.intent.getComponent().getClassName());
        assertEquals(3, buy.intent.getIntExtra("type", 0));
        assertEquals(30.0, buy.intent.getDoubleExtra("price", 0), 0);
        BuyActivity pay = launch(BuyActivity.class, buy.intent);
        click(pay.getWindow().getDecorView(), R.id.tv_buy);
        waitUntil(pay::isFinishing);
        // Paying finishes BuyActivity with result code 2001.
        assertEquals(2001, shadowOf(pay).getResultCode());

        // The result is handed back to the live page by hand with the same intent and code. The
        // page must then hide the buy button and show the new booking count.
        shadowOf(live).receiveResult(buy.intent, 2001, null);
        waitUntil(() -> root.findViewById(R.id.tv_buy).getVisibility() == View.GONE);
        assertEquals("已有13人预约", text(root, R.id.tv_already_buy));
        // The purchase is charged to the server-side user, which leaves 470 coins.
        assertEquals(470, server.user(MOBILE).get("coins").getAsInt());
    }

    @Test
    public void duringItsTimeTheRoomIsJoinedAndCommentsAreListedAndPosted() throws Exception {
        login();
        LiveActivity live = open(1);
        View root = live.getWindow().getDecorView();
        assertEquals("数学直播：极限专题", ((android.support.v7.widget.Toolbar) root.findViewById(R.id.toolbar)).getTitle());
        assertEquals("请等到主播开始", text(root, R.id.tv_count_down));
        assertEquals("已有56人预约", text(root, R.id.tv_already_buy));
        assertEquals(View.GONE, root.findViewById(R.id.tv_buy).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_cover).getVisibility());
        // roomCallback is a private field of ZegoLiveRoom, so reflection reads the callback the
        // page registered on the shared room.
        Field callback = ZegoLiveRoom.class.getDeclaredField("roomCallback");
        callback.setAccessible(true);
        IZegoRoomCallback room = (IZegoRoomCallback) callback.get(ZGBaseHelper.sharedInstance().getZegoLiveRoom());
        ZegoStreamInfo video = new ZegoStreamInfo();
        video.streamID = "video-1";
        ZegoStreamInfo audio = new ZegoStreamInfo();
        audio.streamID = "aud-1";
        // Event 2001 with a video and an audio stream hides the cover. Event 2002 with the video
        // alone shows it again.
        room.onStreamUpdated(2001, new ZegoStreamInfo[]{video, audio}, "1");
        assertEquals(View.GONE, root.findViewById(R.id.iv_cover).getVisibility());
        room.onStreamUpdated(2002, new ZegoStreamInfo[]{video}, "1");
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_cover).getVisibility());
        // The audio's removal, in its own event, leaves the cover shown.
        room.onStreamUpdated(2002, new ZegoStreamInfo[]{audio}, "1");
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_cover).getVisibility());

        ViewPager pager = root.findViewById(R.id.viewpager);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        View lecture = tabs.getItem(0).getView();
        assertEquals("请大家准备好草稿纸。", row(lecture, 0, R.id.tv_content));
        // The lecture tab has no comment input, and only the talk tab lets the user post.
        assertEquals(View.GONE, lecture.findViewById(R.id.ll_input).getVisibility());
        pager.setCurrentItem(1);
        View talk = tabs.getItem(1).getView();
        assertEquals("老师好！", row(talk, 0, R.id.tv_content));

        ((EditText) talk.findViewById(R.id.et_content)).setText("讲得很清楚");
        click(talk, R.id.tv_send);
        // The posted comment appears at row 0, so the list shows the newest comment first.
        waitUntil(() -> "讲得很清楚".equals(row(talk, 0, R.id.tv_content)));
        assertEquals("李同学", row(talk, 0, R.id.tv_title));
        JsonArray comments = server.state().getAsJsonArray("liveComments");
        JsonObject posted = comments.get(comments.size() - 1).getAsJsonObject();
        // The server stores the poster's id and avatar with the comment, and the input is cleared
        // after sending.
        assertEquals(1, posted.get("userId").getAsInt());
        assertEquals(server.user(MOBILE).get("userAvatar"), posted.get("userAvatar"));
        assertEquals("", ((EditText) talk.findViewById(R.id.et_content)).getText().toString());

        // The screen button switches the page to landscape, and share opens a dialog.
        click(root, R.id.iv_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
        click(root, R.id.share);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aFailedInfoLoadLeavesBookingAndShareInert() {
        login();
        // Without live info, booking and sharing must do nothing: no activity starts and no dialog
        // opens.
        server.breakRoute("GET live-info");
        Intent intent = new Intent().setClassName("com.galrirex", LiveActivity.class.getName()).putExtra("liveId", 1);
        LiveActivity live = launch(LiveActivity.class, intent);
        waitUntil(() -> "网络异常,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        click(live.getWindow().getDecorView(), R.id.tv_buy);
        click(live.getWindow().getDecorView(), R.id.share);
        assertNull(shadowOf(live).getNextStartedActivityForResult());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void afterItsTimeTheLiveShowsEnded() {
        login();
        // Keeps only live 3, whose time has passed, so its count-down reads as ended.
        keepLives(3);
        LiveActivity live = open(3);
        assertEquals("已经结束", text(live.getWindow().getDecorView(), R.id.tv_count_down));
    }
}
