/*
 * Hosts two photo-list fragments in a non-swipeable pager with tabs above it, and closes when its
 * back icon is tapped. initView loads the tab titles and turns off swiping. initData then builds
 * both fragments, giving them one shared argument bundle that carries the category id from the
 * launching intent. It hands the fragments and titles to the pager adapter and then ties the tab
 * strip to the pager.
 */
package com.jalberen.marriage.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.base.BaseFragmentPagerAdapter;
import com.jalberen.marriage.commonlib.widget.view.MyViewPager;
import com.jalberen.marriage.fragment.JourneyPhotoFragment;
import com.jalberen.marriage.fragment.WeddingPicFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeWeddingPhotoActivity extends BaseActivity {
    @Bind(R.id.tl_marriage_custom)
    TabLayout tlMarriageCustom;
    @Bind(R.id.vp_marriage_custom)
    MyViewPager vpMarriageCustom;
    private String[] titles;

    private int firstCategoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marriage_custom;
    }

    @Override
    public void initView() {
        // titles is used by initFragment, so it has to be loaded before initData runs.
        titles = getResources().getStringArray(R.array.wedding_photo_titles);
        vpMarriageCustom.setScrollble(false);
    }

    @Override
    public void initData() {
        initFragment();
    }

    private void initFragment() {
        Intent intent = getIntent();
        // An absent bizId reads as -1, which leaves firstCategoryId at its default of 0. For
        // example, bizId 5 gives 5, and an explicit -1 is treated the same as an absent extra.
        if (intent != null && intent.getIntExtra("bizId", -1) != -1) {
            firstCategoryId = intent.getIntExtra("bizId", -1);
        }
        JourneyPhotoFragment journeyPhotoFragment = new JourneyPhotoFragment();
        WeddingPicFragment weddingPicFragment = new WeddingPicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("firstCategoryId", firstCategoryId);
        journeyPhotoFragment.setArguments(bundle);
        weddingPicFragment.setArguments(bundle);
        List<Fragment> fragmentList = new ArrayList<>();
        // List order sets page order: the wedding-picture page comes first and the journey page
        // second.
        fragmentList.add(weddingPicFragment);
        fragmentList.add(journeyPhotoFragment);
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, fragmentList);
        vpMarriageCustom.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 covers every page.
        vpMarriageCustom.setOffscreenPageLimit(2);
        tlMarriageCustom.setupWithViewPager(vpMarriageCustom);
        tlMarriageCustom.setTabMode(TabLayout.MODE_FIXED);
    }

    @OnClick(R.id.iv_marriage_custom_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_marriage_custom_back:
                finish();
                break;
            default:
                break;
        }
    }
}
