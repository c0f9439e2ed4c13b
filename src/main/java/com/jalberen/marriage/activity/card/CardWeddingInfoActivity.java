/*
 * Collects a wedding card's details (card name, the two names, hotel, date and map location) and
 * hands them on to the cover-editing screen. initView fills the inputs from the shared card bean
 * held by GlobalVar and places a marker on the map. The date picker fills the date text and writes
 * the solar and lunar date strings into that bean, while the map screen returns coordinates
 * through onActivityResult. On save the inputs are checked, and then either a photo is picked
 * first or saveCardInfo runs directly; it copies the text fields into the bean, stores it
 * globally, launches the next screen and closes this one. Most handlers write to the bean without
 * a null check, so it must be present once the user interacts.
 */
package com.jalberen.marriage.activity.card;

import android.app.Activity;
import android.content.Context;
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
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.CardInfoBean;
import com.jalberen.marriage.entity.DLInvitationTemplateBean;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.photo.PhotoPickUtils;
import com.jalberen.marriage.utils.LunarCalendar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The Bind fields are package-private so the view binder in this package can assign them; they are
 * null until binding has run.
 */
public class CardWeddingInfoActivity extends BaseActivity implements View.OnFocusChangeListener {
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

    @Bind(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Starts empty and is replaced by the list returned in onActivityResult. It is passed both to
     * the photo picker and to the next screen.
     */
    private ArrayList<String> photoList = new ArrayList<>();

    /**
     * Read from GlobalVar in initView, then updated by the radio group, the date picker, the map
     * result and saveCardInfo. It is written back to GlobalVar after each of these except the
     * radio group.
     */
    private CardInfoBean cardInfoBean;
    public TimePickerView pvTime;

    /**
     * Holds the date string from getTimeChInfo. It must be set before getLunarDay runs, because
     * getLunarDay copies it into the bean.
     */
    private String weddingNianDay;
    /**
     * 0.0 means no location has been chosen. onActivityResult sets -1 when a map result lacks the
     * coordinate extra, and save rejects both 0 and -1 for local weddings.
     */
    private double lat = 0.0;
    private double lon = 0.0;
    /**
     * Request code for the map screen. onActivityResult never checks it and branches on resultCode
     * instead.
     */
    private final int CARD_MAP_LET_LON = 1000;
    private DLInvitationTemplateBean dlInvitationTemplateBean;

    private Uri uri;
    /**
     * Starts at 1 to match rbIn being checked in initView. The value 2 hides the map and lets save
     * skip the location check.
     */
    private int addressAreaType = 1;  //1:本地 ，2 外地

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_wedding_info;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        // Save dereferences this template to decide whether a cover photo must be picked first.
        dlInvitationTemplateBean = (DLInvitationTemplateBean) getIntent().getSerializableExtra("dlInvitationTemplateBean");
        cardInfoBean = GlobalVar.getCardInfoBean();
        // When no bean is stored, lat and lon stay 0, so the setMarker call below falls back to
        // its default point.
        if (cardInfoBean != null) {
            lat = cardInfoBean.getWeddingLat();
            lon = cardInfoBean.getWeddingLon();
            if (!"".equals(cardInfoBean.getCardName())) {
                etCardName.setText(cardInfoBean.getCardName());
            }
            etHotelName.setText(cardInfoBean.getWeddingHotel());
            etCardBridegroom.setText(cardInfoBean.getBridegroom());
            etCardBride.setText(cardInfoBean.getBride());
            tvCardTime.setText(cardInfoBean.getWeddingTime());
        }
        setMarker(lat, lon);
        mvBaidu.setOnFocusChangeListener(this);

        // Checked before the listener is attached, so this initial check does not reach
        // onCheckedChanged; the bean's area type is set later by saveCardInfo.
        rbIn.setChecked(true);
        rgAddress.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_in:
                        addressAreaType = 1;
                        rlMarkMap.setVisibility(View.VISIBLE);
                        mvBaidu.setVisibility(View.VISIBLE);
                        cardInfoBean.setAddressAreaType(addressAreaType);
                        break;
                    case R.id.rb_out:
                        addressAreaType = 2;
                        rlMarkMap.setVisibility(View.GONE);
                        mvBaidu.setVisibility(View.GONE);
                        cardInfoBean.setAddressAreaType(addressAreaType);
                        break;
                }
            }
        });

    }

    @OnClick({R.id.rl_card_time, R.id.rl_mark_map, R.id.tv_save})
    void Click(View view) {
        switch (view.getId()) {
            case R.id.rl_card_time:
                hideKeyboard();
                setWedDate();
                break;
            case R.id.rl_mark_map:
                // The map screen requires a hotel name, which is sent with the current lat and
                // lon. Coordinates are read back in onActivityResult only when resultCode is 110.
                if ("".equals(etHotelName.getText().toString())) {
                    ToastUtils.showToast(this, "请输入酒店名称");
                } else {
                    Intent intent = new Intent(this, CardMapActivity.class);
                    intent.putExtra("hotel", etHotelName.getText().toString());
                    intent.putExtra("lat", lat);
                    intent.putExtra("lon", lon);
                    startActivityForResult(intent, CARD_MAP_LET_LON);
                }
                break;
            case R.id.tv_save:
                // The card name is not required. The date text is filled only by the picker or by
                // the stored bean in initView.
                if ("".equals(etHotelName.getText().toString()) || "".equals(etCardBridegroom.getText().toString()) || "".equals(etCardBride.getText().toString()) || "".equals(tvCardTime.getText().toString())) {
                    ToastUtils.showToast(this, "请完善个人信息");
                } else {
                    //判断位置信息是否获取
                    if (addressAreaType == 1) {
                        // Only local weddings (type 1) need a location. For example, an untouched
                        // lat of 0.0 or a map result missing "lat" (read as -1) stops the save
                        // here, while type 2 skips this check.
                        if (lat == -1 || lon == -1 || lat == 0 || lon == 0) {
                            ToastUtils.showToast(this, "请定位您的婚礼地址");
                            return;
                        }
                    }
                    // If the template cover has a non-empty image list, a photo is picked first
                    // and saveCardInfo runs later from onActivityResult; otherwise it runs now.
                    if (dlInvitationTemplateBean.getCoverDetailOutput().getImageJsonObjList() != null && dlInvitationTemplateBean.getCoverDetailOutput().getImageJsonObjList().size() > 0) {
                        PhotoPickUtils.selectPhoto(this, 1, photoList);
                    } else {
                        saveCardInfo();
                    }
                }
                break;
        }
    }

    /**
     * 设置婚礼位置
     */
    private void setMarker(double lat, double lon) {
        // The parameters shadow the fields, so the fallback point replaces only the local values.
        // The lat and lon fields stay 0, so save still asks for a location. Either coordinate
        // being exactly 0 triggers the fallback.
        if (lat == 0 || lon == 0) {
            lat = 39.928415;
            lon = 116.453225;
        }
        BaiduMap mBaiduMap = mvBaidu.getMap();
        // Clearing first leaves a single marker when this runs again after a map result.
        mBaiduMap.clear();
        LatLng point = new LatLng(lat, lon);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_address_shop);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        mBaiduMap.addOverlay(option);


        MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(16).build();
        MapStatusUpdate m = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(m);

    }

    /**
     * 设置婚礼时间
     */
    private void setWedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTitle("");
        // Passes the fixed year 2016 and today's year, zero-based Calendar month and day of month.
        pvTime.setRangetime(2016, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.show();
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // weddingNianDay is assigned before getLunarDay is called, because getLunarDay
                // stores it in the bean.
                weddingNianDay = getTimeChInfo(date);
                getLunarDay(date);
                tvCardTime.setText(weddingNianDay);
            }
        });
    }

    private void getLunarDay(Date date) {
        //农历日期
        String time = getTimeInfo(date);
        // Worked example: "2018-05-20 14:30" splits on the space to "2018-05-20", then on "-" to
        // 2018, 5 and 20 (Integer.valueOf drops the leading zero). Elements 1 and 2 of the
        // solarToLunar result go to getNlDate.
        String[] times = time.split(" ");
        String[] times1 = times[0].split("-");
        Integer nian = Integer.valueOf(times1[0]);
        Integer yue = Integer.valueOf(times1[1]);
        Integer ri = Integer.valueOf(times1[2]);
        int[] lunarDay = LunarCalendar.solarToLunar(nian, yue, ri);
        String nlDate = LunarCalendar.getNlDate(lunarDay[1], lunarDay[2]);

        //星期
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is handed to getWeek unchanged.
        int weekNum = cal.get(Calendar.DAY_OF_WEEK);
        String week = LunarCalendar.getWeek(weekNum);

        // Builds the lunar prefix, the lunar date and the weekday in parentheses. Both date
        // strings are then stored in the bean, and the bean in GlobalVar.
        String lunarTime = "农历：" + nlDate + "(" + week + ")";
        cardInfoBean.setWeddingTime(weddingNianDay);
        cardInfoBean.setWeddingLunarTime(lunarTime);
        GlobalVar.setCardInfoBean(cardInfoBean);
    }

    /**
     * The keyboard is hidden for whichever of the four EditTexts opened it. The method returns
     * false in every case.
     */
    private boolean hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etHotelName.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etCardName.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etCardBridegroom.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etCardBride.getWindowToken(), 0);
        return false;
    }


    public static String getTimeChInfo(Date date) {
        // Example: 20 May 2018 at 14:30 formats as "2018年05月20日 14时30分".
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.getDefault());
        return format.format(date);
    }

    public static String getTimeInfo(Date date) {
        // The same date formats as "2018-05-20 14:30". getLunarDay depends on this exact layout of
        // the date part.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK is handled as a photo-picker result. The first path in "SELECTED_PHOTOS"
        // is stored as a file URI string, so that list must be non-empty, and then saveCardInfo
        // finishes the screen.
        if (resultCode == Activity.RESULT_OK) {
            photoList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            uri = Uri.fromFile(new File(photoList.get(0)));
            String url = String.valueOf(uri);
            cardInfoBean.setCardFrontPicUri(url);
            saveCardInfo();
        }

        if (resultCode == 110) {
            // Missing extras become -1, which is not 0, so setMarker draws at (-1, -1) without its
            // fallback, and save then rejects the location.
            lat = data.getDoubleExtra("lat", -1);
            lon = data.getDoubleExtra("lon", -1);
            setMarker(lat, lon);
            cardInfoBean.setWeddingLat(lat);
            cardInfoBean.setWeddingLon(lon);
        }
        // Every result code except 10001 writes the bean back to GlobalVar, including a canceled
        // result.
        if (resultCode != 10001) {
            GlobalVar.setCardInfoBean(cardInfoBean);
        }
    }

    private void saveCardInfo() {
        // The wedding time and lunar strings are not copied here; they reach the bean only through
        // getLunarDay or the bean stored earlier.
        cardInfoBean.setWeddingHotel(etHotelName.getText().toString());
        cardInfoBean.setBride(etCardBride.getText().toString());
        cardInfoBean.setBridegroom(etCardBridegroom.getText().toString());
        cardInfoBean.setCardName(etCardName.getText().toString());
        cardInfoBean.setAddressAreaType(addressAreaType);
        IntentParam intentParam = new IntentParam();
        // Only the template and photoList travel as extras; the other card details reach the next
        // screen only through GlobalVar.
        intentParam.putExtra("dlInvitationTemplateBean", dlInvitationTemplateBean);
        intentParam.putExtra("photoList", photoList);
        IntentUtil.launch(CardWeddingInfoActivity.this, intentParam, CardEditForFrontPageActivity.class);
        GlobalVar.setCardInfoBean(cardInfoBean);
        finish();
    }

    /**
     * Registered on the map view in initView, but it takes no action.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }


}
