package com.jalberen.marriage.activity.card;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewPreviewActivity;
import com.jalberen.marriage.adapter.card.CardListAdapter;
import com.jalberen.marriage.entity.CardDeleteListBean;
import com.jalberen.marriage.entity.InvitationList;
import com.jalberen.marriage.utils.Constants;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 已有的请帖: 翻页, 预览, 发送 (E5); 排序, 删除内页 (E6); 加内页 (E7); 改页面和婚礼信息 (E8)
 */
@RunWith(RobolectricTestRunner.class)
public class CardInfoEditTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppRun.forgetPreferences();
    }

    /** 在请帖列表里点名为 name 的请帖 (viewId: 点的地方) → 请帖编辑 */
    static CardInfoEditActivity openCard(String name, int viewId) throws Exception {
        CardListActivity list = CardRun.openCardList();
        CardListAdapter adapter = (CardListAdapter) CardRun.recycler(list, R.id.rv_card_template).getAdapter();
        int position = 1;
        while (!name.equals(adapter.getItem(position).getInvitationCover().getInvitationName())) {
            position++;
        }
        CardRun.tap(CardRun.recycler(list, R.id.rv_card_template), position, viewId);
        return (CardInfoEditActivity) AppRun.start(CardRun.next(list));
    }

    static String pages(RecyclerView pager) {
        StringBuilder pages = new StringBuilder();
        for (Object page : ((LayoutAdapter) pager.getAdapter()).getData()) {
            pages.append(((CardDeleteListBean) page).getInvitationId()).append(' ');
        }
        return pages.toString().trim();
    }

    @Test
    public void pagesThroughPreviewsAndSendsAnInvitation() throws Exception {
        CardInfoEditActivity edit = openCard("请帖E5", R.id.iv_step);
        JsonObject e5 = CardRun.invitation("请帖E5");
        int coverId = e5.getAsJsonObject("invitationCover").get("invitationId").getAsInt();
        //封面, 两张内页, 「加一页」, 宾客页
        RecyclerView pager = CardRun.recycler(edit, R.id.viewpager);
        assertEquals(coverId + " " + (coverId + 1) + " " + (coverId + 2) + " 0 " + (coverId + 3), pages(pager));
        assertEquals("newPage", ((LayoutAdapter) pager.getAdapter()).getItem(3).getUrl());
        assertEquals(5, CardRun.recycler(edit, R.id.rv_points).getAdapter().getItemCount());

        //预览: 请帖网页
        CardRun.click(edit, R.id.tv_browse);
        Intent browse = CardRun.next(edit);
        assertEquals(WebviewPreviewActivity.class.getName(), browse.getComponent().getClassName());
        String url = e5.getAsJsonObject("invitationCover").get("mainUrl").getAsString() + "&coverId=" + coverId;
        assertEquals(url, browse.getStringExtra(Constants.WEB_VIEW_URL));
        WebviewPreviewActivity preview = (WebviewPreviewActivity) AppRun.start(browse);
        assertEquals(url, shadowOf((WebView) preview.findViewById(R.id.wb_client)).getLastLoadedUrl());

        //发送: 分享面板选微信, 标题是新郎&新娘的婚礼邀请
        CardRun.click(edit, R.id.tv_card_send);
        Dialog share = ShadowDialog.getLatestDialog();
        CardRun.click(share.findViewById(R.id.tv_share_weixin));
        ShareAction shared = ShareAction.getLastShared();
        assertEquals("李雷&韩梅梅的婚礼邀请", shared.getShareContent().mTitle);
        assertEquals(url + "&source=9xi_app_share", shared.getShareContent().mTargetUrl);
    }
}
