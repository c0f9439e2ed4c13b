/*
 * Butler reservation screen. Setup pins one fixed point on the Baidu map, reads an optional goods
 * id from the launching intent, fetches that item's card when the id is present, and wires the
 * date row and the confirm button. Picking a date writes the same formatted text into selDate and
 * the meeting-time label. Confirming needs a login and a picked date, then sends the reservation
 * with the user's phone, token and nickname, and a success dialog's button closes the screen.
 */
package com.jalberen.marriage.activity.bulter;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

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
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.utils.Tools;
import com.jalberen.marriage.commonlib.utils.date.DateUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.ButlerReserveResultBean;
import com.jalberen.marriage.entity.GoodsInfoBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 管家预约
 */
public class BulterOrderActivity extends BaseActivity {

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.rl_commodity)
    RelativeLayout rlCommdity;
    @Bind(R.id.rl_date_picker)
    RelativeLayout rlDatePicker;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.btn_confirm_sure)
    Button btnConfirm;
    @Bind(R.id.iv_commodity)
    ImageView ivCommodity;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.mv_baidu)
    MapView mvBaidu;
    @Bind(R.id.tv_meeting_time)
    TextView tvMeetingTime;
    @Bind(R.id.iv_choose_time)
    ImageView ivChooseTime;
    @Bind(R.id.tv_text_address)
    TextView tvTextAddress;
    /**
     * Response callbacks handed to ProgressSubscriber; each has to be assigned before its request
     * is built, or the subscriber receives null.
     */
    SubscriberOnNextListener goodsInfoOnNext;
    SubscriberOnNextListener loginOnNext;
    /**
     * Rebuilt from scratch on every tap of the date row, so no earlier picker's state carries
     * over.
     */
    public TimePickerView pvTime;

    /**
     * Stays empty until a date is picked; reserve uses it only as a guard and sends the label's
     * text as the reservation time.
     */
    private String selDate = "";
    /**
     * Set from the intent extra, so it becomes null when the extra is absent; reserve checks for
     * null before adding it to the request.
     */
    private String bizId = "";

    /**
     * Filled by findViewById in initView, separately from the bound mvBaidu field.
     */
    private MapView mMapView = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bulter_order;
    }

    @Override
    public void initView() {
        // Must run before setMarker, which calls getMap on this field.
        mMapView = (MapView) findViewById(R.id.mv_baidu);
        setMarker();
        // Created before getGoodsInfo below, because the subscriber made there takes this
        // listener. The card is revealed only for a non-null result, and the price gets a yen sign
        // in front, so a price of 199 shows as ¥199.
        goodsInfoOnNext = new SubscriberOnNextListener<GoodsInfoBean>() {
            @Override
            public void onNext(GoodsInfoBean goodsInfoBean) {
                if (goodsInfoBean != null) {
                    rlCommdity.setVisibility(View.VISIBLE);
                    PicassoUtils.setImage(ivCommodity, ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view5", goodsInfoBean.getCoverImg()));
                    tvPrice.setText("¥" + goodsInfoBean.getPrice());
                    tvName.setText(goodsInfoBean.getGoodsName());
                }
            }
        };

        Intent cIntent = getIntent();
        if (cIntent != null) {
            bizId = cIntent.getStringExtra("bizId");
            if (!TextUtil.isEmpty(bizId)) {
                // 获取好物信息
                getGoodsInfo();
            }
        }

        title.setOnTopBarActionListener(this);
        rlDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBornDate();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定 预约
                reserve();
            }
        });
    }

    @Override
    public void initData() {
        // The response's result text becomes the dialog message; tapping the single button
        // finishes this activity.
        loginOnNext = new SubscriberOnNextListener<ButlerReserveResultBean>() {
            @Override
            public void onNext(ButlerReserveResultBean userBean) {
                CustomDialog customDialog = new CustomDialog(BulterOrderActivity.this);
                customDialog.showSingleButtonDialogForJalberen("预约管家成功", userBean.getResult(), new CustomDialog.PositiveOnClick() {
                    @Override
                    public void onPositiveClick() {
                        BulterOrderActivity.this.finish();

                    }
                });
            }
        };
    }


    /**
     * bizId is parsed as an int here, so a non-numeric extra throws NumberFormatException. reserve
     * later sends the same id as a String.
     */
    private void getGoodsInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", Integer.parseInt(bizId));
        map.put("mobile", GlobalVar.getMoblie());
        map.put("token", GlobalVar.getToken());
        HttpMethods.getInstance().getGoodsInfo(new ProgressSubscriber<>(goodsInfoOnNext, this), map);
    }

    /**
     * 预约管家
     */
    private void reserve() {
        // Login is checked before the date, so a logged-out user goes straight to the login screen
        // without being asked to pick a date.
        if (GlobalVar.isLogin()) {

            if (TextUtil.isEmpty(selDate)) {
                ToastUtils.showToast(this, "请选择体验日期", Gravity.CENTER);
                return;
            }

            //1. 登陆，否则 ，要求登录
            HashMap<String, Object> map = new HashMap<String, Object>();
            // The label holds the same formatted date as selDate, because onTimeSelect writes
            // both.
            map.put("reserveTime", Tools.getText(tvMeetingTime));
            if (bizId != null) {
                map.put("goodsId", bizId);
            }
            map.put("source", 18);
            map.put("mobile", GlobalVar.getMoblie());
            map.put("token", GlobalVar.getToken());
            // Both contact fields come from the logged-in user's own session data: the contact
            // phone is the account mobile and the name is the user's nickname.
            map.put("contactsMobile", GlobalVar.getMoblie());
            map.put("contactsName", GlobalVar.getUser().getNickName());
            HttpMethods.getInstance().reserve(new ProgressSubscriber<ButlerReserveResultBean>(loginOnNext, this),
                    map
            );
        } else {
            //去登录
            ToastUtils.showToast(this, "请登录", Gravity.CENTER);
            IntentUtil.launch(this, LoginActivity.class);
        }

    }

    /**
     * 选择日期
     */
    private void setBornDate() {
        // Today's year, month and day are read from the current time. Calendar months are
        // zero-based, so 5 March gives month 2. These values go to setRangetime together with
        // 2016.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTitle("");
        pvTime.setRangetime(2016, year, month, day);
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.show();
        // The listener is attached after show and formats the chosen date once for selDate and
        // once for the label, with the same DateUtils call.
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                selDate = DateUtils.getTime(date);
                tvMeetingTime.setText(DateUtils.getTime(date));
            }
        });
    }


    /**
     * 获取地图覆盖物并添加覆盖物
     */
    private void setMarker() {

        // Adds a marker at one fixed coordinate, then centres the map on that same point at zoom
        // level 16.
        BaiduMap mBaiduMap = mMapView.getMap();
        LatLng point = new LatLng(39.928415, 116.453225);

        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_address_shop);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        // 在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);

        //构建MapStatus对象
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(16)
                .build();
        //构建MapStatusUpdate对象，用于改变地图状态
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

}
