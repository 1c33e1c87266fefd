/*
 * Shows a two-tab membership screen. onCreate sets the layout and binds the views before calling
 * initView, which uses the bound toolbar, viewpager and tablayout. initView builds two
 * MemberFragments and two titles in the same order and hands both lists to a TabLayoutAdapter on
 * the ViewPager. It then links the SlidingTabLayout to that pager, and the toolbar's navigation
 * button closes the activity.
 */
package com.galrirex.mine.ui;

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

import java.util.ArrayList;

/**
 * @content: 我的会员
 */
public class MemberActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> mTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        mTitles.add("初试会员");
        mTitles.add("复试会员");
        // Two passes, one per title: the fragment for tab 0 gets vip_kind_type 0 and the one for
        // tab 1 gets 1.
        for (int i = 0; i < 2; i++) {
            MemberFragment fragment = new MemberFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("vip_kind_type", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewpager.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), fragments, mTitles));
        // Done after setAdapter so the tab strip is built from a pager that already has its pages.
        tablayout.setViewPager(viewpager);
    }
}
