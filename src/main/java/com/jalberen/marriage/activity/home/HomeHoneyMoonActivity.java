/*
 * Shows two tabbed pages, honeymoon and travel photos, in a pager. Tab titles come from a string
 * array, and both fragments get the category id from the launching intent. titles must be loaded
 * in initView before initData builds the pager adapter, which needs them. The back button closes
 * the screen.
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
import com.jalberen.marriage.fragment.HoneyMoonFragment;
import com.jalberen.marriage.fragment.JourneyPhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 蜜月旅行 旅拍
 */
public class HomeHoneyMoonActivity extends BaseActivity {

    @Bind(R.id.tl_marriage_custom)
    TabLayout tlMarriageCustom;
    @Bind(R.id.vp_marriage_custom)
    MyViewPager vpMarriageCustom;
    private String[] titles;
    private int firstCategoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_honey_moon;
    }

    @Override
    public void initView() {
        // Read here because initFragment passes these titles to the pager adapter.
        titles = getResources().getStringArray(R.array.honey_moon_titles);
        vpMarriageCustom.setScrollble(false);
    }

    @Override
    public void initData() {
        initFragment();
    }

    private void initFragment() {
        Intent intent = getIntent();
        if (intent != null) {
            // The id is only taken when the "bizId" extra is present; otherwise firstCategoryId
            // keeps its default of 0, not -1.
            if (intent.getIntExtra("bizId", -1) != -1) {
                firstCategoryId = intent.getIntExtra("bizId", -1);
            }
        }
        HoneyMoonFragment honeyMoonFragment = new HoneyMoonFragment();
        JourneyPhotoFragment journeyPhotoMoonFragment = new JourneyPhotoFragment();
        // Both fragments get this same bundle, so they see the same firstCategoryId.
        Bundle bundle = new Bundle();
        bundle.putInt("firstCategoryId", firstCategoryId);
        honeyMoonFragment.setArguments(bundle);
        journeyPhotoMoonFragment.setArguments(bundle);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(honeyMoonFragment);
        fragmentList.add(journeyPhotoMoonFragment);

        BaseFragmentPagerAdapter baseFragmentPagerAdapter =
                new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, fragmentList);
        vpMarriageCustom.setAdapter(baseFragmentPagerAdapter);
        // A limit of 2 keeps both fragments alive while either tab is shown.
        vpMarriageCustom.setOffscreenPageLimit(2);
        // The tabs are built from the pager adapter's pages, so tab and page selection follow each
        // other.
        tlMarriageCustom.setupWithViewPager(vpMarriageCustom);
        // Fixed mode gives the tabs equal width across the strip.
        tlMarriageCustom.setTabMode(TabLayout.MODE_FIXED);
    }

    @OnClick({R.id.iv_marriage_custom_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button closes the activity.
            case R.id.iv_marriage_custom_back:
                finish();
                break;
        }
    }
}
