/*
 * Shows three full-screen guide images in a ViewPager and then moves on to the main or login
 * screen. The page listener shows the start button on the last page and hides it elsewhere.
 * Tapping that button or the last image calls goOn, which chooses the target from the login state
 * and finishes this activity.
 */
package com.jalberen.marriage.activity.user;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.init.GlobalVar;

/**
 * 引导页面(第一次打开app)
 */

public class GuideActivity extends BaseActivity {

    // 引导图(占位图)
    private static final int[] GUIDE_IMAGES = {R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3};

    private ViewPager vpGuide;
    private Button btnGuideStart;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        btnGuideStart = (Button) findViewById(R.id.btn_guide_start);
        vpGuide.setAdapter(new GuidePagerAdapter());
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 最后一页显示"立即体验"
                btnGuideStart.setVisibility(isLastPage(position) ? View.VISIBLE : View.GONE);
            }
        });
        btnGuideStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOn();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * The last index is length minus one, which is 2 for the three images.
     */
    private boolean isLastPage(int position) {
        return position == GUIDE_IMAGES.length - 1;
    }

    /**
     * 进入app: 已登录到主界面, 否则到登录界面
     */
    private void goOn() {
        Intent intent = new Intent();
        if (GlobalVar.isLogin()) {
            intent.setClass(GuideActivity.this, MainActivity.class);
        } else {
            intent.setClass(GuideActivity.this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing takes the guide off the back stack, so back does not return to it.
        finish();
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return GUIDE_IMAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(GuideActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(GUIDE_IMAGES[position]);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点最后一页也进入app
                    if (isLastPage(position)) {
                        goOn();
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, which is also the page key.
            container.removeView((View) object);
        }
    }
}
