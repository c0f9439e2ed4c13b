/*
 * Replacement for the backend's wedding calendar endpoints (the Tools tab): usermarrything/* on the store's
 * "matters" list {matterId, memberId, matterTitle, matterContent, taskType 1~8, matterYear, matterMonth (from 1),
 * matterDay, matterTime (epoch ms), state (1 finished, 2 open), mark, callName, telephone, address}, the suggested
 * tasks of "tasks" {taskId, taskType, taskTitle, taskContent} and the categories of "taskTypes"; and node/getWeather,
 * answered from the "weather" list {cityName, weather, temp1, temp2}. A matter belongs to the user of the token.
 */
package com.jalberen.marriage.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

class ToolsApi implements MarriageServer.Handler {

    private static final String MATTERS = "matters";
    //what insertOrUpdateMatter takes from the request
    private static final String[] MATTER_KEYS = {"matterTitle", "matterContent", "taskType", "matterYear", "matterMonth",
            "matterDay", "matterTime", "mark", "callName", "telephone", "address"};

    private final Store store;

    ToolsApi(MarriageServer server) {
        this.store = server.store;
        server.on(this, "usermarrything/getListByYear", "usermarrything/getAllMatterList", "usermarrything/getMatterDayByMonth",
                "usermarrything/getMatterDayByWeek", "usermarrything/findByType", "usermarrything/updateMatterState",
                "usermarrything/insertOrUpdateMatter", "usermarrything/deleteMatter", "usermarrything/deleteMatterBatch",
                "usermarrything/tasklist", "usermarrything/tasktypelist", "node/getWeather");
    }

    @Override
    public Object handle(MarriageServer.Request req) throws MarriageServer.ApiError {
        if ("node/getWeather".equals(req.path)) {
            JsonObject weather = store.find("weather", "cityName", req.str("cityName"));
            if (weather == null) {
                throw new MarriageServer.ApiError("300001", "暂无该城市的天气");
            }
            return weather;
        }
        if ("usermarrything/tasklist".equals(req.path)) {
            return ofType(store.list("tasks"), req.str("taskType"));
        }
        if ("usermarrything/tasktypelist".equals(req.path)) {
            return store.list("taskTypes");
        }
        String memberId = store.loggedIn(req).get("userId").getAsString();
        List<JsonObject> mine = matters(memberId);
        switch (req.path) {
            case "usermarrything/getListByYear":
                return listByYear(Store.page(toArray(mine), req));
            case "usermarrything/getAllMatterList": {
                //the matters of one day
                JsonArray result = new JsonArray();
                for (JsonObject m : mine) {
                    if (sameDay(m, req.str("matterYear"), req.str("matterMonth"), req.str("matterDay"))) {
                        result.add(m);
                    }
                }
                return result;
            }
            case "usermarrything/getMatterDayByMonth": {
                TreeSet<Integer> days = new TreeSet<Integer>();
                for (JsonObject m : mine) {
                    if (sameDay(m, req.str("matterYear"), req.str("matterMonth"), null)) {
                        days.add(m.get("matterDay").getAsInt());
                    }
                }
                return days(days);
            }
            case "usermarrything/getMatterDayByWeek": {
                //from the first day of the week up to (not including) the end day
                long begin = dayKey(num(req, "matterBeginYear"), num(req, "matterBeginMonth"), num(req, "matterBeginDay"));
                long end = dayKey(num(req, "matterEndYear"), num(req, "matterEndMonth"), num(req, "matterEndDay"));
                TreeSet<Integer> days = new TreeSet<Integer>();
                for (JsonObject m : mine) {
                    long day = dayKey(m);
                    if (day >= begin && day < end) {
                        days.add(m.get("matterDay").getAsInt());
                    }
                }
                return days(days);
            }
            case "usermarrything/findByType": {
                //matterState 2 open / 1 finished; taskType -1 all; rule 2 newest first
                JsonArray result = new JsonArray();
                for (JsonElement e : ofType(toArray(mine), req.str("taskType"))) {
                    if (state(e.getAsJsonObject()) == num(req, "matterState")) {
                        result.add(e);
                    }
                }
                if (num(req, "rule") == 2) {
                    JsonArray reversed = new JsonArray();
                    for (int i = result.size() - 1; i >= 0; i--) {
                        reversed.add(result.get(i));
                    }
                    result = reversed;
                }
                return Store.page(result, req);
            }
            case "usermarrything/updateMatterState": {
                int state = num(req, "state");
                if (state != 1 && state != 2) {
                    throw new MarriageServer.ApiError("300002", "状态不正确");
                }
                mine(memberId, req.str("matterId")).addProperty("state", state);
                return "修改成功";
            }
            case "usermarrything/insertOrUpdateMatter":
                return save(memberId, req);
            case "usermarrything/deleteMatter":
                store.list(MATTERS).remove(mine(memberId, req.str("mattterId")));
                return "删除成功";
            case "usermarrything/deleteMatterBatch":
                for (Iterator<JsonElement> it = store.list(MATTERS).iterator(); it.hasNext(); ) {
                    if (memberId.equals(it.next().getAsJsonObject().get("memberId").getAsString())) {
                        it.remove();
                    }
                }
                return "删除成功";
            default:
                throw new MarriageServer.ApiError("404", "接口不存在");
        }
    }

