/*
 * Replacement for the backend's community "新人说" endpoints: posts (coupleTalk/*), topics/detail, follows of users and
 * topics (follow/following, follow/unfollowing, follow/followUsers, follow/followers), comments (comment/*), likes
 * (hearts/*), search/searchCoupleTalk, search/searchMember and user/getOtherUserInfo. Posts live in the store's
 * coupleTalks list, follows in follows ({memberId, followUserId} or {memberId, topicsId}), likes in hearts
 * ({memberId, dataId, dataType}), comments in comments ({commentId, bizId, bizType, memberId, content, createTime}).
 */
package com.jalberen.marriage.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class CommunityApi implements MarriageServer.Handler {

    private final Store store;

    CommunityApi(MarriageServer server) {
        this.store = server.store;
        server.on(this, "coupleTalk/listByCurrentUser", "follow/following", "follow/unfollowing", "follow/followUsers",
                "follow/followers");
    }

    @Override
    public Object handle(MarriageServer.Request req) throws MarriageServer.ApiError {
        switch (req.path) {
            case "coupleTalk/listByCurrentUser": {
                String me = id(store.loggedIn(req));
                return posts(req, "memberId", me);
            }
            case "follow/following":
                return follow(req, true);
            case "follow/unfollowing":
                return follow(req, false);
            case "follow/followUsers":
                return followUsers(req);
            case "follow/followers":
                return followers(req);
            default:
                throw new MarriageServer.ApiError("404", "接口不存在");
        }
    }

    private static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    //the newest first
    private static JsonArray newestFirst(JsonArray items) {
        JsonArray result = new JsonArray();
        for (int i = items.size() - 1; i >= 0; i--) {
            result.add(items.get(i));
        }
        return result;
    }

    //items of a list whose key has the value
    private JsonArray where(String list, String key, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement e : store.list(list)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                result.add(e);
            }
        }
        return result;
    }

    //the follow of a member of a user (type 0) or a topic (type 1), or null
    private JsonObject findFollow(String memberId, String type, String followingId) {
        String key = "1".equals(type) ? "topicsId" : "followUserId";
        for (JsonElement e : where("follows", "memberId", memberId)) {
            if (followingId != null && followingId.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    //follow/following and follow/unfollowing: followingId is a userId (type 0) or a topicsId (type 1)
    private String follow(MarriageServer.Request req, boolean on) throws MarriageServer.ApiError {
        String me = id(store.loggedIn(req));
        String type = req.str("type");
        String followingId = req.str("followingId");
        boolean topic = "1".equals(type);
        if (topic ? store.find("topics", "topicsId", followingId) == null
                : store.find("users", "userId", followingId) == null) {
            throw new MarriageServer.ApiError("300001", topic ? "话题不存在" : "用户不存在");
        }
        if (!topic && me.equals(followingId)) {
            throw new MarriageServer.ApiError("300002", "不能关注自己");
        }
        JsonObject follow = findFollow(me, type, followingId);
        if (on && follow == null) {
            follow = new JsonObject();
            follow.addProperty("memberId", Integer.parseInt(me));
            follow.addProperty(topic ? "topicsId" : "followUserId", Integer.parseInt(followingId));
            store.list("follows").add(follow);
        } else if (!on && follow != null) {
            store.list("follows").remove(follow);
        }
        return on ? "关注成功" : "取消关注成功";
    }

    //AttentionBean per user or topic I follow; a topic's id goes in userId as AttentionActivity reads it
    private JsonArray followUsers(MarriageServer.Request req) throws MarriageServer.ApiError {
        String me = id(store.loggedIn(req));
        JsonArray result = new JsonArray();
        for (JsonElement e : newestFirst(where("follows", "memberId", me))) {
            JsonObject follow = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            if (follow.has("topicsId")) {
                JsonObject topic = store.find("topics", "topicsId", str(follow, "topicsId"));
                if (topic == null) {
                    continue;
                }
                item.add("userId", topic.get("topicsId"));
                item.addProperty("type", 1);
                item.add("topicIcon", topic.get("topicsIcon"));
                item.add("topicName", topic.get("topicsName"));
            } else {
                JsonObject user = store.find("users", "userId", str(follow, "followUserId"));
                if (user == null) {
                    continue;
                }
                item.add("userId", user.get("userId"));
                item.addProperty("type", 0);
                item.add("userIcon", user.get("photo"));
                item.addProperty("username", nickName(user));
                item.addProperty("signself", str(user, "signself") == null ? "" : str(user, "signself"));
            }
            result.add(item);
        }
        return Store.page(result, req);
    }

    //FansBean per member following me; mutual when I follow them too
    private JsonArray followers(MarriageServer.Request req) throws MarriageServer.ApiError {
        String me = id(store.loggedIn(req));
        JsonArray result = new JsonArray();
        for (JsonElement e : newestFirst(where("follows", "followUserId", me))) {
            JsonObject user = store.find("users", "userId", str(e.getAsJsonObject(), "memberId"));
            if (user == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("userId", user.get("userId"));
            item.add("userIcon", user.get("photo"));
            item.addProperty("username", nickName(user));
            item.addProperty("signself", str(user, "signself") == null ? "" : str(user, "signself"));
            item.addProperty("mutual", findFollow(me, "0", id(user)) != null);
            result.add(item);
        }
        return Store.page(result, req);
    }

    //a member's name as shown: the nickname, or the mobile with its middle hidden
    private static String nickName(JsonObject user) {
        String nick = str(user, "nickName");
        if (nick != null && !nick.isEmpty()) {
            return nick;
        }
        String mobile = str(user, "mobile");
        return mobile == null ? "" : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    //EssenceBean: a post with its author, its topic and its likes as the viewer sees them
    private JsonObject essence(JsonObject talk, JsonObject viewer) {
        JsonObject item = new JsonObject();
        for (Map.Entry<String, JsonElement> e : talk.entrySet()) {
            item.add(e.getKey(), e.getValue());
        }
        JsonObject author = store.find("users", "userId", str(talk, "memberId"));
        if (author != null) {
            item.addProperty("nickName", nickName(author));
            item.add("photo", author.get("photo"));
        }
        JsonObject topic = store.find("topics", "topicsId", str(talk, "topicsId"));
        if (topic != null) {
            item.add("topicsName", topic.get("topicsName"));
            item.add("topicsIcon", topic.get("topicsIcon"));
        }
        String talkId = str(talk, "coupleTalkId");
        item.addProperty("heart", hearts(talkId, "86"));
        item.addProperty("isHeart", viewer != null && heartOf(id(viewer), talkId, "86") != null ? 1 : 0);
        return item;
    }

    //a page of posts (newest first) whose key has the value (all when key is null)
    private JsonArray posts(MarriageServer.Request req, String key, String value) {
        JsonArray talks = key == null ? store.list("coupleTalks") : where("coupleTalks", key, value);
        JsonObject viewer = store.user(req);
        JsonArray result = new JsonArray();
        for (JsonElement e : Store.page(newestFirst(talks), req)) {
            result.add(essence(e.getAsJsonObject(), viewer));
        }
        return result;
    }

    //how many likes an item has
    private int hearts(String dataId, String dataType) {
        int n = 0;
        for (JsonElement e : where("hearts", "dataId", dataId)) {
            if (dataType.equals(str(e.getAsJsonObject(), "dataType"))) {
                n++;
            }
        }
        return n;
    }

    //a member's like of an item, or null
    private JsonObject heartOf(String memberId, String dataId, String dataType) {
        for (JsonElement e : where("hearts", "dataId", dataId)) {
            JsonObject heart = e.getAsJsonObject();
            if (memberId.equals(str(heart, "memberId")) && dataType.equals(str(heart, "dataType"))) {
                return heart;
            }
        }
        return null;
    }
}
