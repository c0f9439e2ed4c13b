/*
 * Lets the user pick a content-page template from two tabs, each a SinglePlateFragment set up with
 * imageCount 1 or 2, shown in a ViewPager that is kept in step with a RadioGroup. The
 * InvitationList from the starting intent is carried through unchanged. When a result comes back
 * as RESULT_OK with SELECTED_PHOTOS, the screen takes the template bean held by the current tab's
 * fragment. It sends that bean, the photos and the invitation list to
 * CardEditForContentPageActivity, then finishes.
 */
package com.jalberen.marriage.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.DLInvitationTemplateContentPageBean;
import com.jalberen.marriage.entity.InvitationList;
import com.jalberen.marriage.fragment.card.SinglePlateFragment;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class CardChoosePlateActivity extends BaseActivity {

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

    /**
     * Read from the intent extra invitationList in initView and forwarded as it is; it is null if
     * the extra is absent.
     */
    private InvitationList invitationList;

    private SinglePlateFragment singlePlateFragment;
    private SinglePlateFragment morePlateFragment;

    private CollectTabAdapter collectTabAdapter;

    //fragment数组
    List<Fragment> fragmentList = new ArrayList<>();

    //照片对象
    private ArrayList<String> photoList = new ArrayList<>();
    /**
     * Holds the pager index, 0 or 1, and is updated by both the tab listener and the swipe
     * listener.
     */
    private int selectPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_plate;
    }

    @Override
    public void initView() {
        title.hiddenBottomLine();
        //接收传入的invitationList
        invitationList = (InvitationList) getIntent().getSerializableExtra("invitationList");

        //标题栏事件监听
        title.setOnTopBarActionListener(this);
        setListener();
        initFragment();
    }

    private void setListener() {
        // Tab clicks move the pager, and swipes check the matching tab. Checking a button from
        // onPageSelected fires this listener again, but that only re-selects the page already
        // shown.
        rgCollectTitles.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButton1:
                        mVp.setCurrentItem(0);
                        selectPage = 0;
                        break;
                    case R.id.radioButton2:
                        mVp.setCurrentItem(1);
                        selectPage = 1;
                        break;

                }
            }
        });

        //滑动切换fragment
        mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        selectPage = 0;
                        radioButton1.setChecked(true);
                        break;
                    case 1:
                        selectPage = 1;
                        radioButton2.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //初始化Fragment
    private void initFragment() {
        // imageCount = 1
        singlePlateFragment = findPagerFragment(0);
        // After the activity is recreated, the FragmentManager may already hold the pager's
        // fragments; reusing them keeps their state, and a new fragment with arguments is built
        // only when none is found.
        if (singlePlateFragment == null) {
            singlePlateFragment = new SinglePlateFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("imageCount", 1);
            singlePlateFragment.setArguments(bundle1);
        }

        // imageCount = 2
        morePlateFragment = findPagerFragment(1);
        if (morePlateFragment == null) {
            morePlateFragment = new SinglePlateFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("imageCount", 2);
            morePlateFragment.setArguments(bundle2);
        }

        fragmentList.add(singlePlateFragment);
        fragmentList.add(morePlateFragment);

        collectTabAdapter = new CollectTabAdapter(getSupportFragmentManager());
        mVp.setAdapter(collectTabAdapter);
        // A limit of 2 keeps both pages alive, so the page not on screen still holds its chosen
        // template when a result arrives.
        mVp.setOffscreenPageLimit(2);
    }

    private SinglePlateFragment findPagerFragment(int position) {
        // FragmentPagerAdapter tags the fragments it adds as android:switcher:<pager
        // id>:<position>, so position 1 finds the second page. Anything that is not a
        // SinglePlateFragment gives null.
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + mVp.getId() + ":" + position);
        return fragment instanceof SinglePlateFragment ? (SinglePlateFragment) fragment : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. The bean comes from the fragment on screen,
        // and nothing is launched if that fragment has no bean yet.
        if (resultCode == RESULT_OK) {
            photoList = data.getStringArrayListExtra("SELECTED_PHOTOS");

            DLInvitationTemplateContentPageBean dlInvitationTemplateBean;
            if (mVp.getCurrentItem() == 0) {
                dlInvitationTemplateBean = singlePlateFragment.getmDlInvitationTemplateBean();
            } else {
                dlInvitationTemplateBean = morePlateFragment.getmDlInvitationTemplateBean();
            }
            KLog.e("dlInvitationTemplateBean===========" + dlInvitationTemplateBean);
            if (dlInvitationTemplateBean != null) {
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("photoList", photoList);
                intentParam.putExtra("invitationList", invitationList);
                intentParam.putExtra("dlInvitationTemplateBean", dlInvitationTemplateBean);
                IntentUtil.launch(this, intentParam, CardEditForContentPageActivity.class);
                // Finishing here means Back from the editor does not return to this screen.
                finish();
            }
        }
    }

    @Override
    public void initData() {
    }

    //fragment适配器
    class CollectTabAdapter extends FragmentPagerAdapter {

        /**
         * Pages come from fragmentList, so the list must be filled before the adapter is set on
         * the pager, as initFragment does.
         */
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
