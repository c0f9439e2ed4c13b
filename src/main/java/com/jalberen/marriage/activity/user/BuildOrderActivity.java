/*
 * Builds an appointment order from one of two sources: goods passed in through the launching
 * Intent, or the goods ticked in the local cart database. It shows the first item and a total
 * count, and sends the order when the confirm button is pressed. initView picks the source from
 * the "ordertag" extra, fills cartItemList, goodsImg, firstGoodsName and goodsNum, places a fixed
 * shop marker on the Baidu map, and wires the confirm and date clicks. Picking a date sets
 * meetingTime, which the confirm handler requires before it calls HttpMethods.appointment. On
 * success the callback clears cart rows for cart orders, opens BespeakDetailActivity with the
 * returned order id and finishes CartActivity if one is registered.
 */
package com.jalberen.marriage.activity.user;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.CartGoods;
import com.jalberen.marriage.entity.GoodsAppointmentBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.DbUtil;
import com.jalberen.marriage.utils.ImagePathUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class BuildOrderActivity extends BaseActivity implements OnItemClickListener, MineActionTopBar.OnTopbarActionClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    //标题头
    @Bind(R.id.title)
    MineActionTopBar title;
    /**
     * Looked up by hand in initView rather than bound. Its onResume, onPause and onDestroy calls
     * are forwarded from this activity's lifecycle methods.
     */
    private MapView mMapView = null;
    @Bind(R.id.iv_cart_goods_photo)
    ImageView ivCartGoodsPhoto;
    @Bind(R.id.tv_cart_item_name)
    TextView tvCartItemName;
    @Bind(R.id.iv_buy_page)
    ImageView ivBuyPage;
    @Bind(R.id.rv_item_cart_count)
    TextView rvItemCartCount;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.iv_choose_time)
    ImageView ivChooseTime;
    @Bind(R.id.rl_date_picker)
    RelativeLayout rlDatePicker;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.tv_text_address)
    TextView tvAddress;
    @Bind(R.id.tv_meeting_time)
    TextView tvMeetTime;
    private String goodsImg;
    private String firstGoodsName;
    private String goodsNum;
    private String address;
    private String meetingTime;
    /**
     * Request body for the order: one map per item, holding goodsId, num and optional extendsJson
     * on the cart path, or whatever the Intent supplied on the online path. A HashSet drops maps
     * that compare equal, so two identical item maps count as one entry.
     */
    private Set<HashMap<String, Object>> cartItemList = new HashSet<>();
    private DbUtil dbUtil = new DbUtil();
    /**
     * Time of the previous confirm click, starting at object creation; the confirm handler
     * compares against it to ignore rapid repeat clicks.
     */
    private Date tempDate = new Date(System.currentTimeMillis());
    private SubscriberOnNextListener appointmentOnNext;
    /**
     * Static handle to the latest instance, set in initView, so other screens can reach this
     * activity.
     */
    public static BuildOrderActivity instance = null;
    private int orderType;
    private String packageName;
    /**
     * "dataorder" for cart orders, "onlineorder" for Intent orders. deletData only removes
     * database rows when this is "dataorder".
     */
    private String cancelTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_build_order;
    }

    @Override
    public void initView() {
        instance = this;
        mMapView = (MapView) findViewById(R.id.mv_baidu);
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();
        // Creates appointmentOnNext before the confirm listener is installed, so a click never
        // sends a null callback to ProgressSubscriber.
        onNext();
        Intent intent = getIntent();
        // Defaults to the cart path; only the exact "onlineorder" extra switches to the Intent
        // path below.
        cancelTag = "dataorder";
        if ("onlineorder".equals(intent.getStringExtra("ordertag"))) {
            cancelTag = intent.getStringExtra("ordertag");
            // A ready-made "goodsAllImg" URL takes priority. Otherwise a full URL is built from
            // the "goodsimg" name in the goods bucket with the "view2" style.
            if (intent.getStringExtra("goodsAllImg") != null) {
                goodsImg = intent.getStringExtra("goodsAllImg");
            } else {
                goodsImg = ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS, "view2",
                        intent.getStringExtra("goodsimg"));
            }
            // A "setMeal" extra marks a package order. The confirm handler sends orderType and
            // packageName only when packageName is non-null.
            if (intent.getStringExtra("setMeal") != null) {
                orderType = 201;
                packageName = intent.getStringExtra("setMeal");
            }
            // The item set comes from the caller as a serialized Set. An "extendsJson" extra is
            // added as one more map holding only that key.
            cartItemList = (Set) intent.getSerializableExtra("cartitemlist");
            if (intent.getStringExtra("extendsJson") != null) {
                HashMap<String, Object> hm = new HashMap<>();
                hm.put("extendsJson", intent.getStringExtra("extendsJson"));
                cartItemList.add(hm);
            }
            firstGoodsName = intent.getStringExtra("firstGoodsName");
            goodsNum = intent.getStringExtra("goodsNum");
        } else {
            List<CartGoods> allGoods = dbUtil.getGoods();
            if (allGoods.size() > 0) {
                // goodsNum is the summed quantity of the ticked cart rows. The first ticked row
                // supplies the picture and name. With no rows at all, goodsImg, firstGoodsName and
                // goodsNum stay null.
                goodsNum = "" + getSelectGoods(allGoods);
                for (int i = 0; i < allGoods.size(); i++) {
                    if (allGoods.get(i).isChoosed()) {
                        goodsImg = allGoods.get(i).getGoodsImg();//商品图片
                        firstGoodsName = allGoods.get(i).getGoodsName();//商品名称
                        break;
                    }
                }
            }
            // Fills cartItemList from the same ticked rows that were counted above.
            addList();
        }
        tvCartItemName.setText(firstGoodsName);
        rvItemCartCount.setText("等" + goodsNum + "个商品");
        PicassoUtils.setImage(ivCartGoodsPhoto, goodsImg);
        // The address is read once from the layout's text view. It is not updated later, and it is
        // what the order sends.
        address = tvAddress.getText().toString().trim();
        // The marker is placed at a fixed coordinate, regardless of the address text.
        setMarker();
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date date = new Date(System.currentTimeMillis());
                long temp = date.getTime() - tempDate.getTime();
                tempDate = date;
                // Debounce: a click less than 2000 ms after the previous click, or after this
                // object was created, does nothing. Every click, including an ignored one, resets
                // tempDate, so a run of quick taps keeps being ignored.
                if (temp > 2 * 1000) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("address", address);
                    map.put("memberId", GlobalVar.getUserId());
                    map.put("source", 18);
                    map.put("mobile", GlobalVar.getMoblie());
                    map.put("token", GlobalVar.getToken());
                    map.put("cartItemList", cartItemList);

                    if (packageName != null) {
                        map.put("orderType", orderType);
                        map.put("packageName", packageName);
                    }
                    // Without a picked date nothing is sent and a toast asks the user to choose a
                    // time. The map built above is simply discarded.
                    if (meetingTime != null) {
                        map.put("preDate", meetingTime);
                        HttpMethods.getInstance().appointment(new ProgressSubscriber<>(appointmentOnNext, BuildOrderActivity.this), map);
                    } else {
                        ToastUtils.showToast(BuildOrderActivity.this, "请选择预约时间", Gravity.CENTER);
                    }
                }
            }
        });
        rlDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出层
                setBornDate();
            }
        });
    }

    /**
     * Adds getGoodsNum of every ticked row and skips unticked rows. For example, ticked rows of 2
     * and 3 plus an unticked row of 4 give 5. An empty list gives 0.
     */
    private int getSelectGoods(List<CartGoods> allGoods) {
        int goodsTotNum = 0;
        for (int i = 0; i < allGoods.size(); i++) {
            if (allGoods.get(i).isChoosed()) {
                goodsTotNum = goodsTotNum + allGoods.get(i).getGoodsNum();
            }
        }
        return goodsTotNum;
    }

    private void onNext() {
        // Runs only after the appointment request succeeds. The database rows are cleared before
        // cartItemList, and the detail screen receives the server's order id.
        appointmentOnNext = new SubscriberOnNextListener<GoodsAppointmentBean>() {
            @Override
            public void onNext(GoodsAppointmentBean appointment) {
                deletData();
                cartItemList.clear();
                Intent intent = new Intent(BuildOrderActivity.this, BespeakDetailActivity.class);
                intent.putExtra("orderId", appointment.getOrderId());
                startActivity(intent);
                // Closes the cart screen through its static handle, if one is set.
                if (CartActivity.instance != null) {
                    CartActivity.instance.finish();
                }
            }
        };
    }

    /**
     * Appends to cartItemList rather than replacing it, so calling it twice adds each ticked row
     * again as a new map; those maps compare equal, so the set ignores them.
     */
    private void addList() {
        List<CartGoods> allGoods = dbUtil.getGoods();
        for (int i = 0; i < allGoods.size(); i++) {
            if (allGoods.get(i).isChoosed()) {
                HashMap<String, Object> goodsInfo = new HashMap<>();
                goodsInfo.put("goodsId", allGoods.get(i).getGoodsId());
                goodsInfo.put("num", allGoods.get(i).getGoodsNum());
                // extendsJson is put only when present, so the server sees the key missing rather
                // than null for plain items.
                if (allGoods.get(i).getExtendsJson() != null) {
                    goodsInfo.put("extendsJson", allGoods.get(i).getExtendsJson());
                }
                cartItemList.add(goodsInfo);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    private void setMarker() {
        BaiduMap mBaiduMap = mMapView.getMap();
        // Fixed default shop coordinate, as latitude then longitude.
        LatLng point = new LatLng(39.928415, 116.453225);//定义Maker坐标点  默认商店的经纬度
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_address_shop);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);

        // 在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
        // Centres the camera on the same point as the marker at zoom level 16.
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(16.0f)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);

        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * Replaced by a new picker on every tap of the date row.
     */
    public TimePickerView pvTime;

    private void setBornDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // A year, month and day picker with no time of day. It does not wrap around at the ends of
        // its range, and it can be dismissed without choosing.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTitle("");
        pvTime.setRangetime(2016, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.show();
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The selected date, formatted as year-month-day, is both shown on screen and
                // stored as the preDate value that the confirm handler sends.
                meetingTime = getTimeInfo(date);
                tvMeetTime.setText(meetingTime);
            }
        });
    }

    /**
     * Formats with 年, 月 and 日 after the year, month and day. Each call builds its own
     * SimpleDateFormat, so no formatter is shared between threads.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return format.format(date);
    }

    /**
     * Gives a four-digit year, two-digit month and two-digit day joined by hyphens, in the
     * device's default locale.
     */
    public static String getTimeInfo(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(date);
    }


    /**
     * These listener and data callbacks are empty in this class.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * For cart orders, deletes each ticked row by goodsId, which is the same selection that
     * addList sent. Orders built from the Intent leave the database untouched.
     */
    public void deletData() {
        if ("dataorder".equals(cancelTag)) {
            List<CartGoods> allGoods = dbUtil.getGoods();
            for (int i = 0; i < allGoods.size(); i++) {
                if (allGoods.get(i).isChoosed()) {
                    int goodsId = allGoods.get(i).getGoodsId();
                    dbUtil.deleteSelect(goodsId);
                }
            }
        }
    }
}
