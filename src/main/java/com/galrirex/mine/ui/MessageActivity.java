/*
 * Builds a two-tab message screen. The first tab holds a MessageImportanceFragment with
 * messageType 1; the second holds a MessageFragment with messageType 2. A TabLayoutAdapter serves
 * both to the ViewPager, and the sliding tab strip follows that pager. The toolbar's navigation
 * button finishes the activity.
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
 * @content: 消息界面
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<Fragment> fragments;
    private TabLayoutAdapter fragmentAdapter;
    private ArrayList<String> mTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must come after setContentView, because ButterKnife finds the views in the
        // layout just set. Otherwise initView would dereference null fields.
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

        // fragments and mTitles match by position, so the first title labels the first fragment. A
        // new tab must be appended to both lists in the same order.
        fragments = new ArrayList<>();
        //标题
        mTitles = new ArrayList<>();
        mTitles.add("重要通知");
        mTitles.add("其他通知");
        //把Fragment添加到List集合里面
        MessageImportanceFragment importantFragment = new MessageImportanceFragment();
        Bundle importantArgs = new Bundle();
        // Each child fragment reads "messageType" with getInt in its init and sends it with every
        // page request.
        importantArgs.putInt("messageType", 1);
        importantFragment.setArguments(importantArgs);
        fragments.add(importantFragment);

        MessageFragment otherFragment = new MessageFragment();
        Bundle otherArgs = new Bundle();
        otherArgs.putInt("messageType", 2);
        otherFragment.setArguments(otherArgs);
        fragments.add(otherFragment);

        fragmentAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragments, mTitles);
        viewpager.setAdapter(fragmentAdapter);
        // The strip reads its tab count and titles from the pager's adapter, so the adapter is set
        // first.
        tablayout.setViewPager(viewpager);
    }

}
