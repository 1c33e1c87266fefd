/*
 * Checks that the manifest routes the push SDK's service action and message broadcast to the app's
 * own subclasses, that the service starts and can't be bound, and that the receiver accepts a
 * message without throwing.
 */
package com.galrirex.common.service;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.galrirex.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestCase {

    @Test
    public void pushServiceAndReceiverAreDeclaredAndStart() {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Intent service = new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName());
        List<ResolveInfo> services = pm.queryIntentServices(service, 0);
        // Only the first match is checked, so the app's service must be the first one that
        // resolves this action.
        assertEquals(CostomJCommonService.class.getName(), services.get(0).serviceInfo.name);
        CostomJCommonService running = Robolectric.buildService(CostomJCommonService.class, service).create().startCommand(0, 1).get();
        // The service must return null from onBind, so it can be started but not bound.
        assertEquals(null, running.onBind(service));

        // The receiver's filter must accept this action with the app's package name as the
        // category.
        Intent message = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName());
        List<ResolveInfo> receivers = pm.queryBroadcastReceivers(message, 0);
        assertEquals(CostomJPushMessageReceiver.class.getName(), receivers.get(0).activityInfo.name);
        assertTrue(shadowOf(app).hasReceiverForIntent(message));
        // The broadcast is delivered when the main looper idles; the test fails if the receiver
        // throws while handling it.
        app.sendBroadcast(message);
        idle();
    }
}
