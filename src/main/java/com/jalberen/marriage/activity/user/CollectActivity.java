/*
 * Shows the user's collected items as two swipeable pages, goods first and articles second, kept
 * in step with a two-button radio group above them. initView sets up the top bar, then registers
 * listeners in both directions between the radio group and the pager, then fills fragmentList and
 * attaches the adapter. The adapter reads fragmentList directly, so the list has to be filled
 * before setAdapter is called. Page index 0 pairs with radioButton1 and index 1 with radioButton2.
 */
package com.jalberen.marriage.activity.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.fragment.UserArticleFragment;
import com.jalberen.marriage.fragment.UserGoodsFragment;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.vp_user_collect)
    ViewPager mVp;
    @Bind(R.id.radioButton1)
    RadioButton radioButton1;
    @Bind(R.id.radioButton2)
    RadioButton radioButton2;
    @Bind(R.id.rg_collect_titles)
    RadioGroup rgCollectTitles;

    private CollectTabAdapter collectTabAdapter;
    /**
     * Shared with CollectTabAdapter, which serves its entries by position, so the order of the add
     * calls decides the page order.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_collect;
    }

    @Override
    public void initView() {
        title.hiddenBottomLine();
        // Top bar actions are handled by the activity itself, through BaseActivity.
        title.setOnTopBarActionListener(this);
        setListener();
        initFragment();
    }

    private void setListener() {
        //RadioGroup
        rgCollectTitles.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Checking a button moves the pager to the matching page; any other id is ignored.
                switch (checkId) {
                    case R.id.radioButton1:
                        mVp.setCurrentItem(0);
                        break;
                    case R.id.radioButton2:
                        mVp.setCurrentItem(1);
                        break;
                }
            }
        });
        //滑动切换显示
        mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping checks the matching button, which in turn fires the group listener
                // above; that listener then asks the pager for the page it already shows.
                switch (position) {
                    case 0:
                        radioButton1.setChecked(true);
                        break;
                    case 1:
                        radioButton2.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    private void initFragment() {
        // Index 0 is goods and index 1 is articles, which matches the radio button mapping in both
        // listeners.
        fragmentList.add(new UserGoodsFragment());
        fragmentList.add(new UserArticleFragment());

        collectTabAdapter = new CollectTabAdapter(getSupportFragmentManager());
        mVp.setAdapter(collectTabAdapter);
        // A limit of 2 keeps both pages alive once they are created, since the pager only has two.
        mVp.setOffscreenPageLimit(2);
    }


    /**
     * A non-static inner class, so it reads the activity's fragmentList; getItem indexes the list
     * directly, so valid positions run from 0 to size minus 1.
     */
    class CollectTabAdapter extends FragmentPagerAdapter {

        public CollectTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
