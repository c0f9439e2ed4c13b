/*
 * Fills the view fields of a detail activity from its layout and later clears them. bind looks up
 * each view by resource id through the ButterKnife finder from the given source, casts it to the
 * field's type and stores it on the target. Nine of the views also get a debouncing click listener
 * that forwards to the target's single onClick, so onClick must tell them apart by the View it
 * receives. unbind nulls every field bind set. bind needs the source's views to exist already, and
 * fields are only usable between bind and unbind.
 */
package com.jalberen.marriage.activity.newer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;
import com.jalberen.marriage.commonlib.widget.view.CircleImageView;

/**
 * T is bounded to the activity so the package-visible fields can be assigned directly; the binder
 * keeps no state of its own, so one instance can bind any number of targets in turn.
 */
public class NewsDetailActivity$$ViewBinder<T extends com.jalberen.marriage.activity.newer.NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Source is the object the finder searches, such as the activity itself; findRequiredView throws
   * with the given description when an id is absent from the layout, so a layout lacking any of
   * these ids fails here rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup, and each listener is attached right after its
    // cast while the local still holds that view; moving a setOnClickListener call below the next
    // lookup would attach it to the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.leftImgBtn, "field 'leftImgBtn' and method 'onClick'");
    // castView throws with the description if the found view is not of the field's declared type,
    // naming the field in the message.
    target.leftImgBtn = finder.castView(view, R.id.leftImgBtn, "field 'leftImgBtn'");
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending; that flag is shared by all such listeners, so two bound buttons tapped in the same
    // frame yield one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is captured by the listener, and p0 is the clicked view, which onClick uses to
        // decide which of the nine clickable views fired.
        target.onClick(p0);
      }
    });
    // Only the views whose description mentions method 'onClick' get a listener; titleTv and the
    // other plain fields are just stored.
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.rightBtn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.rightBtn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.iv_fenxiang, "field 'ivFenxiang' and method 'onClick'");
    target.ivFenxiang = finder.castView(view, R.id.iv_fenxiang, "field 'ivFenxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_soucang, "field 'ivSoucang' and method 'onClick'");
    target.ivSoucang = finder.castView(view, R.id.iv_soucang, "field 'ivSoucang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order of lookups follows the field list and has no effect on behaviour except for the
    // listener rule above.
    view = finder.findRequiredView(source, R.id.rl_detail_bar, "field 'rlDetailBar'");
    target.rlDetailBar = finder.castView(view, R.id.rl_detail_bar, "field 'rlDetailBar'");
    view = finder.findRequiredView(source, R.id.fuke_net_refresh, "field 'fukeNetRefresh'");
    target.fukeNetRefresh = finder.castView(view, R.id.fuke_net_refresh, "field 'fukeNetRefresh'");
    view = finder.findRequiredView(source, R.id.ll_no_net, "field 'llNoNet'");
    target.llNoNet = finder.castView(view, R.id.ll_no_net, "field 'llNoNet'");
    view = finder.findRequiredView(source, R.id.rv_newer_comment, "field 'rvNewerComment'");
    target.rvNewerComment = finder.castView(view, R.id.rv_newer_comment, "field 'rvNewerComment'");
    view = finder.findRequiredView(source, R.id.srl_newer_comment, "field 'srlNewerComment'");
    target.srlNewerComment = finder.castView(view, R.id.srl_newer_comment, "field 'srlNewerComment'");
    // ivGoods is clickable, while the goods container and count views bound further down are not.
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods' and method 'onClick'");
    target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'");
    target.ivZan = finder.castView(view, R.id.iv_zan, "field 'ivZan'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tv_zan, "field 'tvZan'");
    // The click target for this pair is the rlZan container, not ivZan or tvZan inside it, so taps
    // anywhere on the container reach onClick.
    view = finder.findRequiredView(source, R.id.rl_zan, "field 'rlZan' and method 'onClick'");
    target.rlZan = finder.castView(view, R.id.rl_zan, "field 'rlZan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onClick'");
    target.ivSend = finder.castView(view, R.id.iv_send, "field 'ivSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    // Three separate fields are bound from three separate ids; code that shows a variable number
    // of items must still work with exactly these three views.
    view = finder.findRequiredView(source, R.id.clv_good1, "field 'clvGood1'");
    target.clvGood1 = finder.castView(view, R.id.clv_good1, "field 'clvGood1'");
    view = finder.findRequiredView(source, R.id.clv_good2, "field 'clvGood2'");
    target.clvGood2 = finder.castView(view, R.id.clv_good2, "field 'clvGood2'");
    view = finder.findRequiredView(source, R.id.clv_good3, "field 'clvGood3'");
    target.clvGood3 = finder.castView(view, R.id.clv_good3, "field 'clvGood3'");
    view = finder.findRequiredView(source, R.id.ll_goods_img, "field 'llGoodsImg'");
    target.llGoodsImg = finder.castView(view, R.id.ll_goods_img, "field 'llGoodsImg'");
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCount'");
    target.tvGoodsCount = finder.castView(view, R.id.tv_goods_count, "field 'tvGoodsCount'");
    view = finder.findRequiredView(source, R.id.rv_goods, "field 'rvGoods'");
    target.rvGoods = finder.castView(view, R.id.rv_goods, "field 'rvGoods'");
    view = finder.findRequiredView(source, R.id.rl_goods, "field 'rlGoods'");
    target.rlGoods = finder.castView(view, R.id.rl_goods, "field 'rlGoods'");
    // ivClose, rlBottomGoods and ivSouqi are the last three clickable views; ivSouqi is the ninth
    // and final listener in this method.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom_goods, "field 'rlBottomGoods' and method 'onClick'");
    target.rlBottomGoods = finder.castView(view, R.id.rl_bottom_goods, "field 'rlBottomGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_rv_bottom_goods, "field 'rlRvBottomGoods'");
    target.rlRvBottomGoods = finder.castView(view, R.id.rl_rv_bottom_goods, "field 'rlRvBottomGoods'");
    view = finder.findRequiredView(source, R.id.iv_souqi, "field 'ivSouqi' and method 'onClick'");
    target.ivSouqi = finder.castView(view, R.id.iv_souqi, "field 'ivSouqi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vLine is assigned the found View with no castView call, so its field takes a plain View and
    // no type check or cast error can occur for it.
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.tv_username_title, "field 'tvUsernameTitle'");
    target.tvUsernameTitle = finder.castView(view, R.id.tv_username_title, "field 'tvUsernameTitle'");
    view = finder.findRequiredView(source, R.id.ll_userinfo, "field 'llUserinfo'");
    target.llUserinfo = finder.castView(view, R.id.ll_userinfo, "field 'llUserinfo'");
    view = finder.findRequiredView(source, R.id.iv_head_title, "field 'ivHeadTitle'");
    target.ivHeadTitle = finder.castView(view, R.id.iv_head_title, "field 'ivHeadTitle'");
    // rlPro is the last lookup; if it throws, the fields set above remain assigned on the target.
    view = finder.findRequiredView(source, R.id.rl_pro, "field 'rlPro'");
    target.rlPro = finder.castView(view, R.id.rl_pro, "field 'rlPro'");
  }

  /**
   * Clears exactly the 33 fields bind assigns, in the same order; it does not remove the click
   * listeners, which stay on the views and still hold the target.
   */
  @Override public void unbind(T target) {
    // Any code that runs after unbind, such as a pending callback, sees these fields as null and
    // must check before use.
    target.leftImgBtn = null;
    target.titleTv = null;
    target.rightBtn = null;
    target.ivFenxiang = null;
    target.ivSoucang = null;
    target.rlDetailBar = null;
    target.fukeNetRefresh = null;
    target.llNoNet = null;
    target.rvNewerComment = null;
    target.srlNewerComment = null;
    target.ivGoods = null;
    // etComment is cleared like the rest, so any text it held is reachable only through the view
    // itself afterwards.
    target.etComment = null;
    target.ivZan = null;
    target.tvZan = null;
    target.rlZan = null;
    target.ivSend = null;
    target.llComment = null;
    target.clvGood1 = null;
    target.clvGood2 = null;
    target.clvGood3 = null;
    target.llGoodsImg = null;
    target.tvGoodsCount = null;
    target.rvGoods = null;
    target.rlGoods = null;
    target.ivClose = null;
    target.rlBottomGoods = null;
    target.rlRvBottomGoods = null;
    target.ivSouqi = null;
    // vLine is nulled even though bind stored it without a cast; every field is treated the same
    // here.
    target.vLine = null;
    target.tvUsernameTitle = null;
    target.llUserinfo = null;
    target.ivHeadTitle = null;
    // A field added to bind must also be nulled here, or the target keeps that view after unbind.
    target.rlPro = null;
  }
}
