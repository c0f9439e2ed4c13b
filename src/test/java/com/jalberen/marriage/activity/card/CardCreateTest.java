/*
 * Drives invitation creation from start to finish under Robolectric. The card list's first row
 * leads to the cover template list, where a template is taken either by downloading it or from its
 * preview. The wedding details are then filled in, and for a local wedding a point is chosen on
 * the map. Finally a photo is placed on the template and the invitation is saved. The static
 * helpers chain these screens so that each test can start at the step it checks, and the tests
 * read saved values back from GlobalVar's card bean and from the server.
 */
package com.jalberen.marriage.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;

import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewCardPreviewActivity;
import com.jalberen.marriage.adapter.CardTemplateAdapter;
import com.jalberen.marriage.adapter.user.SugAdapter;
import com.google.gson.JsonObject;
import com.jalberen.marriage.entity.CardInfoBean;
import com.jalberen.marriage.entity.InvitationList;
import com.jalberen.marriage.entity.DLInvitationTemplateBean;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.photo.PhotoPickUtils;
import com.jalberen.marriage.photo.PhotoPickerActivity;
import com.jalberen.marriage.photoview.CardView;
import com.jalberen.marriage.photoview.PhotoView;
import com.jalberen.marriage.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 新建请帖: 选封面模板, 填婚礼信息, 定位婚礼地点, 设计封面并创建
 */
@RunWith(RobolectricTestRunner.class)
public class CardCreateTest {

