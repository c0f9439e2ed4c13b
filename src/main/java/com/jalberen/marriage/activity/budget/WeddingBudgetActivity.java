/*
 * Budget entry screen: it shows a transparent title bar with no bottom line and reads the typed
 * amount when the calculate button is tapped. Too small an amount gets a toast; otherwise the
 * amount is stored in preferences and a web page is opened.
 */
package com.jalberen.marriage.activity.budget;

import android.graphics.Color;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewBudgetActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;

/**
 * 婚礼预算
 */
public class WeddingBudgetActivity extends BaseActivity implements MineActionTopBar.OnTopbarActionClickListener {

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.et_budget)
    EditText etBudget;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wedding_budget;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();
        title.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.tvCalculate)
    public void onClick() {
        float budget;
        try {
            budget = Float.parseFloat(etBudget.getText().toString());
        } catch (NumberFormatException e) {
            // 空或非数字的输入按预算不足处理
            budget = 0;
        }
        // Strictly below 20000 is rejected: for example 19999.5 shows the toast, while 20000 and
        // above go on to save and launch.
        if (budget < 20000) {
            ToastUtils.showToast(this, "哎呀！预算给的有点少，好像算不了");
        } else {
            // The parsed float is written under this preference key before the web page opens.
            SPUtil.putData(Constants.spKeyForMarriageBudget, budget);
            WebviewBudgetActivity.launch(this, "http://wwww.baidu.com");
        }
    }
}
