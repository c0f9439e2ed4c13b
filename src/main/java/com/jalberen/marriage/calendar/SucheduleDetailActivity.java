/*
 * Creates, edits or deletes a calendar task and reports the outcome over RxBus. readExtras fills
 * the date, time, type and text fields from one of several intent forms (a Schedule, a MainTop,
 * explicit date extras or a recommended task), starting from the current time. Picking one of the
 * eight categories sets mTaskType and fetches recommended titles that can be tapped into the name
 * field. Saving builds a Schedule and a request map, and the success listener posts an add or
 * update event and finishes; deleting asks for confirmation, then posts a delete event. initData
 * must create the listeners in onNetBack before selectType sends its first request.
 */
package com.jalberen.marriage.calendar;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.CalendaSuchduleTopAdapter;
import com.jalberen.marriage.calendar.bean.MainTop;
import com.jalberen.marriage.calendar.bean.Schedule;
import com.jalberen.marriage.calendar.bean.ScheduleNormalBean;
import com.jalberen.marriage.calendar.dialog.ConfirmDialog;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.entity.CalendarSucheduleTopBean;
import com.jalberen.marriage.event.AddScheduleEvent;
import com.jalberen.marriage.event.DeleteScheduleEvent;
import com.jalberen.marriage.event.UpdateScheduleEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 添加/编辑/删除事项
 * 打开方式: 无参数 (今天); mCurrentSelectYear/Month(从1开始)/Day (+mTime); mainTop (MainTop);
 * SCHEDULE_OBJ (Schedule); taskType/taskTitle/taskContent (推荐任务)
 */
public class SucheduleDetailActivity extends BaseActivity {

    /**
     * Intent key for a Schedule to edit.
     */
    public static final String SCHEDULE_OBJ = "schedule_obj";
    /**
     * Request code for the contact picker.
     */
    private static final int REQUEST_CONTACT = 1;

