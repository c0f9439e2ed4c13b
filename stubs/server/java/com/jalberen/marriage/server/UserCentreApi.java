/*
 * Replacement for the backend's user-centre endpoints: order/createorder, order/orderlist, order/orderdetail,
 * order/cancelorder, order/deleteorder (the "orders" list), search/searchGoodsByGoodsIds (book an order's goods again),
 * news/getHistoryNews (the "news" list) and GET qr/{code} (the "qrCodes" list).
 * An order in the store: {orderId, memberId, orderState, orderType, packageName, source, orderTime, appointDate,
 * address, managerId, managerMobile, goodsCount, goodallcount, goodsAllMoney, savedMoney, prepayMoney, prepayTime,
 * finalMoney, restMoney, payTime, orderGoodsList[{goodsId, goodsName, goodsImg, goodsCount, salePrice, marketPrice,
 * extendsJson}]}, the fields of OrderBean / OrderDetailBean. States as OrderListFragment names them: 196 to experience
 * (a booking with a date), 43 to pay, 192 deposit paid, 44 / 268 / 46 paid in full, 50 cancelled, 52 closed.
 */
package com.jalberen.marriage.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map.Entry;

class UserCentreApi implements MarriageServer.Handler {

    static final int TO_EXPERIENCE = 196;
    static final int TO_PAY = 43;
    static final int DEPOSIT_PAID = 192;
    static final int CANCELLED = 50;
    static final int CLOSED = 52;
    //the states each tab of OrderListActivity asks for (orderState 0 all, 1, 2, 3)
    private static final int[] TAB_STATES = {0, TO_EXPERIENCE, TO_PAY, DEPOSIT_PAID};

    private final Store store;

    UserCentreApi(MarriageServer server) {
        this.store = server.store;
        server.on(this, "order/createorder", "order/orderlist", "order/orderdetail", "order/cancelorder",
                "order/deleteorder", "search/searchGoodsByGoodsIds", "news/getHistoryNews", "qr/*");
    }

    @Override
    public Object handle(MarriageServer.Request req) throws MarriageServer.ApiError {
        if (req.path.startsWith("qr/")) {
            return qrLink(req.path.substring(3));
        }
        JsonObject user = store.loggedIn(req);
        String userId = user.get("userId").getAsString();
        switch (req.path) {
            case "order/createorder":
                return createOrder(req, userId);
            case "order/orderlist":
                return orderList(req, userId);
            case "order/orderdetail":
                return order(req, userId);
            case "order/cancelorder": {
                JsonObject order = order(req, userId);
                int state = order.get("orderState").getAsInt();
                if (state != TO_PAY && state != TO_EXPERIENCE) {
                    throw new MarriageServer.ApiError("300003", "该订单不能取消");
                }
                order.addProperty("orderState", CANCELLED);
                return new JsonObject();
            }
            case "order/deleteorder": {
                JsonObject order = order(req, userId);
                int state = order.get("orderState").getAsInt();
                if (state != CANCELLED && state != CLOSED) {
                    throw new MarriageServer.ApiError("300004", "该订单不能删除");
                }
                store.list("orders").remove(order);
                return new JsonObject();
            }
            case "search/searchGoodsByGoodsIds":
                return goodsAgain(req, userId);
            default:
                return news(req, userId);
        }
    }

