/*
 * Replacement for the backend's butler endpoints (管家): manager/stepWedding (the wedding steps),
 * manager/getManagers (the butlers a member confirmed), user/getmembermanagernoconfirm (an assignment
 * waiting for the member's answer), user/updatemembermanagerrelation (141 accept / 145 decline),
 * news/getRemindContentNews (the member's butler event reminders, newest first, paged) and
 * presaleservice/reserve (booking a butler for a date). Data: weddingSteps, managers, managerRelations
 * (relationStatus 140 waiting, 141 confirmed, 145 declined), butlerNews, reserves.
 */
package com.jalberen.marriage.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class ButlerApi implements MarriageServer.Handler {

    static final int WAITING = 140;
    static final int CONFIRMED = 141;
    static final int DECLINED = 145;

    private final Store store;

    ButlerApi(MarriageServer server) {
        this.store = server.store;
        server.on(this, "manager/stepWedding", "manager/getManagers", "user/getmembermanagernoconfirm",
                "user/updatemembermanagerrelation", "news/getRemindContentNews", "presaleservice/reserve");
    }

    @Override
    public Object handle(MarriageServer.Request req) throws MarriageServer.ApiError {
        switch (req.path) {
            case "manager/stepWedding":
                return sorted(store.list("weddingSteps"), "sort", false);
            case "manager/getManagers": {
                String userId = store.loggedIn(req).get("userId").getAsString();
                JsonArray managers = new JsonArray();
                for (JsonObject relation : relations(userId, CONFIRMED)) {
                    managers.add(manager(relation));
                }
                return managers;
            }
            case "user/getmembermanagernoconfirm": {
                List<JsonObject> waiting = relations(store.loggedIn(req).get("userId").getAsString(), WAITING);
                if (waiting.isEmpty()) {
                    return null;
                }
                JsonObject result = new JsonObject();
                result.add("managerId", waiting.get(0).get("managerId"));
                result.add("managerName", manager(waiting.get(0)).get("nickName"));
                return result;
            }
            case "user/updatemembermanagerrelation":
                return answerAssignment(req);
            case "news/getRemindContentNews": {
                String userId = store.loggedIn(req).get("userId").getAsString();
                JsonArray news = new JsonArray();
                for (JsonElement e : store.list("butlerNews")) {
                    JsonObject item = e.getAsJsonObject();
                    if (userId.equals(item.get("memberId").getAsString())
                            && item.get("newsTtype").getAsString().equals(req.str("newsTtype"))) {
                        news.add(item);
                    }
                }
                return Store.page(sorted(news, "createTime", true), req);
            }
            case "presaleservice/reserve":
                return reserve(req);
            default:
                throw new MarriageServer.ApiError("404", "接口不存在");
        }
    }

    //the member's relations to butlers in one state
    private List<JsonObject> relations(String userId, int status) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("managerRelations")) {
            JsonObject relation = e.getAsJsonObject();
            if (userId.equals(relation.get("memberId").getAsString()) && relation.get("relationStatus").getAsInt() == status) {
                result.add(relation);
            }
        }
        return result;
    }

    private JsonObject manager(JsonObject relation) {
        return store.find("managers", "managerId", relation.get("managerId").getAsString());
    }

    //the member accepts (141) or declines (145) an assignment still waiting for the answer
    private Object answerAssignment(MarriageServer.Request req) throws MarriageServer.ApiError {
        String userId = store.loggedIn(req).get("userId").getAsString();
        String status = req.str("relationStatus");
        if (!String.valueOf(CONFIRMED).equals(status) && !String.valueOf(DECLINED).equals(status)) {
            throw new MarriageServer.ApiError("300002", "管家确认状态不正确");
        }
        for (JsonObject relation : relations(userId, WAITING)) {
            if (relation.get("managerId").getAsString().equals(req.str("managerId"))) {
                relation.addProperty("relationStatus", Integer.parseInt(status));
                return new JsonObject();
            }
        }
        throw new MarriageServer.ApiError("300001", "该管家分配已处理");
    }

    //ButlerReserveResultBean: the booking is kept for the butlers, result is the message shown
    private Object reserve(MarriageServer.Request req) throws MarriageServer.ApiError {
        JsonObject user = store.loggedIn(req);
        String day = req.str("reserveTime");
        if (day == null || !day.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new MarriageServer.ApiError("300003", "请选择体验日期");
        }
        if (day.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0) {
            throw new MarriageServer.ApiError("300004", "体验日期不能早于今天");
        }
        for (JsonElement e : store.list("reserves")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("memberId").equals(user.get("userId")) && day.equals(r.get("reserveTime").getAsString())) {
                throw new MarriageServer.ApiError("300005", "您已预约" + day + "的体验，请勿重复预约");
            }
        }
        JsonObject reserve = new JsonObject();
        reserve.addProperty("reserveId", store.nextId("reserves", "reserveId"));
        reserve.add("memberId", user.get("userId"));
        reserve.addProperty("reserveTime", day);
        reserve.addProperty("goodsId", req.str("goodsId"));
        reserve.addProperty("source", req.str("source"));
        reserve.addProperty("contactsMobile", req.str("contactsMobile"));
        reserve.addProperty("contactsName", req.str("contactsName"));
        store.list("reserves").add(reserve);
        JsonObject result = new JsonObject();
        result.addProperty("result", "您已预约" + day + "到店体验，管家会尽快与您联系");
        return result;
    }

    //items ordered by a key (numbers, or times as "yyyy-MM-dd HH:mm")
    private static JsonArray sorted(JsonArray items, final String key, final boolean newestFirst) {
        List<JsonElement> list = new ArrayList<JsonElement>();
        for (JsonElement e : items) {
            list.add(e);
        }
        Collections.sort(list, new Comparator<JsonElement>() {
            @Override
            public int compare(JsonElement a, JsonElement b) {
                JsonElement x = a.getAsJsonObject().get(key);
                JsonElement y = b.getAsJsonObject().get(key);
                int c = x.getAsJsonPrimitive().isNumber() ? Double.compare(x.getAsDouble(), y.getAsDouble())
                        : x.getAsString().compareTo(y.getAsString());
                return newestFirst ? -c : c;
            }
        });
        JsonArray result = new JsonArray();
        for (JsonElement e : list) {
            result.add(e);
        }
        return result;
    }
}
