/*
 * Lets the user edit an invitation's name, couple, wedding time, venue and an in/out address type
 * that controls whether the map is shown, prefilled from the InvitationList passed in the intent.
 * initView copies the cover's fields and matching widget values into the form and draws the stored
 * point on the Baidu map. Click drives the time picker, the trip to CardMapActivity for
 * coordinates, and saving. The lat, lon, lunarTime and addressAreaType fields are updated by the
 * picker, the map result and the radio group, and read on save, which posts a CardInfoBean on
 * RxBus and finishes.
 */
package com.jalberen.marriage.activity.card;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.TimePickerView;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.CardInfoBean;
import com.jalberen.marriage.entity.InvitationList;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.LunarCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CardWeddingInfoForEditActivity extends BaseActivity implements View.OnFocusChangeListener {


    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.card_name)
    TextView cardName;
    @Bind(R.id.rl_card_name)
    RelativeLayout rlCardName;
    @Bind(R.id.card_bridegroom)
    TextView cardBridegroom;
    @Bind(R.id.rl_card_bridegroom)
    RelativeLayout rlCardBridegroom;
    @Bind(R.id.card_bride)
    TextView cardBride;
    @Bind(R.id.rl_card_bride)
    RelativeLayout rlCardBride;
    @Bind(R.id.card_time)
    TextView cardTime;
    @Bind(R.id.ib_card_next)
    ImageButton ibCardNext;
    @Bind(R.id.rl_card_time)
    RelativeLayout rlCardTime;
    @Bind(R.id.card_hotel)
    TextView cardHotel;
    @Bind(R.id.rl_card_hotel)
    RelativeLayout rlCardHotel;
    @Bind(R.id.iv_card_mark_map)
    ImageView ivCardMarkMap;
    @Bind(R.id.rl_mark_map)
    RelativeLayout rlMarkMap;
    @Bind(R.id.mv_baidu)
    MapView mvBaidu;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.et_hotel_name)
    EditText etHotelName;
    @Bind(R.id.et_card_name)
    EditText etCardName;
    @Bind(R.id.et_card_bridegroom)
    EditText etCardBridegroom;
    @Bind(R.id.et_card_bride)
    EditText etCardBride;
    @Bind(R.id.tv_card_time)
    TextView tvCardTime;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.card_address)
    TextView cardAddress;
    @Bind(R.id.rb_in)
    RadioButton rbIn;
    @Bind(R.id.rb_out)
    RadioButton rbOut;
    @Bind(R.id.rg_address)
    RadioGroup rgAddress;
    @Bind(R.id.rl_card_address)
    RelativeLayout rlCardAddress;
    private InvitationList dlInvitationTemplateBean;
    private ArrayList<String> photoList = new ArrayList<>();
    public TimePickerView pvTime;
    private Uri uri;
    /**
     * 0 means no position yet: setMarker then shows a fallback point, and save refuses it when the
     * type is 1; a missing value in the map result stores -1, also refused.
     */
    private double lat = 0;
    private double lon = 0;
    private String weddingTime;
    private String weddingAddressPoint;
    private String weddingAddress;
    /**
     * Set only by the time picker, to the same Chinese-format text it shows in tvCardTime.
     */
    private String weddingNianDay;
    private String bridegroom;
    private String bride;
    private String cardNames;
    /**
     * Request code for the map screen; onActivityResult keys on resultCode and does not check it.
     */
    private final int CARD_MAP_LET_LON = 1000;

    /**
     * Stays null until save or a map result; onActivityResult falls back to the GlobalVar copy.
     */
    private CardInfoBean cardInfoBean;
    /**
     * Taken from the lunar-date widget at start and recomputed by getLunarDay on each pick, so the
     * saved value follows the latest pick.
     */
    private String lunarTime;
    /**
     * 1 selects rb_in (map shown, coordinates required on save), 2 selects rb_out (map hidden);
     * the initial 0 displays like 1 but skips the coordinate check.
     */
    private int addressAreaType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_wedding_info;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        // The caller must pass the InvitationList under "invitationList"; every later step reads
        // from its cover.
        dlInvitationTemplateBean = (InvitationList) getIntent().getSerializableExtra("invitationList");
        addressAreaType = dlInvitationTemplateBean.getInvitationCover().getAddressAreaType();
        //得到婚礼地址点
        weddingAddressPoint = dlInvitationTemplateBean.getInvitationCover().getWeddingAddress();
        //名称
        cardNames = dlInvitationTemplateBean.getInvitationCover().getInvitationName();
        // The stored point is read as "lat,lon": "39.9,116.4" gives lat 39.9 and lon 116.4; only
        // the first two parts are used.
        String[] strs = weddingAddressPoint.split(",");
        lat = Double.valueOf(strs[0]);
        lon = Double.valueOf(strs[1]);
        List<InvitationList.InvitationCoverBean.WidgetListBean> widgetListBeen = dlInvitationTemplateBean.getInvitationCover().getWidgetList();
        // Matches widgets by their Chinese names for groom, bride, wedding time, wedding address
        // and lunar date; a later widget with the same name overwrites an earlier value, and a
        // missing one leaves the field null.
        for (int i = 0; i < widgetListBeen.size(); i++) {
            if ("新郎".equals(widgetListBeen.get(i).getWidgetName())) {
                bridegroom = widgetListBeen.get(i).getWidgetValue();
            }
            if ("新娘".equals(widgetListBeen.get(i).getWidgetName())) {
                bride = widgetListBeen.get(i).getWidgetValue();
            }
            if ("婚礼时间".equals(widgetListBeen.get(i).getWidgetName())) {
                weddingTime = widgetListBeen.get(i).getWidgetValue();
            }
            if ("婚礼地址".equals(widgetListBeen.get(i).getWidgetName())) {
                weddingAddress = widgetListBeen.get(i).getWidgetValue();

            }
            if ("阴历日期".equals(widgetListBeen.get(i).getWidgetName())) {
                lunarTime = widgetListBeen.get(i).getWidgetValue();
            }
        }
        // Types 0 and 1 both select rb_in and show the map; any value other than 0, 1 or 2 leaves
        // the radio group as laid out.
        if (addressAreaType == 1 || addressAreaType == 0) {
            rbIn.setChecked(true);
            rlMarkMap.setVisibility(View.VISIBLE);
            mvBaidu.setVisibility(View.VISIBLE);
        } else if (addressAreaType == 2) {
            rbOut.setChecked(true);
            rlMarkMap.setVisibility(View.GONE);
            mvBaidu.setVisibility(View.GONE);
        }
        // The listener is attached after the initial setChecked calls, so an initial type of 0
        // stays 0 until the user changes the selection.
        rgAddress.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_in:
                        addressAreaType = 1;
                        rlMarkMap.setVisibility(View.VISIBLE);
                        mvBaidu.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_out:
                        addressAreaType = 2;
                        rlMarkMap.setVisibility(View.GONE);
                        mvBaidu.setVisibility(View.GONE);
                        break;
                }
            }
        });
        //设置名称
        etCardName.setText(cardNames);
        //新郎
        etCardBridegroom.setText(bridegroom);
        //新娘
        etCardBride.setText(bride);
        //请帖时间
        tvCardTime.setText(weddingTime);
        //酒店名字
        etHotelName.setText(weddingAddress);
        // Draws the stored point, or the fallback point when either coordinate is 0.
        setMarker(lat, lon);

        mvBaidu.setOnFocusChangeListener(this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rl_card_time, R.id.rl_mark_map, R.id.tv_save})
    void Click(View v) {
        switch (v.getId()) {
            case R.id.rl_card_time:
                hideKeyboard();
                setWedDate();
                break;
            case R.id.rl_mark_map:
                // The check is on untrimmed text, so only a fully empty name is rejected; the map
                // screen receives the current coordinates, which may still be 0 or -1.
                if ("".equals(etHotelName.getText().toString())) {
                    ToastUtils.showToast(this, "请输入酒店名称");
                    return;
                }
                Intent intent = new Intent(this, CardMapActivity.class);
                intent.putExtra("hotel", etHotelName.getText().toString());
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                startActivityForResult(intent, CARD_MAP_LET_LON);
                break;
            case R.id.tv_save:
                // The hotel, groom, bride and time must all be non-empty; the card name is not
                // checked.
                if ("".equals(etHotelName.getText().toString()) || "".equals(etCardBridegroom.getText().toString())
                        || "".equals(etCardBride.getText().toString()) || "".equals(tvCardTime.getText().toString())) {
                    ToastUtils.showToast(this, "请完善个人信息");
                    return;
                }
                // Coordinates are required only for type 1; with 0 or 2 the current lat and lon
                // are saved as they are, even 0 or -1.
                if (addressAreaType == 1) {
                    if (lat == -1 || lon == -1 || lat == 0 || lon == 0) {
                        ToastUtils.showToast(this, "请定位您的婚礼地址");
                        return;
                    }
                }
                saveCardInfo();
                break;
            default:
                break;
        }
    }

    private void setMarker(double la, double lo) {
        // A 0 in either coordinate is swapped for a fixed point for display only; the lat and lon
        // fields keep 0, so save still treats the location as missing.
        if (la == 0 || lo == 0) {
            la = 39.928415;
            lo = 116.453225;
        }
        BaiduMap mBaiduMap = mvBaidu.getMap();
        // Clearing first removes the previous marker, so each call leaves one marker, centred at
        // zoom 16.
        mBaiduMap.clear();
        LatLng point = new LatLng(la, lo);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_address_shop);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(16.0f)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);

        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    private void setWedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // A new picker is built on every tap; its select listener, set after show(), takes effect
        // because the user picks later. The range call passes 2016 and the current year, plus
        // today's month and day.
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTitle("");
        pvTime.setRangetime(2016, calendar.get(Calendar.YEAR), //设置可选起始，截止年份
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.show();
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Save reads the wedding time back from tvCardTime, so this Chinese-format text is
                // what gets saved.
                weddingNianDay = getTimeChInfo(date);
                getLunarDay(date);
                tvCardTime.setText(weddingNianDay);
            }
        });
    }

    private void getLunarDay(Date date) {
        // Reuses the numeric format to get year, month and day: "2018-05-20 10:30" splits to
        // "2018-05-20", then to 2018, 5 and 20, as Integer.valueOf drops the leading zero.
        String str = getTimeInfo(date);
        String[] dateArray = str.split(" ");
        String[] dayArray = dateArray[0].split("-");
        int[] lunar = LunarCalendar.solarToLunar(Integer.valueOf(dayArray[0]), Integer.valueOf(dayArray[1]), Integer.valueOf(dayArray[2]));
        String lunarDate = LunarCalendar.getNlDate(lunar[1], lunar[2]);
        String week = "";
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is passed to getWeek unchanged.
        int weeCal = cal.get(Calendar.DAY_OF_WEEK);
        week = LunarCalendar.getWeek(weeCal);
        lunarTime = "农历：" + lunarDate + "(" + week + ")";
    }

    /**
     * Hides the input method for each edit field's window token; the result is always false.
     */
    private boolean hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etHotelName.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(etCardName.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(etCardBridegroom.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(etCardBride.getWindowToken(), 0);
        return false;
    }

    public static String getTimeInfo(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(date);
    }

    /**
     * Same instant as getTimeInfo in Chinese form, e.g. 2018年05月20日 10时30分; each call builds its
     * own formatter.
     */
    public static String getTimeChInfo(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.getDefault());
        return format.format(date);
    }

    private void saveCardInfo() {
        // Builds a fresh bean from the trimmed form text plus the lat, lon, lunarTime and
        // addressAreaType fields, replacing any bean restored in onActivityResult.
        cardInfoBean = new CardInfoBean();
        cardInfoBean.setCardName(etCardName.getText().toString().trim());
        cardInfoBean.setWeddingLunarTime(lunarTime);
        cardInfoBean.setBridegroom(etCardBridegroom.getText().toString().trim());
        cardInfoBean.setBride(etCardBride.getText().toString().trim());
        cardInfoBean.setWeddingLat(lat);
        cardInfoBean.setWeddingLon(lon);
        cardInfoBean.setWeddingTime(tvCardTime.getText().toString().trim());
        cardInfoBean.setWeddingHotel(etHotelName.getText().toString().trim());
        cardInfoBean.setAddressAreaType(addressAreaType);
        // Subscribers to the default RxBus receive the edit; the screen then closes without
        // setting a result.
        RxBus.getDefault().post(cardInfoBean);
        finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 110 carries picked coordinates whatever the request code; missing extras
        // become -1, which save rejects for type 1.
        if (resultCode == 110) {
            lat = data.getDoubleExtra("lat", -1);
            lon = data.getDoubleExtra("lon", -1);
            setMarker(lat, lon);
            // Before any save, the bean comes from GlobalVar, so the new coordinates are recorded
            // on that shared copy.
            if (cardInfoBean == null) {
                cardInfoBean = GlobalVar.getCardInfoBean();
            }
            cardInfoBean.setWeddingLat(lat);
            cardInfoBean.setWeddingLon(lon);
        }
        // For every result except 10001 the current bean, possibly null, is written back to
        // GlobalVar, where the next map result picks it up.
        if (resultCode != 10001) {
            GlobalVar.setCardInfoBean(cardInfoBean);
        }
    }
}
