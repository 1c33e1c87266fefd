/*
 * Opens the material tab in MainActivity and checks its ViewPager: four category tabs and the
 * first row of tab 0 and tab 2. A row opens MaterialInfoActivity with that material's articleId.
 * On the info screen, the shop link starts a view intent and the toolbar's navigation button
 * finishes the activity. Finally the tab is detached and reattached, and the rebuilt pager must
 * again get an adapter with four tabs.
 */
package com.galrirex.material;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.galrirex.AppTestCase;
import com.galrirex.MainActivity;
import com.galrirex.R;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.material.ui.MaterialInfoActivity;

import org.junit.Test;

import static com.galrirex.live.LiveTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MaterialTest extends AppTestCase {

    /**
     * Looks the row up by adapter position rather than by child index, and waits for both the view
     * holder and its tv_title because the page's list fills in later.
     */
    private static View row(View page, int position) {
        RecyclerView rv = page.findViewById(R.id.recycleview);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null
                && rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void materialTabsListEachClassAndAMaterialOpensItsScreen() {
        login();
        SharedPreferenceUtil.getInstance().putBoolean("isShowGuide", false);
        MainActivity main = launch(MainActivity.class);
        // Uses LiveTest's click helper, which takes a root view.
        click(main.getWindow().getDecorView(), R.id.tv_material);
        View material = main.getSupportFragmentManager().findFragmentByTag("material").getView();
        ViewPager pager = material.findViewById(R.id.pager);
        waitUntil(() -> pager.getAdapter() != null);
        // The code depends on getItem returning the fragment the pager already shows, since a
        // freshly built fragment would have no view to search.
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(4, tabs.getCount());
        assertEquals("全部", tabs.getPageTitle(0));
        assertEquals("真题", tabs.getPageTitle(2));
        assertEquals("高数笔记（上册）", text(row(tabs.getItem(0).getView(), 0), R.id.tv_title));

        // The pager only creates pages near the current one, so moving to index 2 makes that page
        // exist before row() waits on it.
        pager.setCurrentItem(2);
        View item = row(tabs.getItem(2).getView(), 0);
        assertEquals("数学一历年真题", text(item, R.id.tv_title));
        assertEquals("40.0金币", text(item, R.id.tv_price));
        item.performClick();
        Intent intent = waitForStarted();
        assertEquals(MaterialInfoActivity.class.getName(), intent.getComponent().getClassName());
        // Uses a default of 0, so a missing articleId extra fails rather than matching.
        assertEquals(5, intent.getIntExtra("articleId", 0));

        MaterialInfoActivity info = launch(MaterialInfoActivity.class, intent);
        View root = info.getWindow().getDecorView();
        assertEquals("数学一历年真题", text(root, R.id.tv_title));
        click(root, R.id.tv_taobao);
        Intent shop = waitForStarted();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://notes-shop.example/", shop.getDataString());
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        // The navigation button is the toolbar's ImageButton child; clicking it must finish the
        // info screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(info.isFinishing());
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("material");
        // Each commitNow runs synchronously, so the tab's view is torn down and rebuilt before the
        // new pager is read.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        ViewPager remade = tab.getView().findViewById(R.id.pager);
        waitUntil(() -> remade.getAdapter() != null && remade.getAdapter().getCount() == 4);
    }
}
