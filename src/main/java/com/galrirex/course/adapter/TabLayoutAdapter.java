/*
 * Supplies a ViewPager with fragments and tab titles from two lists handed in at construction.
 * getItem and getCount read the fragment list, and the count is zero when that list is null.
 * getPageTitle wraps the position by the title count, so with three titles position 4 shows
 * titles.get(1).
 */
package com.galrirex.course.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabLayoutAdapter extends FragmentPagerAdapter {
    private List<String> mTitles;
    private List<Fragment> mFragments;


    public TabLayoutAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty title list makes the modulo divide by zero and throw ArithmeticException.
        return mTitles.get(position % mTitles.size());
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
