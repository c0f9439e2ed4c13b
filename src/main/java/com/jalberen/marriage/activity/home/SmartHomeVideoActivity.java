/*
 * Plays a product video and links to its detail page and to sharing. initView reads url, name, mp4
 * and bizId from the launching intent and shows the detail link only when url is non-empty.
 * Playback starts once the round icon is tapped, and a video callback hides the top controls in
 * fullscreen and restores them afterwards. The playback position captured in onPause is saved in
 * onSaveInstanceState and reapplied in onRestoreInstanceState.
 */
package com.jalberen.marriage.activity.home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewGoodsDetailActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.widget.view.CircleImageView;
import com.jalberen.marriage.umeng.UmengShare;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class SmartHomeVideoActivity extends BaseActivity {

    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    @Bind(R.id.iv_video_icon)
    CircleImageView ivVideoIcon;
    @Bind(R.id.videoView)
    UniversalVideoView videoView;
    @Bind(R.id.media_controller)
    UniversalMediaController mediaController;
    @Bind(R.id.video_layout)
    FrameLayout videoLayout;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.ll_mBottomLayout)
    RelativeLayout llMBottomLayout;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    float scale;
    WindowManager wm;
    private String url;
    private String mp4;
    private String name;
    private String shareContent;
    private String bizId;
    private UmengShare share;
    private int mSeekPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_video;
    }

    @Override
    public void initView() {
        shareContent = "我在乐缘有发现，绝对适合你，速来围观~";
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            name = intent.getStringExtra("name");
            mp4 = intent.getStringExtra("mp4");
            bizId = intent.getStringExtra("bizId");
        }
        // The same url check runs again when leaving fullscreen, so the detail link never
        // reappears for an item without a detail url.
        if (TextUtil.isEmpty(url)) {
            tvDetail.setVisibility(View.GONE);
        } else {
            tvDetail.setVisibility(View.VISIBLE);
        }
        wm = this.getWindowManager();
        scale = getResources().getDisplayMetrics().density;
        // The controller stays hidden until playback starts, so the icon is the only way to begin
        // the video.
        mediaController.setVisibility(View.INVISIBLE);
        ivVideoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no mp4 extra the tap is ignored and the icon stays visible.
                if (mp4 != null) {
                    ivVideoIcon.setVisibility(View.INVISIBLE);
                    mediaController.setVisibility(View.VISIBLE);
                    // The controller is attached before the path is set and playback starts.
                    videoView.setMediaController(mediaController);
                    videoView.setVideoPath(mp4);
                    videoView.start();
                }
            }
        });

        videoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {

            @Override
            public void onScaleChange(boolean isFullscreen) {
                // Fullscreen hides back, share and detail so they do not cover the video.
                if (isFullscreen) {
                    ivBack.setVisibility(View.GONE);
                    ivShare.setVisibility(View.GONE);
                    tvDetail.setVisibility(View.GONE);
                } else {
                    ivBack.setVisibility(View.VISIBLE);
                    ivShare.setVisibility(View.VISIBLE);
                    if (TextUtil.isEmpty(url)) {
                        tvDetail.setVisibility(View.GONE);
                    } else {
                        tvDetail.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onPause(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is recorded only while playing. If the video was already paused,
        // mSeekPosition keeps its last value, or 0 if the video never played.
        if (videoView != null && videoView.isPlaying()) {
            mSeekPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // For example, pausing at 42000 ms stores 42000 here, and onRestoreInstanceState then
        // seeks back to that point.
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
        // A zero position means nothing was played or recorded, so no seek is made.
        if (mSeekPosition > 0) {
            videoView.seekTo(mSeekPosition);
        }
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_detail})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Creates a UmengShare for this activity and keeps it in share.
                share = new UmengShare(this);
                break;
            case R.id.tv_detail:
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("url", url);
                // Concatenating with an empty string turns a null bizId or name into the text
                // "null", while url is passed unchanged. price and goodsImg are sent as empty
                // strings.
                intentParam.putExtra("bizId", "" + bizId);
                intentParam.putExtra("name", "" + name);
                intentParam.putExtra("price", "");
                intentParam.putExtra("goodsImg", "");
                IntentUtil.launch(SmartHomeVideoActivity.this, intentParam, WebviewGoodsDetailActivity.class);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
