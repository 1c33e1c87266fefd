/*
 * Checks the settings screen against the test server. Choosing a course reminder updates the
 * label, the server user and the stored user, and failed requests leave the label as it was. The
 * WeChat, about and edit-info rows open their screens, the contact dialog calls the loaded number,
 * and logging out clears the token and user. Addresses are edited in place and created; a new one
 * needs every field filled.
 */
package com.galrirex.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.galrirex.AppTestCase;
import com.galrirex.R;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.login.ui.LoginModeActivity;
import com.galrirex.login.ui.ProtocolActivity;
import com.galrirex.mine.ui.AddressActivity;
import com.galrirex.mine.ui.EditAddressActivity;
import com.galrirex.mine.ui.EditInfoActivity;
import com.galrirex.mine.ui.SetActivity;
import com.galrirex.mine.ui.WechatActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.galrirex.mine.MineTest.click;
import static com.galrirex.mine.MineTest.reportsFailures;
import static com.galrirex.mine.MineTest.screen;
import static com.galrirex.mine.MineTest.texts;
import static com.galrirex.mine.MineTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29 settings: reminder switch, WeChat page, addresses, contact, about, version, log out. */
public class SetActivityTest extends AppTestCase {

    private static String remindLabel(SetActivity s) {
        return text(s.getWindow().getDecorView(), R.id.tv_open_course);
    }

    /**
     * Opens the reminder dialog and clicks the chosen option. The dialog must close whether or not
     * the server accepts the choice.
     */
    private static void chooseRemind(SetActivity s, int option) {
        click(s, R.id.rl_open_course);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(option).performClick();
        idle();
        assertFalse(d.isShowing());
    }

    @Test
    public void reminderLabelFollowsTheChoice() {
        login();
        SetActivity s = launch(SetActivity.class);
        assertEquals("已关闭", remindLabel(s));
        chooseRemind(s, R.id.tv_open);
        waitUntil(() -> "已开启".equals(remindLabel(s)));
        // Turning it on must update both the server's user record and the stored user.
        assertTrue(server.user(MOBILE).get("openCourseRemind").getAsBoolean());
        assertTrue(SharedPreferenceUtil.getInstance().getUser().getOpenCourseRemind());
        chooseRemind(s, R.id.tv_close);
        waitUntil(() -> "已关闭".equals(remindLabel(s)));
        assertFalse(server.user(MOBILE).get("openCourseRemind").getAsBoolean());
    }

    @Test
    public void failedRequestsAreReportedAndTheReminderIsSetOnceTheServerAnswers() {
        login();
        for (String route : new String[]{"GET service-tel", "POST switch-course-remind", "GET agreement", "GET user-address-list"}) {
            server.breakRoute(route);
        }
        SetActivity s = launch(SetActivity.class);
        // Launching settings makes one failing request.
        reportsFailures(1);
        chooseRemind(s, R.id.tv_open);
        reportsFailures(1);
        // A refused switch leaves the label on its previous value.
        assertEquals("已关闭", remindLabel(s));
        launch(WechatActivity.class);
        // The WeChat screen makes two failing requests.
        reportsFailures(2);
        launch(AddressActivity.class);
        reportsFailures(1);
        // After the routes are restored, the same choice now takes effect.
        server.reset();
        chooseRemind(s, R.id.tv_open);
        waitUntil(() -> "已开启".equals(remindLabel(s)));
    }

