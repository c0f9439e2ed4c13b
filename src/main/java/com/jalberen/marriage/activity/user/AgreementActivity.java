/*
 * Shows the agreement screen. A title bar reports its actions back to this activity, and two
 * tappable rows each open one fixed H5 page. The service-and-software row opens the page at
 * Constants.H5_SERVICE_SOFWARE_URL, and the user-community row opens the one at
 * Constants.H5_USER_COMMUNITY_URL. Both go through WebviewActivity.launch. The screen keeps no
 * state and loads no data, so initData is left empty.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.utils.Constants;

public class AgreementActivity extends BaseActivity implements MineActionTopBar.OnTopbarActionClickListener {
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.rl_usermore_service_and_software)
    RelativeLayout rlUsermoreServiceAndSoftware;
    @Bind(R.id.rl_usermore_user_community)
    RelativeLayout rlUsermoreUserCommunity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initView() {
        // The listeners go on the fields after binding has filled them, so this has to run after
        // the views are bound.
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();
        rlUsermoreServiceAndSoftware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewActivity.launch(AgreementActivity.this, Constants.H5_SERVICE_SOFWARE_URL);
            }
        });
        rlUsermoreUserCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewActivity.launch(AgreementActivity.this, Constants.H5_USER_COMMUNITY_URL);
            }
        });
    }

    @Override
    public void initData() {

    }
}
