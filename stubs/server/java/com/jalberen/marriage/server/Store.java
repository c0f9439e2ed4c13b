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
}
