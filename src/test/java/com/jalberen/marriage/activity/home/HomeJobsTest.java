package com.jalberen.marriage.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.activity.web.WebviewMainActivity;
import com.jalberen.marriage.entity.HomeBean;
import com.jalberen.marriage.entity.HomeHotGoodsBean;
import com.jalberen.marriage.fragment.HomeFragment;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页与购物 (B1-B11, B17-B19): 从启动登录进首页, 点进各个分类页, 数据由后台替身查询
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppRun.forgetPreferences();
    }

    /** B1: 首页 -- 热门商品分页加载, 限时购, 公告, 缓存; 格子打开各自页面, 没链接的推广位说"敬请期待" */
    @Test
    public void homeFeedShowsServerContentAndOpensTiles() throws Exception {
        MainActivity main = AppRun.login("13800000001", "abc123");
        HomeFragment home = (HomeFragment) HomeRun.shownFragment(main);
        RecyclerView hotGoods = (RecyclerView) home.getView().findViewById(R.id.rv_home_hotGoods);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) hotGoods.getAdapter();
        //第一页 10 条, 上拉加载第二页的 2 条 (共 12 件热门商品, 人气按数据顺序)
        HomeRun.scrollForData(hotGoods, 12);
        assertEquals("经典六爪钻戒", ((HomeHotGoodsBean) adapter.getItem(0)).getNodeName());
        assertEquals("喜糖礼盒", ((HomeHotGoodsBean) adapter.getItem(11)).getNodeName());

        hotGoods.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        RecyclerView timeLimit = (RecyclerView) main.findViewById(R.id.rv_home_timeLimit);
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.rv_home);
        assertEquals(5, timeLimit.getAdapter().getItemCount());
        //离线时用的缓存
        HomeBean cached = (HomeBean) SPUtil.getObject(Constants.spKeyForHomeContentInfo);
        assertEquals("新人礼包", cached.getBanner().get(0).getNodeName());
        assertEquals("新人礼包限时领取", cached.getNoticeList().get(0).getNoticeName());

        //热门商品 -> 商品详情
        HomeRun.tapRow(hotGoods, 1);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("bizId"));
        //格子: 珠宝钻戒, 婚礼酒店(链接)
        HomeRun.tapRow(hotGoods, 0);
        shadowOf(main).getNextStartedActivity();
        HomeRun.tapRow(tiles, 5);
        Intent rings = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeRingListActivity.class.getName(), rings.getComponent().getClassName());
        assertEquals(18, rings.getIntExtra("bizId", -1));
        HomeRun.tapRow(tiles, 3);
        Intent hotel = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewMainActivity.class.getName(), hotel.getComponent().getClassName());
        //新老用户奖励没有链接
        main.findViewById(R.id.iv_new_member).performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }
}
