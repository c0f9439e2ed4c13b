/*
 * Replacement for the app's backend data: the in-memory store of MarriageServer, seeded at start from
 * server-data.json (one JSON object of named lists: users, versions, categories, goods, banners, topics,
 * coupleTalks, follows, ...). Endpoints read and change these lists; nothing is written back to the file.
 */
package com.jalberen.marriage.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Store {

    private final JsonObject data;

    Store(String json) {
        data = new JsonParser().parse(json).getAsJsonObject();
    }

    /** The named list (created empty if the data has none). */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first item of a list whose key has the given value (compared as strings), or null. */
    public JsonObject find(String name, String key, String value) {
        for (JsonElement e : list(name)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (value != null && v != null && !v.isJsonNull() && value.equals(v.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** How many items of a list have the given value under key. */
    public int count(String name, String key, String value) {
        int n = 0;
        for (JsonElement e : list(name)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                n++;
            }
        }
        return n;
    }

    /** The next free numeric id of a list. */
    public int nextId(String name, String idKey) {
        int max = 0;
        for (JsonElement e : list(name)) {
            max = Math.max(max, e.getAsJsonObject().get(idKey).getAsInt());
        }
        return max + 1;
    }

    /** The user a request's token belongs to (set by user/login), or null when logged out. */
    public JsonObject user(MarriageServer.Request req) {
        return req.str("token") == null ? null : find("users", "token", req.str("token"));
    }

    /** The user a request's token belongs to, or the refusal the app shows when it is not logged in. */
    public JsonObject loggedIn(MarriageServer.Request req) throws MarriageServer.ApiError {
        JsonObject user = user(req);
        if (user == null) {
            throw new MarriageServer.ApiError("100006", "登录已失效，请重新登录");
        }
        return user;
    }

    /** One page of items as the app asks for it: page from 1, rows per page (all when rows is missing). */
    public static JsonArray page(JsonArray items, MarriageServer.Request req) {
        int page = req.str("page") == null ? 1 : Math.max(1, (int) Double.parseDouble(req.str("page")));
        int rows = req.str("rows") == null ? items.size() : (int) Double.parseDouble(req.str("rows"));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(items.size(), page * rows); i++) {
            result.add(items.get(i));
        }
        return result;
    }
}
