/*
 * Stores the experience list (cart) in LitePal's CartGoods table and scopes every query, update
 * and delete by the current user id from GlobalVar. Adding merges into an existing row with the
 * same goods id and the same extendsJson; otherwise it inserts a new row.
 */
package com.jalberen.marriage.utils;

import android.content.ContentValues;
import android.content.Context;

import com.jalberen.marriage.entity.CartGoods;
import com.jalberen.marriage.init.GlobalVar;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * 体验单 (购物车) 的本地存储: LitePal 的 CartGoods 表，按当前用户区分
 */
public class DbUtil {

    private String userId() {
        // The id becomes a string for the SQL placeholders. New rows get their userId column from
        // the same GlobalVar value.
        return GlobalVar.getUserId() + "";
    }

    /**
     * 加入一件商品
     */
    public void addDataBase(Context context, int goodsId, String name, String goodsImg, String price,
                            String salePrice, String extendsJson) {
        addDataBase(context, goodsId, name, goodsImg, price, salePrice, extendsJson, 1);
    }

    /**
     * 加入 num 件商品: 同一商品同一规格已在体验单中则累加数量
     */
    public void addDataBase(Context context, int goodsId, String name, String goodsImg, String price,
                            String salePrice, String extendsJson, int num) {
        // SQL "extendsJson = ?" never matches NULL, so a null spec needs its own "is null" query
        // to merge with earlier null-spec rows.
        List<CartGoods> same = extendsJson == null
                ? DataSupport.where("userId = ? and goodsId = ? and extendsJson is null", userId(), goodsId + "")
                .find(CartGoods.class)
                : DataSupport.where("userId = ? and goodsId = ? and extendsJson = ?", userId(), goodsId + "", extendsJson)
                .find(CartGoods.class);
        // If several rows match, only the first is increased. For example, 2 already in the cart
        // plus num 3 saves 5.
        if (same.size() > 0) {
            CartGoods goods = same.get(0);
            goods.setGoodsNum(goods.getGoodsNum() + num);
            goods.save();
            return;
        }
        CartGoods goods = new CartGoods();
        goods.setUserId(GlobalVar.getUserId());
        goods.setGoodsId(goodsId);
        goods.setGoodsName(name);
        goods.setGoodsImg(goodsImg);
        goods.setPrice(price);
        goods.setSalePrice(salePrice);
        goods.setExtendsJson(extendsJson);
        goods.setGoodsNum(num);
        goods.save();
    }

    /**
     * 当前用户的全部商品
     */
    public List<CartGoods> getGoods() {
        return DataSupport.where("userId = ?", userId()).find(CartGoods.class);
    }

    /**
     * 修改当前用户的全部商品 (如全选 isChoosed)
     */
    public void updataAllDb(ContentValues values) {
        DataSupport.updateAll(CartGoods.class, values, "userId = ?", userId());
    }

    /**
     * 修改一件商品
     */
    public void updataGoodsDb(ContentValues values, int goodsId) {
        // Matches on goodsId only, so every spec row of that goods for this user is updated.
        DataSupport.updateAll(CartGoods.class, values, "userId = ? and goodsId = ?", userId(), goodsId + "");
    }

    public void deleteAll() {
        DataSupport.deleteAll(CartGoods.class, "userId = ?", userId());
    }

    public void deleteSelect(int goodsId) {
        // Removes every spec row of this goods for the user, not a single row.
        DataSupport.deleteAll(CartGoods.class, "userId = ? and goodsId = ?", userId(), goodsId + "");
    }
}
