/*
 * Lets the user compose a post with a title, body text, picked photos and one topic, keeps the
 * draft in shared preferences between visits, and publishes it. initView sets up the photo-delete
 * callback and input filters. initData builds the network callbacks and fetches the topic list.
 * onResume reloads the intent extras and the stored SendDataBean draft. A send tap starts one
 * upload per photo; each successful upload adds an ImageListInfoBean, and once the success count
 * equals the photo count, send() posts the whole form. The static CLEAR flag decides whether
 * onDestroy wipes the stored draft.
 */
package com.jalberen.marriage.activity.newer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.NewerTopicAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.manager.AppManager;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.entity.ImageListInfoBean;
import com.jalberen.marriage.entity.NewersayTopicBean;
import com.jalberen.marriage.entity.UploadImageBean;
import com.jalberen.marriage.event.SendNewerSayEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnErrorListener;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.http.subscribers.UploadSubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.photo.PhotoPickUtils;
import com.jalberen.marriage.photo.entity.PicData;
import com.jalberen.marriage.photo.entity.SendDataBean;
import com.jalberen.marriage.photo.widget.MultiPickResultView;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.PicassoUtils;
import com.jalberen.marriage.utils.SPUtil;
import com.umeng.socialize.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;

public class SendNewerSayActivity extends BaseActivity {
    @Bind(R.id.iv_add_newersay_close)
    ImageView ivAddNewersayClose;
    @Bind(R.id.tv_add_newersay_send)
    TextView tvAddNewersaySend;
    @Bind(R.id.rl_add_newersay_title)
    RelativeLayout rlAddNewersayTitle;
    @Bind(R.id.et_add_newersay_title)
    EditText etAddNewersayTitle;
    @Bind(R.id.recycler_view)
    MultiPickResultView pickResultView;
    @Bind(R.id.et_add_newersay_content)
    EditText etAddNewersayContent;
    @Bind(R.id.rl_tag)
    LinearLayout rlTag;
    @Bind(R.id.tv_topic)
    TextView tvTopic;
    @Bind(R.id.iv_topic)
    ImageView ivTopic;


    /**
     * Picked photo URI strings. onResume replaces this from the intent and onActivityResult
     * replaces it from the pick view. Its indices line up with picDataList and the draft's image
     * list, so all three must be trimmed at the same position.
     */
    ArrayList<String> photoList = new ArrayList<>();
    /**
     * Per-photo tag data from the intent, read by the same index as photoList when upload
     * coordinates are built.
     */
    ArrayList<PicData> picDataList = new ArrayList<>();
    private MultiPickResultView.OnPhotoDeleteListener photoDeleteListener;
    /**
     * Read from the intent on each resume; the value 1 opens the photo picker straight away.
     */
    int action;
    /**
     * Static, so all instances share it. It becomes true when the user confirms leaving or after a
     * successful publish, onDestroy reads it to decide whether to clear the stored draft, and each
     * onResume resets it to false.
     */
    public static Boolean CLEAR = false;