    @Bind(R.id.ic_back)
    ImageView icBack;
    @Bind(R.id.tv_year_todo)
    TextView tvYearTodo;
    @Bind(R.id.rv_suchedle_top)
    RecyclerView rvSuchedleTop;
    @Bind(R.id.edit_date)
    TextView editDate;
    @Bind(R.id.rl_suchedule_top)
    RelativeLayout rlSucheduleTop;
    @Bind(R.id.tv_hide_or_show)
    TextView tvHideOrShow;
    @Bind(R.id.et_suchedule_name)
    EditText etSucheduleName;
    @Bind(R.id.tv_recommend)
    TextView tvRecommend;
    @Bind(R.id.tf_recommend_tag)
    TagFlowLayout tfRecommendTag;
    @Bind(R.id.ll_hide)
    LinearLayout llHide;
    @Bind(R.id.tv_beizhu)
    TextView tvBeizhu;
    @Bind(R.id.et_beizhu)
    EditText etBeizhu;
    @Bind(R.id.tv_lianxiren)
    TextView tvLianxiren;
    @Bind(R.id.et_lianxiren)
    EditText etLianxiren;
    @Bind(R.id.tv_lianxiren_call)
    TextView tvLianxirenCall;
    @Bind(R.id.et_lianxiren_call)
    EditText etLianxirenCall;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.et_time)
    TextView etTime;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.rl_sucheduel_time)
    RelativeLayout rlSucheduelTime;
    @Bind(R.id.tv_middle_line)
    TextView tvMiddleLine;

    /**
     * typeNames and typeImgs are parallel arrays; task types are 1-based positions in them, so
     * type 5 is index 4.
     */
    private String[] typeNames = {"婚礼酒店", "婚庆", "新人决定", "蜜月旅行", "婚纱摄影", "珠宝钻戒", "婚房", "婚纱礼服"};
    private int[] typeImgs = {R.drawable.icon_sch_hunlijiudian, R.drawable.icon_sch_hunqing, R.drawable.icon_sch_xinrenjueding,
            R.drawable.icon_sch_miyuelvxing, R.drawable.icon_sch_hunshasheying, R.drawable.icon_sch_zhubaozhuanjie,
            R.drawable.icon_sch_hunfang, R.drawable.icon_sch_hunshalifu};
    private CalendaSuchduleTopAdapter topAdapter;
    //0为新增
    private int mMatterId;
    private int mTaskType = 1;
    /**
     * Copied from an edited Schedule into the saved one; new tasks keep 0.
     */
    private int mState;
    //月份从1开始
    private int mYear, mMonth, mDay, mHour, mMinute;
    private SubscriberOnNextListener<String> saveOnNext;
    private SubscriberOnNextListener<String> deleteOnNext;
    private SubscriberOnNextListener<List<ScheduleNormalBean>> recommendOnNext;
    /**
     * Built on save so the success listener can attach the id the server returns and post the
     * schedule.
     */
    private Schedule mSaveSchedule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suchedule_detail;
    }

    @Override
    public void initView() {
        // Must run first, because the views below read mMatterId and the date fields.
        readExtras();
        //事项分类
        List<CalendarSucheduleTopBean> tops = new ArrayList<>();
        for (int i = 0; i < typeNames.length; i++) {
            CalendarSucheduleTopBean top = new CalendarSucheduleTopBean();
            top.setName(typeNames[i]);
            top.setImgTop(typeImgs[i]);
            tops.add(top);
        }
        topAdapter = new CalendaSuchduleTopAdapter(tops);
        rvSuchedleTop.setLayoutManager(new GridLayoutManager(this, 4));
        rvSuchedleTop.setAdapter(topAdapter);
        rvSuchedleTop.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Grid positions are 0-based and task types 1-based.
                selectType(position + 1);
            }
        });
        //推荐事项, 点击填入名称
        tfRecommendTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String title = ((TextView) view).getText().toString();
                etSucheduleName.setText(title);
                etSucheduleName.setSelection(title.length());
                return true;
            }
        });
        //更多信息的展开和收起
        tvHideOrShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the section of extra fields and flips the label to match.
                boolean show = llHide.getVisibility() != View.VISIBLE;
                llHide.setVisibility(show ? View.VISIBLE : View.GONE);
                tvHideOrShow.setText(show ? R.string.schedule_detail_hide : R.string.schedule_detail_show);
            }
        });
        // Delete and its divider appear only when editing an existing task.
        tvDelete.setVisibility(mMatterId == 0 ? View.GONE : View.VISIBLE);
        tvMiddleLine.setVisibility(mMatterId == 0 ? View.GONE : View.VISIBLE);
        showDate();
        showTime();
    }

    @Override
    public void initData() {
        // recommendOnNext must be assigned before selectType passes it to the request.
        onNetBack();
        // Highlights the starting type and loads its recommendations.
        selectType(mTaskType);
    }

    /**
     * 读取打开方传入的数据
     */
    private void readExtras() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so one is added.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        Intent intent = getIntent();
        Schedule schedule = (Schedule) intent.getSerializableExtra(SCHEDULE_OBJ);
        MainTop mainTop = (MainTop) intent.getSerializableExtra("mainTop");
        if (schedule != null) {
            mMatterId = schedule.getMatterId();
            mTaskType = schedule.getTaskType();
            mState = schedule.getState();
            // setDate ignores a date with any nonpositive part, so a schedule without one keeps
            // today.
            setDate(schedule.getMatterYear(), schedule.getMatterMonth(), schedule.getMatterDay());
            setTime(schedule.getMatterTime());
            // The content is preferred over the title for the name field.
            fillFields(schedule.getMatterContent() != null ? schedule.getMatterContent() : schedule.getMatterTitle(),
                    schedule.getMark(), schedule.getCallName(), schedule.getTelephone(), schedule.getAddress());
        } else if (mainTop != null) {
            mMatterId = mainTop.getMatterID();
            mTaskType = mainTop.getTaskType();
            setDate(mainTop.getmYear(), mainTop.getmMonth(), mainTop.getmDay());
            setTime(mainTop.getMatterTime());
            fillFields(mainTop.getMatterContent() != null ? mainTop.getMatterContent() : mainTop.getMatterTitle(),
                    mainTop.getMark(), mainTop.getCallName(), mainTop.getTelephone(), mainTop.getAddress());
        } else {
            setDate(intent.getIntExtra("mCurrentSelectYear", mYear), intent.getIntExtra("mCurrentSelectMonth", mMonth),
                    intent.getIntExtra("mCurrentSelectDay", mDay));
            // A time of 0 means none, and setTime then keeps the current hour and minute.
            setTime(intent.getLongExtra("mTime", 0));
            // A recommended task puts its title in the name field and its content in the remark
            // field.
            if (intent.getStringExtra("taskTitle") != null) {
                //推荐任务
                mTaskType = intent.getIntExtra("taskType", mTaskType);
                fillFields(intent.getStringExtra("taskTitle"), intent.getStringExtra("taskContent"), null, null, null);
            }
        }
        // An out-of-range type is reset to 1 so that selectType's adapter index stays within the
        // eight categories.
        if (mTaskType < 1 || mTaskType > typeNames.length) {
            mTaskType = 1;
        }
    }

    private void setDate(int year, int month, int day) {
        // All three parts must be positive; one zero part, such as month 0, rejects the whole
        // date.
        if (year > 0 && month > 0 && day > 0) {
            mYear = year;
            mMonth = month;
            mDay = day;
        }
    }

    private void setTime(long time) {
        // time is in epoch milliseconds; only the hour and minute are kept, since the date is set
        // separately.
        if (time != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            mHour = calendar.get(Calendar.HOUR_OF_DAY);
            mMinute = calendar.get(Calendar.MINUTE);
        }
    }

    private void fillFields(String name, String mark, String callName, String telephone, String address) {
        etSucheduleName.setText(name);
        etBeizhu.setText(mark);
        etLianxiren.setText(callName);
        etLianxirenCall.setText(telephone);
        etAddress.setText(address);
    }

    private void showDate() {
        tvYearTodo.setText(mYear + "年" + mMonth + "月" + mDay + "日");
    }

    private void showTime() {
        // Zero-padded 24-hour time, so hour 9 and minute 5 show as "09:05".
        etTime.setText(String.format("%02d:%02d", mHour, mMinute));
    }

    /**
     * 选中分类, 加载该分类的推荐事项
     */
    private void selectType(int taskType) {
        mTaskType = taskType;
        // The adapter index is the type minus one.
        topAdapter.refresh(taskType - 1);
        // When offline no request is sent and the previous tags stay.
        if (AppUtil.isConnNet()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("mobile", GlobalVar.getMoblie());
            map.put("taskType", taskType);
            HttpMethods.getInstance().getNormalScheduleByTypeList(
                    new ProgressSubscriber<List<ScheduleNormalBean>>(recommendOnNext, this), map);
        }
    }

    private void onNetBack() {
        recommendOnNext = new SubscriberOnNextListener<List<ScheduleNormalBean>>() {
            @Override
            public void onNext(List<ScheduleNormalBean> list) {
                List<String> titles = new ArrayList<>();
                if (list != null) {
                    for (ScheduleNormalBean bean : list) {
                        titles.add(bean.getTaskTitle());
                    }
                }
                // The label is hidden when there are no titles; the adapter is replaced every
                // time, so an empty list clears old tags.
                tvRecommend.setVisibility(titles.isEmpty() ? View.GONE : View.VISIBLE);
                tfRecommendTag.setAdapter(new TagAdapter<String>(titles) {
                    @Override
                    public View getView(FlowLayout parent, int position, String title) {
                        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.calendar_item_recommend_tag, parent, false);
                        tv.setText(title);
                        return tv;
                    }
                });
            }
        };
        saveOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                // mMatterId of 0 means this save was an add.
                if (mMatterId == 0) {
                    //服务器回答新事项的id
                    if (result != null && result.matches("\\d+")) {
                        mSaveSchedule.setMatterId(Integer.parseInt(result));
                    }
                    AddScheduleEvent event = new AddScheduleEvent(true);
                    event.setSchedule(mSaveSchedule);
                    RxBus.getDefault().post(event);
                } else {
                    RxBus.getDefault().post(new UpdateScheduleEvent());
                }
                finish();
            }
        };
        deleteOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                DeleteScheduleEvent event = new DeleteScheduleEvent();
                event.setDelete(true);
                RxBus.getDefault().post(event);
                finish();
            }
        };
    }

    @OnClick({R.id.ic_back, R.id.edit_date, R.id.tv_sure, R.id.tv_delete, R.id.rl_sucheduel_time, R.id.tv_contact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.edit_date:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The picker's month is 0-based and is turned back into 1-based.
                        setDate(year, month + 1, day);
                        showDate();
                    }
                }, mYear, mMonth - 1, mDay).show();
                break;
            case R.id.rl_sucheduel_time:
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        mHour = hour;
                        mMinute = minute;
                        showTime();
                    }
                }, mHour, mMinute, true).show();
                break;
            case R.id.tv_contact:
                //从通讯录选择联系人
                try {
                    // Picking from the phone content URI returns a URI for one phone row, which
                    // onActivityResult reads.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(this, "无法打开通讯录");
                }
                break;
            case R.id.tv_sure:
                saveSchedule();
                break;
            case R.id.tv_delete:
                new ConfirmDialog(this, R.string.schedule_delete_this_schedule, new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        deleteSchedule();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
                break;
        }
    }

    /**
     * 新增或修改事项
     */
    private void saveSchedule() {
        String name = etSucheduleName.getText().toString().trim();
        // The name is trimmed before the emptiness check.
        if (TextUtil.isEmpty(name)) {
            ToastUtils.showToast(this, "请填写事项名称");
            return;
        }
        if (!AppUtil.isConnNet()) {
            ToastUtils.showToast(this, "网络中断，请检查您的网络状态");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Builds the epoch time from the fields with seconds and milliseconds at zero, converting
        // the month back to 0-based.
        calendar.set(mYear, mMonth - 1, mDay, mHour, mMinute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        mSaveSchedule = new Schedule();
        mSaveSchedule.setMatterId(mMatterId);
        mSaveSchedule.setMatterTitle(name);
        // The name is sent as both title and content; readExtras reads content first when editing.
        mSaveSchedule.setMatterContent(name);
        mSaveSchedule.setTaskType(mTaskType);
        mSaveSchedule.setState(mState);
        mSaveSchedule.setMatterYear(mYear);
        mSaveSchedule.setMatterMonth(mMonth);
        mSaveSchedule.setMatterDay(mDay);
        mSaveSchedule.setMatterTime(calendar.getTimeInMillis());
        mSaveSchedule.setMark(etBeizhu.getText().toString().trim());
        mSaveSchedule.setCallName(etLianxiren.getText().toString().trim());
        mSaveSchedule.setTelephone(etLianxirenCall.getText().toString().trim());
        mSaveSchedule.setAddress(etAddress.getText().toString().trim());

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("mobile", GlobalVar.getMoblie());
        map.put("memberId", GlobalVar.getUserId());
        // matterId is left out for a new task and sent only when editing.
        if (mMatterId != 0) {
            map.put("matterId", mMatterId);
        }
        map.put("matterTitle", name);
        map.put("matterContent", name);
        map.put("taskType", mTaskType);
        map.put("matterYear", mYear);
        map.put("matterMonth", mMonth);
        map.put("matterDay", mDay);
        map.put("matterTime", mSaveSchedule.getMatterTime());
        map.put("mark", mSaveSchedule.getMark());
        map.put("callName", mSaveSchedule.getCallName());
        map.put("telephone", mSaveSchedule.getTelephone());
        map.put("address", mSaveSchedule.getAddress());
        HttpMethods.getInstance().addOrUpdateMatter(new ProgressSubscriber<String>(saveOnNext, this), map);
    }

    /**
     * 删除事项
     */
    private void deleteSchedule() {
        if (!AppUtil.isConnNet()) {
            ToastUtils.showToast(this, "网络中断，请检查您的网络状态");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("mattterId", mMatterId);
        map.put("mobile", GlobalVar.getMoblie());
        HttpMethods.getInstance().deleteSchedule(new ProgressSubscriber<String>(deleteOnNext, this), map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful pick that returned a URI.
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Column indices follow the projection order: 0 is the display name and 1 the
                    // number.
                    etLianxiren.setText(cursor.getString(0));
                    etLianxirenCall.setText(cursor.getString(1));
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
    }
}
