/*
 * Shows the shopping cart held in the local database, lets the user tick single items or all of
 * them, and shows the value of the ticked items in a bottom bar. The database is the source of
 * truth: getData, showBottomText, setBottomText and the select-all handler each reload allGoods
 * through dbUtil. Select-all writes the new isChoosed flag back before the bar is redrawn.
 * isCheckedMap, keyed by list position, is shared with UserCartAdapter and rebuilt from the
 * database in initView and onResume, so changes made elsewhere appear when this screen resumes.
 */
package com.jalberen.marriage.activity.user;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.user.UserCartAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.CartGoods;
import com.jalberen.marriage.utils.DbUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * des：购物车
 */
public class CartActivity extends BaseActivity implements OnItemClickListener, MineActionTopBar.OnTopbarActionClickListener {

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.rv_cart)
    RecyclerView rvCart;
    @Bind(R.id.ll_login_mid)
    LinearLayout llLoginMid;
    @Bind(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_totprice_name)
    TextView tvTotpriceName;
    @Bind(R.id.rl_user_cart)
    RelativeLayout rlUserCart;
    @Bind(R.id.tv_edit_cart)
    TextView tvEditCart;//编辑购物车
    @Bind(R.id.btn_cart_meet_test)
    Button btnCartMeetTest;
    @Bind(R.id.tv_cart_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.rl_empty)
    RelativeLayout rlEmpty;


    /**
     * Created once in initView. onResume only feeds it new data and a map, so initView must have
     * run first.
     */
    private UserCartAdapter userCartAdapter;
    private List<CartGoods> allGoods;
    /**
     * 1 when the select-all box is shown ticked, 0 otherwise. The select-all click reads it to
     * decide which way to toggle.
     */
    private int isAllSelect = 0;
    public static CartActivity instance = null;
    /**
     * Reused for every select-all write; the single isChoosed key is overwritten on each call.
     */
    private ContentValues values = new ContentValues();
    /**
     * Maps a position in allGoods to whether that row is ticked. The same map object is handed to
     * the adapter, so writes here are seen by it.
     */
    private Map<Integer, Boolean> isCheckedMap = new HashMap<>();
    private Iterator<Integer> iterator;
    private Set<Integer> set;
    private DbUtil dbUtil = new DbUtil();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_cart;
    }

    @Override
    public void initView() {
        instance = this;
        // Must come before the loop below, because it is what fills allGoods and switches between
        // the empty and filled layouts.
        getData();
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();
        for (int i = 0; i < allGoods.size(); i++) {
            isCheckedMap.put(i, allGoods.get(i).isChoosed());
        }

        // The adapter gets the current list and the shared map. Later reloads replace the allGoods
        // field but reach the adapter only through setNewData in onResume.
        userCartAdapter = new UserCartAdapter(allGoods, isCheckedMap);
        //编辑购物车
        tvEditCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CartActivity.this, EditCartActivity.class);
                startActivity(intent);
            }
        });
        //全选
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads from the database, so an empty cart skips the whole toggle.
                allGoods = dbUtil.getGoods();
                if (allGoods.size() != 0) {
                    set = isCheckedMap.keySet();
                    iterator = set.iterator();
                    // isAllSelect decides the direction. From 0, every key in the map is set true,
                    // all database rows are marked chosen and the flag becomes 1. From 1, the
                    // reverse happens.
                    if (isAllSelect == 0) {
                        userCartAdapter.setAllSelect(true);
                        while (iterator.hasNext()) {
                            Integer keyId = iterator.next();
                            isCheckedMap.put(keyId, true);
                        }
                        cbSelectAll.setBackgroundResource(R.drawable.checkbutton_checked);
                        // Persists the choice so that showBottomText, which reads the database,
                        // computes the new total.
                        upDateCart(true);
                        isAllSelect = 1;
                    } else {
                        userCartAdapter.setAllSelect(false);
                        while (iterator.hasNext()) {
                            Integer keyId = iterator.next();
                            isCheckedMap.put(keyId, false);
                        }
                        cbSelectAll.setBackgroundResource(R.drawable.checkbutton_unchecked);
                        upDateCart(false);
                        isAllSelect = 0;
                    }
                    userCartAdapter.notifyDataSetChanged();
                    showBottomText();
                }
            }
        });

        //有选中商品时去下单
        btnCartMeetTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // j counts unchosen goods; if it equals the list size, nothing is chosen. That
                // also holds for an empty list (0 == 0), so a toast appears instead of the order
                // screen. For example, 3 goods with 1 chosen gives j = 2, not 3, so the order
                // screen starts.
                int j = 0;
                for (int i = 0; i < allGoods.size(); i++) {
                    if (!allGoods.get(i).isChoosed()) {
                        j++;
                    }
                }
                if (j == allGoods.size()) {
                    ToastUtils.showToast(CartActivity.this, "请选择商品");
                } else {
                    Intent intent = new Intent(CartActivity.this, BuildOrderActivity.class);
                    startActivity(intent);
                }

            }
        });
        // Called by the adapter after a row tick. Its flag drives only the select-all look and
        // isAllSelect here, and the bottom bar is redrawn afterwards.
        userCartAdapter.setOnCheckBoxClickListener(new UserCartAdapter.OnCheckBoxClickListener() {
            @Override
            public void onClick(boolean checked) {
                if (checked) {
                    cbSelectAll.setBackgroundResource(R.drawable.checkbutton_checked);
                    isAllSelect = 1;
                } else {
                    cbSelectAll.setBackgroundResource(R.drawable.checkbutton_unchecked);
                    isAllSelect = 0;
                }

                showBottomText();
            }
        });
        rvCart.setLayoutManager(new LinearLayoutManager(this));//layout
        rvCart.setAdapter(userCartAdapter);//adapter


    }

    /**
     * 描述：查询数据库数据
     */
    private void getData() {

        // An empty cart shows rlEmpty and hides the list, bottom bar and edit link; otherwise the
        // reverse. The select-all box shows ticked only if every row is chosen: 4 of 4 chosen
        // gives j = 4 and isAllSelect 1, while 3 of 4 gives 0.
        int j = 0;
        allGoods = dbUtil.getGoods();
        if (allGoods.size() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
            llLoginMid.setVisibility(View.GONE);
            rlUserCart.setVisibility(View.GONE);
            tvEditCart.setVisibility(View.GONE);
            cbSelectAll.setChecked(false);
            cbSelectAll.setBackgroundResource(R.drawable.checkbutton_unchecked);
            isAllSelect = 0;
        } else {
            rlUserCart.setVisibility(View.VISIBLE);
            tvEditCart.setVisibility(View.VISIBLE);
            llLoginMid.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);

            for (int i = 0; i < allGoods.size(); i++) {
                if (allGoods.get(i).isChoosed()) {
                    j = j + 1;
                }
            }
            if (j == allGoods.size() && j != 0) {
                cbSelectAll.setBackgroundResource(R.drawable.checkbutton_checked);
                isAllSelect = 1;
            } else {
                cbSelectAll.setBackgroundResource(R.drawable.checkbutton_unchecked);
                isAllSelect = 0;
            }
        }
        // Runs in both branches so the bar text matches the cart, whether it is empty or not.
        showBottomText();
    }

    /**
     * 描述：修改全选
     */
    private void upDateCart(boolean isChecked) {
        values.put("isChoosed", isChecked);
        dbUtil.updataAllDb(values);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
        // Rebuilds the shared map from fresh database state so ticks changed on other screens are
        // shown. The adapter then receives the map and the new list.
        for (int i = 0; i < allGoods.size(); i++) {
            isCheckedMap.put(i, allGoods.get(i).isChoosed());
        }
        // The adapter's all-select flag follows the checkbox's checked state; getData's empty
        // branch sets that state to unchecked.
        if (cbSelectAll.isChecked()) {
            userCartAdapter.setAllSelect(true);
            userCartAdapter.setMap(isCheckedMap);
        } else {
            userCartAdapter.setAllSelect(false);
            userCartAdapter.setMap(isCheckedMap);
        }
        userCartAdapter.setNewData(allGoods);
        showBottomText();
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Reloads the cart and shows the wish text in black when nothing is chosen. As soon as one
     * chosen item is found, it hands off to setBottomText and returns, so the loop only runs to
     * the end when j equals the size.
     */
    public void showBottomText() {
        allGoods = dbUtil.getGoods();
        if (allGoods.size() == 0) {
            tvTotalPrice.setVisibility(View.GONE);
            tvTotpriceName.setText("心愿好美 等不及啦！");
            tvTotpriceName.setTextColor(Color.BLACK);
        } else if (allGoods.size() != 0) {
            int j = 0;
            for (int i = 0; i < allGoods.size(); i++) {
                if (allGoods.get(i).isChoosed()) {
                    setBottomText();
                    return;
                } else {
                    j++;
                }
            }
            if (j == allGoods.size()) {
                tvTotalPrice.setVisibility(View.GONE);
                tvTotpriceName.setText("心愿好美 等不及啦！");
                tvTotpriceName.setTextColor(Color.BLACK);
            }
            return;
        }
    }

    /**
     * Sums quantity times sale price over the chosen goods, skipping any with a null or empty
     * price. Commas are stripped first, so "1,299.00" parses as 1299.0.
     */
    public void setBottomText() {
        double goodsTotalPrice = 0;
        String totalPrice;
        tvTotpriceName.setText("愿望就要实现啦！");
        tvTotpriceName.setTextColor(getResources().getColor(R.color.d2001e));
        tvTotalPrice.setVisibility(View.VISIBLE);
        allGoods = dbUtil.getGoods();
        for (int i = 0; i < allGoods.size(); i++) {
            if (allGoods.get(i).isChoosed()) {
                String salePrice = allGoods.get(i).getSalePrice();
                if (salePrice != null && !salePrice.isEmpty()) {
                    goodsTotalPrice += Double.parseDouble(allGoods.get(i).getGoodsNum() + "") * Double.parseDouble(salePrice.replace(",", ""));
                }
            }
        }
        // The two-decimal text stays on one line up to 7 characters. Quantity 2 at "1,299.00"
        // gives "2598.00", which is 7 characters and stays on one line. 12345.60 gives "12345.60",
        // which is 8 characters, so a line break goes before the ¥ sign.
        if (String.format("%.2f", goodsTotalPrice).length() <= 7) {
            totalPrice = "总共价值约" + "¥" + String.format("%.2f", goodsTotalPrice);
        } else {
            totalPrice = "总共价值约" + "\n" + "¥" + String.format("%.2f", goodsTotalPrice);
        }
        tvTotalPrice.setGravity(Gravity.CENTER);
        tvTotalPrice.setText(totalPrice);

    }


}
