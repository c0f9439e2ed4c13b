/*
 * Edit mode for the shopping cart kept in the local database through DbUtil. It lists the goods
 * with per-item checkboxes and offers a select-all toggle, deletion of the checked goods after a
 * confirmation dialog, and a server request that collects the checked goods. The select-all,
 * delete and collect handlers reload allGoods from the database before acting, so the stored
 * isChoosed values decide what is affected. isAllSelect and the select-all checkbox background are
 * always changed together. initView calls getData before it builds the adapter, because getData is
 * what fills allGoods.
 */
package com.jalberen.marriage.activity.user;

import android.content.ContentValues;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.user.UserEditCartAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.CartGoods;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.DbUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EditCartActivity extends BaseActivity implements OnItemClickListener, MineActionTopBar.OnTopbarActionClickListener {

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.line_bottom)
    TextView lineBottom;
    @Bind(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @Bind(R.id.btn_edit_cart_delete)
    Button btnEditCartDelete;
    @Bind(R.id.btn_edit_cart_collect)
    Button btnEditCartCollect;
    @Bind(R.id.rv_cart)
    RecyclerView rvCart;
    @Bind(R.id.tv_edit_cart)
    TextView tvEditCart;
    @Bind(R.id.ll_login_mid)
    LinearLayout llLoginMid;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.rl_user_cart)
    RelativeLayout rlUserCart;
    /**
     * Receives the collect response. It is created by onNext and shows a success toast.
     */
    private SubscriberOnNextListener CollectedOnNext;
    private List<CartGoods> allGoods;
    private UserEditCartAdapter userEditCartAdapter;
    /**
     * Maps each list position, not each goods id, to its checked state. It is filled from
     * isChoosed, and select-all overwrites every entry.
     */
    private Map<Integer, Boolean> isCheckedMap;
    /**
     * Set to 1 when every item is selected and 0 otherwise. The select-all toggle and
     * deletAllSelected branch on it.
     */
    private int isAllSelect = 0;
    private DbUtil dbUtil = new DbUtil();
    /**
     * Reused on every call. upDateCart overwrites its single isChoosed key each time.
     */
    private ContentValues values = new ContentValues();
    /**
     * Reused list that getDataId clears and refills on each call.
     */
    private List<Integer> dataId = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_edit_cart;
    }

    @Override
    public void initView() {
        // getData must run before the adapter is built, since it loads allGoods. onNext must run
        // before any collect click.
        getData();
        onNext();
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();
        isCheckedMap = new HashMap<>();
        userEditCartAdapter = new UserEditCartAdapter(allGoods, this,
                isCheckedMap);
        // For example, three goods with only the second one chosen give the map {0:false, 1:true,
        // 2:false}.
        for (int i = 0; i < allGoods.size(); i++) {
            isCheckedMap.put(i, allGoods.get(i).isChoosed());
        }
        tvEditCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cbSelectAll.setOnClickListener(new View.OnClickListener() {//全选与反选
            @Override
            public void onClick(View v) {
                // When the cart is empty, the toggle changes nothing at all, including the
                // checkbox drawable.
                allGoods = dbUtil.getGoods();
                if (allGoods.size() != 0) {
                    Set<Integer> set = isCheckedMap.keySet();
                    Iterator<Integer> iterator = set.iterator();
                    // Flips the selection. When the flag is 0, every map entry becomes true,
                    // isChoosed is stored as true for every row and the flag becomes 1. When the
                    // flag is 1, the same steps run with false.
                    if (isAllSelect == 0) {
                        userEditCartAdapter.setAllSelect(true);
                        while (iterator.hasNext()) {
                            Integer keyId = iterator.next();
                            isCheckedMap.put(keyId, true);
                        }
                        cbSelectAll.setBackgroundResource(R.drawable.checkbutton_checked);
                        // Stores the selection in the database, because getDataId and
                        // deletAllSelected read isChoosed from freshly loaded goods rather than
                        // from isCheckedMap.
                        upDateCart(true);
                        isAllSelect = 1;
                    } else {
                        userEditCartAdapter.setAllSelect(false);
                        while (iterator.hasNext()) {
                            Integer keyId = iterator.next();
                            isCheckedMap.put(keyId, false);
                        }
                        cbSelectAll.setBackgroundResource(R.drawable.checkbutton_unchecked);
                        upDateCart(false);
                        isAllSelect = 0;
                    }
                    userEditCartAdapter.notifyDataSetChanged();
                }
            }
        });
        // Copies the state reported by the adapter into the select-all drawable and the flag, so a
        // later delete takes the matching branch.
        userEditCartAdapter.setOnCheckBoxClickListener(new UserEditCartAdapter.OnCheckBoxClickListener() {
            @Override
            public void onCheckedChanged(boolean isCheck) {
                if (isCheck) {
                    cbSelectAll.setBackgroundResource(R.drawable.checkbutton_checked);
                    isAllSelect = 1;
                } else {
                    cbSelectAll.setBackgroundResource(R.drawable.checkbutton_unchecked);
                    isAllSelect = 0;
                }
            }
        });
        btnEditCartDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allGoods = dbUtil.getGoods();
                if (allGoods.size() == 0) {
                    ToastUtils.showToast(EditCartActivity.this, "请添加商品");

                } else {

                    // Deletion runs only in the NegativeOnClick callback. The other button's
                    // callback is null.
                    CustomDialog customDialog = new CustomDialog(EditCartActivity.this);
                    customDialog.baseDialogForIOS(EditCartActivity.this, null,
                            "您是否要删除", "确定", "再看看", new CustomDialog.NegativeOnClick() {
                                @Override
                                public void onNegativeClick() {
                                    deletAllSelected();
                                }
                            }, null);

                }
            }
        });
        btnEditCartCollect.setOnClickListener(new View.OnClickListener() {//收藏
            @Override
            public void onClick(View v) {
                allGoods = dbUtil.getGoods();
                if (allGoods.size() == 0) {
                    ToastUtils.showToast(EditCartActivity.this, "请添加商品");

                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    // Request parameters for collecting. dataId is added, and the request sent,
                    // only when at least one stored goods is chosen. Otherwise a toast asks the
                    // user to choose.
                    params.put("dataType", 87);
                    params.put("token", GlobalVar.getToken());
                    params.put("mobile",GlobalVar.getMoblie());
                    params.put("action", 1);
                    // Each call to getDataId clears and rebuilds the same list from the database,
                    // so calling it twice gives the same contents.
                    if (getDataId().size() != 0) {
                        params.put("dataId", getDataId());
                        HttpMethods.getInstance().collectMore(new ProgressSubscriber<>(CollectedOnNext,
                                EditCartActivity.this), params);
                    }else {
                        ToastUtils.showToast(EditCartActivity.this,"请选择收藏项目");
                    }
                }
            }
        });
        rvCart.setLayoutManager(new LinearLayoutManager(this));
        rvCart.setAdapter(userEditCartAdapter);
    }

    /**
     * Counts the chosen goods to set the initial select-all state. For example, 3 of 3 chosen sets
     * the flag to 1, and 2 of 3 sets it to 0. An empty cart also gives 0, which is why the
     * non-zero check is there: otherwise 0 == 0 would mark it as all selected.
     */
    private void getData() {
        allGoods = dbUtil.getGoods();
        int countChecked = 0;
        for (int i = 0; i < allGoods.size(); i++) {
            if (allGoods.get(i).isChoosed()) {
                countChecked++;

            }
        }
        if (countChecked == allGoods.size()&& countChecked != 0) {
            cbSelectAll.setBackgroundResource(R.drawable.checkbutton_checked);
            isAllSelect = 1;
        } else {
            cbSelectAll.setBackgroundResource(R.drawable.checkbutton_unchecked);
            isAllSelect = 0;
        }

    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * Writes the same isChoosed value into every cart row in one database update.
     */
    private void upDateCart(boolean booleanState) {
        values.put("isChoosed", booleanState);
        dbUtil.updataAllDb(values);

    }

    /**
     * Has two paths. When the flag is 1, it deletes every row and finishes. Otherwise it deletes
     * each chosen goods by its goodsId. After either path, an empty database resets the select-all
     * state and finishes the screen, and the adapter then receives the reloaded list.
     */
    public void deletAllSelected() {
        if (isAllSelect == 1) {
            dbUtil.deleteAll();
            cbSelectAll.setBackgroundResource(R.drawable.checkbutton_unchecked);
            isAllSelect = 0;
            finish();
        } else {
            // Iterates over allGoods as reloaded by the delete click before the dialog opened.
            for (int i = 0; i < allGoods.size(); i++) {
                if (allGoods.get(i).isChoosed()) {
                    int goodsId = allGoods.get(i).getGoodsId();
                    dbUtil.deleteSelect(goodsId);
                }
            }

        }
        // Also covers the case where every item was chosen one by one while the flag stayed 0.
        if (dbUtil.getGoods().size() == 0) {
            cbSelectAll.setBackgroundResource(R.drawable.checkbutton_unchecked);
            isAllSelect = 0;
            finish();
        }
        allGoods = dbUtil.getGoods();
        userEditCartAdapter.setNewData(allGoods);
    }

    @Override
    public void initData() {

    }
    private void onNext() {
        CollectedOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String string) {
                ToastUtils.showToast(EditCartActivity.this, "收藏成功");
            }

        };
    }

    /**
     * Collects the goodsId of every stored goods whose isChoosed is true. It returns the shared
     * dataId field itself, not a new list.
     */
    private List<Integer> getDataId() {
        dataId.clear();
        allGoods = dbUtil.getGoods();
        for (int i = 0; i < allGoods.size(); i++) {
            if (allGoods.get(i).isChoosed() == true) {
                dataId.add(allGoods.get(i).getGoodsId());
            }
        }

        return dataId;
    }

}
