/*
 * Robolectric tests of the home page and the shopping screens behind it: every test logs in with
 * AppRun.login, reaches a screen by tapping views as a user would, and checks lists by the names
 * they show. Lists fill asynchronously, so checks go through nodeNames and names, which poll until
 * a list holds an exact number of items and then return their names; waitForNames polls until a
 * list shows given names. openTile opens a home tile only after the home data has arrived, and
 * popupList finds the sort or category menu last shown. The last test turns the network off and
 * checks the home page falls back to its saved copy.
 */
package com.jalberen.marriage.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.VideoView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.activity.dress.WeddingDressListActivity;
import com.jalberen.marriage.activity.ring.NestedDiamondActivity;
import com.jalberen.marriage.activity.ring.WeddingRingListActivity;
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

import static com.jalberen.marriage.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页与购物: 从启动登录进首页, 点进各个分类页, 数据由后台替身查询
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

    /** 首页 -- 热门商品分页加载, 限时购, 公告, 缓存; 格子打开各自页面, 没链接的推广位说"敬请期待" */
    @Test
    public void homeFeedShowsServerContentAndOpensTiles() throws Exception {
        // Logs in and returns the main screen with the home fragment shown.
        MainActivity main = AppRun.login("13800000001", "abc123");
        HomeFragment home = (HomeFragment) HomeRun.shownFragment(main);
        RecyclerView hotGoods = (RecyclerView) home.getView().findViewById(R.id.rv_home_hotGoods);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) hotGoods.getAdapter();
        //第一页 10 条, 上拉加载第二页的 2 条 (共 12 件热门商品, 人气按数据顺序)
        HomeRun.scrollForData(hotGoods, 12);
        assertEquals("经典六爪钻戒", ((HomeHotGoodsBean) adapter.getItem(0)).getNodeName());
        assertEquals("喜糖礼盒", ((HomeHotGoodsBean) adapter.getItem(11)).getNodeName());

        // Scrolls back to the top and idles so the header rows found through main are back in
        // place.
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
        AppRun.tap(hotGoods, 1, 0);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The goods detail screen receives the goods id as a string extra.
        assertEquals("101", goods.getStringExtra("bizId"));
        //格子: 珠宝钻戒, 婚礼酒店(链接)
        AppRun.tap(hotGoods, 0, 0);
        // Opens an activity that is read and thrown away, so the next getNextStartedActivity
        // returns the tile's intent and not this one.
        shadowOf(main).getNextStartedActivity();
        AppRun.tap(tiles, 5, 0);
        Intent rings = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeRingListActivity.class.getName(), rings.getComponent().getClassName());
        // The ring category id arrives as an int extra, unlike the string bizId of goods detail.
        assertEquals(18, rings.getIntExtra("bizId", -1));
        // Tile 3 has a link, so it opens the web screen instead of a native list.
        AppRun.tap(tiles, 3, 0);
        Intent hotel = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewMainActivity.class.getName(), hotel.getComponent().getClassName());
        //新老用户奖励没有链接
        tap(main.findViewById(R.id.iv_new_member));
        // A promo slot without a link shows a toast instead of starting a screen.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    /** 搜索 -- 点热词搜索, 按价格排序, 按分类筛选, "全部", 搜不到时的空页面 */
    @Test
    public void searchByHotWordThenSortFilterAndEmpty() throws Exception {
        MainActivity main = AppRun.login("13800000001", "abc123");
        tap(main.findViewById(R.id.rl_home_title_search));
        final Activity search = AppRun.start(shadowOf(main).getNextStartedActivity());
        final ViewGroup hotWords = (ViewGroup) search.findViewById(R.id.fl_hotwords);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The hot words are loaded asynchronously; five chips means the list arrived.
                return hotWords.getChildCount() == 5;
            }
        });
        // Each hot word is a chip wrapper whose first child takes the tap.
        tap(((ViewGroup) hotWords.getChildAt(0)).getChildAt(0));
        Activity result = AppRun.start(shadowOf(search).getNextStartedActivity());
        RecyclerView list = (RecyclerView) result.findViewById(R.id.rv_search_result);
        //"钻戒": 按人气
        assertEquals(Arrays.asList("一克拉求婚钻戒", "经典六爪钻戒"), names(list, 2));
        //价格从低到高, 再点一次从高到低
        tap(result.findViewById(R.id.tv_filter));
        assertEquals(Arrays.asList("经典六爪钻戒", "一克拉求婚钻戒"), names(list, 2));
        // A second tap on the price control reverses the order to high to low.
        tap(result.findViewById(R.id.tv_filter));
        assertEquals("一克拉求婚钻戒", names(list, 2).get(0));
        //分类: 婚纱礼服里没有钻戒 -> 空页面; "全部" 又有
        tap(result.findViewById(R.id.tv_sort));
        // Position 3 of the category menu is 婚纱礼服, which holds no ring.
        AppRun.tap(popupList(), 3, 0);
        // Passing 0 waits until the list is empty.
        names(list, 0);
        assertEquals(View.VISIBLE, result.findViewById(R.id.rl_empty).getVisibility());
        tap(result.findViewById(R.id.tv_all));
        assertEquals(2, names(list, 2).size());
        assertEquals(View.GONE, result.findViewById(R.id.rl_empty).getVisibility());
        //输入搜不到的词
        ((EditText) result.findViewById(R.id.soEditText)).setText("钢琴");
        // Tapping this view runs the search with the typed text; a word with no match leaves the
        // empty page shown.
        tap(result.findViewById(R.id.tv_cancel));
        names(list, 0);
        assertEquals(View.VISIBLE, result.findViewById(R.id.rl_empty).getVisibility());
    }

    /** 限时购 -- 从首页"限时购"进入, 分页加载全部限时商品 */
    @Test
    public void timeLimitListPagesThroughAllOffers() throws Exception {
        MainActivity main = AppRun.login("13800000001", "abc123");
        tap(main.findViewById(R.id.nl_next_timeLimit));
        Activity timeLimit = AppRun.start(shadowOf(main).getNextStartedActivity());
        assertTrue(timeLimit instanceof HomeTimeLimitActivity);
        RecyclerView list = (RecyclerView) timeLimit.findViewById(R.id.rv_home_timeLimit);
        // Scrolling loads pages until all 11 offers are present.
        HomeRun.scrollForData(list, 11);
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            names.add(((HomeTimeLimitBean) item).getNodeName());
        }
        // All 11 names are distinct, so no offer repeats across a page boundary.
        assertEquals(11, new HashSet<>(names).size());
        assertEquals("海景旅拍套餐", names.get(0));
        assertEquals("智能门锁", names.get(10));
    }

    /** 婚礼定制 -- 案例与分类格子, 套餐页; 分类格子打开该分类的案例列表 */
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
        AppRun.tap(tiles, 0, 0);
        Intent list = shadowOf(custom).getNextStartedActivity();
        assertEquals(HomeHotelWeddingActivity.class.getName(), list.getComponent().getClassName());
        // The tile passes its category id and a layout key to the list screen.
        assertEquals(30, list.getIntExtra("secondCategoryId", -1));
        assertEquals("view24", list.getStringExtra("custom"));
    }

    /** 某分类的商品/案例列表 -- 排序, 侧边筛选(场地, 价格区间), "全部" */
    @Test
    public void subCategoryListSortsAndFilters() throws Exception {
        Activity custom = openTile(AppRun.login("13800000001", "abc123"), 0);
        RecyclerView cases = (RecyclerView) custom.findViewById(R.id.recyclerView_case);
        // Waits for the header data before tapping a tile inside it.
        nodeNames(cases, 2);
        // Tile 2 is 草坪婚礼, whose list holds a single package.
        AppRun.tap((RecyclerView) HomeRun.row(cases, 0).findViewById(R.id.recyclerView), 2, 0);
        Activity hotel = AppRun.start(shadowOf(custom).getNextStartedActivity());
        RecyclerView list = (RecyclerView) hotel.findViewById(R.id.rv_recyclerView);
        //草坪婚礼: 套餐一件
        assertEquals(Arrays.asList("草坪星空婚礼"), names(list, 1));
        // Closes this list so the next tap's list is the one inspected.
        hotel.finish();
        //森系婚礼: 案例和套餐, 按人气; "最新发布"
        AppRun.tap((RecyclerView) HomeRun.row(cases, 0).findViewById(R.id.recyclerView), 0, 0);
        hotel = AppRun.start(shadowOf(custom).getNextStartedActivity());
        list = (RecyclerView) hotel.findViewById(R.id.rv_recyclerView);
        assertEquals(Arrays.asList("森系花园婚礼", "森林里的誓言"), names(list, 2));
        tap(hotel.findViewById(R.id.tv_sort));
        // Position 1 of the sort menu is 最新发布, which reverses these two items.
        AppRun.tap(popupList(), 1, 0);
        assertEquals(Arrays.asList("森林里的誓言", "森系花园婚礼"), names(list, 2));
        //筛选: 场地"室内" -> 没有; 重置后价格 20000-30000 -> 套餐
        HomeRun.openFilter(hotel);
        ViewGroup filters = (ViewGroup) hotel.findViewById(R.id.ll_filter);
        // The filter drawer has two groups: 0 is the price range with min and max fields, 1 the
        // venue chips.
        assertEquals(2, filters.getChildCount());
        ViewGroup places = (ViewGroup) filters.getChildAt(1).findViewById(R.id.flowlayout);
        // The first venue chip is 室内, which no item matches.
        tap(((ViewGroup) places.getChildAt(0)).getChildAt(0));
        tap(hotel.findViewById(R.id.tv_confirm));
        // Runs pending frames so the drawer closes and the filtered list is requested.
        AppRun.frames(hotel);
        names(list, 0);
        HomeRun.openFilter(hotel);
        tap(hotel.findViewById(R.id.tv_reset));
        // The filter group is looked up again after reset before typing the price range.
        filters = (ViewGroup) hotel.findViewById(R.id.ll_filter);
        ((EditText) filters.getChildAt(0).findViewById(R.id.et_min)).setText("20000");
        ((EditText) filters.getChildAt(0).findViewById(R.id.et_max)).setText("30000");
        tap(hotel.findViewById(R.id.tv_confirm));
        AppRun.frames(hotel);
        assertEquals(Arrays.asList("森系花园婚礼"), names(list, 1));
        // 全部 clears the filters and both items return.
        tap(hotel.findViewById(R.id.tv_all));
        assertEquals(2, names(list, 2).size());
    }

    /** 婚纱摄影 -- 影楼(推荐与分类格子) 和旅拍(地区, 城市 -> 该城市的旅拍) */
    @Test
    public void weddingPhotographyStudioAndTravelShoots() throws Exception {
        Activity photo = openTile(AppRun.login("13800000001", "abc123"), 1);
        assertTrue(photo instanceof HomeWeddingPhotoActivity);
        RecyclerView studio = (RecyclerView) photo.findViewById(R.id.recyclerView_case);
        assertEquals(Arrays.asList("海景旅拍套餐", "韩式简约婚纱照", "大理洱海旅拍"), nodeNames(studio, 3));
        RecyclerView tiles = (RecyclerView) HomeRun.row(studio, 0).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("韩式简约", "复古宫廷"), nodeNames(tiles, 2));
        //旅拍: 第一个地区的第一个城市(三亚), 点大理, 点海外 -> 巴厘岛
        RecyclerView travel = (RecyclerView) photo.findViewById(R.id.recyclerView_journey);
        // The travel list starts with the first city of the first area.
        assertEquals(Arrays.asList("海景旅拍套餐"), names(travel, 1));
        View head = HomeRun.row(travel, 0);
        // City 1 of the first area is 大理; the list swaps asynchronously, so waitForNames polls for
        // it.
        AppRun.tap((RecyclerView) head.findViewById(R.id.recyclerView_daily_city), 1, 0);
        waitForNames(travel, "大理洱海旅拍");
        // Area 1 is 海外, whose first city gives 巴厘岛.
        AppRun.tap((RecyclerView) head.findViewById(R.id.recyclerView_daily_area), 1, 0);
        waitForNames(travel, "巴厘岛旅拍");
        assertEquals(2, nodeNames((RecyclerView) head.findViewById(R.id.recyclerView_daily_hot), 2).size());
    }

    /** 蜜月旅行 -- 推荐与分类格子; 海岛蜜月列表按行程天数筛选 */
    @Test
    public void honeymoonTripsAndTheirFilters() throws Exception {
        Activity honeymoon = openTile(AppRun.login("13800000001", "abc123"), 6);
        assertTrue(honeymoon instanceof HomeHoneyMoonActivity);
        RecyclerView trips = (RecyclerView) honeymoon.findViewById(R.id.recyclerView_case);
        assertEquals(Arrays.asList("马尔代夫海岛蜜月", "法意瑞蜜月"), nodeNames(trips, 2));
        RecyclerView tiles = (RecyclerView) HomeRun.row(trips, 0).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("海岛蜜月", "欧洲蜜月"), nodeNames(tiles, 2));
        AppRun.tap(tiles, 0, 0);
        Activity island = AppRun.start(shadowOf(honeymoon).getNextStartedActivity());
        RecyclerView list = (RecyclerView) island.findViewById(R.id.rv_recyclerView);
        assertEquals(Arrays.asList("马尔代夫海岛蜜月", "普吉岛蜜月"), names(list, 2));
        HomeRun.openFilter(island);
        // Filter group 1 holds the trip-length chips; chip 0 keeps only 普吉岛蜜月.
        ViewGroup days = (ViewGroup) ((ViewGroup) island.findViewById(R.id.ll_filter)).getChildAt(1).findViewById(R.id.flowlayout);
        tap(((ViewGroup) days.getChildAt(0)).getChildAt(0));
        tap(island.findViewById(R.id.tv_confirm));
        AppRun.frames(island);
        assertEquals(Arrays.asList("普吉岛蜜月"), names(list, 1));
    }

    /** 婚纱礼服 -- 推荐与分类; 婚纱列表按价格排序, 按款式筛选 */
    @Test
    public void bridalDressesByCategoryWithSortAndFilter() throws Exception {
        Activity dresses = openTile(AppRun.login("13800000001", "abc123"), 2);
        assertTrue(dresses instanceof HomeDressWeddingActivity);
        View head = HomeRun.row((RecyclerView) dresses.findViewById(R.id.rv_dress_wedding), 0);
        assertEquals(Arrays.asList("齐地缎面婚纱", "大拖尾蕾丝婚纱"), nodeNames((RecyclerView) head.findViewById(R.id.rv_dresswedding_in), 2));
        RecyclerView kinds = (RecyclerView) head.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("婚纱", "礼服", "西装"), nodeNames(kinds, 3));
        AppRun.tap(kinds, 0, 0);
        Activity list = AppRun.start(shadowOf(dresses).getNextStartedActivity());
        assertTrue(list instanceof WeddingDressListActivity);
        RecyclerView goods = (RecyclerView) list.findViewById(R.id.rv_recyclerView);
        assertEquals(Arrays.asList("大拖尾蕾丝婚纱", "齐地缎面婚纱"), names(goods, 2));
        tap(list.findViewById(R.id.tv_sort));
        // Position 2 of the sort menu sorts by price, which reverses the two dresses.
        AppRun.tap(popupList(), 2, 0);
        assertEquals(Arrays.asList("齐地缎面婚纱", "大拖尾蕾丝婚纱"), names(goods, 2));
        //款式: 拖尾
        HomeRun.openFilter(list);
        ViewGroup styles = (ViewGroup) ((ViewGroup) list.findViewById(R.id.ll_filter)).getChildAt(1).findViewById(R.id.flowlayout);
        // Style chip 1 is the trailing-train style.
        tap(((ViewGroup) styles.getChildAt(1)).getChildAt(0));
        tap(list.findViewById(R.id.tv_confirm));
        AppRun.frames(list);
        assertEquals(Arrays.asList("大拖尾蕾丝婚纱"), names(goods, 1));
    }

    /** 珠宝钻戒 -- 推荐与分类; 求婚钻戒按价格档筛选(列表与画廊); 裸钻定制与戒托推荐 */
    @Test
    public void ringsAndCustomDiamonds() throws Exception {
        Activity rings = openTile(AppRun.login("13800000001", "abc123"), 5);
        assertTrue(rings instanceof HomeRingListActivity);
        final RecyclerView list = (RecyclerView) rings.findViewById(R.id.recyclerView);
        // The ring page sets its adapter only after its data arrives.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals(Arrays.asList("一克拉求婚钻戒", "经典结婚对戒"), nodeNames(list, 2));
        RecyclerView kinds = (RecyclerView) HomeRun.row(list, 0).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("求婚钻戒", "结婚对戒", "裸钻定制"), nodeNames(kinds, 3));
        AppRun.tap(kinds, 0, 0);
        Activity proposal = AppRun.start(shadowOf(rings).getNextStartedActivity());
        assertTrue(proposal instanceof WeddingRingListActivity);
        RecyclerView goods = (RecyclerView) proposal.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("一克拉求婚钻戒", "经典六爪钻戒"), names(goods, 2));
        // The name label shows the first goods item in the list.
        assertEquals("一克拉求婚钻戒", ((TextView) proposal.findViewById(R.id.tv_name)).getText().toString());
        //标题右边的按钮: 换成画廊, 再换回列表
        View pager = proposal.findViewById(R.id.viewpager);
        // The gallery starts hidden; the title button toggles between gallery and list.
        assertFalse(pager.isShown());
        tap(proposal.findViewById(R.id.action_iv));
        assertTrue(pager.isShown());
        assertFalse(goods.isShown());
        tap(proposal.findViewById(R.id.action_iv));
        assertTrue(goods.isShown());
        assertFalse(pager.isShown());
        HomeRun.openFilter(proposal);
        // Group 0 holds the price chips; chip 1 keeps only the cheaper ring.
        ViewGroup prices = (ViewGroup) ((ViewGroup) proposal.findViewById(R.id.ll_filter)).getChildAt(0).findViewById(R.id.flowlayout);
        tap(((ViewGroup) prices.getChildAt(1)).getChildAt(0));
        tap(proposal.findViewById(R.id.tv_confirm));
        AppRun.frames(proposal);
        assertEquals(Arrays.asList("经典六爪钻戒"), names(goods, 1));
        //钻重 takes decimals: a lone "." typed first is no range yet
        HomeRun.openFilter(proposal);
        View carats = ((ViewGroup) proposal.findViewById(R.id.ll_filter)).getChildAt(1);
        ((EditText) carats.findViewById(R.id.et_max)).setText("1");
        ((EditText) carats.findViewById(R.id.et_min)).setText(".");
        tap(proposal.findViewById(R.id.tv_confirm));
        AppRun.frames(proposal);
        // The result equals the price-filter result alone, so the lone "." with max 1 changed
        // nothing.
        assertEquals(Arrays.asList("经典六爪钻戒"), names(goods, 1));
        //裸钻定制: 两个页签
        AppRun.tap(kinds, 2, 0);
        Activity diamonds = AppRun.start(shadowOf(rings).getNextStartedActivity());
        assertTrue(diamonds instanceof NestedDiamondActivity);
        ViewPager tabs = (ViewPager) diamonds.findViewById(R.id.vp_meike);
        // Each tab's list is found through the fragment the pager adapter returns for it.
        RecyclerView loose = (RecyclerView) ((Fragment) ((FragmentPagerAdapter) tabs.getAdapter()).getItem(0)).getView().findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("0.5克拉圆形裸钻", "0.7克拉公主方裸钻"), names(loose, 2));
        RecyclerView settings = (RecyclerView) ((Fragment) ((FragmentPagerAdapter) tabs.getAdapter()).getItem(1)).getView().findViewById(R.id.recyclerView);
        //戒托推荐: 珠宝钻戒下的全部商品, 只有它们
        HomeRun.scrollForData(settings, 5);
        assertEquals(new HashSet<>(Arrays.asList("一克拉求婚钻戒", "经典结婚对戒", "0.5克拉圆形裸钻", "0.7克拉公主方裸钻", "经典六爪钻戒")),
                new HashSet<>(names(settings, ((BaseQuickAdapter) settings.getAdapter()).getData().size())));
    }

    /** 智能家居 -- 推荐, 家电分类列表; 产品视频: 商品页里的视频链接打开播放页, 点播放 */
    @Test
    public void smartHomeProductsAndVideos() throws Exception {
        // Removing the API path leaves the server root, used to build the video page and file
        // URLs.
        String server = AppRun.startServer().baseUrl().replace("/jalberen-api/", "");
        Activity smart = openTile(AppRun.login("13800000001", "abc123"), 7);
        assertTrue(smart instanceof HomeSmartActivity);
        RecyclerView list = (RecyclerView) smart.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("智能扫地机器人", "智能门锁"), nodeNames(list, 2));
        View head = HomeRun.row(list, 0);
        RecyclerView appliances = (RecyclerView) head.findViewById(R.id.recyclerView_home_appliance);
        assertEquals(Arrays.asList("智能家电", "智能安防"), nodeNames(appliances, 2));
        AppRun.tap(appliances, 1, 0);
        Activity security = AppRun.start(shadowOf(smart).getNextStartedActivity());
        assertEquals(Arrays.asList("智能门锁"), names((RecyclerView) security.findViewById(R.id.rv_recyclerView), 1));
        //视频 -> 商品页 -> 页面里的视频链接 -> 播放
        RecyclerView videos = (RecyclerView) head.findViewById(R.id.recyclerView_type);
        assertEquals(2, nodeNames(videos, 2).size());
        AppRun.tap(videos, 0, 0);
        Activity page = AppRun.start(shadowOf(smart).getNextStartedActivity());
        // The video tile opens the goods web page with its id as a string extra.
        assertEquals("123", page.getIntent().getStringExtra("bizId"));
        WebView web = (WebView) page.findViewById(R.id.wb_client);
        // Feeds the page's WebViewClient a video link as if the page had navigated to it; the mp4
        // parameter carries the file URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server + "/h5/zhinengjiaju/video?mp4=" + server + "/video/123.mp4");
        Activity player = AppRun.start(shadowOf(page).getNextStartedActivity());
        assertTrue(player instanceof SmartHomeVideoActivity);
        tap(player.findViewById(R.id.iv_video_icon));
        // Tapping play hands the mp4 parameter's URL to the VideoView.
        assertEquals(server + "/video/123.mp4", shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath());
    }

    /** 婚品采购 -- 子分类页签, 每个页签是该子分类的商品 */
    @Test
    public void weddingSuppliesBySubCategory() throws Exception {
        Activity supplies = openTile(AppRun.login("13800000001", "abc123"), 8);
        assertTrue(supplies instanceof HomeArticlesWeddingActivity);
        final RecyclerView tabs = (RecyclerView) supplies.findViewById(R.id.rv_collect_titles);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tab titles come from the server; three titles means they arrived.
                return tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 3;
            }
        });
        ViewPager pages = (ViewPager) supplies.findViewById(R.id.vp_order);
        AppRun.tap(tabs, 1, 0);
        // Tapping tab 1 moves the pager to page 1.
        assertEquals(1, pages.getCurrentItem());
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1);
        assertEquals(Arrays.asList("婚庆拉花套装"), names((RecyclerView) page.getView().findViewById(R.id.rv_order), 1));
        page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        assertEquals(Arrays.asList("喜糖礼盒"), names((RecyclerView) page.getView().findViewById(R.id.rv_order), 1));
    }

    /** 断网: 首页显示上次保存的首页内容, 格子不打开页面; 搜索提示网络中断 */
    @Test
    public void offlineHomeShowsTheSavedCopy() throws Exception {
        MainActivity main = AppRun.login("13800000001", "abc123");
        // Loads the home page online first so its content is saved before going offline.
        HomeRun.scrollForData((RecyclerView) main.findViewById(R.id.rv_home_hotGoods), 10);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is how the test makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity offline = (MainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Offline, the time-limit list is rebuilt from the saved copy with the same 11 items.
        assertEquals(11, ((RecyclerView) offline.findViewById(R.id.rv_home_timeLimit)).getAdapter().getItemCount());
        AppRun.tap((RecyclerView) offline.findViewById(R.id.rv_home), 5, 0);
        // Tiles open nothing without a network.
        assertEquals(null, shadowOf(offline).getNextStartedActivity());
        tap(offline.findViewById(R.id.rl_home_title_search));
        AppRun.start(shadowOf(offline).getNextStartedActivity());
        // The search screen shows the network toast, including its trailing space.
        assertEquals("网络中断，请检查您的网络状态 ", ShadowToast.getTextOfLatestToast());
    }

    /** 从首页点第 index 个格子, 打开它的页面 */
    private static Activity openTile(MainActivity main, int index) throws Exception {
        // Tile indexes follow the order of the home grid, e.g. 5 is 珠宝钻戒.
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.rv_home);
        //格子要等首页数据(分类的 bizId)到了才打开页面
        HomeRun.scrollForData((RecyclerView) main.findViewById(R.id.rv_home_hotGoods), 10);
        ((RecyclerView) main.findViewById(R.id.rv_home_hotGoods)).scrollToPosition(0);
        AppRun.tap(tiles, index, 0);
        return AppRun.start(shadowOf(main).getNextStartedActivity());
    }

    /** 最近弹出的排序/分类菜单 */
    private static RecyclerView popupList() {
        // Reads the list inside the latest popup the application showed.
        return (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
    }

    /** 等到头部节点列表有 count 条, 返回名字 */
    private static List<String> nodeNames(RecyclerView list, final int count) throws Exception {
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for exactly count items, so a list holding more never passes.
                return adapter.getData().size() == count;
            }
        });
        List<String> names = new ArrayList<>();
        for (Object item : adapter.getData()) {
            // Header items come in several bean types, all with getNodeName, so it is called by
            // reflection.
            names.add((String) item.getClass().getMethod("getNodeName").invoke(item));
        }
        return names;
    }

    /** 等到列表的数据有 count 条(并且没有请求在路上), 返回商品名 */
    /** 换了城市/地区后, 等列表换成这些商品 */
    private static void waitForNames(final RecyclerView list, final String... expected) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // names already polls for the item count; this outer poll repeats until the names
                // themselves match.
                return names(list, expected.length).equals(Arrays.asList(expected));
            }
        });
    }

    private static List<String> names(RecyclerView list, final int count) throws Exception {
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Besides the data count, the adapter's item count must exceed it; with count 0
                // this only passes once the list is empty, which is how tests wait for the empty
                // page.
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
