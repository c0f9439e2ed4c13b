/*
 * Builds a scrollable tab strip of category pages in a ViewPager, with one MeikeContentFragment
 * per category bean. setupViews wires the header icon, then either requests categories from the
 * server or goes straight to local data. Both routes end in getCacheData, which calls getTitles,
 * which in turn calls initValidata. plateData is the shared state: a nonempty server reply
 * replaces it and is saved; otherwise it is filled from the saved copy or from four built-in
 * categories.
 */
package com.jalberen.marriage.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.activity.user.MessageActivity;
import com.jalberen.marriage.commonlib.base.BaseFragment;
import com.jalberen.marriage.commonlib.base.BaseFragmentPagerAdapter;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.entity.MeikeCategoryBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 美刻碎片
 */
public class MeikeFragment extends BaseFragment {
    /**
     * Bundle key under which each child page receives its category bean.
     */
    public static final String CATEGORY_BEAN = "plateInfo";
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.indicator)
    TabLayout tabLayout;//菜单tab指示器
    @Bind(R.id.vp_meike)
    ViewPager tabVp;//内容列表

    private SubscriberOnNextListener meikeCategoryOnNext;

    private BaseFragmentPagerAdapter pagerAdapter;
    private String[] titles;//菜单名称
    private List<MeikeCategoryBean> plateData = new ArrayList<>();//菜单数据
    private List<Fragment> fragments;

    @Override
    protected int setContentView() {
        return R.layout.fragment_meike;
    }

    @Override
    public void setupViews(View view) {
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users open the message screen; everyone else is sent to login first.
                if(GlobalVar.isLogin()){
                    IntentUtil.launch(getActivity(), MessageActivity.class);
                }else{
                    IntentUtil.launch(getActivity(), LoginActivity.class);
                }
            }
        });
        meikeCategoryOnNext = new SubscriberOnNextListener<List<MeikeCategoryBean>>(){

            @Override
            public void onNext(List<MeikeCategoryBean> meikeCategoryBeens) {
                // A null or empty reply leaves plateData untouched, so getCacheData falls back to
                // the saved list or the defaults instead of building zero tabs.
                if(meikeCategoryBeens!=null&&meikeCategoryBeens.size()>0){
                    plateData = meikeCategoryBeens;
                    //本地化
                    SPUtil.putDataIndependentUser(Constants.spKeyForMeikeCategory,meikeCategoryBeens);
                }
                getCacheData();
            }
        };
        // Without a connection no request is made, and the tabs are built at once from the cache
        // or the defaults.
        if(AppUtil.isConnNet()){
            catagory();
        }else{
            getCacheData();
        }

    }

    /**
     * 获取美刻分类
     */
    private void catagory() {
        HashMap<String, String> params = new HashMap<>();
        // The request carries the current mobile and token, and its reply is passed to
        // meikeCategoryOnNext.
        params.put("mobile", GlobalVar.getMoblie());
        params.put("token", GlobalVar.getToken());
        HttpMethods.getInstance().meikeCategory(new ProgressSubscriber(meikeCategoryOnNext,getActivity()), params);
    }
    private void getCacheData() {
        // Only fills plateData while it is still empty, so a list already taken from the server
        // reply is kept.
        if (plateData.size() == 0) {
            //获取本地缓存
            ArrayList<MeikeCategoryBean> cacheData = (ArrayList<MeikeCategoryBean>) SPUtil.getObject(Constants.spKeyForMeikeCategory);
            if (cacheData != null && cacheData.size() > 0) {
                plateData = cacheData;
            }else{
                //默认分类
                MeikeCategoryBean plate1 = new MeikeCategoryBean(74,"摄影");
                MeikeCategoryBean plate2 = new MeikeCategoryBean(75,"华服");
                MeikeCategoryBean plate3 = new MeikeCategoryBean(76,"热点");
                MeikeCategoryBean plate4 = new MeikeCategoryBean(77,"轶事");
                plateData.add(plate1);
                plateData.add(plate2);
                plateData.add(plate3);
                plateData.add(plate4);
            }

        }
        getTitles();
    }
    //从数据对象中取出所有分类名字
    private void getTitles() {
        // titles, plateData and fragments are built in the same order, so index i refers to the
        // same category in all three.
        titles = new String[plateData.size()];
        for (int i = 0; i < plateData.size(); i++) {
            titles[i] = plateData.get(i).getNodeName();
        }
        initValidata();
    }

    //初始化内容适配器
    private void initValidata() {
        // A new list and a new adapter are made on each call, so every call replaces the previous
        // set of pages.
        fragments = new ArrayList<>();
        for(int i = 0 ; i < plateData.size() ; i++){
            MeikeContentFragment tabFragment = new MeikeContentFragment();
            //初始化fragment传参
            Bundle bundle = new Bundle();
            //传递数据
            bundle.putSerializable(CATEGORY_BEAN,plateData.get(i));
            tabFragment.setArguments(bundle);
            fragments.add(tabFragment);
        }
        //创建adapterFragmentPage
        pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);
        tabVp.setAdapter(pagerAdapter);
        // Keeps every page except the visible one alive off screen; with four categories the limit
        // is 3, so switching tabs does not recreate the pages.
        tabVp.setOffscreenPageLimit(fragments.size()-1);
        // Linking after setAdapter lets the TabLayout take its tabs from the pages of the adapter
        // just set.
        tabLayout.setupWithViewPager(tabVp);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }
}
