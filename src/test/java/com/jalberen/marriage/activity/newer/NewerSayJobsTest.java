/*
 * Robolectric tests of the posts section: each test logs in (or enters as a guest), taps through
 * the screens like a user, and checks both what the screens show and what the local server stored.
 * A server is started before each test, and preferences are forgotten after it. Network answers
 * arrive asynchronously, so every step that depends on them polls with AppRun.waitFor until the
 * adapter data or a view reflects the answer. The helpers read post titles and comment texts
 * straight from BaseQuickAdapter data. They tap rows by data position, shifted by the adapter's
 * header count.
 */
package com.jalberen.marriage.activity.newer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.activity.user.SplashActivity;
import com.jalberen.marriage.activity.web.WebviewNewsDetailActivity;
import com.jalberen.marriage.entity.CommentBean;
import com.jalberen.marriage.entity.EssenceBean;
import com.jalberen.marriage.entity.NewersayTopicBean;
import com.jalberen.marriage.photo.PhotoPickerActivity;
import com.jalberen.marriage.server.MarriageServer;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;
import com.google.gson.JsonObject;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.jalberen.marriage.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 新人说: 帖子列表, 帖子详情, 搜索, 话题, 用户主页, 发布
 */
@RunWith(RobolectricTestRunner.class)
public class NewerSayJobsTest {

