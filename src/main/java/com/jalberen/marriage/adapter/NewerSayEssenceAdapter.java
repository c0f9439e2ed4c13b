/*
 * Fills an rv_item_newer_essence row for each EssenceBean with its creation time, share and heart
 * counts, nickname, summary, title, cover, avatar and label tags. The like control is the whole
 * rl_essence_cmment area: a logged-out tap opens LoginActivity, a tap Utils.isFastClick flags is
 * dropped, and any other tap goes to collection, which sends the like or unlike request and
 * updates icon and count only on success. The share count opens a centered ShareDialog, the avatar
 * opens UserNewerSayActivity and a tag opens NewerSaySearchResultActivity. All rows share the
 * action and callback fields, which each request overwrites.
 */
package com.jalberen.marriage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.newer.NewerSaySearchResultActivity;
import com.jalberen.marriage.activity.newer.UserNewerSayActivity;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.Utils;
import com.jalberen.marriage.commonlib.utils.date.DateUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.jalberen.marriage.commonlib.widget.view.CircleImageView;
import com.jalberen.marriage.entity.EssenceBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.umeng.ShareDialog;
import com.jalberen.marriage.umeng.UmengShare;
import com.jalberen.marriage.utils.PicassoUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewerSayEssenceAdapter extends BaseQuickAdapter<EssenceBean, BaseViewHolder> {


    private BaseActivity mContext;
    private boolean hasFinish = false;//是否关闭了页面
    private SubscriberOnNextListener collectionOnNext, collectionStatusOnNext, shareCountOnNext;
    private UmengShare share;
    private String shareContent = "";
    private int collectionFlag;

    public NewerSayEssenceAdapter(Activity context, List<EssenceBean> essenceBeanList) {
        super(R.layout.rv_item_newer_essence, essenceBeanList);
        // Casting here throws ClassCastException unless the Activity is a BaseActivity; the
        // dialog, launches and progress subscribers all receive this reference.
        this.mContext = (BaseActivity) context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final EssenceBean item) {


        helper.setText(R.id.tv_essence_time, DateUtils.mi2riqi(item.getCreateTime()));

        TextView tvShare = helper.getView(R.id.tv_essence_share_count);
        final TextView tvComment = helper.getView(R.id.tv_essence_cmment_count);
        final ImageView ivComment = helper.getView(R.id.iv_essence_cmment);
        RelativeLayout rlComment = helper.getView(R.id.rl_essence_cmment);
        // The icon state is set on every bind, 0 meaning not liked and any other value liked, so a
        // recycled row never keeps the previous item's state.
        if (item.getIsHeart() == 0) {
            ivComment.setSelected(false);
        } else {
            ivComment.setSelected(true);
        }
        // The listener sits on the surrounding layout, so a tap anywhere in the like area counts,
        // not just on the icon.
        rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to LoginActivity before any request is built.
                if (!GlobalVar.isLogin()) {
                    IntentUtil.launch(mContext, LoginActivity.class);
                    return;
                }
                // A tap that Utils.isFastClick flags returns here without sending a request.
                if (Utils.isFastClick())
                    return;
                // The id is passed as is, and ivComment and tvComment go along so the success
                // callback edits this row.
                collection(item, item.getCoupleTalkId(), tvComment, ivComment);
            }
        });
        // Counts are written as bare integers; collection's callback reads this text back with
        // Integer.valueOf, which throws on any other text.
        helper.setText(R.id.tv_essence_share_count, item.getShares() + "");
        helper.setText(R.id.tv_essence_cmment_count, item.getHeart() + "");


        // Written only when non-empty; a blank value leaves the recycled view's earlier text.
        if (!TextUtil.isEmpty(item.getNickName())) {
            helper.setText(R.id.tv_essence_name, item.getNickName() + "");
        }

        if (!TextUtil.isEmpty(item.getSummary())) {
            helper.setText(R.id.tv_essence_content, item.getSummary() + "");
        }
        if (!TextUtil.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_essence_title, item.getTitle() + "");
        }
        //设置背景
        ImageView ivBg = helper.getView(R.id.iv_essence_bg);
        PicassoUtils.setImage(ivBg, item.getFrontCover());
        //设置头像
        final CircleImageView ivHead = helper.getView(R.id.iv_essence_head);
        PicassoUtils.setRoundAll(ivHead, item.getPhoto(), R.drawable.ic_me_touxiang);

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fixed share address and a listener with empty callbacks: finishing, failing or
                // cancelling a share leaves the row unchanged.
                ShareDialog shareDialog = new ShareDialog(mContext, "https://code.example/sample-user/MultiImageSelector", new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
                CustomDialog.showCenterDialog(mContext, shareDialog);
            }
        });


        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("memberId", item.getMemberId() + "");
                IntentUtil.launch(mContext, intentParam, UserNewerSayActivity.class);
            }
        });

        TagFlowLayout mTagFlowLayout = helper.getView(R.id.tf_essence_tag);
        String tag = item.getLabels();
        // Splits on an ASCII comma, a full-width comma or a whitespace run, so "x，y z,w" gives x,
        // y, z and w. An empty label gives one empty tag, and a label made only of separators
        // gives no pieces because trailing empty pieces are dropped.
        String regEx = ",|，|\\s+";
        String[] ss = tag.split(regEx);
        final List<String> mVals = new ArrayList<>();
        for (int i = 0; i < ss.length; i++) {
            mVals.add(ss[i]);
        }
        // A new TagAdapter is set only when there is at least one piece; otherwise the layout
        // keeps its current adapter.
        if (ss.length > 0) {
            TagAdapter<String> mAdapter = new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Labels over four characters are cut for display, "abcdefg" showing as
                    // "abcd..."; clicks still use the full value from mVals.
                    if (s.length() > 4) {
                        s = s.substring(0, 4) + "...";
                    }
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_flow_tag,
                            mTagFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            };
            mTagFlowLayout.setAdapter(mAdapter);
        }

        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                IntentParam intent = new IntentParam();
                intent.putExtra("text", mVals.get(position));
                IntentUtil.launch(mContext, intent, NewerSaySearchResultActivity.class);
                return false;
            }
        });


    }


    /**
     * Set by collection just before each request: 1 when the icon is not selected (like), 0 when
     * it is (unlike).
     */
    private int action = 1;

    /**
     * Returns without effect when not logged in. The request carries the token, action, item id, a
     * fixed dataType and the user's mobile; on success the icon flips and the count moves one
     * step. Example: a selected icon with count "5" sends action 0, and success clears it and
     * shows "4".
     */
    private void collection(EssenceBean item, final int id, final TextView tv, final ImageView iv) {
        if (!GlobalVar.isLogin()) {
            return;
        }
        collectionOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String baseBean) {
                // The toggle runs first, so the count change below follows the new state.
                if (iv != null)
                    iv.setSelected(!iv.isSelected());
                if (iv.isSelected()) {
                    tv.setText((Integer.valueOf(tv.getText().toString()) + 1) + "");
                } else {
                    tv.setText((Integer.valueOf(tv.getText().toString()) - 1) + "");
                }


            }
        };
        if (!iv.isSelected()) {
            action = 1;
        } else {
            action = 0;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("action", action);//1 点赞 0 取消点赞
        map.put("dataId", id);
        map.put("dataType", 86);
        map.put("mobile", GlobalVar.getMoblie());
        HttpMethods.getInstance().heart(new ProgressSubscriber<>(collectionOnNext, mContext), map);
    }

    private Date tempDate = new Date(System.currentTimeMillis());

    /**
     * Sends a share-count request only if more than 2000 ms passed since the last call. tempDate
     * starts at construction and is reset on every call, so calls at 1 s and 2.5 s after creation
     * are both skipped, while one at 5 s is sent and adds one to tv on success.
     */
    private void shareCount(EssenceBean item, final TextView tv) {
        //友盟分享次数统计
        shareCountOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String baseBean) {
                tv.setText((Integer.valueOf(tv.getText().toString()) + 1) + "");
            }
        };
        Date newDate = new Date(System.currentTimeMillis());
        long l = newDate.getTime() - tempDate.getTime();
        tempDate = newDate;


        //两次分享间隔超过2秒才计数
        if (l > 2 * 1000) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("dataId", item.getCoupleTalkId());
            map.put("dataType", 86);
            HttpMethods.getInstance().shareCount(new ProgressSubscriber<>(shareCountOnNext, mContext), map);
        }


    }

}
