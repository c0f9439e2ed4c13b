/*
 * Turns JSON text from the server into the app's price beans. packageParse fills a MealBean with
 * the setMeal value and one GoodsListBean per entry of goodsList, turning both yuan prices into
 * whole-fen strings. dressParse picks the first price section it finds by substring search and
 * copies its sale and market prices into a DressPriceBean unchanged. Both methods write into the
 * caller's bean instead of returning one. A JSONException is printed and swallowed, so the bean
 * may be left partly filled.
 */
package com.jalberen.marriage.utils;

import com.jalberen.marriage.entity.DressPriceBean;
import com.jalberen.marriage.entity.MealBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 文件描述：对商品数据进行json解析处理的工具类
 */
public class JsonParseUtils {
    /**
     * 解析数据，并设置到传入的MealBean对象
     *
     * @param data 定制套餐的json数据
     */
    public static void packageParse(Object data, MealBean mealBean) {
        // Any object is accepted and turned into text by concatenation. A null becomes the text
        // "null", which fails to parse and leaves the bean untouched.
        String str = data + "";
        List<MealBean.GoodsListBean> mealBeans = new ArrayList<MealBean.GoodsListBean>();
        try {
            JSONObject jsonObj = new JSONObject(str);
            // setMeal is written before the list is read, so a malformed goodsList leaves the new
            // setMeal beside the old goods list.
            mealBean.setSetMeal(jsonObj.getString("setMeal"));
            JSONArray goodsList = jsonObj.getJSONArray("goodsList");
            for (int i = 0; i < goodsList.length(); i++) {
                JSONObject obj = goodsList.getJSONObject(i);
                MealBean.GoodsListBean goodsListBean = new MealBean.GoodsListBean();
                goodsListBean.setGoodsId(obj.getString("goodsId"));
                goodsListBean.setGoods_name(obj.getString("goods_name"));
                goodsListBean.setGoods_logo(obj.getString("goods_logo"));
                // 元转分，四舍五入避免浮点误差
                String goods_yuanPrice = Math.round(Double.parseDouble(obj.getString("goods_yuanPrice")) * 100) + "";
                String goods_yuanPrice1 = goods_yuanPrice;
                goodsListBean.setGoods_yuanPrice(goods_yuanPrice1);
                // Same yuan-to-fen rounding as the line above. Math.round returns a long, so the
                // text has no decimal point: "19.9" gives "1990" and "0.005" gives 0.5, which
                // rounds to "1". A non-numeric price throws NumberFormatException, which the
                // JSONException handler does not catch.
                String goods_price = Math.round(Double.parseDouble(obj.getString("goods_price")) * 100) + "";
                String goods_price1 = goods_price;
                goodsListBean.setGoods_price(goods_price1);
                // num is kept as the raw string, with no conversion.
                goodsListBean.setNum(obj.getString("num"));
                mealBeans.add(goodsListBean);
            }
            // The bean receives the new list only after every entry has parsed.
            mealBean.setGoodsList(mealBeans);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //------------------------------------------------------------
    //----------------------------婚纱-------------------------------
    //------------------------------------------------------------

    /**
     * 解析数据，并设置到传入的婚纱价格DressPriceBean对象
     *
     * @param str 婚纱价格的json数据
     */
    public static void dressParse(String str, DressPriceBean dressPirce) {
        String saleString;
        // The branch is chosen by searching the whole text, not its keys, and the first check to
        // match wins. A text holding both the first and second section names is always read as the
        // first. A null str throws before any parsing.
        if (str.contains("租赁")) {
            try {
                JSONObject objStr = new JSONObject(str);
                saleString = objStr.getString("租赁");
                // The section's value is parsed again as a JSON object holding salePrice and
                // marketPrice. Both are copied as strings, without the fen conversion that
                // packageParse applies.
                JSONObject obj = new JSONObject(saleString);
                dressPirce.setSalaPrice(obj.getString("salePrice"));
                dressPirce.setMarketPrice(obj.getString("marketPrice"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (str.contains("售卖")) {
            try {
                JSONObject objStr = new JSONObject(str);
                saleString = objStr.getString("售卖");
                JSONObject obj = new JSONObject(saleString);
                dressPirce.setSalaPrice(obj.getString("salePrice"));
                dressPirce.setMarketPrice(obj.getString("marketPrice"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (str.contains("定制")) {
            try {
                JSONObject objStr = new JSONObject(str);
                saleString = objStr.getString("定制");
                JSONObject obj = new JSONObject(saleString);
                dressPirce.setSalaPrice(obj.getString("salePrice"));
                dressPirce.setMarketPrice(obj.getString("marketPrice"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (str.contains("rabbet")) {
            try {
                JSONObject obj = new JSONObject(str);
                dressPirce.setSalaPrice(obj.getString("price"));
                // marketPrice is optional here, and when it is absent the bean keeps its previous
                // market price. If none of the four checks match, the bean is not touched at all.
                if (str.contains("marketPrice")) {
                    dressPirce.setMarketPrice(obj.getString("marketPrice"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
