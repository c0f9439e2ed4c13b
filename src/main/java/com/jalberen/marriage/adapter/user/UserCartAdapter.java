/*
 * Binds shopping-cart rows from CartGoods entities and keeps each row's checkbox in step with a
 * position-keyed map and the stored isChoosed column. The caller supplies both the list and the
 * map. convert reads the map to set each checkbox. A click flips the map entry, writes the new
 * value to the database through DbUtil, flips the entity's flag, and then tells the registered
 * listener whether every row is now checked.
 */
package com.jalberen.marriage.adapter.user;

import android.content.ContentValues;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberen.marriage.R;
import com.jalberen.marriage.entity.CartGoods;
import com.jalberen.marriage.utils.DbUtil;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.List;
import java.util.Map;

public class UserCartAdapter extends BaseQuickAdapter<CartGoods, BaseViewHolder> {


    private DbUtil dbUtil = new DbUtil();
    private List<CartGoods> allGoods;
    private CheckBox cbSelect;
    /**
     * Checked state per adapter position, shared with the caller. convert unboxes each value, so
     * the map must hold an entry for every position from 0 to getItemCount() - 1.
     */
    Map<Integer, Boolean> isCheckedMap;
    private int goodsId;
    /**
     * Receives true after a checkbox click leaves every row checked, and false otherwise. It may
     * be null, in which case setListener does nothing.
     */
    OnCheckBoxClickListener mOnCheckBoxClickListener;

    /**
     * 设置接口监听
     */
    public void setOnCheckBoxClickListener(OnCheckBoxClickListener listener) {
        mOnCheckBoxClickListener = listener;
    }

    /**
     * 某一个checkbox监听
     */
    private void setListener(boolean b) {
        if (mOnCheckBoxClickListener != null) {
            mOnCheckBoxClickListener.onClick(b);
        }
    }

    public interface OnCheckBoxClickListener {
        void onClick(boolean isChecked);
    }

    public void setMap(Map<Integer, Boolean> isCheckedMap) {
        this.isCheckedMap = isCheckedMap;
    }


    public UserCartAdapter(List<CartGoods> data, Map<Integer, Boolean> isCheckedMap) {
        super(R.layout.rv_item_cart_goods, data);
        allGoods = data;
        this.isCheckedMap = isCheckedMap;

    }

    @Override
    protected void convert(final BaseViewHolder helper, CartGoods item) {
        helper.setText(R.id.tv_cart_item_name, item.getGoodsName())
                .setText(R.id.rv_item_cart_salaprice, "¥" + item.getSalePrice())
                .setText(R.id.rv_item_cart_count, "x" + item.getGoodsNum());
        // The original price is shown, struck through, only when it is non-null and not "0".
        // Otherwise the view is hidden, so a recycled row does not keep an old price.
        if (!"0".equals(item.getPrice()) && null != item.getPrice()) {
            helper.getView(R.id.rv_item_cart_price).setVisibility(View.VISIBLE);
            helper.setText(R.id.rv_item_cart_price, "¥" + item.getPrice());
            ((TextView) helper.getView(R.id.rv_item_cart_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            //中划线，抗锯齿
        } else {
            helper.getView(R.id.rv_item_cart_price).setVisibility(View.GONE);
        }

        PicassoUtils.setImage((ImageView) helper.getView(R.id.iv_cart_goods_photo), item.getGoodsImg());

        cbSelect = helper.getView(R.id.cb_select);
        cbSelect.setChecked(isCheckedMap.get(helper.getAdapterPosition()));

        cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map and the database are updated first, so the count below already includes
                // this click. Example: with 3 rows of which 2 were checked, checking the third
                // makes m equal 3 and the listener gets true.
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
    }


    /**
     * Flips the map entry at position and persists the new value as isChoosed for that row's
     * goodsId, so the map and storage end up holding the same value.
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


    /**
     * 设置全选
     */
    public void setAllSelect(boolean isSelect) {

        // allGoods is replaced with the stored goods, and their count bounds the loop over adapter
        // items. An empty store leaves the items untouched and skips the refresh.
        allGoods =  dbUtil.getGoods();
        if(allGoods.size() != 0){
            for (int i = 0; i < allGoods.size(); i++) {
                getItem(i).setChoosed(isSelect);
            }
            notifyDataSetChanged();
        }

    }

}
