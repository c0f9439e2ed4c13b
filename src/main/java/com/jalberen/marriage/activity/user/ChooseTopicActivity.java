/*
 * Lets a user pick topics to follow. initData prepares the two response listeners and then
 * requests the topic list with the user's token; when the list arrives, a new UserTopicListAdapter
 * fills it in. The confirm button sends the adapter's selected topic ids in one batch request. On
 * success, and also from the skip view, it opens MainActivity, posts a UserEvent with code 110 on
 * RxBus and closes this screen.
 */
package com.jalberen.marriage.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.adapter.user.UserTopicListAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.entity.NewersayTopicBean;
import com.jalberen.marriage.event.UserEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;

import java.util.HashMap;
import java.util.List;

/**
 * des:选择话题
 */
public class ChooseTopicActivity extends BaseActivity {


    private UserTopicListAdapter userTopicListAdapter;
    /**
     * Both are assigned in initData before any request is made, because each ProgressSubscriber is
     * built with the field's value at that moment.
     */
    private SubscriberOnNextListener getTopicWordOnNext, followOnNext;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.rv_topic)
    RecyclerView rvTopic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_choose_topic;
    }

    @Override
    public void initView() {
        rvTopic.setLayoutManager(new LinearLayoutManager(this));//layout
        rvTopic.setHasFixedSize(true);
        //关注
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter exists only after the topic list has loaded. A tap before that, or
                // with no topic picked, shows the hint instead of sending a request.
                if (userTopicListAdapter == null || userTopicListAdapter.getmTopicIds().size() == 0) {
                    ToastUtils.showToast(ChooseTopicActivity.this, "请至少选择一个话题关注");
                } else {
                    batchFollow();
                }

            }
        });
    }

    @Override
    public void initData() {
        getTopicWordOnNext = new SubscriberOnNextListener<List<NewersayTopicBean>>() {
            @Override
            public void onNext(List<NewersayTopicBean> topicWords) {
                userTopicListAdapter = new UserTopicListAdapter(topicWords);
                rvTopic.setAdapter(userTopicListAdapter);//adapter

            }
        };
        followOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String userInfo) {
                ToastUtils.showToast(ChooseTopicActivity.this, "关注成功");
                IntentUtil.launch(ChooseTopicActivity.this, MainActivity.class);
                RxBus.getDefault().post(new UserEvent(110));
                finish();
            }
        };
        // Must stay after the listener assignments above, because the subscriber captures
        // getTopicWordOnNext when it is created.
        getTopicWord();

    }

    /**
     * 描述：获取话题
     */
    private void getTopicWord() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        HttpMethods.getInstance().getTopicWord(new ProgressSubscriber<List<NewersayTopicBean>>(getTopicWordOnNext, this), map);
    }

    /**
     * 描述：关注话题
     */
    private void batchFollow() {
        // With no network, only a toast is shown and nothing is sent.
        if (!AppUtil.isConnNet()) {

            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT)
                    .show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            // The selected ids go in as the adapter's list object, alongside the token, type and
            // mobile fields.
            map.put("followingids", userTopicListAdapter.getmTopicIds());
            map.put("type", 1);
            map.put("mobile", GlobalVar.getMoblie());
            HttpMethods.getInstance().batchFollow(new ProgressSubscriber<String>(followOnNext, this), map);

        }

    }

    @OnClick({R.id.tv_complete_jump})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_complete_jump: {
                IntentUtil.launch(this, MainActivity.class);
                RxBus.getDefault().post(new UserEvent(110));
                finish();
                break;
            }
            default: {
                break;
            }
        }
    }

}