    //the user's matters, earliest first
    private List<JsonObject> matters(String memberId) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonElement e : store.list(MATTERS)) {
            if (memberId.equals(e.getAsJsonObject().get("memberId").getAsString())) {
                mine.add(e.getAsJsonObject());
            }
        }
        Collections.sort(mine, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(a.get("matterTime").getAsLong(), b.get("matterTime").getAsLong());
            }
        });
        return mine;
    }

    private JsonObject mine(String memberId, String matterId) throws MarriageServer.ApiError {
        JsonObject matter = store.find(MATTERS, "matterId", matterId);
        if (matter == null || !memberId.equals(matter.get("memberId").getAsString())) {
            throw new MarriageServer.ApiError("300003", "该事项不存在");
        }
        return matter;
    }

    //a new matter (no matterId, open) or the changed one; answers its id (SucheduleDetailActivity keeps it for the new item)
    private String save(String memberId, MarriageServer.Request req) throws MarriageServer.ApiError {
        String title = req.str("matterTitle");
        if (title == null || title.trim().isEmpty()) {
            throw new MarriageServer.ApiError("300004", "请填写事项名称");
        }
        int type = num(req, "taskType");
        if (type < 1 || type > 8 || num(req, "matterYear") < 1 || req.str("matterTime") == null || num(req, "matterMonth") < 1 || num(req, "matterMonth") > 12
                || num(req, "matterDay") < 1 || num(req, "matterDay") > 31) {
            throw new MarriageServer.ApiError("300005", "事项信息不完整");
        }
        JsonObject matter;
        if (req.str("matterId") == null || num(req, "matterId") == 0) {
            matter = new JsonObject();
            matter.addProperty("matterId", store.nextId(MATTERS, "matterId"));
            matter.addProperty("memberId", Integer.parseInt(memberId));
            matter.addProperty("state", 2);
            store.list(MATTERS).add(matter);
        } else {
            matter = mine(memberId, req.str("matterId"));
        }
        for (String key : MATTER_KEYS) {
            JsonElement value = req.body.get(key);
            matter.add(key, value == null || value.isJsonNull() ? null : value);
        }
        return matter.get("matterId").getAsString();
    }

    //ListByYearBean: one item whose yearListMap groups the matters by year; overTime 1 = open and its day is past
    private JsonArray listByYear(JsonArray matters) {
        TreeMap<Integer, JsonArray> years = new TreeMap<Integer, JsonArray>();
        Calendar now = Calendar.getInstance();
        long today = dayKey(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        for (JsonElement e : matters) {
            JsonObject item = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                item.add(entry.getKey(), entry.getValue());
            }
            item.addProperty("overTime", state(item) != 1 && dayKey(item) < today ? 1 : 0);
            for (String key : new String[]{"address", "callName", "telephone", "mark"}) {
                if (!item.has(key) || item.get(key).isJsonNull()) {
                    item.addProperty(key, "");
                }
            }
            int year = item.get("matterYear").getAsInt();
            if (!years.containsKey(year)) {
                years.put(year, new JsonArray());
            }
            years.get(year).add(item);
        }
        JsonArray map = new JsonArray();
        for (Integer year : years.keySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("years", year);
            group.add("yearList", years.get(year));
            map.add(group);
        }
        JsonObject bean = new JsonObject();
        bean.add("yearListMap", map);
        JsonArray result = new JsonArray();
        result.add(bean);
        return result;
    }

    //taskType -1 (or none) = all
    private static JsonArray ofType(JsonArray items, String taskType) {
        if (taskType == null || Double.parseDouble(taskType) < 0) {
            return items;
        }
        JsonArray result = new JsonArray();
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("taskType").getAsDouble() == Double.parseDouble(taskType)) {
                result.add(e);
            }
        }
        return result;
    }

    //ScheduleDate list
    private static JsonArray days(TreeSet<Integer> days) {
        JsonArray result = new JsonArray();
        for (Integer day : days) {
            JsonObject item = new JsonObject();
            item.addProperty("matterDay", day);
            result.add(item);
        }
        return result;
    }

    private static boolean sameDay(JsonObject m, String year, String month, String day) {
        return same(m, "matterYear", year) && same(m, "matterMonth", month) && (day == null || same(m, "matterDay", day));
    }

    private static boolean same(JsonObject m, String key, String value) {
        return value != null && m.get(key).getAsDouble() == Double.parseDouble(value);
    }

    private static int state(JsonObject m) {
        return m.has("state") ? m.get("state").getAsInt() : 2;
    }

    private static long dayKey(JsonObject m) {
        return dayKey(m.get("matterYear").getAsInt(), m.get("matterMonth").getAsInt(), m.get("matterDay").getAsInt());
    }

    private static long dayKey(int year, int month, int day) {
        return year * 10000L + month * 100 + day;
    }

    private static int num(MarriageServer.Request req, String key) {
        String value = req.str(key);
        return value == null ? 0 : (int) Double.parseDouble(value);
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }
}
