/*
 * FragmentPagerAdapter over a fixed list of fragments with optional page titles. The page count
 * comes from the fragment list alone.
 */
package com.jalberen.marriage.commonlib.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标题 + Fragment 的ViewPager适配器
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are optional: a null array, or one shorter than the fragment list, gives a null
        // title for the uncovered pages instead of an index error.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
