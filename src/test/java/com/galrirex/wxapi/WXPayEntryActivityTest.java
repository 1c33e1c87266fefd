/*
 * Runs a WeChat recharge through to the end under Robolectric. The balance screen loads, and
 * PayActivity places a WeChat order on the test server. The server's coin count is then raised,
 * and a pay response built by weChatPayResponse is launched into WXPayEntryActivity. That activity
 * must finish, PayActivity must finish, and the balance screen must show the new amount. The
 * helper sends the response through the SDK's MMessageActV2 and returns the intent that send
 * started, which the test then launches itself.
 */
package com.galrirex.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrirex.AppTestCase;
import com.galrirex.R;
import com.galrirex.mine.ui.AccountBalanceActivity;
import com.galrirex.mine.ui.PayActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.galrirex.mine.MineTest.click;
import static com.galrirex.mine.PayTest.lastOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J31: a WeChat pay response reaches the app through WXPayEntryActivity, closes PayActivity, refreshes the balance. */
public class WXPayEntryActivityTest extends AppTestCase {

    /** The intent WeChat sends back to the app after a payment, built with the served SDK's own channel. */
    private static Intent weChatPayResponse(int errCode, String prepayId) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the bundle; the token entry is added next to
        // them before sending.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.galrirex";
        args.targetClassName = WXPayEntryActivity.class.getName();
        // The appid in the content URI is read from the server's state, not fixed here.
        args.content = "weixin://sendresp?appid=" + server.state().get("wxAppId").getAsString();
        args.bundle = bundle;
        // The assertion fails the test as soon as send reports false, before nextStarted is read.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return nextStarted();
    }

    @Test
    public void weChatPayResponseClosesPayActivityAndRefreshesTheBalance() {
        login();
        AccountBalanceActivity balance = launch(AccountBalanceActivity.class);
        View root = balance.getWindow().getDecorView();
        RecyclerView kinds = balance.findViewById(R.id.recycleview);
        // Recharge sends the first kind only once the kinds have loaded.
        waitUntil(() -> "500".equals(text(root, R.id.tv_user_balance)) && kinds.getChildCount() == 3);
        PayActivity pay = launch(PayActivity.class, click(balance, R.id.tv_recharge));
        click(pay, R.id.tv_wechat);
        // The orders array reaching 3 confirms the tap created an order. lastOrder then reads that
        // order, and rechargeWay 1 is the value expected for the WeChat choice.
        waitUntil(() -> server.state().getAsJsonArray("orders").size() == 3);
        assertEquals(1, lastOrder().get("rechargeWay").getAsInt());
        // Coins are set to 600 on the server before the response arrives. The balance can
        // therefore only show 600 if the refresh after the response asks the server again.
        server.user(MOBILE).addProperty("coins", 600);

        // errCode 0 is success in the WeChat SDK; the prepayId is "wx" followed by the new order's
        // number.
        Intent response = weChatPayResponse(0, "wx" + lastOrder().get("orderNo").getAsString());
        assertEquals(WXPayEntryActivity.class.getName(), response.getComponent().getClassName());
        WXPayEntryActivity entry = launch(WXPayEntryActivity.class, response);
        assertTrue(entry.isFinishing());
        assertTrue(pay.isFinishing());
        waitUntil(() -> "600".equals(text(root, R.id.tv_user_balance)));
    }
}
