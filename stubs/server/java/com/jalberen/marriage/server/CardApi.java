/*
 * Replacement for the backend's invitation card endpoints: invitationTemplate/* (cover and content page templates,
 * their "download"), invitation/* (a member's invitations: list, create and edit pages, sort and delete pages,
 * delete an invitation) and invitationRely/* (guests' replies: counts by state, list, delete, and add, which the
 * invitation's web page calls for a guest). Store lists: invitationTemplates (type 1 cover, 2 content page,
 * 3 guest page), invitationPages (one item per page, type as its template; a cover's invitationId is its
 * invitation's coverId; a page keeps its own values: widgets by widget id, images by hole tag) and
 * invitationReplies. Answers merge a page with its template into the app's InvitationList shape.
 */
package com.jalberen.marriage.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class CardApi implements MarriageServer.Handler {

    private static final String PAGES = "invitationPages";
    private static final String REPLIES = "invitationReplies";
    private static final String TEMPLATES = "invitationTemplates";
    private static final int COVER = 1, CONTENT = 2, GUEST = 3;

    private final MarriageServer server;
    private final Store store;

    CardApi(MarriageServer server) {
        this.server = server;
        this.store = server.store;
        server.on(this, "invitationTemplate/invitationTemplateList", "invitationTemplate/DLInvitationTemplate",
                "invitationTemplate/DLInvitationTemplateContentPage", "invitation/findInvitationList",
                "invitation/saveInvitation", "invitation/pageSorting", "invitation/delInvitationPage",
                "invitation/delInvitation", "invitationRely/getSize", "invitationRely/getInvitationReplyList",
                "invitationRely/delete", "invitationRely/add");
    }

    @Override
    public Object handle(MarriageServer.Request req) throws MarriageServer.ApiError {
        if (req.path.equals("invitationRely/add")) {
            return addReply(req.body);
        }
        JsonObject user = store.loggedIn(req);
        int memberId = user.get("userId").getAsInt();
        switch (req.path) {
            case "invitationTemplate/invitationTemplateList": {
                JsonArray result = new JsonArray();
                for (JsonElement e : store.list(TEMPLATES)) {
                    JsonObject t = e.getAsJsonObject();
                    if (same(t, "type", req.str("templateType"))
                            && (req.str("templateImageCount") == null || same(t, "imageCount", req.str("templateImageCount")))) {
                        result.add(t);
                    }
                }
                return result;
            }
            case "invitationTemplate/DLInvitationTemplate": {
                JsonObject t = template("mainId", req.str("mainId"), COVER);
                JsonObject cover = new JsonObject();
                for (String key : new String[]{"templateId", "imageUrl", "imageJsonObjList", "widgetTemplateList"}) {
                    cover.add(key, t.get(key));
                }
                JsonObject result = new JsonObject();
                result.add("coverDetailOutput", cover);
                return result;
            }
            case "invitationTemplate/DLInvitationTemplateContentPage":
                return template("templateId", req.str("templateId"), CONTENT);
            case "invitation/findInvitationList": {
                List<JsonObject> covers = pages("memberId", String.valueOf(memberId), COVER);
                Collections.reverse(covers);//新建的在前
                JsonArray result = new JsonArray();
                for (JsonObject cover : covers) {
                    result.add(invitation(cover));
                }
                return Store.page(result, req);
            }
            case "invitation/saveInvitation":
                return save(req, memberId);
            case "invitation/pageSorting": {
                JsonObject cover = cover(req, memberId);
                for (JsonElement e : req.body.getAsJsonArray("pageList")) {
                    JsonObject sort = e.getAsJsonObject();
                    contentPage(cover, sort.get("invitationId").getAsString()).add("imageSort", sort.get("imageSort"));
                }
                return invitation(cover);
            }
            case "invitation/delInvitationPage": {
                JsonObject cover = cover(req, memberId);
                store.list(PAGES).remove(contentPage(cover, req.str("invitationId")));
                return invitation(cover);
            }
            case "invitation/delInvitation": {
                String coverId = cover(req, memberId).get("coverId").getAsString();
                remove(PAGES, "coverId", coverId);
                remove(REPLIES, "coverId", coverId);
                return "删除成功";
            }
            case "invitationRely/getSize": {
                JsonArray result = new JsonArray();
                for (int state = 1; state <= 3; state++) {
                    JsonObject size = new JsonObject();
                    size.addProperty("replyState", state);
                    size.addProperty("stateCount", replies(memberId, state).size());
                    result.add(size);
                }
                return result;
            }
            case "invitationRely/getInvitationReplyList":
                return Store.page(replies(memberId, toInt(req.str("replyState"))), req);
            case "invitationRely/delete": {
                JsonObject reply = store.find(REPLIES, "replyId", req.str("replyId"));
                if (reply == null || reply.get("memberId").getAsInt() != memberId) {
                    throw new MarriageServer.ApiError("100402", "回复不存在");
                }
                store.list(REPLIES).remove(reply);
                return new JsonObject();
            }
            default:
                throw new MarriageServer.ApiError("404", "接口不存在");
        }
    }

    /** action 1: a new invitation (cover from its template, guest page); action 2: the cover or a content page changed or added. */
    private JsonObject save(MarriageServer.Request req, int memberId) throws MarriageServer.ApiError {
        JsonObject in = req.body.getAsJsonObject("invitation");
        int type = toInt(str(in, "type"));
        JsonObject cover;
        JsonObject page;
        if (toInt(req.str("action")) == 1) {
            template("templateId", str(in, "templateId"), COVER);
            cover = newPage(memberId, 0, COVER, str(in, "templateId"), 0);
            cover.addProperty("invitationName", req.str("invitationName"));
            cover.add("widgets", new JsonObject());
            for (JsonElement e : in.getAsJsonArray("widgetList")) {
                JsonObject w = e.getAsJsonObject();
                cover.getAsJsonObject("widgets").add(w.get("templateId").getAsString(), w.get("widgetValue"));
            }
            JsonObject guest = template("type", String.valueOf(GUEST), GUEST);
            newPage(memberId, cover.get("coverId").getAsInt(), GUEST, guest.get("templateId").getAsString(), 99)
                    .add("appImageUrl", guest.get("imageUrl"));
            page = cover;
        } else {
            cover = cover(req, memberId);
            if (type == COVER) {
                page = cover;
                for (JsonElement e : in.getAsJsonArray("widgetList")) {
                    JsonObject w = e.getAsJsonObject();
                    cover.getAsJsonObject("widgets").add(w.get("widgetId").getAsString(), w.get("widgetValue"));
                }
            } else if (toInt(str(in, "invitationId")) > 0) {
                page = contentPage(cover, str(in, "invitationId"));
            } else {
                template("templateId", str(in, "templateId"), CONTENT);
                page = newPage(memberId, cover.get("coverId").getAsInt(), CONTENT, str(in, "templateId"), 0);
            }
            if (type == CONTENT) {
                page.addProperty("imageSort", toInt(str(in, "imageSort")));
            }
        }
        if (req.str("weddingAddress") != null) {
            cover.addProperty("weddingAddress", req.str("weddingAddress"));
            cover.addProperty("addressAreaType", toInt(req.str("addressAreaType")));
        }
        page.add("appImageUrl", in.get("appImageUrl"));
        JsonArray images = new JsonArray();
        if (in.has("imageActionList")) {
            images = in.getAsJsonArray("imageActionList");
        }
        page.add("images", images);
        return invitation(cover);
    }

    private JsonObject newPage(int memberId, int coverId, int type, String templateId, int imageSort) {
        JsonObject page = new JsonObject();
        int id = store.nextId(PAGES, "invitationId");
        page.addProperty("invitationId", id);
        page.addProperty("coverId", coverId == 0 ? id : coverId);
        page.addProperty("memberId", memberId);
        page.addProperty("type", type);
        page.addProperty("templateId", toInt(templateId));
        page.addProperty("imageSort", imageSort);
        store.list(PAGES).add(page);
        return page;
    }

    /** An invitation as the app reads it (InvitationList): cover, content pages by imageSort, guest page. */
    private JsonObject invitation(JsonObject cover) {
        String coverId = cover.get("coverId").getAsString();
        JsonObject result = new JsonObject();
        result.add("invitationCover", page(cover, cover));
        JsonArray content = new JsonArray();
        for (JsonObject p : pages("coverId", coverId, CONTENT)) {
            content.add(page(p, cover));
        }
        result.add("invitationList", content);
        List<JsonObject> guest = pages("coverId", coverId, GUEST);
        result.add("invitationBack", guest.isEmpty() ? null : page(guest.get(0), cover));
        return result;
    }

    // a page merged with its template: template image, holes with the page's photos, widgets with the page's values
    private JsonObject page(JsonObject p, JsonObject cover) {
        JsonObject t = store.find(TEMPLATES, "templateId", p.get("templateId").getAsString());
        JsonObject out = new JsonObject();
        for (String key : new String[]{"invitationId", "memberId", "imageSort", "appImageUrl"}) {
            out.add(key, p.get(key));
        }
        out.add("invitationTemplateId", p.get("templateId"));
        out.add("invitationTemplateType", p.get("type"));
        for (String key : new String[]{"invitationName", "weddingAddress", "addressAreaType"}) {
            out.add(key, cover.get(key));
        }
        out.add("imageUrl", t.get("imageUrl"));
        out.add("invitationTemplateName", t.get("name"));
        out.addProperty("imageCount", t.get("imageCount").getAsString());
        out.addProperty("mainUrl", server.address + "/h5/invitation?memberId=" + cover.get("memberId").getAsString());
        out.add("contentUrl", t.get("contentUrl"));
        JsonArray holes = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("imageJsonObjList")) {
            JsonObject hole = copy(e.getAsJsonObject());
            if (p.has("images")) {
                for (JsonElement i : p.getAsJsonArray("images")) {
                    if (same(i.getAsJsonObject(), "imageHoleTag", hole.get("imageHoleTag").getAsString())) {
                        for (Map.Entry<String, JsonElement> v : i.getAsJsonObject().entrySet()) {
                            hole.add(v.getKey(), v.getValue());
                        }
                    }
                }
            }
            holes.add(hole);
        }
        out.add("templateImageList", holes);
        JsonArray widgets = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("widgetTemplateList")) {
            JsonObject w = copy(e.getAsJsonObject());
            String widgetId = w.get("widgetId").getAsString();
            w.add("widgetTemplateId", w.get("widgetId"));
            w.add("invitationId", p.get("invitationId"));
            w.add("widgetValue", p.has("widgets") ? p.getAsJsonObject("widgets").get(widgetId) : null);
            widgets.add(w);
        }
        out.add("widgetList", widgets);
        return out;
    }

    /** The pages of a list key/value of one type, by imageSort (then by id). */
    private List<JsonObject> pages(String key, String value, int type) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        for (JsonElement e : store.list(PAGES)) {
            JsonObject p = e.getAsJsonObject();
            if (same(p, key, value) && p.get("type").getAsInt() == type) {
                result.add(p);
            }
        }
        Collections.sort(result, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int bySort = Integer.compare(a.get("imageSort").getAsInt(), b.get("imageSort").getAsInt());
                return bySort != 0 ? bySort : Integer.compare(a.get("invitationId").getAsInt(), b.get("invitationId").getAsInt());
            }
        });
        return result;
    }

    // the request's invitation (coverId), the member's own
    private JsonObject cover(MarriageServer.Request req, int memberId) throws MarriageServer.ApiError {
        JsonObject cover = store.find(PAGES, "invitationId", req.str("coverId"));
        if (cover == null || cover.get("type").getAsInt() != COVER || cover.get("memberId").getAsInt() != memberId) {
            throw new MarriageServer.ApiError("100401", "请帖不存在");
        }
        return cover;
    }

    private JsonObject contentPage(JsonObject cover, String invitationId) throws MarriageServer.ApiError {
        JsonObject page = store.find(PAGES, "invitationId", invitationId);
        if (page == null || page.get("type").getAsInt() != CONTENT || !same(page, "coverId", cover.get("coverId").getAsString())) {
            throw new MarriageServer.ApiError("100403", "该页不存在");
        }
        return page;
    }

    private JsonObject template(String key, String value, int type) throws MarriageServer.ApiError {
        for (JsonElement e : store.list(TEMPLATES)) {
            JsonObject t = e.getAsJsonObject();
            if (same(t, key, value) && t.get("type").getAsInt() == type) {
                return t;
            }
        }
        throw new MarriageServer.ApiError("100404", "模板不存在");
    }

    /** A member's replies of one state, newest first, each with its invitation's name. */
    private JsonArray replies(int memberId, int state) {
        JsonArray result = new JsonArray();
        JsonArray all = store.list(REPLIES);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i).getAsJsonObject();
            if (r.get("memberId").getAsInt() == memberId && r.get("replyState").getAsInt() == state) {
                JsonObject out = copy(r);
                out.add("invitationName", store.find(PAGES, "invitationId", r.get("coverId").getAsString()).get("invitationName"));
                result.add(out);
            }
        }
        return result;
    }

    /** A guest's reply from the invitation's web page (coverId, name, personCount, replyContent, replyState 1/2/3). */
    private JsonObject addReply(JsonObject body) throws MarriageServer.ApiError {
        JsonObject cover = store.find(PAGES, "invitationId", str(body, "coverId"));
        if (cover == null || cover.get("type").getAsInt() != COVER) {
            throw new MarriageServer.ApiError("100401", "请帖不存在");
        }
        int state = toInt(str(body, "replyState"));
        if (str(body, "name") == null || str(body, "name").trim().isEmpty() || state < 1 || state > 3) {
            throw new MarriageServer.ApiError("100405", "请填写姓名和是否赴宴");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("replyId", store.nextId(REPLIES, "replyId"));
        reply.add("coverId", cover.get("coverId"));
        reply.add("memberId", cover.get("memberId"));
        reply.addProperty("name", str(body, "name"));
        reply.addProperty("personCount", Math.max(1, toInt(str(body, "personCount"))));
        reply.addProperty("replyContent", str(body, "replyContent"));
        reply.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        reply.addProperty("replyState", state);
        store.list(REPLIES).add(reply);
        return reply;
    }

    private void remove(String list, String key, String value) {
        for (Iterator<JsonElement> it = store.list(list).iterator(); it.hasNext(); ) {
            if (same(it.next().getAsJsonObject(), key, value)) {
                it.remove();
            }
        }
    }

    // the same value: numbers as numbers ("5" and 5.0), others as text
    private static boolean same(JsonObject o, String key, String value) {
        if (value == null || !o.has(key) || o.get(key).isJsonNull()) {
            return false;
        }
        String own = o.get(key).getAsString();
        try {
            return Double.parseDouble(own) == Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return own.equals(value);
        }
    }

    private static JsonObject copy(JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            copy.add(e.getKey(), e.getValue());
        }
        return copy;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int toInt(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