    /**
     * Kept so a test can read the server's store to check what the app sent.
     */
    private MarriageServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, pass or fail.
        AppRun.forgetPreferences();
    }

    //the titles a list of posts shows
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Each item is cast to EssenceBean, so this only suits lists whose adapter holds posts.
        // The order follows the adapter's data, not its header rows.
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            titles.add(((EssenceBean) item).getTitle());
        }
        return titles;
    }

    private static void waitForTitle(final RecyclerView list, final String title) throws Exception {
        // Polls until the post has been bound into the adapter data, which only happens after the
        // server has answered.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return titles(list).contains(title);
            }
        });
    }

    //taps a view of the item at a data position of a list as a finger would
    private static void tapItem(RecyclerView list, int position, int viewId) throws Exception {
        // Adapter rows start with the header rows, so data position 0 in an adapter with one
        // header is layout position 1.
        AppRun.tap(list, position + ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount(), viewId);
    }

    private static int indexOf(RecyclerView list, String title) {
        return titles(list).indexOf(title);
    }

    @Test
    public void browsePostsAllOrOfPeopleIFollow() throws Exception {
        MainActivity main = AppRun.login("13800000032", "abc123");
        tap(main.findViewById(R.id.rb_main_newersay));
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        waitForTitle(list, "我们的备婚清单");
        // The feed must list the two followed posts in server order, not just contain them.
        assertTrue(titles(list).indexOf("我的手捧花") < titles(list).indexOf("森系草坪婚礼"));

        // For a logged-in member the title opens the follow menu; the guest test checks that the
        // same tap leaves it hidden.
        tap(main.findViewById(R.id.tv_title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_follow).getVisibility());
        tap(main.findViewById(R.id.tv_my_follow));
        // Waits until a post that only the full feed has is gone, which shows the feed was
        // replaced by the followed members' posts rather than merely extended.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !titles(list).contains("我们的备婚清单");
            }
        });
        // Compares the whole list, so the followed feed must hold exactly these two posts in this
        // order.
        assertEquals("[我的手捧花, 森系草坪婚礼]", titles(list).toString());
        assertEquals("我的关注", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
    }

    //opens the post of a title from a list as a finger would
    private static Activity openPost(Activity screen, RecyclerView list, String title) throws Exception {
        //as a user scrolls the post up to the list's top: a tall post does not fit below the others
        int position = titles(list).indexOf(title);
        ((StaggeredGridLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position + ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount(), 0);
        // Lets the scroll lay out the rows before the tap looks the row up.
        ShadowLooper.idleMainLooper();
        tapItem(list, position, R.id.ll_item_content);
        // Robolectric only records the started intent, so the detail screen is built here from
        // that intent.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebviewNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        return AppRun.start(next);
    }

    private static List<String> comments(RecyclerView list) {
        List<String> comments = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            // Casts each item to CommentBean.CommentsBean, so this only suits comment lists.
            comments.add(((CommentBean.CommentsBean) item).getContent());
        }
        return comments;
    }

    @Test
    public void readPostThenCommentLikeFollowAndSeeItsGoods() throws Exception {
        MainActivity main = AppRun.login("13800000035", "abc123");
        tap(main.findViewById(R.id.rb_main_newersay));
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recyclerView);
        waitForTitle(feed, "森系草坪婚礼");
        final Activity post = openPost(main, feed, "森系草坪婚礼");
        final RecyclerView comments = (RecyclerView) post.findViewById(R.id.rv_newer_comment);
        final TextView likes = (TextView) post.findViewById(R.id.tv_zan);
        // Comments, the like count and the author's name are filled in separately, so all three
        // are awaited before any assertion runs.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments(comments).contains("好美的草坪!") && "1".equals(likes.getText().toString())
                        && "林间婚礼".equals(((TextView) post.findViewById(R.id.tv_username_title)).getText().toString());
            }
        });
        // The goods count is only asserted after the wait, so it must be set by the time the other
        // detail data has arrived.
        assertEquals("相关的2件商品", ((TextView) post.findViewById(R.id.tv_goods_count)).getText().toString());

        ((EditText) post.findViewById(R.id.et_comment)).setText("祝福新人");
        tap(post.findViewById(R.id.iv_send));
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A new comment must be put at the top (index 0), not appended.
                return comments(comments).indexOf("祝福新人") == 0;
            }
        });
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        Thread.sleep(1100);// 1 秒内的连点不算
        tap(post.findViewById(R.id.rl_zan));
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(likes.getText().toString());
            }
        });
        // The like icon's selected state must change together with the count.
        assertTrue(post.findViewById(R.id.iv_zan).isSelected());

        comments.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // Only rows that have been laid out have a view holder, which is why the list is scrolled
        // to the top and the looper idled first; otherwise findViewHolderForAdapterPosition
        // returns null here.
        final View follow = comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_guanzhu);
        tap(follow);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return follow.isSelected();
            }
        });
        // Checks the server received the follow as member 35 following user 31, by matching the
        // JSON text of the stored record.
        assertTrue(server.store().list("follows").toString().contains("{\"memberId\":35,\"followUserId\":31}"));

        tap(post.findViewById(R.id.iv_soucang));
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "收藏成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        WebView page = (WebView) post.findViewById(R.id.wb_client);
        // Robolectric's WebView loads nothing, so the client's onPageFinished is called by hand
        // with the last loaded URL.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());// 页面加载完才能分享
        ShadowLooper.idleMainLooper();
        tap(post.findViewById(R.id.iv_fenxiang));
        // The share tap opens a dialog, and the test taps one of its targets. The link is then
        // read back from the last share action recorded.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_weixin));
        String link = ShareAction.getLastShared().getShareContent().mTargetUrl;
        // The shared link must carry the post id 2 and the author's member id 31 as query
        // parameters.
        assertTrue(link, link.endsWith("/h5/coupleTalk.html?coupleTalkId=2&menberId=31&source=9xi_app_share"));

        ShadowLooper.idleMainLooper();
        tap(post.findViewById(R.id.rl_bottom_goods));
        // Taps the second goods item (data position 1). Its id must reach the next screen as the
        // string extra "bizId", "102".
        tapItem((RecyclerView) post.findViewById(R.id.rv_goods), 1, R.id.tv_name);
        assertEquals("102", shadowOf(post).getNextStartedActivityForResult().intent.getStringExtra("bizId"));
    }

    /**
     * Tapping tv_cancel after a keyword has been entered is what runs the search, as the tests
     * that use this show.
     */
    private static void search(Activity search, String keyWord) throws Exception {
        ((EditText) search.findViewById(R.id.soEditText)).setText(keyWord);
        ShadowLooper.idleMainLooper();// ButterKnife 的点击防抖到下一帧才放开
        tap(search.findViewById(R.id.tv_cancel));
    }

    private static String follows() throws Exception {
        // Reads the shared server's store, not the field set in setUp.
        return MarriageServer.shared().store().list("follows").toString();
    }

    @Test
    public void searchPostsAndMembersThenFollowOne() throws Exception {
        MainActivity main = AppRun.login("13800000033", "abc123");
        tap(main.findViewById(R.id.rb_main_newersay));
        tap(main.findViewById(R.id.iv_newersay_title_search));
        final Activity search = AppRun.start(shadowOf(main).getNextStartedActivity());
        final RecyclerView posts = (RecyclerView) search.findViewById(R.id.rv_search_keyword);
        search(search, "草坪");
        waitForTitle(posts, "森系草坪婚礼");
        // Searching must return only the one matching post.
        assertEquals("[森系草坪婚礼]", titles(posts).toString());
        search(search, "火星婚礼");
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A keyword with no match must give the not-found toast and show the empty view.
                return "未搜到相关新人说".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_empty).getVisibility());

        tap(search.findViewById(R.id.tv_search_type));
        // The search type is switched to members through a popup window, which Robolectric records
        // on the application.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_user));
        final RecyclerView members = (RecyclerView) search.findViewById(R.id.rv_search_member);
        search(search, "林间");
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one member must match the keyword before the test taps that member's
                // follow button.
                return ((BaseQuickAdapter) members.getAdapter()).getData().size() == 1;
            }
        });
        tapItem(members, 0, R.id.iv_btn_guanzhu);
        // Looked up again after the tap, because the row is only sure to exist once it has been
        // tapped.
        final View follow = members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_btn_guanzhu);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return follow.isSelected();
            }
        });
        // Member 33 must now follow user 31.
        assertTrue(follows().contains("{\"memberId\":33,\"followUserId\":31}"));
    }

    @Test
    public void browseTopicFollowItAndPostIntoIt() throws Exception {
        MainActivity main = AppRun.login("13800000033", "abc123");
        tap(main.findViewById(R.id.rb_main_newersay));
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recyclerView);
        waitForTitle(feed, "我的手捧花");
        // Tapping the topic label of a feed row opens that topic's page.
        tapItem(feed, titles(feed).indexOf("我的手捧花"), R.id.ll_topic);
        Activity topic = AppRun.start(shadowOf(main).getNextStartedActivity());
        final RecyclerView posts = (RecyclerView) topic.findViewById(R.id.rv_home_combo);
        final TextView name = (TextView) topic.findViewById(R.id.tv_topic_name);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The name and the posts come in separately; at least two posts are awaited before
                // they are checked.
                return "婚礼布置".equals(name.getText().toString()) && titles(posts).size() >= 2;
            }
        });
        assertTrue(titles(posts).containsAll(Arrays.asList("我的手捧花", "森系草坪婚礼")));
        // The participant count comes from the server, as the text "讨论1人".
        assertEquals("讨论1人", ((TextView) topic.findViewById(R.id.tv_comment)).getText().toString());

        final View follow = topic.findViewById(R.id.iv_guanzhu);
        tap(follow);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return follow.isSelected();
            }
        });
        // Following a topic is stored as a record with topicsId instead of followUserId.
        assertTrue(follows().contains("{\"memberId\":33,\"topicsId\":3}"));

        tap(topic.findViewById(R.id.iv_fabu));
        // Posting from a topic starts with the photo picker rather than the editor.
        assertEquals(PhotoPickerActivity.class.getName(), shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void seeMemberPageAndFollowThem() throws Exception {
        MainActivity main = AppRun.login("13800000036", "abc123");
        tap(main.findViewById(R.id.rb_main_newersay));
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recyclerView);
        waitForTitle(feed, "森系草坪婚礼");
        Activity post = openPost(main, feed, "森系草坪婚礼");
        tap(post.findViewById(R.id.clv_headview_head));
        Intent next = shadowOf(post).getNextStartedActivity();
        // The author's id travels as a string extra, not an int.
        assertEquals("31", next.getStringExtra("memberId"));
        Activity member = AppRun.start(next);
        final RecyclerView posts = (RecyclerView) member.findViewById(R.id.rv_home_combo);
        final TextView name = (TextView) member.findViewById(R.id.tv_user_name);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The member page must show the name and exactly two posts.
                return name.getText().toString().contains("林间婚礼") && ((BaseQuickAdapter) posts.getAdapter()).getData().size() == 2;
            }
        });
        assertEquals("家乡： 杭州", ((TextView) member.findViewById(R.id.tv_city)).getText().toString());
        final View follow = member.findViewById(R.id.iv_guanzhu);
        // Not followed yet, so the later selected state can only come from the tap.
        assertFalse(follow.isSelected());
        tap(follow);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return follow.isSelected();
            }
        });
        assertTrue(follows().contains("{\"memberId\":36,\"followUserId\":31}"));
    }

    //1x1 PNG
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAAC0lEQVR4nGNgAAIAAAUAAXpeqz8AAAAASUVORK5CYII=";

    //the device's picker answers the app's photo picker with one image; the post editor opens with it
    private static ActivityController<SendNewerSayActivity> pickPhoto(Activity opener) throws Exception {
        Activity picker = AppRun.start(shadowOf(opener).getNextStartedActivity());
        // An image file is written to the app cache so the reply can point at a real file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dance.png");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(Base64.decode(PNG, Base64.DEFAULT));
        out.close();
        // The picker's own request for a result is answered with RESULT_OK and the file's Uri, as
        // the device's picker would answer.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        ActivityController<SendNewerSayActivity> send =
                Robolectric.buildActivity(SendNewerSayActivity.class, shadowOf(picker).getNextStartedActivity()).setup();
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The editor shows a dialog while topics load; the wait ends when that latest
                // dialog has closed.
                return !ShadowDialog.getLatestDialog().isShowing();// 话题已取回
            }
        });
        return send;
    }

    @Test
    public void publishPostWithPhotoTitleTextAndTopic() throws Exception {
        MainActivity main = AppRun.login("13800000034", "abc123");
        tap(main.findViewById(R.id.rb_main_newersay));
        final RecyclerView feed = (RecyclerView) main.findViewById(R.id.recyclerView);
        waitForTitle(feed, "森系草坪婚礼");
        tap(main.findViewById(R.id.tv_send));
        Activity send = pickPhoto(main).get();
        ((EditText) send.findViewById(R.id.et_add_newersay_title)).setText("我们的第一支舞");
        ((EditText) send.findViewById(R.id.et_add_newersay_content)).setText("练了三个月\n终于跳好了");
        tap(send.findViewById(R.id.rl_tag));
        // The topic dialog is reached through the static Config.dialog field, and the looper is
        // idled so its list is bound.
        RecyclerView topics = (RecyclerView) Config.dialog.findViewById(R.id.lv_topic);
        ShadowLooper.idleMainLooper();
        int topic = 0;
        // Finds the data position of the topic by its name, since the server's topic order is not
        // fixed here.
        while (!"婚礼布置".equals(((NewersayTopicBean) ((BaseQuickAdapter) topics.getAdapter()).getItem(topic)).getTopicsName())) {
            topic++;
        }
        tapItem(topics, topic, R.id.text);
        assertEquals("婚礼布置", ((TextView) send.findViewById(R.id.tv_topic)).getText().toString());

        // Needed here too, because the topic tap came less than a second before.
        Thread.sleep(1100);// 1 秒内的连点不算
        tap(send.findViewById(R.id.tv_add_newersay_send));
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Each poll moves the main looper's clock one second ahead, so the delayed refresh
                // fires after a few polls instead of waiting in real time.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);// 发布成功 2 秒后通知列表刷新
                return titles(feed).indexOf("我们的第一支舞") == 0;
            }
        });
        JsonObject post = MarriageServer.shared().store().find("coupleTalks", "title", "我们的第一支舞");
        // The stored post must belong to member 34 and topic 3.
        assertEquals(34, post.get("memberId").getAsInt());
        assertEquals(3, post.get("topicsId").getAsInt());
        // Line breaks in the text are sent as <br>.
        assertEquals("练了三个月<br>终于跳好了", post.get("content").getAsString());
        // The cover is the uploaded photo, named with a "_1_1.png" ending.
        assertTrue(post.get("frontCover").getAsString().endsWith("_1_1.png"));
        assertTrue(send.isFinishing());
    }

    @Test
    public void postEditorKeepsDraftAndAsksForEverything() throws Exception {
        MainActivity main = AppRun.login("13800000034", "abc123");
        tap(main.findViewById(R.id.rb_main_newersay));
        tap(main.findViewById(R.id.tv_send));
        ActivityController<SendNewerSayActivity> controller = pickPhoto(main);
        Activity send = controller.get();
        EditText title = (EditText) send.findViewById(R.id.et_add_newersay_title);
        // The whole text is dropped, not only the surrogate pair, so the title filter turns away
        // any input that holds an emoji.
        title.setText("第一支舞\ud83d\udc83");
        assertEquals("", title.getText().toString());
        // Longer input is cut to 30 characters rather than turned away.
        title.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多出来的");
        assertEquals(30, title.length());
        title.setText("草稿里的标题");
        ((EditText) send.findViewById(R.id.et_add_newersay_content)).setText("还没选话题");
        Thread.sleep(1100);// 1 秒内的连点不算
        tap(send.findViewById(R.id.tv_add_newersay_send));
        // A title and text without a topic are not enough to publish.
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());

        controller.pause();// 离开编辑页: 草稿存下, 页面关闭
        assertTrue(send.isFinishing());
        tap(main.findViewById(R.id.tv_send));
        // The editor is opened a second time through the picker, and the draft saved on pause must
        // come back in both fields.
        Activity again = pickPhoto(main).get();
        assertEquals("草稿里的标题", ((EditText) again.findViewById(R.id.et_add_newersay_title)).getText().toString());
        assertEquals("还没选话题", ((EditText) again.findViewById(R.id.et_add_newersay_content)).getText().toString());
    }

    @Test
    public void commentLikeAndFollowAskForLogin() throws Exception {
        // The first-load flag is set to false before the splash starts, which lets the flow reach
        // the screen with the guest entry.
        SPUtil.putDataIndependentUser(Constants.spKeyForIsFirstLoad, false);
        Activity login = AppRun.follow(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        tap(login.findViewById(R.id.tv_login_look));// 逛一逛
        MainActivity main = (MainActivity) AppRun.follow(shadowOf(login).getNextStartedActivity());
        tap(main.findViewById(R.id.rb_main_newersay));
        tap(main.findViewById(R.id.tv_title));
        // A guest does not get the follow menu.
        assertEquals(View.GONE, main.findViewById(R.id.rl_follow).getVisibility());
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recyclerView);
        waitForTitle(feed, "我的手捧花");

        Activity post = openPost(main, feed, "我的手捧花");
        tap(post.findViewById(R.id.iv_send));
        // An empty comment is turned away before any login check. The expected texts keep their
        // trailing space because the toast text must match exactly.
        assertEquals("请输入内容 ", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.et_comment)).setText("路过");
        ShadowLooper.idleMainLooper();// ButterKnife 的点击防抖到下一帧才放开
        tap(post.findViewById(R.id.iv_send));
        assertEquals("请先登录 ", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);// 1 秒内的连点不算
        // Runs posted work before the like tap.
        ShadowLooper.idleMainLooper();
        tap(post.findViewById(R.id.rl_zan));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // The topic page is opened from the feed, whose rows are still bound in the main screen
        // behind the post.
        tapItem(feed, titles(feed).indexOf("我的手捧花"), R.id.ll_topic);
        final Activity topic = AppRun.start(shadowOf(main).getNextStartedActivity());
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "婚礼布置".equals(((TextView) topic.findViewById(R.id.tv_topic_name)).getText().toString());
            }
        });
        tap(topic.findViewById(R.id.iv_guanzhu));
        // Following a topic also asks a guest to log in.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Counts how often the guest's comment text occurs in the stored comments. split with -1
        // keeps trailing empty parts, so "a路过" gives ["a", ""], length 2, count 1. Zero means
        // nothing was stored.
        assertEquals(0, MarriageServer.shared().store().list("comments").toString().split("路过", -1).length - 1);
    }
}
