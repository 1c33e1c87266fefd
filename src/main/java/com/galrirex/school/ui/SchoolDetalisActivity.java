/*
 * Shows a school's documents as swipeable tabs and opens on the tab the caller asks for. The
 * caller passes the documents as a parcelable list extra named data and an optional start index.
 * Each document becomes an HtmlFragment given its URL, and its name becomes the tab title.
 */
package com.galrirex.school.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.course.adapter.TabLayoutAdapter;
import com.galrirex.school.data.SchoolInfoUrlListBean;

import java.util.ArrayList;

/**
 * 院校资料详情，每份资料一页
 */
public class SchoolDetalisActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_detalis);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Callers must supply this list; an empty list gives a pager with no tabs.
        ArrayList<SchoolInfoUrlListBean> data = getIntent().getParcelableArrayListExtra("data");
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (SchoolInfoUrlListBean bean : data) {
            HtmlFragment fragment = new HtmlFragment();
            Bundle bundle = new Bundle();
            // Passed as a fragment argument, which Android keeps when it recreates the fragment,
            // unlike a value set through a constructor.
            bundle.putString("url", bean.getInfoUrl());
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(bean.getInfoName());
        }
        // fragments and titles are filled in the same loop, so titles.get(i) names
        // fragments.get(i).
        viewpager.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), fragments, titles));
        // Attached after the adapter is set, because the tab strip builds its tabs from the
        // pager's adapter.
        tablayout.setViewPager(viewpager);
        // index defaults to 0, the first document; it is set last so the attached tab strip
        // follows the selection.
        viewpager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