    @Test
    public void settingsRowsOpenTheirScreensCallServiceAndLogOut() {
        login();
        SetActivity s = launch(SetActivity.class);
        assertEquals("V1.3.0", text(s.getWindow().getDecorView(), R.id.tv_about));
        assertEquals(EditInfoActivity.class.getName(), screen(click(s, R.id.rl_edit_info)));
        Intent about = click(s, R.id.rl_about);
        assertEquals(ProtocolActivity.class.getName(), screen(about));
        // The about row opens ProtocolActivity with type 3.
        assertEquals(3, about.getIntExtra("type", 0));
        Intent wechat = click(s, R.id.rl_wechat);
        assertEquals(WechatActivity.class.getName(), screen(wechat));
        WechatActivity w = launch(WechatActivity.class, wechat);
        waitUntil(() -> "关注公众号，获取最新课程与直播提醒".equals(text(w.getWindow().getDecorView(), R.id.tv_chat)));

        // CALL_PHONE is granted so the dialog's call button can start an ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Dialog[] contact = new Dialog[1];
        // Reopens the contact dialog until its number has loaded, dismissing each empty one, so
        // contact[0] ends up as a dialog that shows the number.
        waitUntil(() -> {
            click(s, R.id.rl_contact);
            contact[0] = ShadowDialog.getLatestDialog();
            boolean loaded = !text(contact[0].getWindow().getDecorView(), R.id.tv_tel).isEmpty();
            if (!loaded) contact[0].dismiss();
            return loaded;
        });
        assertEquals("400-800-1234", text(contact[0].getWindow().getDecorView(), R.id.tv_tel));
        Intent call = click(contact[0].getWindow().getDecorView(), R.id.tv_open);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());

        // Logging out clears the task, empties the token, resets the stored user id to 0 and
        // finishes settings.
        Intent login = click(s, R.id.tv_logout);
        assertEquals(LoginModeActivity.class.getName(), screen(login));
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", SharedPreferenceUtil.getInstance().getToken());
        assertEquals(0, SharedPreferenceUtil.getInstance().getUser().getUserId());
        assertTrue(s.isFinishing());
    }

    @Test
    public void addressesAreEditedAndCreated() {
        login();
        Intent toList = click(launch(SetActivity.class), R.id.rl_address);
        assertEquals(AddressActivity.class.getName(), screen(toList));
        // Built with a controller so the same list can later be driven through a restart.
        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class, toList).setup();
        RecyclerView rv = list.get().findViewById(R.id.recycleview);
        waitUntil(() -> texts(rv, R.id.tv_address).size() == 1);
        assertEquals("北京市北京市海淀区学院路1号", texts(rv, R.id.tv_address).get(0));

        Intent edit = click(rv.getChildAt(0), R.id.tv_edit_address);
        assertEquals(EditAddressActivity.class.getName(), screen(edit));
        EditAddressActivity e = launch(EditAddressActivity.class, edit);
        // The edit screen is prefilled from the chosen address.
        assertEquals("李同学", ((EditText) e.findViewById(R.id.et_name)).getText().toString());
        type(e, R.id.et_address, "学院路2号");
        click(e, R.id.tv_save);
        waitUntil(e::isFinishing);

        EditAddressActivity c = launch(EditAddressActivity.class, click(list.get(), R.id.tv_create));
        type(c, R.id.et_name, "王同学");
        click(c, R.id.tv_save);
        // Saving with only a name shows a prompt instead of saving.
        assertEquals("请填写完整的地址信息", ShadowToast.getTextOfLatestToast());
        // fields and ids are parallel arrays: fields[i] is typed into ids[i].
        String[] fields = {"13900000000", "上海市", "上海市", "徐汇区", "漕溪路9号"};
        int[] ids = {R.id.et_mobile, R.id.et_provice, R.id.et_city, R.id.et_area, R.id.et_address};
        for (int i = 0; i < ids.length; i++) type(c, ids[i], fields[i]);
        click(c, R.id.tv_save);
        waitUntil(c::isFinishing);
        JsonArray saved = server.state().getAsJsonArray("addresses");
        assertEquals(2, saved.size());
        // Two addresses exist and the first keeps id 1, so the edit updated that address in place
        // rather than adding one.
        assertEquals(1, saved.get(0).getAsJsonObject().get("userAddressId").getAsInt());

        // The restart makes the list reload and show the edited address followed by the new one.
        list.pause().stop().restart().start().resume();
        waitUntil(() -> texts(rv, R.id.tv_address).size() == 2);
        assertEquals(Arrays.asList("北京市北京市海淀区学院路2号", "上海市上海市徐汇区漕溪路9号"), texts(rv, R.id.tv_address));
    }
}
