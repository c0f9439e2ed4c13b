/*
 * Shared constants and a few view helpers: page size, version-update flags, extra keys for the
 * WebView screen, fixed H5 page addresses, SharedPreferences keys, like-toast texts, drawable
 * arrays and sort option labels. addTags fills a LinearLayout with small TextView tags parsed from
 * a comma-separated string, and the three-argument form delegates to the four-argument one with no
 * limit.
 */
package com.jalberen.marriage.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalberen.marriage.R;

import java.util.Arrays;
import java.util.List;

/**
 * 常量
 */
public final class Constants {

    // 分页每页条数
    public static final int PAGE_SIZE = 10;

    // 版本更新: 不强制 / 强制
    public static final int VERSION_TYPE_NEEDED_NOT = 0;
    /**
     * These two values are the only update kinds named here; 1 marks a forced update.
     */
    public static final int VERSION_TYPE_NEEDED = 1;

    // WebView 传参
    public static final String WEB_VIEW_URL = "web_view_url";
    /**
     * Sender and receiver of the WebView extras must use these same key strings.
     */
    public static final String WEB_VIEW_NodeId = "web_view_nodeId";
    public static final String WEB_VIEW_ParentId = "web_view_parentId";

    // H5 页面(后台站点)
    public static final String H5_BUTLER_SERVE_INTRO_URL = "https://api.marriage-app.example/marriage-api/h5/butlerServeIntro.html";
    public static final String H5_SERVICE_SOFWARE_URL = "https://api.marriage-app.example/marriage-api/h5/serviceSoftware.html";
    public static final String H5_USER_COMMUNITY_URL = "https://api.marriage-app.example/marriage-api/h5/userCommunity.html";

    // SharedPreferences 的 key
    public static final String spKeyForUserId = "spKeyForUserId";
    /**
     * Each key string equals its field name. Changing a string leaves values already saved under
     * the old key unreachable.
     */
    public static final String spKeyForUserBean = "spKeyForUserBean";
    public static final String spKeyForIsLogin = "spKeyForIsLogin";
    public static final String spKeyMoblie = "spKeyMoblie";
    public static final String spKeyForUserInfoTime = "spKeyForUserInfoTime";
    public static final String spKeyForIsFirstLoad = "spKeyForIsFirstLoad";
    public static final String spKeyForBaseUrl = "spKeyForBaseUrl";
    public static final String spKeyForPayUrl = "spKeyForPayUrl";
    public static final String spKeyForCheckUpdate = "spKeyForCheckUpdate";
    public static final String spKeyForHasNewVersion = "spKeyForHasNewVersion";
    public static final String spKeyForCoupleTalk = "spKeyForCoupleTalk";
    public static final String spKeyForHomeContentInfo = "spKeyForHomeContentInfo";
    public static final String spKeyForIsSeletedType = "spKeyForIsSeletedType";
    public static final String spKeyForMarriageBudget = "spKeyForMarriageBudget";
    public static final String spKeyForMeikeCategory = "spKeyForMeikeCategory";
    public static final String spKeyForInvitationCardCover = "spKeyForInvitationCardCover";
    public static final String spKeyForInvitationCardTemplate = "spKeyForInvitationCardTemplate";
    public static final String spkeyForCardInfo = "spkeyForCardInfo";
    public static final String spkeyForTemplateListInfo = "spkeyForTemplateListInfo";

    // 点赞时的提示语
    public static final String[] defaultToast = {"感谢你的喜欢", "爱心已送达", "谢谢你的赞"};

    // 默认占位图
    public static final int[] defaultPics = {R.drawable.default_pic};

    // 商品标签图
    public static final int[] biaoqianImgs = {R.drawable.biaoqian_hot, R.drawable.biaoqian_new};

    // 商品排序(下标即 orderBy)
    public static List<String> getGoodsSortData() {
        // Arrays.asList returns a fixed-size list, so callers can't add or remove options. A new
        // list is built on every call, so edits to one list never reach another caller.
        return Arrays.asList("综合排序", "销量优先", "价格从低到高", "价格从高到低");
    }

    // 案例排序
    public static List<String> getCaseSortData() {
        // Same fixed-size form as getGoodsSortData, with two options.
        return Arrays.asList("综合排序", "最新发布");
    }

    /**
     * 添加标签(逗号分隔)
     */
    public static void addTags(Context context, String tags, LinearLayout layout) {
        // Integer.MAX_VALUE as max means the number of tags is not limited.
        addTags(context, tags, layout, Integer.MAX_VALUE);
    }

    /**
     * 添加标签, 最多 max 个
     */
    public static void addTags(Context context, String tags, LinearLayout layout, int max) {
        // Old tags are cleared first, so a second call replaces the tags instead of appending. A
        // null or empty string leaves the layout empty.
        layout.removeAllViews();
        if (TextUtils.isEmpty(tags)) {
            return;
        }
        // Splits on both the ASCII comma and the full-width comma, so "a,b，c" gives three tags.
        String[] tagArray = tags.split("[,，]");
        // 4 dp converted to pixels, used for horizontal padding and the right margin; at density
        // 2.0 this is 8 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        // max counts raw split pieces, blank ones included, so "a,,b" with max 2 shows only "a".
        for (int i = 0; i < tagArray.length && i < max; i++) {
            // Pieces that are empty after trimming, from doubled commas or spaces, make no tag.
            if (TextUtils.isEmpty(tagArray[i].trim())) {
                continue;
            }
            TextView tag = new TextView(context);
            tag.setText(tagArray[i].trim());
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            // Tags use 10sp text in a fixed pink color, not a color taken from resources.
            tag.setTextColor(Color.parseColor("#ff6c88"));
            tag.setPadding(padding, 0, padding, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = padding;
            layout.addView(tag, params);
        }
    }
}
