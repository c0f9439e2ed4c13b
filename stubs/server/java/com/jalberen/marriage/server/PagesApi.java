/*
 * Replacement for the backend's page endpoints: goods/info, node/getLeaf (product, package and banner pages),
 * collect/* (favourites) and activity/* (offline events and their sign-ups).
 * Lists: collects {memberId, dataId, dataType (87 goods/packages, 86 coupleTalks), createTime};
 * activities {activityId, activityName, activityIcon, activityAddress, activityMobile, activityUrl, activityState
 * (246/247/253 open, 255 sign-up closed, 248 ended), startTime, endTime (ms), browseCount, createTime, delflag};
 * activitySigns {activityId, memberId, signUpNum, qrcodeImageUrl, createTime} (a member's sign-up: state 254).
 */
package com.jalberen.marriage.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class PagesApi implements MarriageServer.Handler {

    static final int GOODS = 87;
    static final int ARTICLE = 86;
    static final int SIGNED = 254;

    private final MarriageServer server;
    private final Store store;

    PagesApi(MarriageServer server) {
        this.server = server;
        this.store = server.store;
        server.on(this, "goods/info", "node/getLeaf", "collect/whetherCollect", "collect/update", "collect/update/more",
                "collect/listByCurrentUser", "activity/myActivitiyDetail", "activity/activitiyViewCount",
                "activity/signUpForActivitiy", "activity/myActivitiesList");
    }

    @Override
    public Object handle(MarriageServer.Request req) throws MarriageServer.ApiError {
        JsonObject result = new JsonObject();
        switch (req.path) {
            case "goods/info": {
                JsonObject goods = goods(req.str("goodsId"));
                result.add("goodsId", goods.get("goodsId"));
                result.add("goodsName", goods.get("goodsName"));
                result.add("coverImg", goods.get("goodsImg"));
                result.add("price", goods.get("price"));
                result.add("marketPrice", goods.get("marketPrice"));
                result.addProperty("canOrder", goods.has("canOrder") ? goods.get("canOrder").getAsInt() : 0);
                return result;
            }
            case "node/getLeaf": {
                //home nodes (selects, tiles, notices) or banners
                JsonObject leaf = store.find("nodes", "nodeId", req.str("nodeId"));
                if (leaf == null) {
                    leaf = store.find("banners", "nodeId", req.str("nodeId"));
                }
                if (leaf == null) {
                    throw new MarriageServer.ApiError("300001", "内容不存在");
                }
                return leaf;
            }
            case "collect/whetherCollect": {
                JsonObject user = store.loggedIn(req);
                result.addProperty("isHeart", collect(user, req.str("dataId"), req.str("dataType")) == null ? 0 : 1);
                return result;
            }
            case "collect/update": {
                JsonObject user = store.loggedIn(req);
                collect(user, req.str("dataId"), req.str("dataType"), req.str("action"));
                return "1".equals(req.str("action")) ? "收藏成功" : "取消成功";
            }
            case "collect/update/more": {
                JsonObject user = store.loggedIn(req);
                JsonElement ids = req.body.get("dataId");
                if (ids != null && ids.isJsonArray()) {
                    for (JsonElement id : ids.getAsJsonArray()) {
                        collect(user, id.getAsString(), req.str("dataType"), req.str("action"));
                    }
                }
                return "1".equals(req.str("action")) ? "收藏成功" : "取消成功";
            }
            case "collect/listByCurrentUser":
                return Store.page(collected(store.loggedIn(req), (int) Double.parseDouble(req.str("dataType"))), req);
            case "activity/myActivitiyDetail": {
                JsonObject activity = activity(req.str("activityId"));
                JsonObject user = store.user(req);
                JsonObject sign = user == null ? null : sign(activity, user);
                return withSign(activity, sign);
            }
            case "activity/activitiyViewCount": {
                JsonObject activity = activity(req.str("activityId"));
                activity.addProperty("browseCount", activity.get("browseCount").getAsInt() + 1);
                JsonObject user = store.user(req);
                boolean signed = user != null && sign(activity, user) != null;
                result.addProperty("activitySignState", signed ? SIGNED : activity.get("activityState").getAsInt());
                result.add("browseCount", activity.get("browseCount"));
                return result;
            }
            case "activity/signUpForActivitiy": {
                JsonObject user = store.loggedIn(req);
                JsonObject activity = activity(req.str("signActivityId"));
                int state = activity.get("activityState").getAsInt();
                if (state == 248) {
                    throw new MarriageServer.ApiError("400002", "活动已结束");
                } else if (state == 255) {
                    throw new MarriageServer.ApiError("400003", "报名已截止");
                } else if (sign(activity, user) != null) {
                    throw new MarriageServer.ApiError("400004", "您已报名该活动");
                }
                int activityId = activity.get("activityId").getAsInt();
                String number = String.format("%d%04d", activityId, store.count("activitySigns", "activityId", "" + activityId) + 1);
                JsonObject sign = new JsonObject();
                sign.addProperty("activityId", activityId);
                sign.add("memberId", user.get("userId"));
                sign.addProperty("signUpNum", number);
                sign.addProperty("qrcodeImageUrl", server.address + "/img/activity/sign/" + number + ".png");
                sign.addProperty("createTime", "" + System.currentTimeMillis());
                store.list("activitySigns").add(sign);
                return number;
            }
            case "activity/myActivitiesList": {
                JsonObject user = store.loggedIn(req);
                JsonArray mine = new JsonArray();
                JsonArray signs = store.list("activitySigns");
                //newest sign-up first
                for (int i = signs.size() - 1; i >= 0; i--) {
                    JsonObject sign = signs.get(i).getAsJsonObject();
                    JsonObject activity = store.find("activities", "activityId", sign.get("activityId").getAsString());
                    if (sign.get("memberId").equals(user.get("userId")) && activity != null) {
                        mine.add(withSign(activity, sign));
                    }
                }
                return Store.page(mine, req);
            }
            default:
                throw new MarriageServer.ApiError("404", "接口不存在");
        }
    }

    private JsonObject goods(String goodsId) throws MarriageServer.ApiError {
        JsonObject goods = goodsId == null ? null : store.find("goods", "goodsId", "" + (int) Double.parseDouble(goodsId));
        if (goods == null) {
            throw new MarriageServer.ApiError("300002", "商品不存在");
        }
        return goods;
    }

    private JsonObject activity(String activityId) throws MarriageServer.ApiError {
        JsonObject activity = store.find("activities", "activityId", activityId);
        if (activity == null || activity.get("delflag").getAsBoolean()) {
            throw new MarriageServer.ApiError("400001", "活动不存在");
        }
        return activity;
    }

    private JsonObject sign(JsonObject activity, JsonObject user) {
        for (JsonElement e : store.list("activitySigns")) {
            JsonObject sign = e.getAsJsonObject();
            if (sign.get("activityId").equals(activity.get("activityId")) && sign.get("memberId").equals(user.get("userId"))) {
                return sign;
            }
        }
        return null;
    }

    //the activity as ActionListBean / ActionDetailBean read it, with the member's sign-up when there is one
    private static JsonObject withSign(JsonObject activity, JsonObject sign) {
        JsonObject item = new JsonObject();
        for (Map.Entry<String, JsonElement> e : activity.entrySet()) {
            item.add(e.getKey(), e.getValue());
        }
        item.addProperty("signState", sign == null ? 0 : 1);
        if (sign != null) {
            item.add("userId", sign.get("memberId"));
            item.add("signUpNum", sign.get("signUpNum"));
            item.add("qrcodeImageUrl", sign.get("qrcodeImageUrl"));
        }
        return item;
    }

    private JsonObject collect(JsonObject user, String dataId, String dataType) {
        for (JsonElement e : store.list("collects")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("memberId").equals(user.get("userId")) && c.get("dataId").getAsString().equals(dataId)
                    && c.get("dataType").getAsString().equals(dataType)) {
                return c;
            }
        }
        return null;
    }

    //action 1 adds the favourite (once), 0 removes it
    private void collect(JsonObject user, String dataId, String dataType, String action) throws MarriageServer.ApiError {
        if (dataId == null || dataType == null) {
            throw new MarriageServer.ApiError("300003", "收藏内容不存在");
        }
        JsonObject c = collect(user, dataId, dataType);
        if ("1".equals(action) && c == null) {
            c = new JsonObject();
            c.add("memberId", user.get("userId"));
            c.addProperty("dataId", Integer.parseInt(dataId));
            c.addProperty("dataType", Integer.parseInt(dataType));
            c.addProperty("createTime", "" + System.currentTimeMillis());
            store.list("collects").add(c);
        } else if ("0".equals(action) && c != null) {
            store.list("collects").remove(c);
        }
    }

    //the member's favourites of a type, newest first, as GoodsBean (87) or ArticleBean (86)
    private JsonArray collected(JsonObject user, int dataType) {
        JsonArray items = new JsonArray();
        JsonArray all = store.list("collects");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (!c.get("memberId").equals(user.get("userId")) || c.get("dataType").getAsInt() != dataType) {
                continue;
            }
            String id = c.get("dataId").getAsString();
            JsonObject item = new JsonObject();
            item.addProperty("dataId", c.get("dataId").getAsInt());
            if (dataType == GOODS) {
                JsonObject goods = store.find("goods", "goodsId", id);
                if (goods == null) {
                    continue;
                }
                item.addProperty("contentUrl", goods.has("staticUrl") ? goods.get("staticUrl").getAsString()
                        : server.address + "/h5/goods/" + id + ".html");
                item.add("title", goods.get("goodsName"));
                item.add("photo", goods.get("goodsImg"));
                item.add("salePrice", goods.get("price"));
                item.add("marketPrice", goods.get("marketPrice"));
            } else if (dataType == ARTICLE) {
                JsonObject talk = store.find("coupleTalks", "coupleTalkId", id);
                if (talk == null) {
                    continue;
                }
                JsonObject author = store.find("users", "userId", talk.get("memberId").getAsString());
                JsonObject topic = talk.has("topicsId") ? store.find("topics", "topicsId", talk.get("topicsId").getAsString()) : null;
                item.add("memberId", talk.get("memberId"));
                item.addProperty("contentUrl", talk.has("contentUrl") ? talk.get("contentUrl").getAsString()
                        : server.address + "/h5/coupleTalk/" + id + ".html");
                item.add("title", talk.get("title"));
                item.add("summary", talk.get("summary"));
                item.add("content", talk.get("content"));
                item.add("heart", talk.get("heart"));
                item.add("photo", talk.get("frontCover"));
                if (author != null) {
                    item.add("nickName", author.get("nickName"));
                }
                if (topic != null) {
                    item.add("topicsName", topic.get("topicsName"));
                    item.add("topicsIcon", topic.get("topicsIcon"));
                }
            }
            items.add(item);
        }
        return items;
    }
}
