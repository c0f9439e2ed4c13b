/*
 * Helpers for home-screen tests that find the fragment the main pager is showing, scroll a list
 * until enough data has loaded, open the filter drawer, and bring a list row on screen. Each works
 * through the views and adapters of an activity that is already running.
 */
package com.jalberen.marriage.activity.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/**
 * 首页测试的小工具: 找到主界面上显示的 Fragment, 等列表出数据, 像手指一样点列表的一行
 */
class HomeRun {

    static Fragment shownFragment(MainActivity main) {
        com.jalberen.marriage.commonlib.widget.view.MyViewPager pager = (com.jalberen.marriage.commonlib.widget.view.MyViewPager) main.findViewById(R.id.vp_main);
        // Looks the fragment up by the tag the support FragmentPagerAdapter gives its pages,
        // "android:switcher:" plus the pager id and the position, so it only finds pages added by
        // such an adapter.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main + ":" + pager.getCurrentItem());
    }

    /** 往下滑到底(加载更多), 直到列表有 count 条数据 */
    static void scrollForData(final RecyclerView list, final int count) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
                // The guard avoids scrolling to position -1 while the list is still empty. Each
                // poll scrolls to the last row so the adapter can ask for more.
                if (adapter.getItemCount() > 0) {
                    list.scrollToPosition(adapter.getItemCount() - 1);
                }
                // Counts the adapter's data, not getItemCount, so header and footer rows never
                // count toward the goal.
                return adapter.getData().size() >= count;
            }
        });
    }

    /** 筛选项(category/children2)到了以后点 "筛选", 等抽屉打开 */
    static void openFilter(final Activity activity) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.ll_filter) != null;
            }
        });
        AppRun.tap(activity.findViewById(R.id.tv_filter));
        AppRun.frames(activity);
    }

    /** 滑到列表第 row 行, 返回它的视图 */
    static View row(RecyclerView list, int row) {
        list.scrollToPosition(row);
        // Layout runs on the main looper, so without idling it the row would not be laid out yet
        // and findViewByPosition would return null.
        ShadowLooper.idleMainLooper();
        View child = list.getLayoutManager().findViewByPosition(row);
        if (child == null) {
            throw new AssertionError("row " + row + " not shown");
        }
        return child;
    }
}
