/*
 * Shows guests' replies to an invitation on three swipeable pages: attending, undecided and busy.
 * Radio buttons act as tabs, and their labels carry per-state counts fetched from the server.
 * initView wires the top bar, builds the response callback, links tabs and pager in both
 * directions, and creates the pages and an event-bus subscription. Counts are requested from
 * initData and again on every DeleteReplyEvent. onDestroy ends the subscription.
 */
package com.jalberen.marriage.activity.card;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.InvitationRelySizeBean;
import com.jalberen.marriage.event.DeleteReplyEvent;
import com.jalberen.marriage.fragment.ReplyArriveFragment;
import com.jalberen.marriage.fragment.ReplyBusyFragment;
import com.jalberen.marriage.fragment.ReplyUndeterminedFragment;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class GuestReplyActivity extends BaseActivity {
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.vp_user_collect)
    ViewPager mVp;
    @Bind(R.id.radioButton1)
    RadioButton radioButton1;
    @Bind(R.id.radioButton2)
    RadioButton radioButton2;
    @Bind(R.id.radioButton3)
    RadioButton radioButton3;
    @Bind(R.id.rg_collect_titles)
    RadioGroup rgCollectTitles;

    /**
     * Response callback passed to ProgressSubscriber; it is set in onNetBack.
     */
    private SubscriberOnNextListener getInvitationRelySizeOnnext;

    private CollectTabAdapter collectTabAdapter;
    private Subscription rxSubscriptionDeleteReply;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guest_reply;
    }

    @Override
    public void initView() {
        title.hiddenBottomLine();
        title.setOnTopBarActionListener(this);
        // getInvitationRelySize hands getInvitationRelySizeOnnext to ProgressSubscriber, so this
        // callback must exist before any count request is made.
        onNetBack();
        setListener();
        initFragment();
    }

    private void setListener() {
        rgCollectTitles.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tab IDs map to pager indices 0 to 2, matching the order in which fragmentList is
                // filled.
                switch (checkedId){
                    case R.id.radioButton1:
                        mVp.setCurrentItem(0);
                        break;
                    case R.id.radioButton2:
                        mVp.setCurrentItem(1);
                        break;
                    case R.id.radioButton3:
                        mVp.setCurrentItem(2);
                        break;
                }
            }
        });
        // Swiping moves the checked tab to the selected page, keeping tabs and pager in step in
        // both directions.
        mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        radioButton1.setChecked(true);
                        break;

                    case 1:
                        radioButton2.setChecked(true);
                        break;

                    case 2:
                        radioButton3.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /**
     * Pages in tab order. CollectTabAdapter reads this list, so it is filled before setAdapter is
     * called.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    private void initFragment() {
        // Every DeleteReplyEvent triggers a new count request, so the labels reflect removed
        // replies. The second action handles stream errors by doing nothing.
        rxSubscriptionDeleteReply = RxBus.getDefault().toObservable(DeleteReplyEvent.class).subscribe(new Action1<DeleteReplyEvent>() {
            @Override
            public void call(DeleteReplyEvent sendEvent) {
                getInvitationRelySize();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

        fragmentList.add(new ReplyArriveFragment());
        fragmentList.add(new ReplyUndeterminedFragment());
        fragmentList.add(new ReplyBusyFragment());
        collectTabAdapter = new CollectTabAdapter(getSupportFragmentManager());
        mVp.setAdapter(collectTabAdapter);
        // With three pages, a limit of 2 keeps every page alive, so none is rebuilt when jumping
        // between the first and last tab.
        mVp.setOffscreenPageLimit(2);
    }

    @Override
    public void initData() {
        getInvitationRelySize();
    }

    public void getInvitationRelySize() {
        // With no connection, only a toast appears and the tab labels keep their previous text.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            // The request carries member id, token and mobile number taken from GlobalVar.
            HashMap<String, Object> map = new HashMap<>();
            map.put("memberId", GlobalVar.getUserId());
            map.put("token", GlobalVar.getToken());
            map.put("mobile", GlobalVar.getMoblie());
            HttpMethods.getInstance().getInvitationRelySize(new ProgressSubscriber(getInvitationRelySizeOnnext, this), map);
        }
    }

    private void onNetBack() {
        getInvitationRelySizeOnnext = new SubscriberOnNextListener<List<InvitationRelySizeBean>>() {
            @Override
            public void onNext(List<InvitationRelySizeBean> invitationReplyListList) {
                // Reply states 1, 2 and 3 map to the three tabs. For example, an entry with state
                // 2 and count 5 sets the second tab to "待定(5)". A state missing from the list
                // leaves its label unchanged, and any other state value is skipped.
                for (InvitationRelySizeBean invitationRelySizeBean : invitationReplyListList) {
                    if (invitationRelySizeBean.getReplyState() == 1) {
                        radioButton1.setText("赴宴(" + invitationRelySizeBean.getStateCount() + ")");

                    }
                    if (invitationRelySizeBean.getReplyState() == 2) {
                        radioButton2.setText("待定(" + invitationRelySizeBean.getStateCount() + ")");
                    }
                    if (invitationRelySizeBean.getReplyState() == 3) {
                        radioButton3.setText("有事(" + invitationRelySizeBean.getStateCount() + ")");
                    }
                }

            }
        };
    }

    /**
     * Serves pages straight from fragmentList by position.
     */
    class CollectTabAdapter extends FragmentPagerAdapter {

        public CollectTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a live subscription is ended, which also covers the case where initFragment never
        // ran.
        if (rxSubscriptionDeleteReply != null && !rxSubscriptionDeleteReply.isUnsubscribed()) {
            rxSubscriptionDeleteReply.unsubscribe();
        }
    }
}
