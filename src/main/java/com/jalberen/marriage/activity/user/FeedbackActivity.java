/*
 * Shows a feedback screen whose only behaviour sits on the top bar. Tapping its right action shows
 * a success toast and closes the activity, without reading or sending any input.
 */
package com.jalberen.marriage.activity.user;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class FeedbackActivity extends BaseActivity implements MineActionTopBar.OnTopbarActionClickListener{

    @Bind(R.id.title)
    MineActionTopBar title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_feedback;
    }



    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();
    }

    @Override
    public void initData() {

    }

    @Override
    public void actionRight() {
        // The base handler runs first, so whatever it does happens before the toast and before the
        // screen closes.
        super.actionRight();
        ToastUtils.showToast(this,"已经提交成功");
        finish();
    }
}
