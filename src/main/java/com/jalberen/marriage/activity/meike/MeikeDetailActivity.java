/*
 * Shows one Meike moment, loaded by the MOMENT_ID intent extra, as a swipeable image pager with
 * title, text and share and appraise counts. initData starts the detail request and, when logged
 * in, the heart-status request. The detail reply fills the views, wires the pager, then requests
 * goods info, whose name and cover URL feed the goods-detail launch. collectionFlag links the
 * status, toggle and click paths: the status reply seeds it, and each toggle reply flips it and
 * moves the displayed count by one. Tapping a photo switches between the description overlay and a
 * bare page counter.
 */
package com.jalberen.marriage.activity.meike;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.adapter.meike.MeikePagerAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.entity.CollectionStatusBean;
import com.jalberen.marriage.entity.GoodsInfoBean;
import com.jalberen.marriage.entity.MeikeDetailBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.umeng.UmengShare;
import com.jalberen.marriage.utils.ImagePathUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoViewAttacher;

public class MeikeDetailActivity extends BaseActivity {

    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_share_number)
    TextView tvShareNumber;
    @Bind(R.id.tv_appraise_number)
    TextView tvAppraiseNumber;
    @Bind(R.id.iv_appraise)
    ImageView ivAppraise;
    @Bind(R.id.ll_desc)
    LinearLayout llDesc;
    @Bind(R.id.tv_meike_counter)
    TextView tvMeikeCoUnter;
    @Bind(R.id.tv_meike_coUnter_title)
    TextView tvMeikeCounter_title;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_meike_detail)
    TextView tvMeikeDetail;

    /**
     * Null until the detail request returns; the click handlers check it before use.
     */
    private MeikeDetailBean mMeikeDetailBean;

    private boolean hasFinish = false;
    private int momentID;
    private UmengShare share;
    /**
     * Heart state as the server reports it: 1 means hearted, and any other value is treated as not
     * hearted.
     */
    private int collectionFlag = 0;
    /**
     * Reference time for the share throttle. It starts at construction and is replaced on every
     * shareCount call.
     */
    private Date tempDate=new Date(System.currentTimeMillis());
    /**
     * Stays empty until the goods-info reply arrives, so a goods-detail launch before then passes
     * an empty name and image.
     */
    private String name="";
    private String imgUrl="";
    private SubscriberOnNextListener collectionOnNext;
    private SubscriberOnNextListener collectionStatusOnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meike_detail;
    }

    @Override
    public void initView() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        share=new UmengShare(this);

    }

    @Override
    public void initData() {
        // Falls back to 0 when the extra is missing, and that 0 is then sent as momentId and
        // dataId in every request.
        momentID = getIntent().getIntExtra("MOMENT_ID", 0);
        getDetailData();
        getCollectionStatus();
    }

    private void getDetailData() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<MeikeDetailBean>() {
            @Override
            public void onNext(MeikeDetailBean meikeDetailBean) {
                mMeikeDetailBean = meikeDetailBean;
                // The goods-detail entry shows only when the moment carries a goods URL by
                // TextUtil.isEmpty.
                tvMeikeDetail.setVisibility(TextUtil.isEmpty(mMeikeDetailBean.getGoodsUrl()) ? View.GONE : View.VISIBLE);
                tvTitle.setText(meikeDetailBean.getTitle());
                tvContent.setText(meikeDetailBean.getContent());
                tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                tvAppraiseNumber.setText(meikeDetailBean.getClicks() + "");
                tvShareNumber.setText(meikeDetailBean.getShares() + "");
                // Both counters start on the first page. For 5 images they read "1/5".
                tvMeikeCoUnter.setText("1" + "/" + mMeikeDetailBean.getImages().size());
                tvMeikeCounter_title.setText("1" + "/" + mMeikeDetailBean.getImages().size());

                MeikePagerAdapter meikePagerAdapter = new MeikePagerAdapter(MeikeDetailActivity.this, meikeDetailBean, new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        // The overlay and the title counter alternate: hiding the description and
                        // title bar reveals tvMeikeCounter_title, and showing them hides it again.
                        if (llDesc.getVisibility() == View.VISIBLE) {
                            llDesc.setVisibility(View.INVISIBLE);
                            rlTitle.setVisibility(View.INVISIBLE);
                            tvMeikeCounter_title.setVisibility(View.VISIBLE);

                        } else {
                            llDesc.setVisibility(View.VISIBLE);
                            rlTitle.setVisibility(View.VISIBLE);
                            tvMeikeCounter_title.setVisibility(View.INVISIBLE);
                        }

                    }
                });

                viewPager.setAdapter(meikePagerAdapter);
                // Setting the limit to the image count keeps every page alive, so swiping back
                // never reloads an image.
                viewPager.setOffscreenPageLimit(meikeDetailBean.getImages().size());
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Position is zero-based: selecting index 2 of 5 images shows "3/5" on
                        // both counters.
                        tvMeikeCoUnter.setText((position + 1) + "/" + mMeikeDetailBean.getImages().size());
                        tvMeikeCounter_title.setText((position + 1) + "/" + mMeikeDetailBean.getImages().size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Runs only after the detail reply, because it reads the goods ID from
                // mMeikeDetailBean.
                getGoodsInfo();
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", GlobalVar.getMoblie());
        params.put("momentId", momentID);
        params.put("token", GlobalVar.getToken());
        HttpMethods.getInstance().meikeDetail(new ProgressSubscriber(subscriberOnNextListener, this), params);
    }

    @OnClick({R.id.iv_share, R.id.iv_appraise})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                // Builds the full URL of the first image only when the moment has at least one
                // image; an empty or null list skips it.
                if (mMeikeDetailBean != null && mMeikeDetailBean.getImages() != null && mMeikeDetailBean.getImages().size() > 0) {
                    ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_MOMENT, "view15", mMeikeDetailBean.getImages().get(0));
                }
                break;
            case R.id.iv_appraise:
                // Logged-out users are sent to login instead, and the heart state is left
                // unchanged.
                if (GlobalVar.isLogin()) {//已经登录
                    collection();//收藏
                } else {//未登录
                    IntentUtil.launch(this, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * The counter update parses the shown share count and adds one. "7" becomes "8".
     */
    private void shareCount() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<String>() {

            @Override
            public void onNext(String baseBean) {
                tvShareNumber.setText((Integer.valueOf(tvShareNumber.getText().toString()) + 1) + "");
            }
        };
        // Each call moves tempDate forward, even one that sends nothing. A request goes out only
        // when more than 2000 ms have passed since the previous call, not since the previous
        // request.
        Date tempDate1=new Date(System.currentTimeMillis());
        long diff=tempDate1.getTime()-tempDate.getTime();
        tempDate=tempDate1;
        if(diff>2000){
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", GlobalVar.getToken());
            params.put("dataId", momentID);
            params.put("dataType", 85);
            params.put("mobile", GlobalVar.getMoblie());
            HttpMethods.getInstance().shareCount(new ProgressSubscriber(subscriberOnNextListener, this), params);
        }
    }

    private void collection() {
        if(GlobalVar.isLogin()){
            collectionOnNext = new SubscriberOnNextListener<String>() {
                @Override
                public void onNext(String baseBean) {
                    // The toggle reply flips the icon and flag together. With flag 0 and count
                    // "12", the request sends action 1; on success the flag becomes 1 and the
                    // count "13".
                    ivAppraise.setSelected(!ivAppraise.isSelected());
                    if(collectionFlag == 1) {
                        collectionFlag = 0;
                        tvAppraiseNumber.setText((Integer.valueOf(tvAppraiseNumber.getText().toString()) - 1) + "");
                    } else {
                        collectionFlag = 1;
                        tvAppraiseNumber.setText((Integer.valueOf(tvAppraiseNumber.getText().toString()) + 1) + "");
                    }
                }
            };
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", GlobalVar.getToken());
            // Action is the opposite of the current flag: 1 to heart when not hearted, 0 to
            // unheart when hearted.
            params.put("action", collectionFlag == 0 ? 1 : 0);
            params.put("dataId", momentID);
            params.put("dataType", 85);
            params.put("mobile", GlobalVar.getMoblie());
            HttpMethods.getInstance().heart(new ProgressSubscriber(collectionOnNext, this), params);
        }
    }

    private void getCollectionStatus(){
        if(GlobalVar.isLogin()){
            collectionStatusOnNext = new SubscriberOnNextListener<CollectionStatusBean>() {
                @Override
                public void onNext(CollectionStatusBean collectionStatusBean) {
                    // Seeds the flag that later toggles build on; the icon is selected only for a
                    // value of 1.
                    collectionFlag = collectionStatusBean.getIsHeart();
                    ivAppraise.setSelected(collectionFlag == 1);
                }
            };
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", GlobalVar.getToken());
            params.put("dataId", momentID);
            params.put("dataType", 85);
            params.put("mobile", GlobalVar.getMoblie());
            HttpMethods.getInstance().heartStatus(new ProgressSubscriber(collectionStatusOnNext, this), params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing until the detail reply has arrived. It passes the goods URL and ID plus the
     * name and image that getGoodsInfo may have filled.
     */
    @OnClick(R.id.tv_meike_detail)
    public void onClick() {
        if (mMeikeDetailBean != null) {
            IntentParam intentParam = new IntentParam();
            intentParam.putExtra("url", mMeikeDetailBean.getGoodsUrl());
            intentParam.putExtra("bizId", mMeikeDetailBean.getGoodsId());
            intentParam.putExtra("name", name);
            intentParam.putExtra("goodsImg",imgUrl);
            IntentUtil.launch(this, intentParam, WebviewGoodsDetailActivity.class);
        }
    }
    private void getGoodsInfo(){
        SubscriberOnNextListener infoLister=new SubscriberOnNextListener<GoodsInfoBean>() {

            @Override
            public void onNext(GoodsInfoBean goodsInfoBean) {

                // A null reply leaves name and imgUrl at their previous values.
                if (goodsInfoBean != null) {
                    imgUrl= ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_GOODS,"view5",goodsInfoBean.getCoverImg());
                    name=goodsInfoBean.getGoodsName();

                }
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        // Integer.parseInt throws NumberFormatException if the goods ID is null or not numeric,
        // and then no goods-info request is sent.
        params.put("goodsId",Integer.parseInt(mMeikeDetailBean.getGoodsId()));
        params.put("mobile", GlobalVar.getMoblie());
        params.put("token", GlobalVar.getToken());
        HttpMethods.getInstance().getGoodsInfo(new ProgressSubscriber(infoLister, this), params);

    }
}
