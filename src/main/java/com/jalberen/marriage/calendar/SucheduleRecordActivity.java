/*
 * Shows the schedule record screen: a five-column grid of ten category tiles above a three-page
 * pager of schedule list fragments, kept in step with a three-button radio group. Tapping a tile
 * marks it in the adapter and posts a ClickTypeEvent with a type code and name on RxBus; the last
 * tile alternates between two codes on each tap. The top bar's right action asks for confirmation,
 * then sends a delete-all request to the server, clears the local ScheduleDao store and refreshes
 * the second and third pages. initView uses the bound views, so it has to run after binding.
 */
package com.jalberen.marriage.calendar;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.SchRecyGuideAdapter;
import com.jalberen.marriage.calendar.bean.ClickTypeEvent;
import com.jalberen.marriage.calendar.data.ScheduleDao;
import com.jalberen.marriage.calendar.dialog.ConfirmDialog;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.base.BaseFragmentPagerAdapter;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.HomeGuideBean;
import com.jalberen.marriage.fragment.ScheduleListFinishFragment;
import com.jalberen.marriage.fragment.ScheduleListNormalFragment;
import com.jalberen.marriage.fragment.ScheduleListStartFragment;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SucheduleRecordActivity extends BaseActivity implements MineActionTopBar.OnTopbarActionClickListener {
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.rv_suchedle_record_title)
    RecyclerView rvSuchedleRecordTitle;
    @Bind(R.id.radioButton1)
    RadioButton radioButton1;
    @Bind(R.id.radioButton2)
    RadioButton radioButton2;
    @Bind(R.id.radioButton3)
    RadioButton radioButton3;
    @Bind(R.id.rg_record_titles)
    RadioGroup rgRecordTitles;
    @Bind(R.id.vp_schedule)
    ViewPager vpSchedule;
    /**
     * Page order in this list fixes the page index: fragment 1 is page 0, fragment 2 is page 1,
     * fragment 3 is page 2. The radio buttons follow the same order.
     */
    private List<Fragment> fragmentList;
    private ScheduleListNormalFragment scheduleListFragment1;
    private ScheduleListStartFragment scheduleListFragment2;
    private ScheduleListFinishFragment scheduleListFragment3;
    private SchRecyGuideAdapter homeGuideAdapter;
    /**
     * guideStr and guideImg are parallel arrays read with the same index, so they must keep the
     * same length. The click handler maps tiles by position, so reordering either array also means
     * changing that handler.
     */
    private String[] guideStr = {"婚礼酒店", "婚庆", "新人决定", "蜜月旅行", "全部", "婚纱摄影","珠宝钻戒","婚房","婚纱礼服","按时间"};
    private int[] guideImg = {R.drawable.icon_sch_hunlijiudian,R.drawable.icon_sch_hunqing,R.drawable.icon_sch_xinrenjueding,R.drawable.icon_sch_miyuelvxing,
            R.drawable.icon_sch_quanbu,R.drawable.icon_sch_hunshasheying,R.drawable.icon_sch_zhubaozhuanjie,R.drawable.icon_sch_hunfang,R.drawable.icon_sch_hunshalifu,R.drawable.icon_sch_anshijian,};
    private ClickTypeEvent clickTypeEvent;
    /**
     * Handed to the ProgressSubscriber in deleteAllSchedule; its onNext receives the server's
     * string result and does nothing with it.
     */
    private SubscriberOnNextListener deleteScheduleOnNext;
    /**
     * Sort toggle for the "按时间" tile. When it is 1, the next tap sends type -2 and sets it to 2;
     * when it is 2, the next tap sends -3 and sets it back to 1.
     */
    private int order=1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_suchedule_record;
    }

    @Override
    public void initView() {
        // Created first so that it is already set before actionRight can reach deleteAllSchedule.
        deleteScheduleOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String subjects) {
            }
        };

        rgRecordTitles.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The radio group and the pager drive each other through onPageSelected. They stop
                // after one round because neither calls back when the requested item is already
                // selected.
                switch (i) {
                    case R.id.radioButton1:
                        vpSchedule.setCurrentItem(0);
                        break;
                    case R.id.radioButton2:
                        vpSchedule.setCurrentItem(1);
                        break;
                    case R.id.radioButton3:
                        vpSchedule.setCurrentItem(2);
                        break;
                }
            }
        });
        // Builds the pager before the grid; the titles from R.array.schedule go to the pager
        // adapter as page titles.
        initFragment(getResources().getStringArray(R.array.schedule));
        title.setOnTopBarActionListener(this);
        // Five spans laid out vertically show the ten tiles as two rows of five.
        rvSuchedleRecordTitle.setLayoutManager(new StaggeredGridLayoutManager(5,StaggeredGridLayoutManager.VERTICAL));
        //设置适配器
        List<HomeGuideBean> homeGuideList = getSchGuideBeanList();
        homeGuideAdapter = new SchRecyGuideAdapter(homeGuideList);
        rvSuchedleRecordTitle.setAdapter(homeGuideAdapter);
        rvSuchedleRecordTitle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Stores the tapped position in the adapter and redraws every tile so it can show
                // the new selection.
                homeGuideAdapter.setPosition(position);
                homeGuideAdapter.notifyDataSetChanged();
                // A new event is made on each tap, so an event already posted is never changed by
                // a later tap.
                clickTypeEvent = new ClickTypeEvent();
                // Positions 0–3 map to types 1–4 and positions 5–8 to types 5–8; position 4 ("全部")
                // gives -1 and position 9 alternates between -2 and -3. For example, tapping
                // position 6 posts type 6 with name "珠宝钻戒".
                if (position == 0){
                    clickTypeEvent.setType(1);
                    clickTypeEvent.setName("婚礼酒店");
                }else if (position == 1){
                    clickTypeEvent.setType(2);
                    clickTypeEvent.setName("婚庆");
                }else if (position == 2){
                    clickTypeEvent.setType(3);
                    clickTypeEvent.setName("新人决定");
                }else if (position == 3){
                    clickTypeEvent.setType(4);
                    clickTypeEvent.setName("蜜月旅行");
                }
                else if (position == 5){
                    clickTypeEvent.setType(5);
                    clickTypeEvent.setName("婚纱摄影");
                }else if (position == 6){
                    clickTypeEvent.setType(6);
                    clickTypeEvent.setName("珠宝钻戒");
                }else if (position == 7){
                    clickTypeEvent.setType(7);
                    clickTypeEvent.setName("婚房");
                }
                else if (position == 8){
                    clickTypeEvent.setType(8);
                    clickTypeEvent.setName("婚纱礼服");
                }else if (position == 4){
                    clickTypeEvent.setType(-1);
                    clickTypeEvent.setName("全部");
                }
                else if (position == 9){
                    if (order == 1){
                        clickTypeEvent.setType(-2);
                        order = 2;
                    }else {
                        clickTypeEvent.setType(-3);
                        order = 1;
                    }
                    clickTypeEvent.setName("按时间");
                }
                // Posted on every tap, including repeat taps on the same tile, so subscribers get
                // an event even when nothing changed.
                RxBus.getDefault().post(clickTypeEvent);
            }
        });
    }

    @Override
    public void initData() {

    }


    @Override
    public void actionRight() {
        // Nothing is deleted unless the user confirms. Cancelling only closes the dialog.
        new ConfirmDialog(SucheduleRecordActivity.this, "是否删除全部任务", new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                // The server request runs asynchronously, so the local store is cleared and the
                // lists refreshed without waiting for its reply. Only the second and third
                // fragments refresh here; the first refreshes when its page is next selected.
                deleteAllSchedule();
                final ScheduleDao scheduleDao = ScheduleDao.getInstance(SucheduleRecordActivity.this);
                scheduleDao.removeAllSchedule();
                scheduleListFragment2.refresh();
                scheduleListFragment3.refresh();
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }


    /**
     * Sends the stored token and mobile number as the request parameters. The ProgressSubscriber
     * uses this activity as its context, and its result goes to deleteScheduleOnNext.
     */
    public void deleteAllSchedule() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", GlobalVar.getToken());
        params.put("mobile", GlobalVar.getMoblie());
        HttpMethods.getInstance().deleteAllSchedule(new ProgressSubscriber<>(deleteScheduleOnNext, SucheduleRecordActivity.this),params);
    }
    private void initFragment(String[] titles) {
        fragmentList = new ArrayList<Fragment>();
        scheduleListFragment1 = new ScheduleListNormalFragment();
        fragmentList.add(scheduleListFragment1);
        scheduleListFragment2 = new ScheduleListStartFragment();
        fragmentList.add(scheduleListFragment2);
        scheduleListFragment3 = new ScheduleListFinishFragment();
        fragmentList.add(scheduleListFragment3);

        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()
                , titles
                , fragmentList);
        vpSchedule.setAdapter(pagerAdapter);
        // A limit of 3 covers all three pages, so none of the pages is destroyed when scrolled
        // away. The refresh calls on the fragment fields therefore reach pages that still exist.
        vpSchedule.setOffscreenPageLimit(3);
        // This runs before the page listener is attached, so the first selection neither checks
        // radioButton2 nor refreshes the second fragment.
        vpSchedule.setCurrentItem(1);
        vpSchedule.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting a page checks its radio button and reloads that page's list, so a list
                // is refreshed every time it comes into view.
                switch (i) {
                    case 0:
                        radioButton1.setChecked(true);
                        scheduleListFragment1.refresh();
                        break;
                    case 1:
                        radioButton2.setChecked(true);
                        scheduleListFragment2.refresh();
                        break;
                    case 2:
                        radioButton3.setChecked(true);
                        scheduleListFragment3.refresh();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Pairs the name and image at each index into one bean, giving one tile per name in array
     * order. If guideImg were shorter than guideStr, this loop would throw an index exception.
     */
    private List<HomeGuideBean> getSchGuideBeanList() {
        List<HomeGuideBean> homeGuideBeanList = new ArrayList<>();
        for (int i = 0; i < guideStr.length; i++) {
            HomeGuideBean homeGuideBean = new HomeGuideBean();
            homeGuideBean.setGuideName(guideStr[i]);
            homeGuideBean.setGuideImg(guideImg[i]);
            homeGuideBeanList.add(homeGuideBean);
        }
        return homeGuideBeanList;
    }
}
