package com.jalberen.marriage.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.jalberen.marriage.entity.HomeTimeLimitBean;
import com.jalberen.marriage.entity.SearchGoodBean;
import com.jalberen.marriage.fragment.HomeFragment;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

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
        assertEquals(11, timeLimit.getAdapter().getItemCount());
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

    /** B2: 搜索 -- 点热词搜索, 按价格排序, 按分类筛选, "全部", 搜不到时的空页面 */
    @Test
    public void searchByHotWordThenSortFilterAndEmpty() throws Exception {
        MainActivity main = AppRun.login("13800000001", "abc123");
        main.findViewById(R.id.rl_home_title_search).performClick();
        final Activity search = AppRun.start(shadowOf(main).getNextStartedActivity());
        final ViewGroup hotWords = (ViewGroup) search.findViewById(R.id.fl_hotwords);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hotWords.getChildCount() == 5;
            }
        });
        ((ViewGroup) hotWords.getChildAt(0)).getChildAt(0).performClick();
        Activity result = AppRun.start(shadowOf(search).getNextStartedActivity());
        RecyclerView list = (RecyclerView) result.findViewById(R.id.rv_search_result);
        //"钻戒": 按人气
        assertEquals(Arrays.asList("一克拉求婚钻戒", "圆形镶钻戒托", "公主方镶钻戒托", "经典六爪钻戒"), names(list, 4));
        //价格从低到高, 再点一次从高到低
        result.findViewById(R.id.tv_filter).performClick();
        assertEquals(Arrays.asList("圆形镶钻戒托", "公主方镶钻戒托", "经典六爪钻戒", "一克拉求婚钻戒"), names(list, 4));
        result.findViewById(R.id.tv_filter).performClick();
        assertEquals("一克拉求婚钻戒", names(list, 4).get(0));
        //分类: 婚纱礼服里没有钻戒 -> 空页面; "全部" 又有
        result.findViewById(R.id.tv_sort).performClick();
        HomeRun.tapRow(popupList(), 3);
        names(list, 0);
        assertEquals(View.VISIBLE, result.findViewById(R.id.rl_empty).getVisibility());
        result.findViewById(R.id.tv_all).performClick();
        assertEquals(4, names(list, 4).size());
        assertEquals(View.GONE, result.findViewById(R.id.rl_empty).getVisibility());
        //输入搜不到的词
        ((EditText) result.findViewById(R.id.soEditText)).setText("钢琴");
        result.findViewById(R.id.tv_cancel).performClick();
        names(list, 0);
        assertEquals(View.VISIBLE, result.findViewById(R.id.rl_empty).getVisibility());
    }

    /** B3: 限时购 -- 从首页"限时购"进入, 分页加载全部限时商品 */
    @Test
    public void timeLimitListPagesThroughAllOffers() throws Exception {
        MainActivity main = AppRun.login("13800000001", "abc123");
        main.findViewById(R.id.nl_next_timeLimit).performClick();
        Activity timeLimit = AppRun.start(shadowOf(main).getNextStartedActivity());
        assertTrue(timeLimit instanceof HomeTimeLimitActivity);
        RecyclerView list = (RecyclerView) timeLimit.findViewById(R.id.rv_home_timeLimit);
        HomeRun.scrollForData(list, 11);
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            names.add(((HomeTimeLimitBean) item).getNodeName());
        }
        assertEquals(11, new HashSet<>(names).size());
        assertEquals("海景旅拍套餐", names.get(0));
        assertEquals("智能门锁", names.get(10));
    }

    /** B4: 婚礼定制 -- 案例与分类格子, 套餐页; 分类格子打开该分类的案例列表 */
    @Test
    public void weddingCustomisationShowsCasesAndPackages() throws Exception {
        Activity custom = openTile(AppRun.login("13800000001", "abc123"), 0);
        assertTrue(custom instanceof HomeMarriageCustomActivity);
        RecyclerView cases = (RecyclerView) custom.findViewById(R.id.recyclerView_case);
        assertEquals(Arrays.asList("森林里的誓言", "十里红妆"), nodeNames(cases, 2));
        RecyclerView packages = (RecyclerView) custom.findViewById(R.id.rv_combo);
        assertEquals(Arrays.asList("森系花园婚礼", "中式红妆婚礼", "草坪星空婚礼"), names(packages, 3));
        //分类格子 "森系婚礼" -> 案例列表
        RecyclerView tiles = (RecyclerView) HomeRun.row(cases, 0).findViewById(R.id.recyclerView);
        HomeRun.tapRow(tiles, 0);
        Intent list = shadowOf(custom).getNextStartedActivity();
        assertEquals(HomeHotelWeddingActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(30, list.getIntExtra("secondCategoryId", -1));
        assertEquals("view24", list.getStringExtra("custom"));
    }

    /** B11: 某分类的商品/案例列表 -- 排序, 侧边筛选(场地, 价格区间), "全部" */
    @Test
    public void subCategoryListSortsAndFilters() throws Exception {
        Activity custom = openTile(AppRun.login("13800000001", "abc123"), 0);
        RecyclerView cases = (RecyclerView) custom.findViewById(R.id.recyclerView_case);
        nodeNames(cases, 2);
        HomeRun.tapRow((RecyclerView) HomeRun.row(cases, 0).findViewById(R.id.recyclerView), 2);
        Activity hotel = AppRun.start(shadowOf(custom).getNextStartedActivity());
        RecyclerView list = (RecyclerView) hotel.findViewById(R.id.rv_recyclerView);
        //草坪婚礼: 套餐一件
        assertEquals(Arrays.asList("草坪星空婚礼"), names(list, 1));
        hotel.finish();
        //森系婚礼: 案例和套餐, 按人气; "最新发布"
        HomeRun.tapRow((RecyclerView) HomeRun.row(cases, 0).findViewById(R.id.recyclerView), 0);
        hotel = AppRun.start(shadowOf(custom).getNextStartedActivity());
        list = (RecyclerView) hotel.findViewById(R.id.rv_recyclerView);
        assertEquals(Arrays.asList("森系花园婚礼", "森林里的誓言"), names(list, 2));
        hotel.findViewById(R.id.tv_sort).performClick();
        HomeRun.tapRow(popupList(), 1);
        assertEquals(Arrays.asList("森林里的誓言", "森系花园婚礼"), names(list, 2));
        //筛选: 场地"室内" -> 没有; 重置后价格 20000-30000 -> 套餐
        hotel.findViewById(R.id.tv_filter).performClick();
        HomeRun.frames(hotel);
        ViewGroup filters = (ViewGroup) hotel.findViewById(R.id.ll_filter);
        assertEquals(2, filters.getChildCount());
        ViewGroup places = (ViewGroup) filters.getChildAt(1).findViewById(R.id.flowlayout);
        ((ViewGroup) places.getChildAt(0)).getChildAt(0).performClick();
        hotel.findViewById(R.id.tv_confirm).performClick();
        HomeRun.frames(hotel);
        names(list, 0);
        hotel.findViewById(R.id.tv_filter).performClick();
        HomeRun.frames(hotel);
        hotel.findViewById(R.id.tv_reset).performClick();
        filters = (ViewGroup) hotel.findViewById(R.id.ll_filter);
        ((EditText) filters.getChildAt(0).findViewById(R.id.et_min)).setText("20000");
        ((EditText) filters.getChildAt(0).findViewById(R.id.et_max)).setText("30000");
        hotel.findViewById(R.id.tv_confirm).performClick();
        HomeRun.frames(hotel);
        assertEquals(Arrays.asList("森系花园婚礼"), names(list, 1));
        hotel.findViewById(R.id.tv_all).performClick();
        assertEquals(2, names(list, 2).size());
    }

    /** 从首页点第 index 个格子, 打开它的页面 */
    private static Activity openTile(MainActivity main, int index) throws Exception {
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.rv_home);
        //格子要等首页数据(分类的 bizId)到了才打开页面
        HomeRun.scrollForData((RecyclerView) main.findViewById(R.id.rv_home_hotGoods), 10);
        ((RecyclerView) main.findViewById(R.id.rv_home_hotGoods)).scrollToPosition(0);
        HomeRun.tapRow(tiles, index);
        return AppRun.start(shadowOf(main).getNextStartedActivity());
    }

    /** 最近弹出的排序/分类菜单 */
    private static RecyclerView popupList() {
        return (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
    }

    /** 等到头部节点列表有 count 条, 返回名字 */
    private static List<String> nodeNames(RecyclerView list, final int count) throws Exception {
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getData().size() == count;
            }
        });
        List<String> names = new ArrayList<>();
        for (Object item : adapter.getData()) {
            names.add((String) item.getClass().getMethod("getNodeName").invoke(item));
        }
        return names;
    }

    /** 等到列表的数据有 count 条(并且没有请求在路上), 返回商品名 */
    private static List<String> names(RecyclerView list, final int count) throws Exception {
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getData().size() == count && adapter.getItemCount() > count;
            }
        });
        List<String> names = new ArrayList<>();
        for (Object item : adapter.getData()) {
            names.add(((SearchGoodBean) item).getGoodsName());
        }
        return names;
    }
}
