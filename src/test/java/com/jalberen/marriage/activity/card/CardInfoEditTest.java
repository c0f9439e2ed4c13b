/*
 * Robolectric tests that drive the invitation editor through its real screens: every test opens a
 * named invitation from the card list with openCard, acts on the editor or on the screens it
 * starts, and then checks both the on-screen state and the invitation JSON read back with
 * CardRun.invitation. Page ids are never hard-coded; they are written as offsets from the cover id
 * the server reports, so the checks hold whatever ids it hands out. pages reads the order the
 * editor's pager shows and innerPages reads the order the server keeps, and tests compare the two
 * after each change. setUp starts the server before each test and tearDown calls
 * AppRun.forgetPreferences after it.
 */
package com.jalberen.marriage.activity.card;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewPreviewActivity;
import com.jalberen.marriage.adapter.card.CardListAdapter;
import com.jalberen.marriage.entity.CardDeleteListBean;
import com.jalberen.marriage.entity.InvitationList;
import com.jalberen.marriage.photoview.CardView;
import com.jalberen.marriage.utils.Constants;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 已有的请帖: 翻页, 预览, 发送; 排序, 删除内页; 加内页; 改页面和婚礼信息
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
        // Opens the list screen first; the editor is only ever reached by tapping a row here.
        CardListActivity list = CardRun.openCardList();
        CardListAdapter adapter = (CardListAdapter) CardRun.recycler(list, R.id.rv_card_template).getAdapter();
        // Scanning starts at adapter position 1 because position 0 of the card list is the "新建"
        // entry, which has no invitation name to compare; the first row whose cover name matches
        // is the one tapped.
        int position = 1;
        while (!name.equals(adapter.getItem(position).getInvitationCover().getInvitationName())) {
            position++;
        }
        // viewId picks which view inside the row receives the tap, so tests can show that both the
        // step icon and the step title lead to the editor.
        AppRun.tap(CardRun.recycler(list, R.id.rv_card_template), position, viewId);
        // CardRun.next returns the intent the list just started, and AppRun.start launches it; the
        // cast holds only if that intent targets the editor.
        return (CardInfoEditActivity) AppRun.start(CardRun.next(list));
    }

    /**
     * Joins the invitationId of every pager item in adapter order, separated by spaces; trim
     * removes the trailing space, so a cover of 40 with two inner pages yields "40 41 42 0 43",
     * where 0 is the add-page slot.
     */
    static String pages(RecyclerView pager) {
        StringBuilder pages = new StringBuilder();
        for (Object page : ((LayoutAdapter) pager.getAdapter()).getData()) {
            pages.append(((CardDeleteListBean) page).getInvitationId()).append(' ');
        }
        return pages.toString().trim();
    }

    @Test
    public void pagesThroughPreviewsAndSendsAnInvitation() throws Exception {
        CardInfoEditActivity edit = openCard("翻页请帖", R.id.iv_step);
        JsonObject invitation = CardRun.invitation("翻页请帖");
        // The cover id is the base that all expected page ids below are computed from.
        int coverId = invitation.getAsJsonObject("invitationCover").get("invitationId").getAsInt();
        //封面, 两张内页, 「加一页」, 宾客页
        RecyclerView pager = CardRun.recycler(edit, R.id.viewpager);
        // Expected order is cover, the two inner pages, the add-page slot with id 0, then the
        // guest page, whose id follows the last inner page.
        assertEquals(coverId + " " + (coverId + 1) + " " + (coverId + 2) + " 0 " + (coverId + 3), pages(pager));
        assertEquals("newPage", ((LayoutAdapter) pager.getAdapter()).getItem(3).getUrl());
        PointsAdapter points = (PointsAdapter) CardRun.recycler(edit, R.id.rv_points).getAdapter();
        // One indicator dot per pager item, the add-page slot included, so five dots for five
        // items.
        assertEquals(5, points.getItemCount());
        //翻到第三页: 指示点跟着走
        pager.smoothScrollToPosition(2);
        // Smooth scrolling runs on posted frames; idling the main looper for two seconds lets it
        // finish and the dot listener catch up before the selection is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(points.getItem(2).isSelected());
        assertFalse(points.getItem(0).isSelected());

        //预览: 请帖网页
        CardRun.click(edit, R.id.tv_browse);
        Intent browse = CardRun.next(edit);
        assertEquals(WebviewPreviewActivity.class.getName(), browse.getComponent().getClassName());
        // The preview URL is the cover's mainUrl with the cover id appended, e.g. mainUrl +
        // "&coverId=40"; the same string is later the base of the share link.
        String url = invitation.getAsJsonObject("invitationCover").get("mainUrl").getAsString() + "&coverId=" + coverId;
        assertEquals(url, browse.getStringExtra(Constants.WEB_VIEW_URL));
        WebviewPreviewActivity preview = (WebviewPreviewActivity) AppRun.start(browse);
        // Checks the WebView really loaded that URL, not just that the intent carried it.
        assertEquals(url, shadowOf((WebView) preview.findViewById(R.id.wb_client)).getLastLoadedUrl());

        //发送: 分享面板选微信, 标题是新郎&新娘的婚礼邀请
        CardRun.click(edit, R.id.tv_card_send);
        // The send button shows the share panel as a dialog, so the latest dialog is that panel.
        Dialog share = ShadowDialog.getLatestDialog();
        CardRun.click(share.findViewById(R.id.tv_share_weixin));
        ShareAction shared = ShareAction.getLastShared();
        assertEquals("李雷&韩梅梅的婚礼邀请", shared.getShareContent().mTitle);
        // The shared link is the preview URL plus a source parameter, so a wrong coverId would
        // fail both this and the preview check.
        assertEquals(url + "&source=9xi_app_share", shared.getShareContent().mTargetUrl);
    }

    /** 服务器上这张请帖的内页 id, 按顺序 */
    static String innerPages(String name) throws Exception {
        // Only invitationList is read, so the cover and guest page are not included and ids begin
        // at cover id + 1.
        StringBuilder ids = new StringBuilder();
        for (JsonElement page : CardRun.invitation(name).getAsJsonArray("invitationList")) {
            ids.append(page.getAsJsonObject().get("invitationId").getAsInt()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void reordersAndDeletesInnerPages() throws Exception {
        // Opens through the step title rather than the step icon to cover that second tap target.
        CardInfoEditActivity edit = openCard("排序请帖", R.id.tv_step_title);
        int c = CardRun.invitation("排序请帖").getAsJsonObject("invitationCover").get("invitationId").getAsInt();
        assertEquals((c + 1) + " " + (c + 2) + " " + (c + 3), innerPages("排序请帖"));
        CardRun.click(edit, R.id.tv_to_delete);
        // Keeps the for-result request so its intent and request can be handed back to the editor
        // when sorting ends.
        ShadowActivity.IntentForResult sorting = CardRun.forResult(edit, CardMoveDeleteActivity.class);
        final CardMoveDeleteActivity move = (CardMoveDeleteActivity) AppRun.start(sorting.intent);
        final RecyclerView rv = CardRun.recycler(move, R.id.rv_card_list);
        // Forces a layout pass so findViewHolderForAdapterPosition returns holders; before layout
        // it yields null.
        CardRun.layout(rv);

        //拖动 (ItemTouchHelper 问它的回调): 封面和宾客页不动, 也不能换到那里; 第三张内页拖到第一张的位置
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        Field helper = CardMoveDeleteActivity.class.getDeclaredField("touchHelper");
        helper.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) field.get(helper.get(move));
        // Sort list positions are 0 cover, 1 to 3 the inner pages, 4 the guest page; moving the
        // cover is refused.
        assertFalse(drag.onMove(rv, rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(2)));
        // An inner page may not be dropped onto the guest page at position 4.
        assertFalse(drag.onMove(rv, rv.findViewHolderForAdapterPosition(1), rv.findViewHolderForAdapterPosition(4)));
        // Moving the third inner page (position 3, id c+3) to position 1 is accepted.
        assertTrue(drag.onMove(rv, rv.findViewHolderForAdapterPosition(3), rv.findViewHolderForAdapterPosition(1)));
        final String sorted = (c + 3) + " " + (c + 1) + " " + (c + 2);
        // Both the server reorder and the activity's result intent arrive asynchronously, so the
        // poll waits for both before continuing.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return sorted.equals(innerPages("排序请帖")) && shadowOf(move).getResultIntent() != null;
            }
        });

        //删除 (现在的第二页): 「是否删除」→ 确定
        AppRun.tap(rv, 2, R.id.tv_show);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否删除", ((TextView) dialog.findViewById(R.id.tv_commonlib_dialog_content)).getText().toString());
        CardRun.tapDialog(R.id.tv_commonlib_dialog_positive);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Five sort items minus the deleted one gives four.
                return rv.getAdapter().getItemCount() == 4;
            }
        });
        assertEquals((c + 3) + " " + (c + 2), innerPages("排序请帖"));

        //回到请帖编辑: 页面是新的顺序
        assertEquals(102, shadowOf(move).getResultCode());
        // Delivers the sort screen's result to the editor as if the user had returned from it.
        shadowOf(edit).receiveResult(sorting.intent, 102, shadowOf(move).getResultIntent());
        // The guest page keeps its original id c+4 while the pager shows the new inner order.
        assertEquals(c + " " + (c + 3) + " " + (c + 2) + " 0 " + (c + 4), pages(CardRun.recycler(edit, R.id.viewpager)));
    }

    @Test
    public void addsAContentPageFromAPlateTemplate() throws Exception {
        CardInfoEditActivity edit = openCard("加页请帖", R.id.iv_step);
        int c = CardRun.invitation("加页请帖").getAsJsonObject("invitationCover").get("invitationId").getAsInt();
        //「加一页」在宾客页前
        AppRun.tap(CardRun.recycler(edit, R.id.viewpager), 2, 0);
        CardChoosePlateActivity plate = (CardChoosePlateActivity) AppRun.start(CardRun.next(edit));
        //双图版式: 下载 (进度走完) 后再点, 选两张照片
        CardRun.click(plate, R.id.radioButton2);
        // The plate list lives in a private fragment field, reached by reflection.
        Field field = CardChoosePlateActivity.class.getDeclaredField("morePlateFragment");
        field.setAccessible(true);
        final RecyclerView plates = (RecyclerView) ((Fragment) field.get(plate)).getView().findViewById(R.id.rv_card_template);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return plates.getAdapter().getItemCount() == 1;
            }
        });
        // The first tap on an undownloaded plate starts its download; the second tap, after the
        // download icon is gone, opens it for photo picking.
        AppRun.tap(plates, 0, 0);
        final View download = plates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_download);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return download.getVisibility() == View.GONE;
            }
        });
        AppRun.tap(plates, 0, 0);
        CardRun.pickPhotos(plate, 2);

        //版式放上两张照片; 保存: 截图和原图上传后加进请帖, 回到请帖编辑停在新页
        CardEditForContentPageActivity content = (CardEditForContentPageActivity) AppRun.start(CardRun.next(plate));
        // Lets the content page place the picked photos into the CardView before counting them.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, ((CardView) content.findViewById(R.id.cardView)).getPhotoViewList().size());
        CardRun.click(content, R.id.action_iv);
        // Saving uploads the screenshot and photos first, so the test waits until the content page
        // starts the editor.
        Intent back = CardRun.waitForNext(content, CardInfoEditActivity.class);
        // The new page is the second inner page, so the editor is told to open at pager position 2
        // (cover 0, first inner page 1).
        assertEquals(2, back.getIntExtra(CardInfoEditActivity.POSITION, -1));
        assertEquals(2, innerPages("加页请帖").split(" ").length);
        // The original inner page keeps first place; the new page is appended after it.
        assertTrue(innerPages("加页请帖").startsWith((c + 1) + " "));
        JsonObject added = CardRun.invitation("加页请帖").getAsJsonArray("invitationList").get(1).getAsJsonObject();
        assertEquals(22, added.get("invitationTemplateId").getAsInt());
        // The page screenshot is stored as a png while each placed photo is stored as a jpg.
        assertTrue(added.get("appImageUrl").getAsString().endsWith(".png"));
        for (JsonElement photo : added.getAsJsonArray("templateImageList")) {
            assertTrue(photo.getAsJsonObject().get("imagePath").getAsString().endsWith(".jpg"));
        }
    }
    @Test
    public void editsAPageAndTheWeddingDetails() throws Exception {
        CardInfoEditActivity edit = openCard("修改请帖", R.id.iv_step);
        //封面: 点文字改婚礼信息, 回来后封面上的字跟着变
        AppRun.tap(CardRun.recycler(edit, R.id.viewpager), 0, 0);
        Intent coverIntent = CardRun.next(edit);
        assertEquals(0, coverIntent.getIntExtra(CardInfoEditActivity.POSITION, -1));
        CardEditActivity cover = (CardEditActivity) AppRun.start(coverIntent);
        // Lets the page editor build the CardView's text views before they are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CardView card = (CardView) cover.findViewById(R.id.cardView);
        assertEquals("郑浩", card.getTextViewList().get(0).getText().toString());
        CardRun.click(card.getTextViewList().get(0));
        CardWeddingInfoForEditActivity info = (CardWeddingInfoForEditActivity) AppRun.start(CardRun.next(cover));
        EditText groom = (EditText) info.findViewById(R.id.et_card_bridegroom);
        EditText hotel = (EditText) info.findViewById(R.id.et_hotel_name);
        assertEquals("郑浩|北京饭店", groom.getText() + "|" + hotel.getText());
        groom.setText("郑大浩");
        hotel.setText("北京国际饭店");
        CardRun.click(info, R.id.tv_save);
        // Saving the form finishes it, and the cover's text view already shows the new groom name
        // before the cover itself is saved.
        assertTrue(info.isFinishing());
        assertEquals("郑大浩", card.getTextViewList().get(0).getText().toString());
        // Saving the cover sends the widgets and a fresh screenshot, then restarts the editor.
        CardRun.click(cover, R.id.action_iv);
        edit = (CardInfoEditActivity) AppRun.start(CardRun.waitForNext(cover, CardInfoEditActivity.class));
        JsonObject saved = CardRun.invitation("修改请帖").getAsJsonObject("invitationCover");
        JsonArray widgets = saved.getAsJsonArray("widgetList");
        // Widgets 0, 1 and 4 hold groom, bride and hotel; the bride is unchanged while the other
        // two carry the new text.
        assertEquals("郑大浩|冯雪|北京国际饭店", widgets.get(0).getAsJsonObject().get("widgetValue").getAsString() + "|"
                + widgets.get(1).getAsJsonObject().get("widgetValue").getAsString() + "|" + widgets.get(4).getAsJsonObject().get("widgetValue").getAsString());
        assertTrue(saved.get("appImageUrl").getAsString().contains("/img/upload/"));
        String coverPhoto = saved.getAsJsonArray("templateImageList").get(0).getAsJsonObject().get("imagePath").getAsString();
        // The cover photo was not touched, so it keeps its -img1.jpg path.
        assertTrue(coverPhoto.endsWith("-img1.jpg"));

        //内页: 换一张照片
        AppRun.tap(CardRun.recycler(edit, R.id.viewpager), 1, 0);
        CardEditActivity page = (CardEditActivity) AppRun.start(CardRun.next(edit));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CardView pageCard = (CardView) page.findViewById(R.id.cardView);
        // Two taps, on the first photo and then on its image view, come before the photo picker.
        CardRun.click(pageCard.getPhotoViewList().get(0));
        CardRun.click(pageCard.getImageViewArrayList().get(0));
        CardRun.pickPhotos(page, 1);
        CardRun.click(page, R.id.action_iv);
        CardRun.waitForNext(page, CardInfoEditActivity.class);
        JsonObject inner = CardRun.invitation("修改请帖").getAsJsonArray("invitationList").get(0).getAsJsonObject();
        String photo = inner.getAsJsonArray("templateImageList").get(0).getAsJsonObject().get("imagePath").getAsString();
        // The replaced photo now has an uploaded path; the path is the failure message to make a
        // mismatch readable.
        assertTrue(photo, photo.contains("/img/upload/") && photo.endsWith(".jpg"));
        // The second photo was not replaced and keeps its -img2.jpg path.
        assertTrue(inner.getAsJsonArray("templateImageList").get(1).getAsJsonObject().get("imagePath").getAsString().endsWith("-img2.jpg"));
    }
}
