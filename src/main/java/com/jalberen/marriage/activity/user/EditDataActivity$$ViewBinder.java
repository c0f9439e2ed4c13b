/*
 * Connects the edit-profile screen's layout views to fields of the target activity and sends taps
 * on the clickable rows to its single click(View) handler. bind looks up each id as a required
 * view, casts it to the field's type and stores it. Rows that also take clicks get a debouncing
 * listener that passes on the tapped view, so click has to tell the rows apart by view id. unbind
 * clears the fields again but leaves the listeners on the views.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.commonlib.widget.view.CircleImageView;

public class EditDataActivity$$ViewBinder<T extends com.jalberen.marriage.activity.user.EditDataActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The one view local is reused for every lookup. The description string passed with each id
   * names the field and, where present, the click method; it only appears in the error raised when
   * a view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (MineActionTopBar) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_edit_header, "field 'ivEditHeader'");
    target.ivEditHeader = (CircleImageView) finder.castView(view, R.id.iv_edit_header, "field 'ivEditHeader'");
    // This row is both stored and clickable. The cast runs before the listener is attached to the
    // same view, so a failed cast stops binding before any listener exists.
    view = finder.findRequiredView(source, R.id.rl_useredit_touxiang, "field 'rlUsereditTouxiang' and method 'click'");
    target.rlUsereditTouxiang = (RelativeLayout) finder.castView(view, R.id.rl_useredit_touxiang, "field 'rlUsereditTouxiang'");
    // target is final in the signature so this anonymous listener can capture it. Every clickable
    // row passes on the view it received rather than the stored field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_edit_nick, "field 'etEditNick'");
    target.etEditNick = (EditText) finder.castView(view, R.id.et_edit_nick, "field 'etEditNick'");
    view = finder.findRequiredView(source, R.id.rl_useredit_nick, "field 'rlUsereditNick' and method 'click'");
    target.rlUsereditNick = (RelativeLayout) finder.castView(view, R.id.rl_useredit_nick, "field 'rlUsereditNick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_gender, "field 'tvEditGender'");
    target.tvEditGender = (TextView) finder.castView(view, R.id.tv_edit_gender, "field 'tvEditGender'");
    view = finder.findRequiredView(source, R.id.rl_useredit_gender, "field 'rlUsereditGender' and method 'click'");
    target.rlUsereditGender = (RelativeLayout) finder.castView(view, R.id.rl_useredit_gender, "field 'rlUsereditGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The city value is bound as an EditText despite its prefix, so the layout view must be one.
    // Its row below gets no click listener, unlike the gender and both rows around it.
    view = finder.findRequiredView(source, R.id.tv_edit_city, "field 'tvEditCity'");
    target.tvEditCity = (EditText) finder.castView(view, R.id.tv_edit_city, "field 'tvEditCity'");
    view = finder.findRequiredView(source, R.id.rl_useredit_city, "field 'rlUsereditCity'");
    target.rlUsereditCity = (RelativeLayout) finder.castView(view, R.id.rl_useredit_city, "field 'rlUsereditCity'");
    view = finder.findRequiredView(source, R.id.tv_edit_both, "field 'tvEditBoth'");
    target.tvEditBoth = (TextView) finder.castView(view, R.id.tv_edit_both, "field 'tvEditBoth'");
    view = finder.findRequiredView(source, R.id.rl_useredit_both, "field 'rlUsereditBoth' and method 'click'");
    target.rlUsereditBoth = (RelativeLayout) finder.castView(view, R.id.rl_useredit_both, "field 'rlUsereditBoth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_marrytime, "field 'tvEditMarrytime'");
    target.tvEditMarrytime = (TextView) finder.castView(view, R.id.tv_edit_marrytime, "field 'tvEditMarrytime'");
    view = finder.findRequiredView(source, R.id.rl_useredit_marrytime, "field 'rlUsereditMarrytime' and method 'click'");
    target.rlUsereditMarrytime = (RelativeLayout) finder.castView(view, R.id.rl_useredit_marrytime, "field 'rlUsereditMarrytime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_bindmobile, "field 'tvEditBindmobile'");
    target.tvEditBindmobile = (TextView) finder.castView(view, R.id.tv_edit_bindmobile, "field 'tvEditBindmobile'");
    view = finder.findRequiredView(source, R.id.rl_useredit_bindmobile, "field 'rlUsereditBindmobile' and method 'click'");
    target.rlUsereditBindmobile = (RelativeLayout) finder.castView(view, R.id.rl_useredit_bindmobile, "field 'rlUsereditBindmobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The signature text and its row are stored only; neither gets a listener.
    view = finder.findRequiredView(source, R.id.et_editdata_signself, "field 'etEditdataSignself'");
    target.etEditdataSignself = (EditText) finder.castView(view, R.id.et_editdata_signself, "field 'etEditdataSignself'");
    view = finder.findRequiredView(source, R.id.rl_useredit_signself, "field 'rlUsereditSignself'");
    target.rlUsereditSignself = (RelativeLayout) finder.castView(view, R.id.rl_useredit_signself, "field 'rlUsereditSignself'");
    view = finder.findRequiredView(source, R.id.rl_useredit_modifypwd, "field 'rlUsereditModifypwd' and method 'click'");
    target.rlUsereditModifypwd = (RelativeLayout) finder.castView(view, R.id.rl_useredit_modifypwd, "field 'rlUsereditModifypwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Here the confirm text view itself is clickable rather than a row, so click also receives
    // this view.
    view = finder.findRequiredView(source, R.id.tv_user_editdata_sure, "field 'tvUserEditdataSure' and method 'click'");
    target.tvUserEditdataSure = (TextView) finder.castView(view, R.id.tv_user_editdata_sure, "field 'tvUserEditdataSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_photo, "field 'tvUserPhoto'");
    target.tvUserPhoto = (TextView) finder.castView(view, R.id.tv_user_photo, "field 'tvUserPhoto'");
    // This row is looked up only to attach a listener and has no field. unbind therefore has
    // nothing to clear for it, and its listener stays in place.
    view = finder.findRequiredView(source, R.id.rl_useredit_mylocation, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls each stored field so the activity stops holding the views after teardown. The listeners
   * set in bind are not removed and still reach the target through the views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.ivEditHeader = null;
    target.rlUsereditTouxiang = null;
    target.etEditNick = null;
    target.rlUsereditNick = null;
    target.tvEditGender = null;
    target.rlUsereditGender = null;
    target.tvEditCity = null;
    target.rlUsereditCity = null;
    target.tvEditBoth = null;
    target.rlUsereditBoth = null;
    target.tvEditMarrytime = null;
    target.rlUsereditMarrytime = null;
    target.tvEditBindmobile = null;
    target.rlUsereditBindmobile = null;
    target.etEditdataSignself = null;
    target.rlUsereditSignself = null;
    target.rlUsereditModifypwd = null;
    target.tvUserEditdataSure = null;
    target.tvUserPhoto = null;
  }
}
