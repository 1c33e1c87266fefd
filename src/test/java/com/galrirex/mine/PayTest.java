/*
 * Covers the paid flows: membership goes from a member tab through BuyVipActivity to PayActivity,
 * and a balance recharge goes from AccountBalanceActivity to PayActivity. Paying with Alipay
 * leaves the order unpaid, so each run checks the last order the server recorded and that the pay
 * screen stays open. The third test breaks the balance, kind, record and payment routes and
 * expects one failure toast per failing request. After server.reset it expects the same VIP
 * payment to go through.
 */
package com.galrirex.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrirex.AppTestCase;
import com.galrirex.R;
import com.galrirex.mine.ui.AccountBalanceActivity;
import com.galrirex.mine.ui.BuyVipActivity;
import com.galrirex.mine.ui.MemberActivity;
import com.galrirex.mine.ui.MemberFragment;
import com.galrirex.mine.ui.PayActivity;
import com.galrirex.mine.ui.RechargeRecordActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.galrirex.mine.MineTest.click;
import static com.galrirex.mine.MineTest.reportsFailures;
import static com.galrirex.mine.MineTest.screen;
import static com.galrirex.mine.MineTest.tap;
import static com.galrirex.mine.MineTest.texts;
import static com.galrirex.mine.MineTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J21 membership, J22 balance and recharge; the served Alipay answers unpaid. */
public class PayTest extends AppTestCase {

    /**
     * Returns the last order in the server state; it throws when there are no orders.
     */
    public static JsonObject lastOrder() {
        JsonArray orders = server.state().getAsJsonArray("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** Pays with Alipay on PayActivity; the order stays unpaid and the screen says so. */
    private static PayActivity payUnpaidWithAlipay(Intent toPay, int orderType, int kindId) {
        PayActivity pay = launch(PayActivity.class, toPay);
        click(pay, R.id.tv_alipay);
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The order must carry the expected type and kind, rechargeWay 2 for the Alipay choice,
        // and paid false.
        assertEquals(orderType, lastOrder().get("orderType").getAsInt());
        assertEquals(kindId, lastOrder().get("kindId").getAsInt());
        assertEquals(2, lastOrder().get("rechargeWay").getAsInt());
        assertFalse(lastOrder().get("paid").getAsBoolean());
        // The pay screen stays open after the failed payment.
        assertFalse(pay.isFinishing());
        return pay;
    }

    @Test
    public void membershipGoesFromTheTabsThroughTheChosenKindToPayment() {
        login();
        MemberActivity m = launch(MemberActivity.class);
        // Fragment 1 is the second member tab; joining from it passes vipKindType 1.
        MemberFragment second = (MemberFragment) m.getSupportFragmentManager().getFragments().get(1);
        assertEquals("复试会员特权", text(second.getView(), R.id.tv_lind));
        Intent join = click(second.getView(), R.id.iv_join);
        assertEquals(BuyVipActivity.class.getName(), screen(join));
        assertEquals(1, join.getIntExtra("vipKindType", -1));

        BuyVipActivity buy = launch(BuyVipActivity.class, join);
        View root = buy.getWindow().getDecorView();
        RecyclerView kinds = buy.findViewById(R.id.recycleview);
        waitUntil(() -> texts(kinds, R.id.tv_yuan).size() == 2);
        assertEquals(Arrays.asList("1个月", "3个月"), texts(kinds, R.id.tv_yuan));
        // The first kind is preselected, showing 50; tapping the second switches the price to 120
        // and moves the selected state to that row.
        assertEquals("50", text(root, R.id.tv_price));
        tap(kinds, 1);
        assertEquals("120", text(root, R.id.tv_price));
        assertTrue(kinds.getChildAt(1).isSelected() && !kinds.getChildAt(0).isSelected());
        Intent toPay = click(buy, R.id.open_vip);
        assertEquals(PayActivity.class.getName(), screen(toPay));
        assertTrue(toPay.getBooleanExtra("isVip", false));
        // This membership payment must record orderType 2 with kindId 4.
        payUnpaidWithAlipay(toPay, 2, 4);
    }

    @Test
    public void rechargeStaysUnpaidAndTheRecordListsPaidRecharges() {
        login();
        AccountBalanceActivity a = launch(AccountBalanceActivity.class);
        View root = a.getWindow().getDecorView();
        RecyclerView kinds = a.findViewById(R.id.recycleview);
        // Waits for both the balance and the three recharge kinds, since they load separately.
        waitUntil(() -> "500".equals(text(root, R.id.tv_user_balance)) && texts(kinds, R.id.tv_jinbi).size() == 3);
        assertEquals(Arrays.asList("100金币", "500金币", "1000金币"), texts(kinds, R.id.tv_jinbi));
        tap(kinds, 1);
        Intent toPay = click(a, R.id.tv_recharge);
        // Tapping the middle kind passes rechargeKindId 2 and leaves isVip unset.
        assertEquals(2, toPay.getIntExtra("rechargeKindId", 0));
        assertFalse(toPay.getBooleanExtra("isVip", false));
        // This recharge must record orderType 1 with kindId 2.
        payUnpaidWithAlipay(toPay, 1, 2);
        // Coins stay at 500 because the order was never paid.
        assertEquals(500, server.user(MOBILE).get("coins").getAsInt());

        Intent record = click(a, R.id.tv_record);
        assertEquals(RechargeRecordActivity.class.getName(), screen(record));
        RecyclerView rv = launch(RechargeRecordActivity.class, record).findViewById(R.id.recycleview);
        // The record shows two recharges and leaves out the unpaid one just made.
        assertEquals(Arrays.asList("充值100金币", "充值500金币"), waitForRows(rv, 2));
    }

    @Test
    public void failedRequestsAreReportedAndPayingWorksOnceTheServerAnswers() {
        login();
        for (String route : new String[]{"GET user-balance", "GET recharge-kind-list", "GET recharge-list",
                "GET vip-kind-list", "POST recharge", "POST open-vip"}) {
            server.breakRoute(route);
        }
        launch(AccountBalanceActivity.class);
        // The balance screen makes two failing requests, balance and kinds, so it expects two
        // toasts.
        reportsFailures(2);
        launch(RechargeRecordActivity.class);
        reportsFailures(1);
        launch(BuyVipActivity.class, new Intent(RuntimeEnvironment.getApplication(), BuyVipActivity.class).putExtra("vipKindType", 1));
        reportsFailures(1);
        Intent toPay = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("rechargeKindId", 4);
        // Without isVip, PayActivity sends the recharge request, which fails.
        click(launch(PayActivity.class, toPay), R.id.tv_alipay);
        reportsFailures(1);
        // putExtra changes the same intent, so it keeps rechargeKindId 4 and now also has isVip
        // true; this reaches the open-vip request.
        PayActivity vip = launch(PayActivity.class, toPay.putExtra("isVip", true));
        click(vip, R.id.tv_alipay);
        reportsFailures(1);
        assertFalse(vip.isFinishing());
        server.reset();
        // After the routes are restored, the same VIP intent must create an order of type 2 with
        // kind 4.
        payUnpaidWithAlipay(toPay, 2, 4);
    }
}
