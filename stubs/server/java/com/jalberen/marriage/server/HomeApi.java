/*
 * Replacement for the backend's home and shopping endpoints: node/home (the home feed), node/hotGoods, node/timeLimit,
 * node/findLeafs (the packages below a node), node/category/* (the head of each shopping category page),
 * search/hotKeyword, search/searchGoods (keyword, category, filter columns, order and page as the app sends them),
 * category/children and category/children2 (the filter groups of a category). Reads the store's lists nodes
 * (placed by "place"), banners, categories and goods.
 */
package com.jalberen.marriage.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class HomeApi implements MarriageServer.Handler {

    //keys of search/searchGoods that are not filter columns
    private static final Set<String> SEARCH_KEYS = new HashSet<String>(java.util.Arrays.asList("token", "mobile", "page",
            "rows", "keyWord", "orderBy", "goodsType", "firstCategoryId", "secondCategoryId", "thirdCategoryId"));
    //node/category/<page> -> the first category it shows
    private static final String[][] PAGES = {{"customWedding", "10"}, {"photoWedding", "29"}, {"dressWedding", "12"},
            {"ringWedding", "18"}, {"travelWedding", "14"}, {"travelPhotoWedding", "29"}, {"smartHomeWedding", "15"}};

    private final Store store;

    HomeApi(MarriageServer server) {
        this.store = server.store;
        server.on(this, "node/home", "node/hotGoods", "node/timeLimit", "node/findLeafs", "node/category/*",
                "search/hotKeyword", "search/searchGoods", "category/children", "category/children2");
    }

    @Override
    public Object handle(MarriageServer.Request req) throws MarriageServer.ApiError {
        switch (req.path) {
            case "node/home": {
                JsonObject home = new JsonObject();
                home.add("banner", store.list("banners"));
                home.add("category", nodes("homeCategory", null));
                JsonArray notices = new JsonArray();
                for (JsonElement e : nodes("homeNotice", null)) {
                    JsonObject notice = new JsonObject();
                    notice.add("noticeId", e.getAsJsonObject().get("nodeId"));
                    notice.add("noticeName", e.getAsJsonObject().get("nodeName"));
                    notice.add("noticeUrl", e.getAsJsonObject().get("link"));
                    notices.add(notice);
                }
                home.add("noticeList", notices);
                home.add("timeLimit", goodsNodes(flagged("timeLimit", null)));
                home.add("bestPacket", nodes("homeBestPacket", null));
                home.add("select", nodes("homeSelect", null));
                home.add("synthesize", nodes("homeSynthesize", null));
                return home;
            }
            case "node/hotGoods":
                return Store.page(goodsNodes(flagged("hot", null)), req);
            case "node/timeLimit":
                return Store.page(goodsNodes(flagged("timeLimit", null)), req);
            case "node/findLeafs":
                return Store.page(nodes("leaf", req.str("nodeId")), req);
            case "search/hotKeyword":
                return nodes("hotKeyword", null);
            case "search/searchGoods":
                JsonArray found = new JsonArray();
                for (JsonObject goods : search(req)) {
                    found.add(goods);
                }
                return Store.page(found, req);
            case "category/children":
                return children(req.str("categoryId"), false);
            case "category/children2":
                return filterGroups(req.str("categoryId"));
            default:
                return categoryPage(req.path.substring("node/category/".length()));
        }
    }

    /** The head of a category page: its banners, its sub-categories as tiles, its best goods (and videos, areas). */
    private JsonObject categoryPage(String page) throws MarriageServer.ApiError {
        String first = null;
        for (String[] p : PAGES) {
            if (p[0].equals(page)) {
                first = p[1];
            }
        }
        if (first == null) {
            throw new MarriageServer.ApiError("404", "接口不存在");
        }
        JsonObject result = new JsonObject();
        result.add("banner", nodes(page, null));
        JsonArray tiles = new JsonArray();
        JsonArray areas = new JsonArray();
        for (JsonElement e : children(first, false)) {
            JsonObject category = e.getAsJsonObject();
            //旅拍的地区(有下级城市)另列, 其余为分类格子
            if (category.getAsJsonArray("children").size() > 0) {
                areas.add(category);
            } else {
                JsonObject tile = new JsonObject();
                tile.add("bizId", category.get("categoryId"));
                tile.add("image", category.get("icon"));
                tile.add("nodeName", category.get("categoryName"));
                tiles.add(tile);
            }
        }
        if (page.equals("travelPhotoWedding")) {
            result.add("categorys", areas);
            result.add("bestPacket", goodsNodes(flagged("best", areaGoods(areas))));
            return result;
        }
        result.add("category", tiles);
        result.add("bestPacket", goodsNodes(flagged("best", first)));
        if (page.equals("smartHomeWedding")) {
            JsonArray videos = new JsonArray();
            for (JsonObject goods : inCategory(store.list("goods"), first)) {
                if (goods.has("video")) {
                    JsonObject video = new JsonObject();
                    video.add("goodsId", goods.get("goodsId"));
                    video.add("image", goods.get("goodsImg"));
                    video.add("nodeName", goods.get("goodsName"));
                    video.add("url", goods.get("staticUrl")); //商品页里的视频链接打开播放页
                    videos.add(video);
                }
            }
            result.add("videos", videos);
        }
        return result;
    }

    private static String areaGoods(JsonArray areas) {
        StringBuilder ids = new StringBuilder("[");
        for (JsonElement e : areas) {
            ids.append(ids.length() > 1 ? "," : "").append(e.getAsJsonObject().get("categoryId").getAsString());
        }
        return ids.append("]").toString();
    }

    /** Nodes of one place of the app (and below one parent node), in data order. */
    private JsonArray nodes(String place, String parentId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : store.list("nodes")) {
            JsonObject node = e.getAsJsonObject();
            if (place.equals(node.get("place").getAsString())
                    && (parentId == null || parentId.equals(node.get("parentId").getAsString()))) {
                result.add(node);
            }
        }
        return result;
    }

    /** Goods carrying a flag (hot, timeLimit, best), of one category or categories (null = all). */
    private List<JsonObject> flagged(String flag, String categoryIds) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        for (JsonObject goods : inCategory(store.list("goods"), categoryIds)) {
            if (goods.has(flag) && goods.get(flag).getAsBoolean()) {
                result.add(goods);
            }
        }
        return result;
    }

    /** Goods as the nodes the home and category pages show them (bizId is the goods id). */
    private static JsonArray goodsNodes(List<JsonObject> goods) {
        JsonArray result = new JsonArray();
        for (JsonObject g : goods) {
            JsonObject node = new JsonObject();
            node.add("bizId", g.get("goodsId"));
            node.add("nodeName", g.get("goodsName"));
            node.add("image", g.get("goodsImg"));
            node.add("price", g.get("price"));
            node.add("mprice", g.get("marketPrice"));
            node.addProperty("likes", text(g, "likes"));
            node.add("remarks", g.get("goodsDesc"));
            node.add("tags", g.get("goodsLabel"));
            node.add("url", g.get("staticUrl"));
            node.add("link", g.get("staticUrl"));
            result.add(node);
        }
        return result;
    }

    /** Child categories (not filter groups) with their own children; categoryId "1" gives the first level. */
    private JsonArray children(String categoryId, boolean groups) {
        JsonArray result = new JsonArray();
        for (JsonElement e : store.list("categories")) {
            JsonObject category = e.getAsJsonObject();
            if (category.get("parentId").getAsString().equals(categoryId) && category.has("col") == groups) {
                JsonObject item = new JsonObject();
                for (Map.Entry<String, JsonElement> key : category.entrySet()) {
                    item.add(key.getKey(), key.getValue());
                }
                item.add("children", children(category.get("categoryId").getAsString(), false));
                result.add(item);
            }
        }
        return result;
    }

    /** The filter groups of a category, or of its nearest parent that has some. */
    private JsonArray filterGroups(String categoryId) {
        JsonObject category = store.find("categories", "categoryId", categoryId);
        JsonArray groups = children(categoryId, true);
        if (groups.size() == 0 && category != null && category.get("parentId").getAsInt() > 1) {
            return filterGroups(category.get("parentId").getAsString());
        }
        return groups;
    }

    /** search/searchGoods: keyword, categories (a category takes in those below it), goods type, filter columns, order. */
    private List<JsonObject> search(MarriageServer.Request req) {
        List<JsonObject> goods = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("goods")) {
            goods.add(e.getAsJsonObject());
        }
        for (String level : new String[]{"firstCategoryId", "secondCategoryId", "thirdCategoryId"}) {
            goods = inCategory(goods, req.str(level));
        }
        String keyWord = req.str("keyWord");
        String goodsType = req.str("goodsType");
        List<JsonObject> result = new ArrayList<JsonObject>();
        for (JsonObject g : goods) {
            boolean ok = keyWord == null || keyWord.trim().isEmpty() || text(g, "goodsName").contains(keyWord.trim())
                    || text(g, "goodsDesc").contains(keyWord.trim()) || text(g, "goodsLabel").contains(keyWord.trim());
            ok &= goodsType == null || goodsType.isEmpty() || goodsType.equals(text(g, "goodsType"));
            for (Map.Entry<String, JsonElement> key : req.body.entrySet()) {
                if (ok && !SEARCH_KEYS.contains(key.getKey())) {
                    ok = matches(g.get(key.getKey()), key.getValue());
                }
            }
            if (ok) {
                result.add(g);
            }
        }
        final String orderBy = req.str("orderBy") == null ? "0" : req.str("orderBy");
        Collections.sort(result, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                switch (orderBy) {
                    case "1": //销量优先; 案例: 最新发布
                        return "91".equals(text(a, "bizType")) ? Double.compare(number(b, "createTime"), number(a, "createTime"))
                                : Double.compare(number(b, "sales"), number(a, "sales"));
                    case "2": //价格从低到高
                        return Double.compare(number(a, "price"), number(b, "price"));
                    case "3": //价格从高到低
                        return Double.compare(number(b, "price"), number(a, "price"));
                    default: //综合排序: 人气
                        return Double.compare(number(b, "likes"), number(a, "likes"));
                }
            }
        });
        return result;
    }

    /** A filter column: a set of option ids (the goods' value among them) or {"min","max"} (the value in range). */
    private static boolean matches(JsonElement value, JsonElement filter) {
        if (filter.isJsonArray()) {
            if (filter.getAsJsonArray().size() == 0) {
                return true;
            }
            for (JsonElement option : filter.getAsJsonArray()) {
                if (value != null && option.getAsString().equals(value.getAsString())) {
                    return true;
                }
            }
            return false;
        }
        String text = filter.getAsString().trim();
        if (!text.startsWith("{")) {
            return true;
        }
        JsonObject range = new JsonParser().parse(text).getAsJsonObject();
        double number = value == null ? Double.NaN : parse(value.getAsString());
        return number >= range.get("min").getAsDouble() && number <= range.get("max").getAsDouble();
    }

    /** Goods in the given category ids (one id or a JSON list; empty/null = no condition), at any level. */
    private static List<JsonObject> inCategory(Iterable<?> goods, String ids) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        Set<String> wanted = new HashSet<String>();
        if (ids != null && ids.startsWith("[")) {
            for (JsonElement id : new JsonParser().parse(ids).getAsJsonArray()) {
                wanted.add(id.getAsString());
            }
        } else if (ids != null && !ids.trim().isEmpty()) {
            wanted.add(ids.trim());
        }
        for (Object o : goods) {
            JsonObject g = o instanceof JsonObject ? (JsonObject) o : ((JsonElement) o).getAsJsonObject();
            if ("1".equals(text(g, "isDown"))) {
                continue; //已下架
            }
            if (wanted.isEmpty() || wanted.contains(text(g, "firstCategoryId")) || wanted.contains(text(g, "secondCategoryId"))
                    || wanted.contains(text(g, "thirdCategoryId"))) {
                result.add(g);
            }
        }
        return result;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double number(JsonObject o, String key) {
        double number = parse(text(o, key));
        return Double.isNaN(number) ? 0 : number;
    }

    //"19,999" 这样带千分位的也算数; 不是数的为 NaN
    private static double parse(String text) {
        try {
            return Double.parseDouble(text.replace(",", ""));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
