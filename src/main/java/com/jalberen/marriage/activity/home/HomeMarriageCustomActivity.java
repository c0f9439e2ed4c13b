/*
 * Shows two pages, a case list and a combo list, in a pager under a tab bar, and both pages are
 * scoped to the category id passed as bizId. The titles loaded in initView must be in place before
 * initFragment hands them to the pager adapter. The back icon finishes the activity.
 */
package com.jalberen.marriage.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.base.BaseFragmentPagerAdapter;
import com.jalberen.marriage.fragment.ComboFragment;
import com.jalberen.marriage.fragment.MarriageCustomCaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeMarriageCustomActivity extends BaseActivity {

    @Bind(R.id.tl_marriage_custom)
    TabLayout tlMerrageCustom;
    @Bind(R.id.vp_marriage_custom)
    ViewPager vpMerrageCustom;

    private String[] titles;
    private BaseFragmentPagerAdapter pagerAdapter;
    private int firstCategoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marriage_custom;
    }

    @Override
    public void initView() {
        titles = getResources().getStringArray(R.array.marriage_custom_titles);
    }

    @Override
    public void initData() {
        initFragment();
    }

    private void initFragment() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing bizId leaves firstCategoryId at the field default of 0, not -1.
            if (intent.getIntExtra("bizId", -1) != -1) {
                firstCategoryId = intent.getIntExtra("bizId", -1);
            }
        }

        MarriageCustomCaseFragment marriageCustomCaseFragment = new MarriageCustomCaseFragment();
        ComboFragment comboFragment = new ComboFragment();
        // Both fragments get the same Bundle, so each reads the same firstCategoryId.
        Bundle bundle = new Bundle();
        bundle.putInt("firstCategoryId", firstCategoryId);
        marriageCustomCaseFragment.setArguments(bundle);
        comboFragment.setArguments(bundle);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(marriageCustomCaseFragment);
        fragmentList.add(comboFragment);
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, fragmentList);
        vpMerrageCustom.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither is destroyed when switching tabs.
        vpMerrageCustom.setOffscreenPageLimit(2);
        tlMerrageCustom.setupWithViewPager(vpMerrageCustom);
        // Fixed mode spreads the two tabs across the full width instead of letting them scroll.
        tlMerrageCustom.setTabMode(TabLayout.MODE_FIXED);
    }

    @OnClick({R.id.iv_marriage_custom_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_marriage_custom_back:
                finish();
                break;
        }
    }
}
