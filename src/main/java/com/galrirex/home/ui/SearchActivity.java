/*
 * Search screen with three tabs, each a fragment that shows results for one kind of content,
 * switched by a ViewPager linked to a SlidingTabLayout. Every change to the search box passes its
 * whole text to the refuseData of all three fragments, which restarts each one at page 1. The
 * cancel button closes the screen.
 */
package com.galrirex.home.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.course.adapter.TabLayoutAdapter;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity{

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * fragments and mTitles are paired by position, so the order in which they are filled must
     * match.
     */
    private ArrayList<Fragment> fragments;
    private TabLayoutAdapter fragmentAdapter;
    private ArrayList<String> mTitles;
    private SearchCourseFragment searchCourseFragment;
    private SearchMaterialFragment searchMaterialeFragment;
    private SearchEssenceArticleFragment searchEssenceArticleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        initView();

    }

    /**
     * Gives a white status bar with dark icons, keeps content clear of the system bars, and makes
     * the navigation bar transparent.
     */
    @Override
    public void setStatusBarColor() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .transparentNavigationBar()
                .init();
    }

    private void initView() {
        fragments=new ArrayList<>();
        mTitles=new ArrayList<>();

        mTitles.add("课程");
        mTitles.add("资料");
        mTitles.add("文章");
        searchCourseFragment=new SearchCourseFragment();
        fragments.add(searchCourseFragment);
        searchMaterialeFragment=new SearchMaterialFragment();
        fragments.add(searchMaterialeFragment);
        searchEssenceArticleFragment=new SearchEssenceArticleFragment();
        fragments.add(searchEssenceArticleFragment);



        fragmentAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragments, mTitles);
        viewpager.setAdapter(fragmentAdapter);
        tablayout.setViewPager(viewpager);
        // With three pages, a limit of 3 keeps all three fragments alive while swiping. Each one
        // can then take search text while its tab is hidden.
        viewpager.setOffscreenPageLimit(3);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each keystroke, so typing "abc" sends three searches to each fragment.
                // The course and article search fragments dispose the request for the previous
                // text.
                searchCourseFragment.refuseData(s.toString());
                searchMaterialeFragment.refuseData(s.toString());
                searchEssenceArticleFragment.refuseData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onclick(View view) {
        // Only tv_cancel is wired to this handler, and it ends the activity.
        switch (view.getId()){
            case R.id.tv_cancel:
                finish();
                break;

        }

    }
}
