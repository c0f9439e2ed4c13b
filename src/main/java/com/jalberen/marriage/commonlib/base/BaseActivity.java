/*
 * Shared startup for activities: set the layout, bind views, register with AppManager, then let
 * subclasses set up views and data. It also unregisters on destroy, closes the page on the title
 * bar's back action, and gives empty defaults for the right title action and click handling.
 */
package com.jalberen.marriage.commonlib.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.support.v7.app.AppCompatActivity;

import com.jalberen.marriage.commonlib.manager.AppManager;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

import butterknife.ButterKnife;

/**
 * 基类Activity: 布局、ButterKnife绑定、Activity栈、标题栏回调
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseViewInterface,
        MineActionTopBar.OnTopbarActionClickListener, View.OnClickListener {

    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The layout must be inflated before ButterKnife.bind, which looks up views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // initView runs before initData, both after binding, so subclasses can use bound views in
        // either.
        initView();
        initData();
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        // Unregistered before super, so AppManager no longer holds the finished activity.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 标题栏返回
     */
    @Override
    public void clickBack() {
        finish();
    }

    /**
     * 标题栏右侧按钮, 子类按需重写
     */
    @Override
    public void actionRight() {
    }

    /**
     * 点击事件, 子类按需重写
     */
    @Override
    public void onClick(View v) {
    }
}
