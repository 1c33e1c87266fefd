/*
 * Shows one course class in three swipeable tabs for courses, materials and articles. onCreate
 * inflates the layout, binds the views and reads the title and courseClassId extras. initView then
 * builds one fragment per tab, gives each its own Bundle with the same courseClassId, and connects
 * them to the ViewPager through TabLayoutAdapter. The tab strip follows the pager.
 */
package com.galrirex.home.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.course.adapter.TabLayoutAdapter;

import java.util.ArrayList;

public class ClassIconActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private TabLayoutAdapter fragmentAdapter;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> mTitles;
    private IconCourseFragment iconCourseFragment;
    private IconMaterialFragment iconMaterialFragment;
    private IconEssenceArticleFragment iconEssenceArticleFragment;
    private String title;
    /**
     * Defaults to 0 when the launching intent sets no courseClassId.
     */
    private int courseClassId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_icon);
        // Binding must come before initView, which uses tvTitle, the toolbar and the pager.
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        courseClassId= getIntent().getIntExtra("courseClassId",0);
        initView();

    }

    @Override
    public void setStatusBarColor() {
        // White status bar with dark icons; fitsSystemWindows keeps content from sliding under the
        // status bar, and the navigation bar is made transparent.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .transparentNavigationBar()
                .init();
    }

    private void initView() {
        tvTitle.setText(title);
        // The toolbar's navigation button closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        // Titles are listed in the same order as the fragments added below: courses, materials,
        // articles.
        mTitles.add("课程");
        mTitles.add("资料");
        mTitles.add("文章");

        iconCourseFragment = new IconCourseFragment();
        // Each fragment gets a separate Bundle carrying the class id under the key
        // "courseClassId".
        Bundle bundle = new Bundle();
        bundle.putInt("courseClassId", courseClassId);
        iconCourseFragment.setArguments(bundle);
        fragments.add(iconCourseFragment);

        iconMaterialFragment = new IconMaterialFragment();
        Bundle materialeBundle = new Bundle();
        materialeBundle.putInt("courseClassId", courseClassId);
        iconMaterialFragment.setArguments(materialeBundle);
        fragments.add(iconMaterialFragment);

        iconEssenceArticleFragment = new IconEssenceArticleFragment();
        Bundle essenceArticleBundle = new Bundle();
        essenceArticleBundle.putInt("courseClassId", courseClassId);
        iconEssenceArticleFragment.setArguments(essenceArticleBundle);
        fragments.add(iconEssenceArticleFragment);

        fragmentAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragments, mTitles);
        viewpager.setAdapter(fragmentAdapter);
        tablayout.setViewPager(viewpager);
        // A limit of 3 covers the two neighbours of any tab, so all three fragments stay alive
        // while swiping and are not rebuilt.
        viewpager.setOffscreenPageLimit(3);
    }
}
