/*
 * Checks the lists on the Mine tab: follows, fans, own posts, favourite goods and posts, signed-up
 * events, and the addresses screen. Each test opens its screen with openFromMine and waits through
 * items until the server's answer has filled the list. It then taps rows and reads the intents
 * they start with next. The following helper asks the server directly, so follow and unfollow taps
 * are checked against what the server stored, not against the screen.
 */
package com.jalberen.marriage.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.newer.TopicNewerSayActivity;
import com.jalberen.marriage.activity.newer.UserNewerSayActivity;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.activity.web.WebviewNewsDetailActivity;
import com.jalberen.marriage.entity.AttentionBean;
import com.jalberen.marriage.entity.FansBean;
import com.jalberen.marriage.entity.GoodsBean;
import com.jalberen.marriage.fragment.UserArticleFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.jalberen.marriage.activity.user.UserCentreRun.next;
import static com.jalberen.marriage.activity.user.UserCentreRun.openFromMine;
import static com.jalberen.marriage.activity.user.UserCentreRun.post;
import static com.jalberen.marriage.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 「我的」里的列表: 关注, 粉丝, 发布, 收藏, 活动
 */
@RunWith(RobolectricTestRunner.class)
public class MineListsJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppRun.forgetPreferences();
    }

    //the adapter of a list once the server's answer filled it
    static BaseQuickAdapter items(final RecyclerView list) throws Exception {
        // Waits for at least one row, then gives the main looper 100 ms so the rows are bound
        // before callers look up view holders.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseQuickAdapter) list.getAdapter()).getData().size() > 0;
            }
        });
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return (BaseQuickAdapter) list.getAdapter();
    }

    /**
     * A plain cast: the id must name a RecyclerView in that activity.
     */
    static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    //whether the server holds a follow of the logged-in user (followUsers answer) under this name
    static boolean following(String name) throws Exception {
        // Posts an empty body. Each entry is either a user follow with "username" or a topic
        // follow with "topicName", and name is matched against whichever one is present.
        for (JsonElement e : post("follow/followUsers", new JsonObject()).getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            if (name.equals(f.has("username") ? f.get("username").getAsString() : f.get("topicName").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void followsListedOpenedAndUnfollowed() throws Exception {
        Activity attention = openFromMine(R.id.rl_user_attention);
        //a title bar whose layout gives no colour keeps its own, not a transparent one
        assertTrue(Color.alpha(((TextView) attention.findViewById(R.id.title_tv)).getCurrentTextColor()) > 0);
        RecyclerView list = list(attention, R.id.rv_user_attention);
        List<AttentionBean> follows = items(list).getData();
        int topic = -1;
        int user = -1;
        // Finds the rows by name, not by position. When several rows match, the last one wins, and
        // an index stays -1 if its name is missing.
        for (int i = 0; i < follows.size(); i++) {
            topic = "婚纱试穿".equals(follows.get(i).getTopicName()) ? i : topic;
            user = "阿九".equals(follows.get(i).getUsername()) ? i : user;
        }
        tap(list, topic, 0);
        Intent topicPage = next(attention);
        assertEquals(TopicNewerSayActivity.class.getName(), topicPage.getComponent().getClassName());
        // The topic follow opens the topic page for topic 2.
        assertEquals(2, topicPage.getIntExtra("topicId", 0));
        tap(list, user, 0);
        assertEquals(UserNewerSayActivity.class.getName(), next(attention).getComponent().getClassName());
        // Unfollowing must be confirmed in a dialog titled 「是否取消关注」. The server is then polled
        // until 阿九 is gone, while the topic follow remains.
        tap(list.findViewHolderForAdapterPosition(user).itemView.findViewById(R.id.ib_user_attention));
        UserCentreRun.confirmTitle("是否取消关注", R.id.tv_commonlib_dialog_positive);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !following("阿九");
            }
        });
        assertTrue(following("婚纱试穿"));
    }

    @Test
    public void fansListedAndFollowedBack() throws Exception {
        Activity fans = openFromMine(R.id.rl_user_fans);
        RecyclerView list = list(fans, R.id.rv_user_attention);
        List<FansBean> mine = items(list).getData();
        assertEquals("小七", mine.get(0).getUsername());
        // 小七 follows the user but is not yet followed back.
        assertTrue(!mine.get(0).isMutual());
        tap(list, 0, 0);
        Intent profile = next(fans);
        assertEquals(UserNewerSayActivity.class.getName(), profile.getComponent().getClassName());
        // Ticking the checkbox follows 小七 back, and the server is polled until it lists that
        // follow.
        AppRun.tap(list, 0, R.id.cb_user_attention);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return following("小七");
            }
        });
        //后台已记下, 等回答回到应用 (加载框关上)
        AppRun.waitForRequests();
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_user_attention).isSelected());
        // The profile intent opened earlier carries 小七's memberId, "61".
        assertEquals("61", profile.getStringExtra("memberId"));
    }

    @Test
    public void myPostsListedAndOpened() throws Exception {
        Activity issue = openFromMine(R.id.rl_user_issue);
        RecyclerView list = list(issue, R.id.rv_issue);
        // The user has exactly one post, and it opens the news detail page for bizId "61".
        assertEquals(1, items(list).getData().size());
        tap(list, 0, 0);
        Intent post = next(issue);
        assertEquals(WebviewNewsDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("61", post.getStringExtra("bizId"));
    }

    @Test
    public void favouriteGoodsAndPostsListed() throws Exception {
        final Activity collect = openFromMine(R.id.rl_user_mcollect);
        ViewPager pager = (ViewPager) collect.findViewById(R.id.vp_user_collect);
        // The goods page is item 0 of the pager adapter and the posts page is item 1; their lists
        // are read straight from the fragments' views.
        Fragment goods = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView goodsList = (RecyclerView) goods.getView().findViewById(R.id.rl_collect_goods);
        List<GoodsBean> favourites = items(goodsList).getData();
        int dress = -1;
        for (int i = 0; i < favourites.size(); i++) {
            // When several rows match, the last one wins; the dress opens the goods detail page
            // for bizId "601".
            dress = "复古蕾丝婚纱".equals(favourites.get(i).getTitle()) ? i : dress;
        }
        tap(goodsList, dress, 0);
        Intent goodsPage = next(collect);
        assertEquals(WebviewGoodsDetailActivity.class.getName(), goodsPage.getComponent().getClassName());
        assertEquals("601", goodsPage.getStringExtra("bizId"));
        ((RadioButton) collect.findViewById(R.id.radioButton2)).setChecked(true);
        Fragment posts = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView postList = (RecyclerView) posts.getView().findViewById(R.id.rl_collect_article);
        assertEquals(1, items(postList).getData().size());
        tap(postList, 0, 0);
        assertEquals(WebviewNewsDetailActivity.class.getName(), next(collect).getComponent().getClassName());
        //断网时下拉刷新: 清空的列表不再留着旧行
        int postRow = postList.findViewHolderForAdapterPosition(0).getItemViewType();
        // With no active network, onRefresh is called by hand. After two seconds, no laid-out
        // child may still have the post row's view type.
        shadowOf((ConnectivityManager) collect.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((UserArticleFragment) posts).onRefresh();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        for (int i = 0; i < postList.getChildCount(); i++) {
            assertTrue(postList.getChildViewHolder(postList.getChildAt(i)).getItemViewType() != postRow);
        }
    }

    @Test
    public void signedUpEventsAndTicket() throws Exception {
        Activity events = openFromMine(R.id.rl_user_activity);
        RecyclerView list = list(events, R.id.rv_user_action);
        assertEquals("婚纱礼服品鉴会", ((com.jalberen.marriage.entity.ActionListBean) items(list).getData().get(0)).getActivityName());
        tap(list, 0, 0);
        // The event row opens the ticket screen, which fills in its sign-up number after loading,
        // so the test waits on that text.
        final Activity ticket = AppRun.start(next(events));
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "报名编号：10099".equals(OrderJobsTest.text(ticket, R.id.tv_sign_up_num));
            }
        });
        assertEquals("婚纱礼服品鉴会", OrderJobsTest.text(ticket, R.id.sign_cart_title_content));
    }

    @Test
    public void addressesScreensListMyEvents() throws Exception {
        Activity edit = openFromMine(R.id.rl_user_top);
        // The addresses screen is reached from the location row of the profile edit screen, and
        // its one row opens the event with actionId "1".
        tap(edit.findViewById(R.id.rl_useredit_mylocation));
        Activity addresses = AppRun.start(next(edit));
        RecyclerView list = list(addresses, R.id.rv_user_action);
        assertEquals(1, items(list).getData().size());
        tap(list, 0, 0);
        assertEquals("1", next(addresses).getStringExtra("actionId"));
        //标题栏右侧的按钮 (这页没有右侧文字, 是图标)
        tap(addresses.findViewById(R.id.action_iv));
        Activity manager = AppRun.start(next(addresses));
        // The screen opened from the title bar icon also lists exactly one row.
        assertEquals(1, items(list(manager, R.id.rv_user_action)).getData().size());
    }
}
