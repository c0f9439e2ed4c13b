/*
 * Displays the about page: initView makes the activity the top bar's action listener, hides the
 * bar's bottom line and fills the text view with "当前版本 V" followed by AppUtil.getVersion().
 * initData does nothing.
 */
package com.jalberen.marriage.activity.user;

import android.widget.TextView;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.utils.AppUtil;

/**
 * 用户相关  关于我们 AboutUsActivity
 */
public class AboutUsActivity extends BaseActivity implements MineActionTopBar.OnTopbarActionClickListener {

    @Bind(R.id.title)
    MineActionTopBar title;

    @Bind(R.id.tv_aboutus_current_version)
    TextView tvAboutusCurrentVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_aboutus;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();
        tvAboutusCurrentVersion.setText("当前版本 V" + AppUtil.getVersion());
    }

    /**
     * No data is loaded here; the page shows only the version string set in initView.
     */
    @Override
    public void initData() {

    }

}
