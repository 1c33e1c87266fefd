/*
 * One Robolectric test for ProtocolActivity opened with type 3. It waits for the WebView to
 * receive the server's agreement text, then clicks the toolbar's back button and expects the
 * activity to finish.
 */
package com.galrirex.login;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.galrirex.AppTestCase;
import com.galrirex.R;
import com.galrirex.login.ui.ProtocolActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: the about page (type 3) shows the server's agreement text; the toolbar goes back. */
public class ProtocolActivityTest extends AppTestCase {
    @Test
    public void aboutPageShowsAgreementAndGoesBack() {
        ProtocolActivity about = launch(ProtocolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class).putExtra("type", 3));
        WebView web = about.findViewById(R.id.webview);
        // The text arrives asynchronously, and the page loads it with loadDataWithBaseURL, so the
        // test polls the shadow until a load is recorded.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("关于我们"));

        Toolbar toolbar = about.findViewById(R.id.toolbar);
        // The navigation button has no id here, so it is found among the toolbar's children as the
        // ImageButton, and every such child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(about.isFinishing());
    }
}