    /**
     * Successful uploads in the current send attempt; send() runs only when this equals
     * photoList.size(). Both counters are reset on every send tap.
     */
    int upLoadCount = 0;
    /**
     * Uploads that came back without a view URL; only the first one in an attempt shows a toast.
     */
    int failCount = 0;
    /**
     * Per-image results sent as "imgs". Entries are appended in the order callbacks arrive, and
     * each records its own position, so the list order may differ from photo order.
     */
    ArrayList<ImageListInfoBean> imageListInfoBeans = new ArrayList<>();
    private InputFilter[] inputFilter;
    private SendDataBean sendDataBean;
    private InputFilter[] inputContentFilter;
    private CustomDialog customSendDialog;
    private UploadSubscriberOnNextListener uploadOnNext;
    private String imgUrl;
    private SubscriberOnErrorListener onErrorListener;
    private SubscriberOnNextListener sendOnNext;
    private AppManager appManager;
    private Subscription rxSubscriptionSend;
    private List<NewersayTopicBean> mTopicWords = new ArrayList<>();
    private SubscriberOnNextListener getTopicWordOnNext;
    /**
     * Taken from the upload at position 0; it stays empty if that upload fails.
     */
    private String frontCover = "";
    /**
     * Topic picked in the dialog during this instance; 0 means none was picked here, so onPause
     * leaves the draft's topic untouched.
     */
    private int topicsId = 0;
    private String topicsName = "";
    private String topicsIcon = "";
    /**
     * Time of the last send tap, used to drop taps less than a second apart. It starts at creation
     * time, so a tap within the first second is also dropped.
     */
    private Date tempDate = new Date(System.currentTimeMillis());


    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_newersay;
    }

    @Override
    public void initView() {

        appManager = AppManager.getAppManager();

        // Removes the same index from all three parallel lists so that positions stay aligned for
        // uploads and tag lookup. picDataList is only trimmed when it is non-empty.
        photoDeleteListener = new MultiPickResultView.OnPhotoDeleteListener() {
            @Override
            public void onPhotoDelete(int position) {
                if (picDataList != null && picDataList.size() > 0) {
                    picDataList.remove(position);
                }
                if (sendDataBean != null) {
                    List<SendDataBean.ImgsBean> imgsBean = sendDataBean.getImgs();
                    imgsBean.remove(position);
                    sendDataBean.setImgs(imgsBean);
                }
                if (photoList != null) {
                    photoList.remove(position);
                }
            }
        };


        etAddNewersayContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The first filter drops the whole inserted chunk if any part of it matches the pattern:
        // returning "" inserts nothing, while null keeps the input as typed. For example, pasting
        // "ab" plus one matching character inserts nothing at all. The length filter then caps the
        // title at 30 characters.
        inputFilter = new InputFilter[]{new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(30)};

        // Same pattern check as the title, but the body is capped at 5000 characters.
        inputContentFilter = new InputFilter[]{new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(5000)};


        // setFilters replaces any filters declared in the layout, so these arrays are the only
        // ones active.
        etAddNewersayContent.setFilters(inputContentFilter);
        etAddNewersayTitle.setFilters(inputFilter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        CLEAR = false;
        // Extras are re-read on every resume, not only on the first creation.
        action = getIntent().getIntExtra("action", 0);
        photoList = getIntent().getStringArrayListExtra("SELECTED_PHOTOS");
        picDataList = (ArrayList<PicData>) getIntent().getSerializableExtra("picDataList");

        // The result view is filled only when the intent carried photos; otherwise it keeps
        // whatever it already shows.
        if (photoList != null && photoList.size() > 0) {
            pickResultView.init(this, MultiPickResultView.ACTION_SELECT, photoList, photoDeleteListener);
        }
        // With action 1 the picker is launched with the current list and the view is reset to
        // empty; picked photos come back through onActivityResult.
        if (action == 1) {
            PhotoPickUtils.startPick(SendNewerSayActivity.this, photoList);
            pickResultView.init(this, MultiPickResultView.ACTION_SELECT, null, photoDeleteListener);
        }


        // Restores the saved draft. Fields are refilled only for non-empty stored values, and a
        // topic id of 0 means no topic was saved, so the topic label and icon stay as laid out.
        sendDataBean = (SendDataBean) SPUtil.getObjectIndependentUser(Constants.spKeyForCoupleTalk);

        if (!TextUtil.isEmpty(sendDataBean.getTitle())) {
            etAddNewersayTitle.setText(sendDataBean.getTitle().toString());
        }
        if (!TextUtil.isEmpty(sendDataBean.getContent())) {
            etAddNewersayContent.setText(sendDataBean.getContent().toString());
        }
        if (sendDataBean.getTopicsId() != 0) {
            tvTopic.setText(sendDataBean.getTopicsName().toString());
            tvTopic.setTextColor(getResources().getColor(R.color.text_prise));
            ivTopic.setVisibility(View.VISIBLE);
            PicassoUtils.setRoundCornerInside(ivTopic, sendDataBean.getTopicsIcon(), 25);
        }

    }

    @Override
    protected void onPause() {
        // Writes only non-empty fields into the draft. Clearing a field therefore does not erase
        // the earlier saved value. The draft is stored before finish(), so a later onDestroy with
        // CLEAR set can still wipe it.
        super.onPause();

        if (!TextUtil.isEmpty(etAddNewersayTitle.getText().toString())) {
            sendDataBean.setTitle(etAddNewersayTitle.getText().toString());
        }
        if (!TextUtil.isEmpty(etAddNewersayContent.getText().toString())) {
            sendDataBean.setContent(etAddNewersayContent.getText().toString());
        }

        if (topicsId != 0) {
            sendDataBean.setTopicsId(topicsId);
            sendDataBean.setTopicsIcon(topicsIcon);
            sendDataBean.setTopicsName(topicsName);
        }

        //保存数据到sharepreferences
        SPUtil.putDataIndependentUser(Constants.spKeyForCoupleTalk, sendDataBean);
        // Finishing on every pause means onDestroy follows each time the screen is left.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored draft only after a confirmed exit or a successful publish has set
        // CLEAR.
        if (CLEAR) {
            SPUtil.clearIndependentUser(Constants.spKeyForCoupleTalk);
        }
        if (rxSubscriptionSend != null && rxSubscriptionSend.isUnsubscribed()) {
            rxSubscriptionSend.isUnsubscribed();
            rxSubscriptionSend = null;
        }
    }

    @Override
    public void initData() {

        // Only closes the progress dialog. upLoadCount is not changed here, so a failed upload
        // keeps the count below the photo count and send() is not reached in that attempt.
        onErrorListener = new SubscriberOnErrorListener() {
            @Override
            public void onError(Exception e) {
                if (customSendDialog != null) {
                    customSendDialog.closeDialog();
                }
            }
        };

        // Called once per image with the position passed to its ProgressSubscriber. Example with 3
        // photos: positions 0 and 2 return a view URL, position 1 returns null. That gives
        // upLoadCount 2 and failCount 1, and the toast names image 2. Since 2 ≠ 3, no post is made
        // until the user taps send again, which resets everything.
        uploadOnNext = new UploadSubscriberOnNextListener<UploadImageBean>() {
            @Override
            public void onPositionNext(UploadImageBean imageBean, int position) {
                customSendDialog.closeDialog();
                try {
                    imgUrl = imageBean.getImageName();
                    if (imageBean.getViewUrl() == null) {
                        failCount++;
                        customSendDialog.closeDialog();
                        if (failCount == 1) {
                            ToastUtils.showToast(SendNewerSayActivity.this, "啊噢～第"
                                    + (position + 1)
                                    + "张图片上传失败，换一张图片试试吧～");
                        }

                    } else {
                        upLoadCount++;

                        // The image at index 0 becomes the cover, whatever order the responses
                        // arrive in.
                        if (position == 0) {
                            frontCover = imgUrl;
                        }
                        ImageListInfoBean imageListInfoBean = new ImageListInfoBean();
                        imageListInfoBean.setImg(imgUrl);
                        imageListInfoBean.setPosition(position);
                        List<ImageListInfoBean.CoordinatesBean> coordinatesBeans = new ArrayList<>();
                        // Copies every tag of the matching picDataList entry into a coordinate
                        // entry, with its text as the option and X and Y converted to strings.
                        // Photos without tags get an empty coordinate list.
                        if (picDataList != null && position < picDataList.size() && picDataList.get(position).getTagBean() != null && picDataList.get(position).getTagBean().size() > 0) {
                            for (int i = 0; i < picDataList.get(position).getTagBean().size(); i++) {
                                ImageListInfoBean.CoordinatesBean coordinatesBean = new ImageListInfoBean.CoordinatesBean();
                                coordinatesBean.setOption(picDataList.get(position).getTagBean().get(i).getText());
                                coordinatesBean.setCoordinateX(picDataList.get(position).getTagBean().get(i).getLocationX() + "");
                                coordinatesBean.setCoordinateY(picDataList.get(position).getTagBean().get(i).getLocationY() + "");
                                coordinatesBeans.add(coordinatesBean);
                            }
                        }
                        imageListInfoBean.setCoordinates(coordinatesBeans);
                        imageListInfoBeans.add(imageListInfoBean);
                    }

                } catch (Exception e) {

                }
                // Checked after every callback, including failures. The post is therefore
                // triggered by the callback that brings the success count up to the photo count.
                if (upLoadCount == photoList.size()) {
                    send();
                }


            }
        };


        // Shows a success dialog, then after 2000 ms closes it, clears the draft and sets CLEAR so
        // onDestroy clears it as well. It then finishes this screen through AppManager and posts
        // SendNewerSayEvent(true) on RxBus for any subscribers.
        sendOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String o) {
                customSendDialog.showFullScreenButtonDialog("发布成功", "", true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        customSendDialog.closeDialog();
                        // 清空数据
                        SPUtil.clearIndependentUser(Constants.spKeyForCoupleTalk);
                        CLEAR = true;
                        appManager.finishActivity(SendNewerSayActivity.class);

                        RxBus.getDefault().post(new SendNewerSayEvent(true));
                    }
                }, 2000);

            }
        };

        // Stores the topic list that the topic dialog shows; until it arrives, the dialog opens
        // with an empty list.
        getTopicWordOnNext = new SubscriberOnNextListener<List<NewersayTopicBean>>() {
            @Override
            public void onNext(List<NewersayTopicBean> topicWords) {
                mTopicWords = topicWords;
            }
        };

        // Runs after the callbacks above are built, because the request takes getTopicWordOnNext.
        getTopicWord();
    }

    private void getTopicWord() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        HttpMethods.getInstance().getTopicWord(new ProgressSubscriber<List<NewersayTopicBean>>(getTopicWordOnNext, this), map);
    }


    private void send() {
        // Newlines in the body become "<br>", so "a\nb" is sent as "a<br>b". The title is sent as
        // typed. Topic fields come from the draft, which the topic dialog and onResume keep
        // filled.
        HashMap<String, Object> map = new HashMap<>();
        map.put("imgs", imageListInfoBeans);
        map.put("frontCover", frontCover);
        map.put("memberId", GlobalVar.getUserId());
        map.put("content", etAddNewersayContent.getText().toString().replaceAll("\n", "<br>"));
        map.put("title", etAddNewersayTitle.getText().toString());
        map.put("token", GlobalVar.getToken());
        map.put("topicsIcon", sendDataBean.getTopicsIcon());
        map.put("topicsId", sendDataBean.getTopicsId());
        map.put("topicsName",sendDataBean.getTopicsName());
        HttpMethods.getInstance().sendNewerSay(new ProgressSubscriber<String>(sendOnNext, this), map);
    }


    private void uploadImages() {
        // Requires a connection, a title, at least one photo, body text and a topic name before
        // showing the progress dialog. Uploads start in index order, and each result is matched by
        // its position rather than by when it arrives.
        if (AppUtil.isConnNet()) {
            if (TextUtil.isEmpty(etAddNewersayTitle.getText().toString()) || photoList.size() <= 0 || TextUtil.isEmpty(etAddNewersayContent.getText().toString()) || TextUtil.isEmpty(sendDataBean.getTopicsName())) {
                ToastUtils.showToast(SendNewerSayActivity.this, "请完善信息");
                return;
            } else {
                customSendDialog = new CustomDialog(this);
                customSendDialog.showFullScreenButtonDialog("发布中...", "", false);
            }
            for (int i = 0; i < photoList.size(); i++) {
                upLoadImg(photoList.get(i), i);
            }
        } else {
            ToastUtils.showToast(this, "网络中断，请检查您的网络状态 ");
        }
    }

    private void upLoadImg(String picUri, int position) {

        // Checks the connection again for each image. If it is lost, this returns without
        // uploading, so the success count cannot reach the photo count in this attempt.
        if (AppUtil.isConnNet()) {
        } else {
            if (customSendDialog != null) {
                customSendDialog.closeDialog();
            }
            ToastUtils.showToast(this, "网络中断，请检查您的网络状态 ");
            return;
        }

        // The file path comes from the parsed URI's path. The position goes into the subscriber so
        // that the upload callback receives it back.
        File file = new File(Uri.parse(picUri).getPath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        HttpMethods.getInstance().uploadFile(new ProgressSubscriber(uploadOnNext, onErrorListener, this, false, position), requestBody, "117", "view17");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result updates the view and replaces photoList with its photos; a
        // cancelled pick leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            pickResultView.onActivityResult(requestCode, resultCode, data);
            photoList = pickResultView.getPhotos();
        }
    }


    @Override
    @OnClick({R.id.iv_add_newersay_close, R.id.tv_add_newersay_send, R.id.rl_tag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_newersay_close:
                // Confirming sets CLEAR before finish(). onPause still saves the draft first, and
                // onDestroy then clears it.
                new android.support.v7.app.AlertDialog.Builder(SendNewerSayActivity.this).setTitle("确认退出？").setMessage("数据将被清除").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CLEAR = true;
                        SendNewerSayActivity.this.finish();
                    }
                }).setNegativeButton("否", null).show();
                break;
            case R.id.tv_add_newersay_send:
                // The counters and result list are reset before the interval check. Example: taps
                // at 0 ms and 600 ms give a diff of 600, so the second tap is ignored but tempDate
                // moves to 600. A third tap at 1400 ms (diff 800) is ignored too. Each tap must
                // come more than 1000 ms after the previous one.
                upLoadCount = 0;
                failCount = 0;
                imageListInfoBeans.clear();
                Date date = new Date(System.currentTimeMillis());
                long diff = date.getTime() - tempDate.getTime();
                tempDate = date;
                // ignore repeated taps within one second
                if (diff > 1000) {
                    uploadImages();
                }
                break;
            case R.id.rl_tag:
                // Passes the topic list as it is at tap time, which may still be empty if the
                // request has not returned.
                showListDialog(mTopicWords);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        new android.support.v7.app.AlertDialog.Builder(SendNewerSayActivity.this).setTitle
                ("确认退出？").setMessage("数据将被清除").setPositiveButton("是", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CLEAR = true;
                SendNewerSayActivity.this.finish();
            }
        }).setNegativeButton("否", null).show();
    }


    /**
     * Builds a full-screen transparent dialog held in the static Config.dialog field. Tapping the
     * root view dismisses it. Tapping an item copies that topic into the fields and the draft,
     * shows its icon and dismisses the dialog. Item index i reads from the list captured when the
     * dialog was opened.
     */
    public void showListDialog(final List<NewersayTopicBean> topicWords) {
        Config.dialog = new Dialog(this,
                R.style.Transparent);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.topic_list_dialog, null);
        RecyclerView listview = (RecyclerView) view.findViewById(R.id.lv_topic);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Config.dialog.dismiss();
            }
        });
        listview.setLayoutManager(new LinearLayoutManager(this));
        NewerTopicAdapter topicAdapter = new NewerTopicAdapter(topicWords);
        listview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                topicsId = topicWords.get(i).getTopicsId();
                topicsName = topicWords.get(i).getTopicsName();
                topicsIcon = topicWords.get(i).getTopicsIcon();
                tvTopic.setText(topicWords.get(i).getTopicsName());
                tvTopic.setTextColor(Color.parseColor("#999999"));
                sendDataBean.setTopicsId(topicsId);
                sendDataBean.setTopicsIcon(topicsIcon);
                sendDataBean.setTopicsName(topicsName);
                ivTopic.setVisibility(View.VISIBLE);
                PicassoUtils.setRoundCornerInside(ivTopic, topicWords.get(i).getTopicsIcon(), 25);
                Config.dialog.dismiss();
            }
        });
        listview.setAdapter(topicAdapter);

        Config.dialog.setContentView(view);
        Config.dialog.setCanceledOnTouchOutside(true);

        // The window attributes are applied after setContentView so that the dialog fills the
        // screen, centred.
        WindowManager.LayoutParams params = Config.dialog.getWindow().getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        Config.dialog.getWindow().setAttributes(params);
        Config.dialog.show();
    }

    /**
     * Inflates the header layout with no parent, so the root's layout params are not applied until
     * it is attached.
     */
    private View getHeaderView() {
        return getLayoutInflater().inflate(R.layout.add_topic_head, null);
    }
}
