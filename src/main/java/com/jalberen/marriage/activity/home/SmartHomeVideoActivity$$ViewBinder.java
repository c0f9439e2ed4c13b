/*
 * Connects SmartHomeVideoActivity to its layout. bind stores the video icon, video view, media
 * controller, frame and bottom bar by id. The back, share and detail views are also stored, and
 * each gets a debounced listener that forwards to the single onClick, which branches on the view
 * id. unbind nulls all eight fields but leaves the listeners on the views.
 */
package com.jalberen.marriage.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.view.CircleImageView;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class SmartHomeVideoActivity$$ViewBinder<T extends SmartHomeVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_video_icon, "field 'ivVideoIcon'");
    target.ivVideoIcon = finder.castView(view, R.id.iv_video_icon, "field 'ivVideoIcon'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.media_controller, "field 'mediaController'");
    target.mediaController = finder.castView(view, R.id.media_controller, "field 'mediaController'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.video_layout, "field 'videoLayout'");
    // The description names both the field and the method, so a missing iv_back is reported
    // against both uses.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debounce drops a click that arrives before the previous one has been handled, so a rapid
    // double tap on detail launches a single page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The bottom bar is stored for the activity but gets no click handling here.
    view = finder.findRequiredView(source, R.id.ll_mBottomLayout, "field 'llMBottomLayout'");
    target.llMBottomLayout = finder.castView(view, R.id.ll_mBottomLayout, "field 'llMBottomLayout'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivVideoIcon = null;
    target.videoView = null;
    target.mediaController = null;
    target.videoLayout = null;
    target.ivBack = null;
    target.ivShare = null;
    target.llMBottomLayout = null;
    target.tvDetail = null;
  }
}
