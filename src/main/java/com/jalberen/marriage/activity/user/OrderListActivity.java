/*
 * Shows a top bar over four tabbed pages, each a list fragment that requests orders with a
 * different status code. getLayoutId supplies the layout, and initView builds the pages. The
 * fragments go into a pager adapter together with the tab titles from a string array, and the tab
 * strip is then linked to the pager. initData does nothing, so all setup happens in initView.
 */
package com.jalberen.marriage.activity.user;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.base.BaseFragmentPagerAdapter;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity implements MineActionTopBar.OnTopbarActionClickListener{

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.tab_layout_order)
    TabLayout tabLayoutOrder;
    @Bind(R.id.vp_order)
    ViewPager vpOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }



    @Override
    public void initView() {
        // The tab titles come from the "order" string array and go into the adapter in array
        // order, so title n names the fragment added at position n.
        initFragment(getResources().getStringArray(R.array.order));
        // The activity itself handles top bar clicks, and the top bar's bottom line is hidden.
        title.setOnTopBarActionListener(this);
            title.hiddenBottomLine();
    }

    private void initFragment(String[] tabTitle) {
        List<Fragment> fragmentList = new ArrayList<>();

        // Four fragments are added in order with statuses 0, 1, 2 and 3, so each page index equals
        // the status code its fragment requests.
        OrderListFragment orderListFragment1 = new OrderListFragment();
        orderListFragment1.setOrderRequestStatus(0);
        fragmentList.add(orderListFragment1);
        OrderListFragment orderListFragment2 = new OrderListFragment();
        orderListFragment2.setOrderRequestStatus(1);
        fragmentList.add(orderListFragment2);
        OrderListFragment orderListFragment3 = new OrderListFragment();
        orderListFragment3.setOrderRequestStatus(2);
        fragmentList.add(orderListFragment3);
        OrderListFragment orderListFragment4 = new OrderListFragment();
        orderListFragment4.setOrderRequestStatus(3);
        fragmentList.add(orderListFragment4);

        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), tabTitle, fragmentList);
        //ViewPager.offscreenPageLimit 设为3，ViewPager就缓存4个View了，最后不执行 destroyItem(item View)方法了
        vpOrder.setAdapter(pagerAdapter);
        vpOrder.setOffscreenPageLimit(3);
        // This runs after setAdapter, so the tab strip can take its tabs and labels from the
        // adapter that is now attached.
        tabLayoutOrder.setupWithViewPager(vpOrder);
        // With fixed mode all four tabs share the width and do not scroll.
        tabLayoutOrder.setTabMode(TabLayout.MODE_FIXED);
        vpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                            @Override
                                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                            }

                                            @Override
                                            public void onPageSelected(int position) {
                                                // Jumps to the selected page with smooth scrolling
                                                // off, so the move is not animated.
                                                vpOrder.setCurrentItem(position,false);
                                            }

                                            @Override
                                            public void onPageScrollStateChanged(int state) {
                                            }
                                        });
    }



    @Override
    public void initData() {

    }
}
