/*
 * Shows two combo detail pages for one category as tabs, and lets the user favourite or share the
 * page on screen. initView reads the category id from the intent, registers the page listener,
 * builds the list callback and then requests the list. When the list arrives, initFragment builds
 * one ComboDetailFragment for each of the first two items. bizId, url and shareTitle always
 * describe the selected page: they are set for page 0 and reset on each page change. Each change
 * also re-fetches the favourite status, which sets collectionFlag and the icon's selected state. A
 * tap on the icon sends the opposite action and flips both when the request succeeds.
 */
package com.jalberen.marriage.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.base.BaseFragmentPagerAdapter;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.view.MyViewPager;
import com.jalberen.marriage.entity.CollectionStatusBean;
import com.jalberen.marriage.entity.HomeComboBean;
import com.jalberen.marriage.fragment.ComboDetailFragment;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.umeng.ShareDialog;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页-套餐
 */

public class HomeComActivity extends BaseActivity {
    @Bind(R.id.tl_marriage_custom)
    TabLayout tlMerrageCustom;
    @Bind(R.id.vp_marriage_custom)
    MyViewPager vpMerrageCustom;
    @Bind(R.id.iv_soucang)
    ImageView ivSoucang;
    /**
     * Tab labels from the home_combo_titles array, handed to the pager adapter; they are loaded
     * before getData, so they exist when initFragment runs.
     */
    private String[] titles;
    private BaseFragmentPagerAdapter pagerAdapter;
    private SubscriberOnNextListener collectionStatusOnNext, collectionOnNext, getComDataOnNext;
    /**
     * Sent as the collection action: 1 when collectionFlag is 0 and 0 otherwise, recomputed on
     * every tap.
     */
    private int action = 1;
    private int mCurrentPage = 1;
    /**
     * Set from the server's isHeart in getCollectionStatus and toggled after each successful
     * collection request.
     */
    private int collectionFlag;// 收藏标志: 0.未收藏 1.收藏
    /**
     * Id of the combo on the selected page, sent as dataId both in the status query and in the
     * toggle request.
     */
    private int bizId;
    /**
     * Category node sent as nodeId in the list request; it stays 0 when the bizId extra is missing
     * or equals -1.
     */
    private int firstCategoryId;
    private List<HomeComboBean> homeComboBeans = new ArrayList<>();
    /**
     * shareTitle and url hold the selected combo's name and link for startShare; they are null
     * until the list has loaded.
     */
    private String title, shareContent, shareTitle, url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_com;
    }

    @Override
    public void initView() {
        vpMerrageCustom.setScrollble(false);
        Intent intent = getIntent();
        if (intent != null) {
            // A default of -1 tells a missing extra apart from a real id, so the field keeps its
            // default of 0 in that case.
            if (intent.getIntExtra("bizId", -1) != -1) {
                firstCategoryId = intent.getIntExtra("bizId", -1);
            }
            if (intent.getStringExtra("nodeName") != null) {
                title = intent.getStringExtra("nodeName");
            }
        }
        shareContent = "我在喜缘有发现，绝对适合你，速来围观~";

        vpMerrageCustom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position indexes homeComboBeans directly, which works because
                // initFragment builds page 0 from item 0 and page 1 from item 1.
                bizId = homeComboBeans.get(position).getBizId();
                url = homeComboBeans.get(position).getLink();
                shareTitle = homeComboBeans.get(position).getNodeName();
                // The status is fetched again for the new bizId, so the icon shows the state of
                // the page now on screen.
                getCollectionStatus(ivSoucang);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        titles = getResources().getStringArray(R.array.home_combo_titles);
        // onNetBack must come first: getData wraps getComDataOnNext in the ProgressSubscriber when
        // it is called, so calling it earlier would pass null.
        onNetBack();
        getData();
    }

    @Override
    public void initData() {

    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // Two pages are built from indices 0 and 1, so a list of zero or one item returns here and
        // leaves the pager without an adapter and the share and favourite fields unset.
        if (homeComboBeans.size() < 2) {
            return;
        }
        // These lines do for the first page what onPageSelected does for later pages.
        bizId = homeComboBeans.get(0).getBizId();
        url = homeComboBeans.get(0).getLink();
        shareTitle = homeComboBeans.get(0).getNodeName();
        getCollectionStatus(ivSoucang);

        ComboDetailFragment comboFragment1 = new ComboDetailFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("url", homeComboBeans.get(0).getLink());
        comboFragment1.setArguments(bundle1);

        ComboDetailFragment comboFragment2 = new ComboDetailFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("url", homeComboBeans.get(1).getLink());
        comboFragment2.setArguments(bundle2);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(comboFragment1);
        fragmentList.add(comboFragment2);
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, fragmentList);
        vpMerrageCustom.setAdapter(pagerAdapter);
        // A limit of 2 is enough to keep both pages in memory, so switching tabs does not recreate
        // either fragment.
        vpMerrageCustom.setOffscreenPageLimit(2);
        tlMerrageCustom.setupWithViewPager(vpMerrageCustom);
        // MODE_FIXED spreads the two tabs evenly across the width instead of scrolling them.
        tlMerrageCustom.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * 获取数据
     */
    private void getData() {
        //先检查网络是否连通
        if (!AppUtil.isConnNet()) {
            // When offline, only a toast is shown; no request is made and nothing retries, so the
            // pager stays empty.
            Toast.makeText(HomeComActivity.this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> map = new HashMap<>();
            // Request parameters are the token, page, rows (Constants.PAGE_SIZE) and nodeId
            // (firstCategoryId), all sent as strings.
            map.put("token", GlobalVar.getToken());
            map.put("page", mCurrentPage + "");
            map.put("rows", Constants.PAGE_SIZE + "");
            map.put("nodeId", firstCategoryId + "");
            HttpMethods.getInstance().getHomeComboData(new ProgressSubscriber<List<HomeComboBean>>(getComDataOnNext, this), map);
        }
    }

    /**
     * 网络返回
     */
    private void onNetBack() {
        getComDataOnNext = new SubscriberOnNextListener<List<HomeComboBean>>() {
            @Override
            public void onNext(List<HomeComboBean> homeComboBeanList) {
                // The field is replaced by the response list, and onPageSelected reads this same
                // list later.
                homeComboBeans = homeComboBeanList;
                initFragment();
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

//***********************************收藏*******************************************

    /**
     * 收藏
     */
    private void collection(final View view) {
        // The listener is rebuilt on each tap and captures the tapped view, so the right icon is
        // flipped when the response arrives.
        collectionOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String baseBean) {
                if (view != null) {
                    // The icon is flipped rather than set from a value in the response, so it
                    // stays correct only while it matches collectionFlag.
                    view.setSelected(!view.isSelected());
                }
                if (collectionFlag == 1) {
                    collectionFlag = 0;
                    ToastUtils.showToast(HomeComActivity.this, "取消成功");
                } else {
                    collectionFlag = 1;
                    ToastUtils.showToast(HomeComActivity.this, "收藏成功");
                }
            }
        };
        // Example: with flag 0, action 1 is sent and success sets the flag to 1 with "收藏成功"; with
        // flag 1, action 0 is sent and the flag becomes 0.
        if (collectionFlag == 0) {
            action = 1;
        } else {
            action = 0;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("action", action);
        map.put("dataId", bizId);
        // The same dataType value is used here and in the status query.
        map.put("dataType", 87);
        HttpMethods.getInstance().collection(new ProgressSubscriber<String>(collectionOnNext, this), map);

    }

    /**
     * 获取收藏状态
     */
    private void getCollectionStatus(final View view) {
        // When the user is not logged in, nothing is requested, so collectionFlag and the icon
        // keep their earlier values.
        if (GlobalVar.isLogin()) {
            collectionStatusOnNext = new SubscriberOnNextListener<CollectionStatusBean>() {
                @Override
                public void onNext(CollectionStatusBean collectionStatusBean) {
                    // Any isHeart other than 0 shows the icon as selected, and collection then
                    // sends action 0.
                    collectionFlag = collectionStatusBean.getIsHeart();
                    if (collectionStatusBean.getIsHeart() == 0) {
                        view.setSelected(false);
                    } else {
                        view.setSelected(true);
                    }
                }
            };

            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("dataId", bizId);
            map.put("dataType", 87);
            HttpMethods.getInstance().collectionStatus(new ProgressSubscriber<CollectionStatusBean>(collectionStatusOnNext, this), map);
        }
    }

    @Override
    @OnClick({R.id.iv_marriage_custom_back, R.id.iv_share, R.id.iv_soucang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_marriage_custom_back:
                finish();
                break;
            case R.id.iv_share:
                startShare();
                break;
            case R.id.iv_soucang:
                // A tap while logged out opens LoginActivity instead of toggling the favourite.
                if (GlobalVar.isLogin()) {
                    collection(view);
                } else {
                    IntentUtil.launch(HomeComActivity.this, LoginActivity.class);
                }
                break;

            default:
                break;
        }
    }

//***********************************分享模块*****************************************

    /**
     * 调用分享窗格
     */
    private void startShare() {
        // The share link is the selected page's url with a source query added; the UMShareListener
        // callbacks are empty, so the share result is not acted on.
        ShareDialog dialog = new ShareDialog(this, shareTitle, shareContent, url + "?source=example_app_share", "",
                R.drawable.logo_jalberen, new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                });
        CustomDialog.showCenterDialog(HomeComActivity.this, dialog);
    }
}