    /**
     * Runs before every test, so no test depends on another having started the server.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, pass or fail, so preferences written by one test do not carry
        // into the next.
        AppRun.forgetPreferences();
    }

    /** 请帖列表第一项「新建」→ 封面模板列表, 等模板到达 */
    static CardChooseCoverListActivity openCovers(CardListActivity list) throws Exception {
        // Taps the rl_add_card view inside the row at adapter position 0. CardRun.next gives the
        // intent that tap started, and AppRun.start launches it as the cover list screen.
        AppRun.tap(CardRun.recycler(list, R.id.rv_card_template), 0, R.id.rl_add_card);
        CardChooseCoverListActivity covers = (CardChooseCoverListActivity) AppRun.start(CardRun.next(list));
        final RecyclerView rv = CardRun.recycler(covers, R.id.rv_card_template);
        // Blocks until the adapter holds exactly two templates, because callers then use positions
        // 0 and 1 with no further waiting.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.getAdapter().getItemCount() == 2;
            }
        });
        return covers;
    }

    static TextView downloadButton(CardChooseCoverListActivity covers, int position) {
        RecyclerView rv = CardRun.recycler(covers, R.id.rv_card_template);
        // The holder lookup returns null for a position that is not laid out, so position must be
        // a row already on screen.
        return (TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_btn_download);
    }

    static DLInvitationTemplateBean template(Intent weddingInfo) {
        // Checks the target first, so a wrong next screen fails here with its class name rather
        // than later on a cast or a null extra.
        assertEquals(CardWeddingInfoActivity.class.getName(), weddingInfo.getComponent().getClassName());
        return (DLInvitationTemplateBean) weddingInfo.getSerializableExtra("dlInvitationTemplateBean");
    }

    /** 预览第一个封面模板 (有一个照片位) 并「使用」→ 婚礼信息 */
    static CardWeddingInfoActivity openWeddingInfo() throws Exception {
        // The path runs card list, cover list, preview of position 0, 「使用」, wedding info; the
        // preview's next screen is read with waitForNext, not next.
        CardChooseCoverListActivity covers = openCovers(CardRun.openCardList());
        AppRun.tap(CardRun.recycler(covers, R.id.rv_card_template), 0, R.id.iv_template);
        WebviewCardPreviewActivity preview = (WebviewCardPreviewActivity) AppRun.start(CardRun.next(covers));
        CardRun.click(preview, R.id.tv_use);
        return (CardWeddingInfoActivity) AppRun.start(CardRun.waitForNext(preview, CardWeddingInfoActivity.class));
    }

    /** 填写名称, 酒店, 新郎, 新娘, 在时间选择器上点「确定」(今天此刻) */
    static void fillIn(CardWeddingInfoActivity info, String hotel) throws Exception {
        ((EditText) info.findViewById(R.id.et_card_name)).setText("我们的婚礼");
        ((EditText) info.findViewById(R.id.et_hotel_name)).setText(hotel);
        ((EditText) info.findViewById(R.id.et_card_bridegroom)).setText("张三");
        ((EditText) info.findViewById(R.id.et_card_bride)).setText("李四");
        // The time row opens a picker; its 「确定」 button is found by its text in the activity's
        // decor view and clicked, keeping the picker's preset value.
        CardRun.click(info, R.id.rl_card_time);
        CardRun.click(CardRun.findText(info.getWindow().getDecorView(), "确定"));
    }

    @Test
    public void choosesACoverTemplateByDownloadOrPreview() throws Exception {
        CardListActivity list = CardRun.openCardList();
        CardChooseCoverListActivity covers = openCovers(list);
        final RecyclerView rv = CardRun.recycler(covers, R.id.rv_card_template);
        CardTemplateAdapter adapter = (CardTemplateAdapter) rv.getAdapter();
        // Later steps depend on this order: position 0 is 「红色喜庆」 and position 1 is 「森系清新」.
        assertEquals("红色喜庆", adapter.getItem(0).getName());
        assertEquals("森系清新", adapter.getItem(1).getName());

        //下载 (进度走完) 后按钮变「使用」, 再点取模板去填婚礼信息
        final TextView download = downloadButton(covers, 1);
        // Position 1 starts out not downloaded, so its button reads 「下载」.
        assertEquals("下载", download.getText().toString());
        // The first tap starts the download, and the label turns to 「使用」 only once the progress
        // ends, so the test waits on that text.
        AppRun.tap(rv, 1, R.id.tv_btn_download);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "使用".equals(download.getText().toString());
            }
        });
        // A second tap on the same button, which now reads 「使用」, hands the template to the wedding
        // info screen.
        AppRun.tap(rv, 1, R.id.tv_btn_download);
        DLInvitationTemplateBean chosen = template(CardRun.waitForNext(covers, CardWeddingInfoActivity.class));
        // Position 1 is template 2 with five widgets.
        assertEquals(2, chosen.getCoverDetailOutput().getTemplateId());
        assertEquals(5, chosen.getCoverDetailOutput().getWidgetTemplateList().size());

        //点模板图预览, 预览页「使用」
        AppRun.tap(rv, 0, R.id.iv_template);
        Intent previewIntent = CardRun.next(covers);
        // Position 0's preview URL ends with its mainId, here 11.
        assertTrue(previewIntent.getStringExtra(Constants.WEB_VIEW_URL).endsWith("/h5/template?mainId=11"));
        WebviewCardPreviewActivity preview = (WebviewCardPreviewActivity) AppRun.start(previewIntent);
        CardRun.click(preview, R.id.tv_use);
        chosen = template(CardRun.waitForNext(preview, CardWeddingInfoActivity.class));
        assertEquals(1, chosen.getCoverDetailOutput().getTemplateId());
        assertEquals("img1", chosen.getCoverDetailOutput().getImageJsonObjList().get(0).getImageHoleTag());
        // Taking the template from the preview also finishes the preview screen.
        assertTrue(preview.isFinishing());

        //用过的模板按用户记住: 再进模板列表两个都是「使用」
        covers = openCovers(list);
        // Reopened from the same card list, both rows read 「使用」: position 0 was used from its
        // preview and position 1 after its download.
        assertEquals("使用", downloadButton(covers, 0).getText().toString());
        assertEquals("使用", downloadButton(covers, 1).getText().toString());
    }

    @Test
    public void entersTheWeddingDetails() throws Exception {
        CardWeddingInfoActivity info = openWeddingInfo();
        CardRun.click(info, R.id.tv_save);
        // With nothing filled in, save is refused with 「请完善个人信息」.
        assertEquals("请完善个人信息", ShadowToast.getTextOfLatestToast());
        CardRun.click(info, R.id.rl_mark_map);
        // The map row asks for a hotel name before it opens.
        assertEquals("请输入酒店名称", ShadowToast.getTextOfLatestToast());

        fillIn(info, "北京饭店");
        String time = ((TextView) info.findViewById(R.id.tv_card_time)).getText().toString();
        // The time is shown as a four-digit year, then two-digit month, day, hour and minute with
        // their Chinese units; the assertion message is the text itself, so a mismatch shows it.
        assertTrue(time, time.matches("\\d{4}年\\d{2}月\\d{2}日 \\d{2}时\\d{2}分"));
        // Confirming the time also writes a lunar date with its weekday into the global card bean.
        assertTrue(GlobalVar.getCardInfoBean().getWeddingLunarTime().matches("农历：.+月.+\\(星期.\\)"));
        //本地婚礼要先在地图上定位
        CardRun.click(info, R.id.tv_save);
        // A local wedding is the default, and it needs a map point before it can be saved.
        assertEquals("请定位您的婚礼地址", ShadowToast.getTextOfLatestToast());

        //外地婚礼不用定位: 保存后选封面照片, 带着模板和照片去设计封面
        CardRun.click(info, R.id.rb_out);
        // Once rb_out marks the wedding as out of town, save goes through without a point and asks
        // for one photo.
        CardRun.click(info, R.id.tv_save);
        CardRun.pickPhotos(info, 1);
        Intent front = CardRun.next(info);
        assertEquals(CardEditForFrontPageActivity.class.getName(), front.getComponent().getClassName());
        // The front page intent carries the template chosen earlier (id 1) and the list of picked
        // photos.
        assertEquals(1, ((DLInvitationTemplateBean) front.getSerializableExtra("dlInvitationTemplateBean")).getCoverDetailOutput().getTemplateId());
        assertEquals(1, ((ArrayList<?>) front.getSerializableExtra("photoList")).size());
        CardInfoBean saved = GlobalVar.getCardInfoBean();
        // The fields are joined with | so one assertion shows them all; addressAreaType 2 is the
        // out-of-town choice, and the stored time equals the text shown on screen.
        assertEquals("我们的婚礼|北京饭店|张三|李四|2|" + time, saved.getCardName() + "|" + saved.getWeddingHotel() + "|"
                + saved.getBridegroom() + "|" + saved.getBride() + "|" + saved.getAddressAreaType() + "|" + saved.getWeddingTime());
        // Saving finishes the wedding info screen.
        assertTrue(info.isFinishing());
    }

    @Test
    public void locatesTheVenueOnTheMap() throws Exception {
        CardWeddingInfoActivity info = openWeddingInfo();
        fillIn(info, "香格里拉");
        CardRun.click(info, R.id.rl_mark_map);
        // The map is opened for a result, and its intent passes the hotel name as "hotel".
        ShadowActivity.IntentForResult mapIntent = CardRun.forResult(info, CardMapActivity.class);
        assertEquals("香格里拉", mapIntent.intent.getStringExtra("hotel"));
        final CardMapActivity map = (CardMapActivity) AppRun.start(mapIntent.intent);
        final RecyclerView suggestions = CardRun.recycler(map, R.id.rl_search_result);
        //默认城市北京: 北京的在前
        ShadowLooper.idleMainLooper();
        assertEquals("北京香格里拉饭店", ((SugAdapter) suggestions.getAdapter()).getItem(0).getAddress());

        //手机定位在上海: 逆地理编码得出城市, 再输入时上海的在前
        BDLocation here = new BDLocation();
        here.setLatitude(31.2397);
        here.setLongitude(121.4998);
        // Feeds a location fix straight to the map's location client, as if the phone had reported
        // a point in Shanghai.
        map.mLocationClient.receiveLocation(here);
        ShadowLooper.idleMainLooper();
        EditText search = (EditText) map.findViewById(R.id.et_map_search);
        search.requestFocus();
        search.setText("香格里拉");
        ShadowLooper.idleMainLooper();
        SugAdapter adapter = (SugAdapter) suggestions.getAdapter();
        // After the fix, the Shanghai match comes first and the Beijing one second.
        assertEquals("浦东香格里拉大酒店|上海市", adapter.getItem(0).getAddress() + "|" + adapter.getItem(0).getCity());
        assertEquals("北京香格里拉饭店", adapter.getItem(1).getAddress());

        //点建议: 在它的城市里找到地点, 「确定」把它的坐标交回 (resultCode 110)
        AppRun.tap(suggestions, 0, 0);
        CardRun.click(map, R.id.btn_sure);
        assertTrue(map.isFinishing());
        // The map returns result code 110 with the point in the "lat" and "lon" extras; doubles
        // are compared within 1e-6.
        assertEquals(110, shadowOf(map).getResultCode());
        Intent point = shadowOf(map).getResultIntent();
        assertEquals(31.243851, point.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(121.511978, point.getDoubleExtra("lon", 0), 1e-6);

        //婚礼信息记下这个点, 本地婚礼可以保存了
        shadowOf(info).receiveResult(mapIntent.intent, 110, point);
        assertEquals(31.243851, GlobalVar.getCardInfoBean().getWeddingLat(), 1e-6);
        // The point is stored in the card bean, and the screen's own map view is centred on it.
        assertEquals(121.511978, ((MapView) info.findViewById(R.id.mv_baidu)).getMap().getMapStatus().target.longitude, 1e-6);
        //再开地图不动就确定: 交回已定的点; 关掉的地图停止定位
        CardRun.click(info, R.id.rl_mark_map);
        // Builds the second map screen with setup() rather than AppRun.start, so the test keeps
        // the controller and can destroy it.
        ActivityController<CardMapActivity> again = Robolectric.buildActivity(CardMapActivity.class,
                CardRun.forResult(info, CardMapActivity.class).intent).setup();
        CardRun.click(again.get(), R.id.btn_sure);
        assertEquals(31.243851, shadowOf(again.get()).getResultIntent().getDoubleExtra("lat", 0), 1e-6);
        // Destroying the map screen must leave its location client stopped.
        again.destroy();
        assertFalse(again.get().mLocationClient.isStarted());
        // With a point set, the default local wedding now saves, and addressAreaType becomes 1.
        CardRun.click(info, R.id.tv_save);
        CardRun.pickPhotos(info, 1);
        assertEquals(CardEditForFrontPageActivity.class.getName(), CardRun.next(info).getComponent().getClassName());
        //存为本地婚礼
        assertEquals(1, GlobalVar.getCardInfoBean().getAddressAreaType());
    }

    @Test
    public void designsTheCoverAndCreatesTheInvitation() throws Exception {
        CardWeddingInfoActivity info = openWeddingInfo();
        fillIn(info, "北京饭店");
        ((EditText) info.findViewById(R.id.et_card_name)).setText("我们的新请帖");
        CardRun.click(info, R.id.rb_out);
        CardRun.click(info, R.id.tv_save);
        CardRun.pickPhotos(info, 1);
        CardEditForFrontPageActivity front = (CardEditForFrontPageActivity) AppRun.start(CardRun.next(info));
        // Idles one second of main-looper time so the front page can lay out the template before
        // its views are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CardView card = (CardView) front.findViewById(R.id.cardView);
        //模板的五个文字位填上婚礼信息, 一个照片位放选的照片
        assertEquals(5, card.getTextViewList().size());
        assertEquals("张三", card.getTextViewList().get(0).getText().toString());
        assertEquals("北京饭店", card.getTextViewList().get(4).getText().toString());
        assertEquals(1, card.getPhotoViewList().size());

        //点文字回去改婚礼信息; 点换图按钮换一张照片
        CardRun.click(card.getTextViewList().get(1));
        // Tapping a text widget leads back to the wedding info screen.
        assertEquals(CardWeddingInfoActivity.class.getName(), CardRun.next(front).getComponent().getClassName());
        // Selecting the photo view and then the first image view opens the photo picker;
        // pickPhotos returns the replacement's path, which the upload check below uses.
        CardRun.click(card.getPhotoViewList().get(0));
        CardRun.click(card.getImageViewArrayList().get(0));
        File replaced = new File(CardRun.pickPhotos(front, 1).get(0));

        //双击放大照片, 再拖动
        final PhotoView photoView = card.getPhotoViewList().get(0);
        // Gestures are sent only after the replaced image has loaded, since a view with no
        // drawable has nothing to scale.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photoView.getDrawable() != null;
            }
        });
        // Two touches at the same point 150 ms apart make a double tap; the following second lets
        // the zoom settle before a drag of 30 by 20 moves the photo.
        CardRun.gesture(photoView, 0, 0);
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        CardRun.gesture(photoView, 0, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CardRun.gesture(photoView, 30, 20);

        //保存: 封面图, 照片位截图和原图上传后创建请帖, 进入请帖编辑
        CardRun.click(front, R.id.action_iv);
        // Saving uploads the images and creates the invitation, then opens the invitation editor,
        // which is awaited with waitForNext.
        Intent edit = CardRun.waitForNext(front, CardInfoEditActivity.class);
        // Looks up the created invitation on the server by the name set above, 「我们的新请帖」.
        JsonObject created = CardRun.invitation("我们的新请帖");
        JsonObject cover = created.getAsJsonObject("invitationCover");
        // The editor receives the same invitation id that the server stored.
        assertEquals(cover.get("invitationId").getAsInt(),
                ((InvitationList) edit.getSerializableExtra("invitationList")).getInvitationCover().getInvitationId());
        assertEquals(2, cover.get("addressAreaType").getAsInt());
        // Widgets 0, 1 and 4 hold the groom, the bride and the hotel; widget 3 holds the lunar
        // date.
        assertEquals("张三|李四|北京饭店", value(cover, 0) + "|" + value(cover, 1) + "|" + value(cover, 4));
        assertTrue(value(cover, 3).startsWith("农历："));
        assertTrue(cover.get("appImageUrl").getAsString().endsWith(".png"));
        JsonObject photo = cover.getAsJsonArray("templateImageList").get(0).getAsJsonObject();
        assertTrue(photo.get("htmlHoleImagePath").getAsString().endsWith(".png"));
        //上传的原图是换上的那张 (后台按图的宽高起名)
        assertTrue(photo.get("imagePath").getAsString().endsWith("_" + ImageIO.read(replaced).getWidth() + "_48.jpg"));
        // transInfo is a bracketed, comma-separated list of numbers; its first value must exceed 1
        // after the double-tap zoom above.
        String[] matrix = photo.get("transInfo").getAsString().replace("[", "").replace("]", "").split(",");
        assertTrue(photo.get("transInfo").getAsString(), Float.parseFloat(matrix[0]) > 1);
        // The back page is created together with the cover.
        assertTrue(created.get("invitationBack").isJsonObject());
    }

    /**
     * Reads the value of the given widget as text from the cover's widgetList; in the last test,
     * index 0 gives 「张三」.
     */
    private static String value(JsonObject cover, int widget) {
        return cover.getAsJsonArray("widgetList").get(widget).getAsJsonObject().get("widgetValue").getAsString();
    }
}
