/*
 * Search entry screen that shows hot keyword tags from the server above a search box. initView
 * sets an empty tag adapter, the text watcher, the hot-word response listener and the tag click
 * handler, and initData then requests the keywords, so the listener exists before the request
 * starts. Tapping a tag, or the action text while the box has input, opens
 * HomeSearchResultActivity with the chosen text under the "text" extra.
 */
package com.jalberen.marriage.activity.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.jalberen.marriage.commonlib.widget.text.ClearEditText;
import com.jalberen.marriage.entity.HomeHotWordsBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeSearchActivity extends BaseActivity {
    @Bind(R.id.soEditText)
    ClearEditText soEditText;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.fl_hotwords)
    TagFlowLayout flHotwords;

    /**
     * Empty list that gives the tag layout an adapter before the keywords arrive.
     */
    private List<String> textList = new ArrayList<>();
    private SubscriberOnNextListener getHotKeyWordsOnNext;
    /**
     * Filled from the response; tag clicks read the tapped word from it by position.
     */
    private List<String> hotWords;
    private int mColor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    public void initView() {
        flHotwords.setAdapter(new TagAdapter<String>(textList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(HomeSearchActivity.this).inflate(R.layout.layout_flow_tag,
                        flHotwords, false);
                tv.setText(s);

                return tv;
            }
        });

        soEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The action text reads "search" while the box has input and "cancel" when it is
                // empty, matching the length check in onClick.
                if (soEditText.length() > 0) {
                    tvCancel.setText("搜索");
                } else {
                    tvCancel.setText("取消");
                }
            }

        });
        getHotKeyWordsOnNext = new SubscriberOnNextListener<List<HomeHotWordsBean>>() {
            @Override
            public void onNext(List<HomeHotWordsBean> homeHotWordsBeanList) {
                // An empty response keeps the current tags; otherwise a new list and adapter
                // replace them, one tag per node name.
                if (homeHotWordsBeanList.size() > 0) {
                    hotWords = new ArrayList<>();
                    for (HomeHotWordsBean homeHotWordsItem : homeHotWordsBeanList) {
                        hotWords.add(homeHotWordsItem.getNodeName());
                    }
                    flHotwords.setAdapter(new TagAdapter<String>(hotWords) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = (TextView) LayoutInflater.from(HomeSearchActivity.this).inflate(R.layout.layout_flow_tag,
                                    flHotwords, false);
                            tv.setText(s);
                            return tv;
                        }
                    });
                }
            }
        };

        flHotwords.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                IntentParam intent = new IntentParam();
                intent.putExtra("text", hotWords.get(position));
                IntentUtil.launch(HomeSearchActivity.this, intent, HomeSearchResultActivity.class);
                return false;
            }
        });

    }


    @Override
    public void initData() {
        getHotKeyword();

        // Hides the soft keyboard at start, using the search box's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(soEditText.getWindowToken(), 0); //强制隐藏键盘
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The same view searches when there is input and closes the screen when the box is
            // empty.
            case R.id.tv_cancel:
                if (soEditText.length() > 0) {
                    IntentParam intent = new IntentParam();
                    intent.putExtra("text", soEditText.getText().toString());
                    IntentUtil.launch(HomeSearchActivity.this, intent, HomeSearchResultActivity.class);
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 获取热门关键字
     */
    private void getHotKeyword() {

        // Offline, only a toast is shown and no request is sent, so the tag layout stays as it
        // was.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            HttpMethods.getInstance().getHomeHotKeyword(new ProgressSubscriber<List<HomeHotWordsBean>>(getHotKeyWordsOnNext, HomeSearchActivity.this), map);
        }
    }


}
