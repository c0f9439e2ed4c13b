/*
 * Binds editable cart rows from CartGoods entities with a select checkbox, a delete button and
 * plus/minus quantity buttons, all backed by LitePal storage. A position-keyed map supplied by the
 * caller holds each checkbox state; a checkbox click flips the map and the stored isChoosed value,
 * then reports to the listener whether every row is checked. Deleting asks for confirmation,
 * removes matching rows from storage and reloads the list through setNewData, which rebuilds the
 * map. Quantity buttons write the new count to storage and update the row's text in place.
 */
package com.jalberen.marriage.adapter.user;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.entity.CartGoods;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.DbUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class UserEditCartAdapter extends BaseQuickAdapter<CartGoods, BaseViewHolder> {
    private DbUtil dbUtil = new DbUtil();
    private List<CartGoods> allGoods;
    private CheckBox cbSelect;
    /**
     * These view fields are overwritten on every bind. Each listener is attached right after
     * assignment, so it acts on the row being bound, and later work goes through helper or the
     * captured item.
     */
    private ImageButton ibDelete, ibAdd, ibSub;
    private TextView tvSalaPrice;
    private TextView tvPrice;
    private Context context;
    private TextView tvCartNum;
    /**
     * Checked state per adapter position. setNewData rebuilds it from the entities, and convert
     * unboxes it, so every position needs an entry.
     */
    Map<Integer, Boolean> isCheckedMap;
    private int goodsId;
    private String goodsName, goodsTitle;
    OnCheckBoxClickListener mOnCheckBoxClickListener;


    /**
     * 设置接口监听
     */
    public void setOnCheckBoxClickListener(OnCheckBoxClickListener listener) {
        mOnCheckBoxClickListener = listener;
    }

    private void setListener(boolean b) {
        if (mOnCheckBoxClickListener != null) {
            mOnCheckBoxClickListener.onCheckedChanged(b);
        }
    }

    public interface OnCheckBoxClickListener {
        void onCheckedChanged(boolean isChecked);
    }

    public UserEditCartAdapter(List<CartGoods> data, Context context, Map<Integer, Boolean> isCheckedMap) {
        super(R.layout.rv_item_edit_cart_goods, data);
        allGoods = data;
        this.context = context;
        this.isCheckedMap = isCheckedMap;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CartGoods item) {
        cbSelect = helper.getView(R.id.cb_select);
        ibDelete = helper.getView(R.id.rv_item_cart_delete);
        ibAdd = helper.getView(R.id.ib_edit_cart_add);
        ibSub = helper.getView(R.id.ib_edit_cart_sub);
        tvCartNum = helper.getView(R.id.tv_cart_num);
        tvPrice = helper.getView(R.id.rv_item_cart_price);
        PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_cart_goods_photo), item.getGoodsImg());

        helper.setText(R.id.tv_cart_item_name, item.getGoodsName())
                .setText(R.id.tv_cart_num, item.getGoodsNum() + "")
                .setText(R.id.rv_item_cart_salaprice, "¥" + item.getSalePrice());
        if (!"0".equals(item.getPrice()) && null != item.getPrice()) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(item.getPrice());
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线，抗锯齿
        } else {
            tvPrice.setVisibility(View.GONE);
        }
        cbSelect.setChecked(isCheckedMap.get(helper.getAdapterPosition()));
        cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map and storage are flipped before counting, so the count includes this
                // click. The listener gets true only when every one of the getItemCount() entries
                // is checked.
                setGoodsDate(helper.getAdapterPosition());
                allGoods.get(helper.getAdapterPosition()).setChoosed(!allGoods.get(helper.getAdapterPosition()).isChoosed());

                int m = 0;
                for (int i = 0; i < getItemCount(); i++) {
                    if (isCheckedMap.get(i)) {
                        m++;
                    }

                }
                if (m == getItemCount()) {
                    setListener(true);
                } else {
                    setListener(false);
                }

            }
        });

        //点击删除按钮
        ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsTitle = item.getGoodsName();
                CustomDialog customDialog = new CustomDialog(context);
                // The deletion runs in the callback passed as NegativeOnClick. It removes every
                // stored CartGoods row whose goodsName matches this item, not only this row.
                customDialog.baseDialogForIOS(context, null, "您是否要删除", "确定", "再看看", new CustomDialog.NegativeOnClick() {
                    @Override
                    public void onNegativeClick() {

                        DataSupport.deleteAll(CartGoods.class, "goodsName = ?", goodsTitle);
                        // An empty cart reports false to the listener. setNewData then reloads the
                        // list from the database, which also rebuilds isCheckedMap.
                        if (dbUtil.getGoods().size() == 0) {
                            setListener(false);
                        }
                        setNewData(dbUtil.getGoods());
                    }
                }, null);
            }

        });

        ibAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is read from a fresh database list at this adapter position, so the
                // stored order must match the adapter's order. The new count is written to every
                // row with the same goodsName and current userId, then mirrored into the item and
                // the text view without a redraw. Example: a stored count of 2 becomes 3 in
                // storage, in the item and in the label.
                allGoods = dbUtil.getGoods();
                int goodsNum = allGoods.get(helper.getAdapterPosition()).getGoodsNum();
                goodsNum++;
                String goodsName = allGoods.get(helper.getAdapterPosition()).getGoodsName();

                CartGoods updateCartGoods = new CartGoods();
                updateCartGoods.setGoodsNum(goodsNum);
                updateCartGoods.updateAll("goodsName = ? and userId = ?", goodsName, GlobalVar.getUserId() + "");
                item.setGoodsNum(goodsNum);

                TextView tv = helper.getView(R.id.tv_cart_num);
                tv.setText(goodsNum + "");
            }
        });
        ibSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allGoods = dbUtil.getGoods();
                // A count of 1 is the floor: pressing minus at 1 does nothing, so this button
                // never takes a quantity below 1.
                if (allGoods.get(helper.getAdapterPosition()).getGoodsNum() != 1) {
                    int goodsNum = allGoods.get(helper.getAdapterPosition()).getGoodsNum();
                    goodsNum--;
                    String goodsName = allGoods.get(helper.getAdapterPosition()).getGoodsName();
                    CartGoods updateCartGoods = new CartGoods();
                    updateCartGoods.setGoodsNum(goodsNum);
                    updateCartGoods.updateAll("goodsName = ? and userId = ?", goodsName, GlobalVar.getUserId() + "");
                    item.setGoodsNum(goodsNum);

                    TextView tv = helper.getView(R.id.tv_cart_num);
                    tv.setText(goodsNum + "");
                }
            }
        });
    }

    /**
     * Flips the map entry at position and writes the new value as isChoosed for that row's
     * goodsId, keeping the map and storage equal.
     */
    private void setGoodsDate(int position) {
        goodsId = allGoods.get(position).getGoodsId();
        ContentValues values = new ContentValues();
        if (!isCheckedMap.get(position)) {
            values.put("isChoosed", true);
            isCheckedMap.put(position, true);
        } else {
            values.put("isChoosed", false);
            isCheckedMap.put(position, false);
        }
        dbUtil.updataGoodsDb(values, goodsId);
    }

    @Override
    public void setNewData(List<CartGoods> data) {
        allGoods = data;
        // The map is rebuilt before super.setNewData because the base call redraws the rows, and
        // convert reads the map for every position. The clear drops keys of removed rows. Example:
        // after one of three goods is deleted, only keys 0 and 1 remain.
        isCheckedMap.clear();
        for (int i = 0; i < data.size(); i++) {
            isCheckedMap.put(i, data.get(i).isChoosed());
        }
        super.setNewData(data);
    }

    /**
     * 设置全选
     */
    public void setAllSelect(boolean isSelect) {
        // Only the entities' choosed flags change here; convert sets each checkbox from
        // isCheckedMap, not from these flags.
        for (int i = 0; i < getItemCount(); i++) {
            getItem(i).setChoosed(isSelect);
        }
        notifyDataSetChanged();

    }
}
