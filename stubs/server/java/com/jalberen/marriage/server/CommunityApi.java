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

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class CommunityApi implements MarriageServer.Handler {

    //dataType of a post in hearts and collects
    private static final String POST = "86";

    private final MarriageServer server;
    private final Store store;

    CommunityApi(MarriageServer server) {
        this.server = server;
        this.store = server.store;
        server.on(this, "coupleTalk/list", "coupleTalk/getfocuscoupletalklist", "coupleTalk/getlistbytopicsid",
                "coupleTalk/listByCurrentUser", "coupleTalk/findById", "coupleTalk/add", "topics/detail",
                "follow/following", "follow/unfollowing", "follow/followUsers", "follow/followers", "comment/list",
                "comment/save", "hearts/whetherHearts", "hearts/update", "hearts/heartsUserList",
                "search/searchCoupleTalk", "search/searchMember", "user/getOtherUserInfo");
    }

    @Override
    public Object handle(MarriageServer.Request req) throws MarriageServer.ApiError {
        switch (req.path) {
            case "coupleTalk/list":
                return posts(req, null, null);
            case "coupleTalk/getfocuscoupletalklist":
                return followedPosts(req);
            case "coupleTalk/getlistbytopicsid":
                return posts(req, "topicsId", req.str("topicsId"));
            case "coupleTalk/listByCurrentUser":
                return posts(req, "memberId", id(store.loggedIn(req)));
            case "coupleTalk/findById":
                return detail(req);
            case "coupleTalk/add":
                return add(req);
            case "topics/detail":
                return topic(req);
            case "comment/list":
                return comments(req);
            case "comment/save":
                return saveComment(req);
            case "hearts/whetherHearts": {
                JsonObject result = new JsonObject();
                result.addProperty("isHeart",
                        heartOf(id(store.loggedIn(req)), req.str("dataId"), req.str("dataType")) != null ? 1 : 0);
                return result;
            }
            case "hearts/update":
                return heart(req);
            case "hearts/heartsUserList":
                return heartUsers(req);
            case "search/searchCoupleTalk":
                return searchPosts(req);
            case "search/searchMember":
                return searchMembers(req);
            case "user/getOtherUserInfo":
                return otherUser(req);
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
        item.addProperty("heart", hearts(talkId, POST));
        item.addProperty("isHeart", viewer != null && heartOf(id(viewer), talkId, POST) != null ? 1 : 0);
        return item;
    }

    //a page of posts (newest first) whose key has the value (all when key is null)
    private JsonArray posts(MarriageServer.Request req, String key, String value) {
        return page(key == null ? store.list("coupleTalks") : where("coupleTalks", key, value), req);
    }

    private JsonArray page(JsonArray talks, MarriageServer.Request req) {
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

    //posts of the members I follow
    private JsonArray followedPosts(MarriageServer.Request req) throws MarriageServer.ApiError {
        String me = id(store.loggedIn(req));
        JsonArray talks = new JsonArray();
        for (JsonElement e : store.list("coupleTalks")) {
            if (findFollow(me, "0", str(e.getAsJsonObject(), "memberId")) != null) {
                talks.add(e);
            }
        }
        return page(talks, req);
    }

    private JsonObject talk(String coupleTalkId) throws MarriageServer.ApiError {
        JsonObject talk = store.find("coupleTalks", "coupleTalkId", coupleTalkId);
        if (talk == null) {
            throw new MarriageServer.ApiError("300003", "该新人说不存在或已删除");
        }
        return talk;
    }

    //CoupleTalkDetailBean: the post, its likes and the goods tagged in it
    private JsonObject detail(MarriageServer.Request req) throws MarriageServer.ApiError {
        JsonObject talk = talk(req.str("coupleTalkId"));
        JsonObject item = essence(talk, store.user(req));
        item.addProperty("heartsCount", item.get("heart").getAsInt());
        item.addProperty("imagesLables", talk.has("imgs") ? talk.get("imgs").toString() : "[]");
        JsonArray goodsList = new JsonArray();
        if (talk.has("goodsIds")) {
            for (JsonElement id : talk.getAsJsonArray("goodsIds")) {
                JsonObject goods = store.find("goods", "goodsId", id.getAsString());
                if (goods != null) {
                    JsonObject g = new JsonObject();
                    g.add("goodsId", goods.get("goodsId"));
                    g.add("goodsName", goods.get("goodsName"));
                    g.add("goodsImg", goods.get("goodsImg"));
                    g.addProperty("url", goods.has("url") ? str(goods, "url")
                            : server.address + "/h5/goods/" + id.getAsString() + ".html");
                    goodsList.add(g);
                }
            }
        }
        item.add("goodsList", goodsList);
        return item;
    }

    //a new post of the logged-in member from the photos it uploaded (SendNewerSayActivity)
    private String add(MarriageServer.Request req) throws MarriageServer.ApiError {
        JsonObject me = store.loggedIn(req);
        String title = req.str("title");
        String content = req.str("content");
        JsonObject topic = store.find("topics", "topicsId", req.str("topicsId"));
        if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty() || topic == null
                || req.str("frontCover") == null || req.str("frontCover").isEmpty()) {
            throw new MarriageServer.ApiError("300004", "请完善信息");
        }
        JsonObject talk = new JsonObject();
        talk.addProperty("coupleTalkId", store.nextId("coupleTalks", "coupleTalkId"));
        talk.add("memberId", me.get("userId"));
        talk.addProperty("title", title);
        String text = content.replace("<br>", " ");
        talk.addProperty("summary", text.length() > 50 ? text.substring(0, 50) : text);
        talk.addProperty("content", content);
        talk.addProperty("contentUrl", server.address + "/h5/coupleTalk.html");
        talk.addProperty("frontCover", req.str("frontCover"));
        talk.add("topicsId", topic.get("topicsId"));
        talk.add("imgs", req.body.get("imgs"));
        talk.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        talk.addProperty("shares", 0);
        store.list("coupleTalks").add(talk);
        return "发布成功";
    }

    //TopicDetailBean: the topic, its followers, how many members posted in it, whether I follow it
    private JsonObject topic(MarriageServer.Request req) throws MarriageServer.ApiError {
        JsonObject topic = store.find("topics", "topicsId", req.str("topicId"));
        if (topic == null) {
            throw new MarriageServer.ApiError("300001", "话题不存在");
        }
        Set<String> members = new HashSet<String>();
        for (JsonElement e : where("coupleTalks", "topicsId", req.str("topicId"))) {
            members.add(str(e.getAsJsonObject(), "memberId"));
        }
        JsonObject me = store.user(req);
        JsonObject result = new JsonObject();
        result.add("topicName", topic.get("topicsName"));
        result.add("topicIcon", topic.get("topicsIcon"));
        result.addProperty("follows", String.valueOf(store.count("follows", "topicsId", req.str("topicId"))));
        result.addProperty("replys", String.valueOf(members.size()));
        result.addProperty("careFlag", me != null && findFollow(id(me), "1", req.str("topicId")) != null);
        return result;
    }

    //CommentBean: a page of a post's comments, the newest first, with their writers' names and photos
    private JsonObject comments(MarriageServer.Request req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : newestFirst(where("comments", "bizId", req.str("bizId")))) {
            JsonObject comment = e.getAsJsonObject();
            if (str(comment, "bizType").equals(req.str("bizType"))) {
                JsonObject item = new JsonObject();
                JsonObject user = store.find("users", "userId", str(comment, "memberId"));
                item.addProperty("userName", user == null ? "" : nickName(user));
                item.add("userIcon", user == null ? null : user.get("photo"));
                item.add("content", comment.get("content"));
                item.add("createTime", comment.get("createTime"));
                list.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("comments", Store.page(list, req));
        return result;
    }

    private String saveComment(MarriageServer.Request req) throws MarriageServer.ApiError {
        JsonObject me = store.loggedIn(req);
        talk(req.str("bizId"));
        String content = req.str("content");
        if (content == null || content.trim().isEmpty()) {
            throw new MarriageServer.ApiError("300005", "请输入内容");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", store.nextId("comments", "commentId"));
        comment.addProperty("bizId", Integer.parseInt(req.str("bizId")));
        comment.addProperty("bizType", req.str("bizType"));
        comment.add("memberId", me.get("userId"));
        comment.addProperty("content", content);
        comment.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        store.list("comments").add(comment);
        return "评论成功";
    }

    //hearts/update: action 1 likes, 0 takes the like back
    private String heart(MarriageServer.Request req) throws MarriageServer.ApiError {
        String me = id(store.loggedIn(req));
        String dataId = req.str("dataId");
        String dataType = req.str("dataType");
        if (POST.equals(dataType)) {
            talk(dataId);
        }
        JsonObject heart = heartOf(me, dataId, dataType);
        if ("1".equals(req.str("action")) && heart == null) {
            heart = new JsonObject();
            heart.addProperty("memberId", Integer.parseInt(me));
            heart.addProperty("dataId", Integer.parseInt(dataId));
            heart.addProperty("dataType", Integer.parseInt(dataType));
            store.list("hearts").add(heart);
        } else if ("0".equals(req.str("action")) && heart != null) {
            store.list("hearts").remove(heart);
        }
        return "1".equals(req.str("action")) ? "点赞成功" : "取消成功";
    }

    //HeartBean per member who liked an item, the latest first
    private JsonArray heartUsers(MarriageServer.Request req) {
        JsonArray result = new JsonArray();
        for (JsonElement e : newestFirst(where("hearts", "dataId", req.str("dataId")))) {
            JsonObject user = store.find("users", "userId", str(e.getAsJsonObject(), "memberId"));
            if (user != null && str(e.getAsJsonObject(), "dataType").equals(req.str("dataType"))) {
                JsonObject item = new JsonObject();
                item.add("userId", user.get("userId"));
                item.addProperty("nickName", nickName(user));
                item.add("photo", user.get("photo"));
                result.add(item);
            }
        }
        return result;
    }

    //posts whose title, content or topic holds the key word
    private JsonArray searchPosts(MarriageServer.Request req) {
        String keyWord = req.str("keyWord") == null ? "" : req.str("keyWord").trim();
        JsonArray talks = new JsonArray();
        for (JsonElement e : store.list("coupleTalks")) {
            JsonObject talk = e.getAsJsonObject();
            JsonObject topic = store.find("topics", "topicsId", str(talk, "topicsId"));
            if (contains(str(talk, "title"), keyWord) || contains(str(talk, "content"), keyWord)
                    || (topic != null && contains(str(topic, "topicsName"), keyWord))) {
                talks.add(talk);
            }
        }
        return page(talks, req);
    }

    //SearchMemberBean per member whose nickname holds the key word
    private JsonArray searchMembers(MarriageServer.Request req) {
        String keyWord = req.str("keyWord") == null ? "" : req.str("keyWord").trim();
        JsonObject me = store.user(req);
        JsonArray result = new JsonArray();
        for (JsonElement e : store.list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (keyWord.isEmpty() || !contains(str(user, "nickName"), keyWord)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("memeberId", user.get("userId"));
            item.add("nickName", user.get("nickName"));
            item.add("photo", user.get("photo"));
            item.addProperty("signself", str(user, "signself") == null ? "" : str(user, "signself"));
            item.addProperty("careFlag", me != null && findFollow(id(me), "0", id(user)) != null);
            result.add(item);
        }
        return Store.page(result, req);
    }

    private static boolean contains(String text, String keyWord) {
        return text != null && text.contains(keyWord);
    }

    //UserNewerBean: a member's profile, fans, whether I follow them and a page of their posts
    private JsonObject otherUser(MarriageServer.Request req) throws MarriageServer.ApiError {
        JsonObject user = store.find("users", "userId", req.str("userId"));
        if (user == null) {
            throw new MarriageServer.ApiError("300001", "用户不存在");
        }
        JsonObject me = store.user(req);
        JsonObject result = new JsonObject();
        for (String key : new String[]{"nickName", "photo", "gender", "hometown", "signself", "weddingDay"}) {
            if (user.has(key)) {
                result.add(key, user.get(key));
            }
        }
        result.addProperty("followers", store.count("follows", "followUserId", id(user)));
        result.addProperty("careFlag", me != null && findFollow(id(me), "0", id(user)) != null);
        result.add("coupleTalkList", posts(req, "memberId", id(user)));
        return result;
    }
}