    //GoodsAppointmentBean: the new order of the logged-in user from cartItemList [{goodsId, num, extendsJson | salePrice, marketPrice}]
    private JsonObject createOrder(MarriageServer.Request req, String userId) throws MarriageServer.ApiError {
        JsonArray items = req.body.has("cartItemList") && req.body.get("cartItemList").isJsonArray()
                ? req.body.getAsJsonArray("cartItemList") : new JsonArray();
        JsonArray goodsList = new JsonArray();
        BigDecimal all = BigDecimal.ZERO;
        BigDecimal saved = BigDecimal.ZERO;
        BigDecimal deposit = BigDecimal.ZERO;
        int count = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (!item.has("goodsId")) {
                continue;
            }
            JsonObject goods = store.find("goods", "goodsId", item.get("goodsId").getAsString());
            if (goods == null || isDown(goods)) {
                throw new MarriageServer.ApiError("300001", "商品已下架");
            }
            int num = item.has("num") ? item.get("num").getAsInt() : 1;
            //price of the chosen style ({"租赁": {"salePrice", "marketPrice"}}), of the package, or of the goods
            JsonObject style = style(item);
            String sale = first(item, style, goods, "salePrice", "price");
            String market = first(item, style, goods, "marketPrice", "marketPrice");
            JsonObject g = new JsonObject();
            g.add("goodsId", goods.get("goodsId"));
            g.add("goodsName", goods.get("goodsName"));
            g.add("goodsImg", goods.get("goodsImg"));
            g.addProperty("goodsCount", num);
            g.addProperty("salePrice", sale);
            g.addProperty("marketPrice", market);
            if (item.has("extendsJson")) {
                g.add("extendsJson", item.get("extendsJson"));
            }
            goodsList.add(g);
            count += num;
            all = all.add(money(sale).multiply(BigDecimal.valueOf(num)));
            saved = saved.add(money(market).subtract(money(sale)).max(BigDecimal.ZERO).multiply(BigDecimal.valueOf(num)));
            String unitDeposit = goods.has("prepayMoney") ? goods.get("prepayMoney").getAsString() : sale;
            deposit = deposit.add(money(unitDeposit).multiply(BigDecimal.valueOf(num)));
        }
        if (goodsList.size() == 0) {
            throw new MarriageServer.ApiError("300002", "请选择商品");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(Math.max(100001, store.nextId("orders", "orderId"))));
        order.addProperty("memberId", Integer.parseInt(userId));
        //a booking with a date waits for the experience; a purchase waits for its payment
        order.addProperty("orderState", req.str("preDate") != null ? TO_EXPERIENCE : TO_PAY);
        if (req.str("orderType") != null) {
            order.addProperty("orderType", req.body.get("orderType").getAsInt());
            order.addProperty("packageName", req.str("packageName"));
        }
        order.addProperty("source", req.str("source"));
        order.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        order.addProperty("appointDate", req.str("preDate"));
        order.addProperty("address", req.str("address"));
        order.addProperty("managerId", 0);
        order.addProperty("goodsCount", count);
        order.addProperty("goodallcount", String.valueOf(count));
        order.addProperty("goodsAllMoney", all.toPlainString());
        order.addProperty("savedMoney", saved.toPlainString());
        order.addProperty("prepayMoney", deposit.toPlainString());
        order.addProperty("finalMoney", all.toPlainString());
        order.add("orderGoodsList", goodsList);
        store.list("orders").add(order);
        //the order message of the member (MessageOrderActivity opens the order from it)
        JsonObject news = new JsonObject();
        news.addProperty("newsId", store.nextId("news", "newsId"));
        news.addProperty("memberId", order.get("memberId").getAsInt());
        news.addProperty("newsTtype", 4);
        news.addProperty("newsType", 32);
        news.addProperty("title", order.get("orderState").getAsInt() == TO_EXPERIENCE ? "预约提交成功" : "订单提交成功");
        news.addProperty("content", "订单" + order.get("orderId").getAsString() + "已提交");
        news.add("sendTime", order.get("orderTime"));
        news.add("businessId", order.get("orderId"));
        store.list("news").add(news);
        JsonObject result = new JsonObject();
        result.add("orderId", order.get("orderId"));
        return result;
    }

    //List<OrderBean>: the user's orders of a tab, newest first
    private JsonArray orderList(MarriageServer.Request req, String userId) {
        int tab = req.str("orderState") == null ? 0 : (int) Double.parseDouble(req.str("orderState"));
        int state = tab >= 0 && tab < TAB_STATES.length ? TAB_STATES[tab] : -1;
        JsonArray mine = new JsonArray();
        JsonArray orders = store.list("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            if (userId.equals(order.get("memberId").getAsString())
                    && (state == 0 || order.get("orderState").getAsInt() == state)) {
                mine.add(order);
            }
        }
        return Store.page(mine, req);
    }

    //OrderDetailBean: one order of the logged-in user
    private JsonObject order(MarriageServer.Request req, String userId) throws MarriageServer.ApiError {
        JsonObject order = store.find("orders", "orderId", req.str("orderId"));
        if (order == null || !userId.equals(order.get("memberId").getAsString())) {
            throw new MarriageServer.ApiError("300000", "订单不存在");
        }
        return order;
    }

    //GoodsAgainBean: the order's goods still on sale (with the order's count and style); isDown 1 when some are not
    private JsonObject goodsAgain(MarriageServer.Request req, String userId) throws MarriageServer.ApiError {
        JsonObject order = req.str("orderId") == null ? null : order(req, userId);
        JsonArray list = new JsonArray();
        int down = 0;
        JsonArray ids = req.body.has("goodsIdList") && req.body.get("goodsIdList").isJsonArray()
                ? req.body.getAsJsonArray("goodsIdList") : new JsonArray();
        for (JsonElement id : ids) {
            JsonObject goods = store.find("goods", "goodsId", id.getAsString());
            if (goods == null || isDown(goods)) {
                down = 1;
                continue;
            }
            JsonObject g = new JsonObject();
            for (String key : new String[]{"goodsId", "goodsName", "goodsImg", "marketPrice", "price"}) {
                g.add(key, goods.get(key));
            }
            g.addProperty("num", 1);
            JsonArray ordered = order == null ? new JsonArray() : order.getAsJsonArray("orderGoodsList");
            for (JsonElement o : ordered) {
                if (o.getAsJsonObject().get("goodsId").getAsString().equals(id.getAsString())) {
                    g.add("num", o.getAsJsonObject().get("goodsCount"));
                    g.add("extendsJson", o.getAsJsonObject().get("extendsJson"));
                }
            }
            list.add(g);
        }
        JsonObject result = new JsonObject();
        result.addProperty("isDown", down);
        result.add("goodsList", list);
        return result;
    }

    //List<MessageBean>: the user's messages of one kind (newsTtype 1 system, 2 butler, 3 comment, 4 order), newest first
    private JsonArray news(MarriageServer.Request req, String userId) {
        JsonArray mine = new JsonArray();
        JsonArray news = store.list("news");
        for (int i = news.size() - 1; i >= 0; i--) {
            JsonObject item = news.get(i).getAsJsonObject();
            if (userId.equals(item.get("memberId").getAsString())
                    && item.get("newsTtype").getAsString().equals(req.str("newsTtype"))) {
                mine.add(item);
            }
        }
        return Store.page(mine, req);
    }

    //the page a scanned or typed code stands for
    private String qrLink(String code) throws MarriageServer.ApiError {
        JsonObject qr = store.find("qrCodes", "code", code);
        if (qr == null) {
            throw new MarriageServer.ApiError("400001", "二维码无效");
        }
        return qr.get("url").getAsString();
    }

    private static boolean isDown(JsonObject goods) {
        return goods.has("isDown") && goods.get("isDown").getAsInt() == 1;
    }

    //the one style object inside extendsJson, or null
    private static JsonObject style(JsonObject item) {
        try {
            JsonElement json = new JsonParser().parse(item.get("extendsJson").getAsString());
            for (Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has("salePrice")) {
                    return e.getValue().getAsJsonObject();
                }
            }
        } catch (RuntimeException e) {
            //no style chosen
        }
        return null;
    }

    private static String first(JsonObject item, JsonObject style, JsonObject goods, String key, String goodsKey) {
        if (item.has(key) && !item.get(key).isJsonNull()) {
            return item.get(key).getAsString();
        }
        if (style != null && style.has(key)) {
            return style.get(key).getAsString();
        }
        return goods.has(goodsKey) ? goods.get(goodsKey).getAsString() : "0";
    }

    private static BigDecimal money(String value) {
        try {
            return new BigDecimal(value.replace(",", "").trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }
}
