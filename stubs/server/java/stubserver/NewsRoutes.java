/*
 * The stand-in of the app's backend for running and testing on this machine: the news side of
 * the main backend (articles and channels, specials and courses, search, class videos, news
 * flashes, the economic calendar, events, labels).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.*;

/**
 * Answers the news requests from the tables that StubServer's helpers read and write. ROUTES pairs
 * each request path with the name of a handler in this class, and each handler takes a Req. Most
 * handlers return a reply built with ok or fail. newsPage instead returns the HTML of an article
 * page. news() shapes article rows for the app by adding author, link, quote and date fields, and
 * it recurses for columnist rows. flash() does the same for news flashes. Most lists are paged ten
 * at a time, counted from 0 by count or from 1 by page; flashDays pages twenty. Comments,
 * collections, likes, flashes and sign-ups are written with insert and remove, and channel choices
 * are written onto the stored user record.
 */
final class NewsRoutes {

    private NewsRoutes() {
    }

    static final String[][] ROUTES = {
            {"news/detail", "newsPage"},
            {"news/comment", "articleComment"},
            {"api/zixun/get_api", "getApi"},
            {"api/huiyou/get_api", "flashDays"},
            {"api/huiyou/index", "index"},
            {"api/zx/article_list", "articleList"},
            {"api/zixun/columnist", "columnist"},
            {"api/zixun/column_search", "columnSearch"},
            {"api/zixun/auth_more_assay", "authorArticles"},
            {"api/zixun/more_special", "moreSpecial"},
            {"api/zixun/special", "special"},
            {"api/zixun/course_home", "courseHome"},
            {"api/zixun/course_list", "courseList"},
            {"api/zixun/mine_collect", "mineCollect"},
            {"api/zixun/click_collect", "clickCollect"},
            {"api/zixun/remove_collect", "removeCollect"},
            {"api/zixun/artile_details", "articleDetail"},
            {"api/zixun/home_search", "homeSearch"},
            {"api/zixun/hot_search", "hotSearch"},
            {"api/huiyou/search", "hotWords"},
            {"api/huiyou/searching", "searching"},
            {"api/zixun/correlation_video", "correlationVideo"},
            {"api/zixun/video_detail", "videoDetail"},
            {"api/zixun/emit_essay", "emitEssay"},
            {"api/zixun/emit_cancel", "emitCancel"},
            {"api/zixun/praise", "praise"},
            {"api/huiyou/articleReport", "report"},
            {"api/huiyou/listColumn", "listColumn"},
            {"api/huiyou/listAnalysisColumn", "listAnalysisColumn"},
            {"api/huiyou/editUserColumn", "editColumn"},
            {"api/huiyou/editAnalysisColumn", "editAnalysisColumn"},
            {"api/zixun/flashList", "flashList"},
            {"api/zixun/addFlash", "addFlash"},
            {"api/zixun/flashHits", "flashHits"},
            {"api/huiyou/getcalendar", "calendarDay"},
            {"api/zixun/calendarData", "calendarData"},
            {"api/scan/activities", "activities"},
            {"api/scan/apply", "apply"},
            {"api/zixun/getScreenAd", "screenAd"},
            {"api/zixun/type_leavel", "typeLeavel"},
            {"api/zx/industry_label", "industryLabel"},
            {"api/huiyou/upgrade", "upgrade"},
    };

    // ---- views -----------------------------------------------------------------------------

    /** An article as NewsModel / NewsBean: the record plus its author, link and dates. */
    static JsonObject news(JsonObject a) {
        JsonObject n = a.deepCopy();
        JsonObject author = byId("users", str(a, "auth_id"));
        if (author != null) {
            n.addProperty("head_portrait", str(author, "image"));
            n.addProperty("issue", str(author, "nickname"));
        }
        if (!n.has("href_url")) {
            n.addProperty("href_url", num(a, "news_type") == 4
                    ? base + "api/zixun/video_detail?id=" + str(a, "id")
                    : base + "news/detail?id=" + str(a, "id"));
        }
        JsonObject quote = find("quotes", "key", str(a, "quote"));
        n.addProperty("name", str(quote, "name"));
        n.addProperty("rangePercent", str(quote, "rangePercent"));
        n.addProperty("duration", str(a, "duration"));
        n.addProperty("answer_count", "0");
        n.addProperty("ad", 0);
        n.addProperty("img", str(a, "imgurl"));
        n.addProperty("datetime", str(a, "updatetime").length() >= 16 ? str(a, "updatetime").substring(5, 16) : str(a, "updatetime"));
        n.addProperty("share_num", count("collections", "data_type", "1", "target_id", str(a, "id")));
        if (num(a, "news_type") == 25 || num(a, "news_type") == 26) {
            JsonArray qs = new JsonArray();
            for (JsonObject q : where("questions")) {
                qs.add(UserRoutes.questionIndex(q));
            }
            n.add("question", qs);
        }
        if (num(a, "news_type") == 23) {
            JsonArray cs = new JsonArray();
            for (JsonObject c : where("articles", "column", str(a, "column"))) {
                if (c != a && num(c, "news_type") != 23) {
                    cs.add(news(c));
                }
            }
            n.add("columnist", cs);
        }
        return n;
    }

    static JsonArray newsList(List<JsonObject> articles) {
        JsonArray out = new JsonArray();
        for (JsonObject a : articles) {
            out.add(news(a));
        }
        return out;
    }

    /** Articles of one kind (news, analysis, video...), "" for all. */
    static List<JsonObject> articles(String... kv) {
        return where("articles", kv);
    }

    static List<JsonObject> search(String keyword) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : articles()) {
            if (matches(a, keyword, "title", "description", "type_name")) {
                out.add(a);
            }
        }
        return out;
    }

    /** The requested page of a list paged from 0 (count 0 = first page). */
    static JsonArray page0(List<JsonObject> list, Req r, String key) {
        return newsList(list(page(list, r.i(key, 0), 10)));
    }

    // ---- articles --------------------------------------------------------------------------

    /**
     * The article page that NewsDetailActivity's WebView loads from href_url (with &uid=). Its
     * script hands the page's data to the app's "android" bridge: getCollection(JSON text) with
     * the article's collect state for uid, its author and share image. It lists the article's
     * comments; its goWebComment(JSON text), which the app calls with {initiativeCom, commentStr},
     * posts commentStr to news/comment and reloads the page.
     */
    static JsonElement newsPage(Req r) {
        JsonObject a = byId("articles", r.s("id"));
        String body = a == null ? "<p>文章不存在</p>" : "<h3>" + str(a, "title") + "</h3>" + str(a, "content");
        if (a != null) {
            JsonObject author = byId("users", str(a, "auth_id"));
            boolean collected = find("collections", "uid", r.uid(), "data_type", "1", "target_id", str(a, "id")) != null;
            JsonObject info = obj("is_collection", collected ? "1" : "2", "data_type", 1, "auth_id", str(a, "auth_id"),
                    "nickName", str(author, "nickname"), "headerUrl", str(author, "image"), "share_img", str(a, "imgurl"),
                    "link", base + "news/detail?id=" + str(a, "id"));
            body += "<ul>";
            for (JsonObject c : where("comments", "target", "article", "target_id", str(a, "id"))) {
                body += "<li>" + html(str(byId("users", str(c, "uid")), "nickname") + "：" + str(c, "content")) + "</li>";
            }
            body += "</ul><script>android.getCollection(" + GSON.toJson(json(GSON.toJson(info))) + ");"
                    + "function goWebComment(text) {var x = new XMLHttpRequest(); x.open('POST', '" + base + "news/comment');"
                    + " x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');"
                    + " x.onload = function () {location.reload();};"
                    + " x.send('id=" + str(a, "id") + "&uid=" + r.uid() + "&content=' + encodeURIComponent(JSON.parse(text).commentStr));}</script>";
        }
        return json("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>");
    }

    /** text with &, < and > written as HTML entities. */
    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A comment on an article, from its page's goWebComment: id, uid and content. */
    static JsonElement articleComment(Req r) {
        if (byId("users", r.uid()) == null) {
            return fail("请先登录");
        }
        if (byId("articles", r.s("id")) == null) {
            return fail("文章不存在");
        }
        if (r.s("content").trim().isEmpty()) {
            return fail("请输入评论内容");
        }
        insert("comments", obj("target", "article", "target_id", r.s("id"), "uid", r.uid(), "content", r.s("content"),
                "reply_id", 0, "created_at", now()));
        return ok(null, "评论成功");
    }

    /** Channel id 500 answers {banner, news} (ArticleListModel), any other channel a list. */
    static JsonElement getApi(Req r) {
        String id = r.s("id");
        if ("500".equals(id)) {
            JsonArray banner = new JsonArray();
            for (JsonObject b : where("banners", "place", "home")) {
                banner.add(obj("news_id", b.get("news_id"), "image_url", str(b, "imgurl"), "title", str(b, "title"),
                        "href_url", str(b, "href_url"), "news_type", b.get("news_type"), "content", str(b, "content")));
            }
            return ok(obj("banner", r.i("count", 0) == 0 ? banner : new JsonArray(),
                    "news", page0(articles("channel", id), r, "count")));
        }
        List<JsonObject> list = articles("channel", id);
        if (list.isEmpty() && byId("channels", id) == null) {
            list = articles("kind", "analysis", "quote", id);
        }
        return ok(page0(list, r, "count"));
    }

    /** Home page of version 5: banners, the function grid and the newest articles (pages from 1). */
    static JsonElement index(Req r) {
        JsonArray banners = new JsonArray();
        for (JsonObject b : where("banners", "place", "home")) {
            banners.add(obj("id", b.get("news_id"), "ad", b.has("ad") ? b.get("ad") : json(0), "title", str(b, "title"),
                    "imgurl", str(b, "imgurl"), "href_url", str(b, "href_url"), "news_type", b.get("news_type"),
                    "content", str(b, "content")));
        }
        JsonArray column = new JsonArray();
        for (JsonObject c : where("channels", "kind", "grid")) {
            column.add(obj("name", str(c, "type_name"), "image", str(c, "image"), "href", str(c, "href"), "type", c.get("type")));
        }
        int page = Math.max(r.i("page", 1), 1) - 1;
        return ok(obj("data", banners, "column", column, "news", newsList(list(page(articles("kind", "news"), page, 10)))));
    }

    static JsonElement articleList(Req r) {
        String col = r.i("industry", 0) == 0 ? "" : r.s("industry");
        return ok(page0(articles("column", col), r, "count"));
    }

    static JsonElement columnist(Req r) {
        return ok(page0(articles("news_type", "23"), r, "count"));
    }

    static JsonElement columnSearch(Req r) {
        return ok(page0(articles("channel", r.s("type_id")), r, "count"));
    }

    static JsonElement authorArticles(Req r) {
        if (r.uid().isEmpty()) {
            return fail("请先登录");
        }
        return ok(page0(articles("auth_id", r.uid()), r, "count"));
    }

    // ---- specials and courses --------------------------------------------------------------

    static JsonObject specialRow(JsonObject s) {
        return news(obj("id", s.get("id"), "title", str(s, "course_name"), "imgurl", str(s, "imageurl"),
                "description", str(s, "recommend"), "content", str(s, "recommend"), "news_type", 21, "type_name", "专题",
                "updatetime", "", "top_ok", "0", "price", "0", "images", new JsonArray(),
                "href_url", base + "api/zixun/special?format=json&count=0&id=" + str(s, "id")));
    }

    static JsonElement moreSpecial(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page(where("specials"), r.i("count", 0), 10)) {
            out.add(specialRow(e.getAsJsonObject()));
        }
        return ok(out);
    }

    /** Page 0 holds the special's header and its news (SpecialListModel); later pages the news alone. */
    static JsonElement special(Req r) {
        JsonObject s = byId("specials", r.s("id"));
        if (s == null) {
            return fail("专题不存在");
        }
        List<JsonObject> list = articles("special_id", str(s, "id"));
        int count = r.i("count", 0);
        if (count > 0) {
            return ok(page0(list, r, "count"));
        }
        JsonObject head = obj("oral_id", s.get("id"), "course_name", str(s, "course_name"), "recommend", str(s, "recommend"),
                "imageurl", str(s, "imageurl"), "share_img", str(s, "imageurl"),
                "is_collection", find("collections", "data_type", "2", "target_id", str(s, "id")) != null ? "1" : "2");
        JsonObject out = ok(obj("special", head, "news", page0(list, r, "count")));
        out.addProperty("link", base + "news/detail?id=" + (list.isEmpty() ? "0" : str(list.get(0), "id")));
        out.addProperty("share_img", str(s, "imageurl"));
        return out;
    }

    static JsonElement courseHome(Req r) {
        JsonArray banner = new JsonArray();
        JsonArray course = new JsonArray();
        for (JsonObject c : where("courses")) {
            if (num(c, "banner") == 1) {
                banner.add(obj("news_id", c.get("id"), "image_url", str(c, "small_image"), "course_name", str(c, "course_name")));
            }
        }
        for (JsonElement e : page(where("courses"), r.i("count", 0), 10)) {
            JsonObject c = e.getAsJsonObject();
            course.add(obj("oral_id", c.get("id"), "course_name", str(c, "course_name"), "recommend", str(c, "recommend"),
                    "year_money", str(c, "year_money"), "part_money", str(c, "part_money"), "small_image", str(c, "small_image")));
        }
        return ok(obj("banner", banner, "course", course));
    }

    static JsonElement courseList(Req r) {
        return ok(page0(articles("oral_id", r.s("oral_id")), r, "count"));
    }

    // ---- collections -----------------------------------------------------------------------

    static JsonElement mineCollect(Req r) {
        if (r.uid().isEmpty()) {
            return fail("请先登录");
        }
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject c : where("collections", "uid", r.uid())) {
            JsonObject a = "1".equals(str(c, "data_type")) ? byId("articles", str(c, "target_id")) : null;
            if (a != null) {
                list.add(a);
            }
        }
        return ok(page0(list, r, "count"));
    }

    /** status 2 collects, 1 cancels (data_type 1 article or video, 3 question). */
    static JsonElement clickCollect(Req r) {
        if (r.uid().isEmpty()) {
            return fail("请先登录");
        }
        String type = r.s("data_type");
        String coll = "3".equals(type) ? "questions" : "articles";
        if (byId(coll, r.s("id")) == null) {
            return fail("内容不存在");
        }
        JsonObject c = find("collections", "uid", r.uid(), "data_type", type, "target_id", r.s("id"));
        if (r.i("status", 2) == 2) {
            if (c == null) {
                insert("collections", obj("uid", r.uid(), "data_type", type, "target_id", r.s("id"), "created_at", now()));
            }
            return ok(null, "收藏成功");
        }
        remove("collections", c);
        return ok(null, "取消收藏成功");
    }

    static JsonElement removeCollect(Req r) {
        int n = 0;
        for (JsonObject c : where("collections", "target_id", r.s("id"))) {
            n += remove("collections", c) ? 1 : 0;
        }
        return n > 0 ? ok(null, "取消收藏成功") : fail("收藏不存在");
    }

    static JsonElement articleDetail(Req r) {
        return ok(null);
    }

    // ---- search ----------------------------------------------------------------------------

    static JsonElement homeSearch(Req r) {
        return ok(page0(search(r.s("keyword")), r, "count"));
    }

    static JsonElement hotSearch(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject h : where("hotwords")) {
            out.add(obj("hot_id", h.get("id"), "keywords", str(h, "title"), "hits_num", h.get("hits"), "create_time", str(h, "created_at")));
        }
        return ok(out);
    }

    static JsonElement hotWords(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject h : where("hotwords")) {
            out.add(pick(h, "id", "title"));
        }
        return ok(out);
    }

    /** Article search, pages from 1. */
    static JsonElement searching(Req r) {
        return ok(newsList(list(page(search(r.s("name")), Math.max(r.i("page", 1), 1) - 1, 10))));
    }

    // ---- class videos ----------------------------------------------------------------------

    static JsonElement correlationVideo(Req r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject a : articles("news_type", "4")) {
            if (!str(a, "id").equals(r.s("id"))) {
                list.add(a);
            }
        }
        return ok(page0(list, r, "count"));
    }

    static JsonObject videoComment(JsonObject c, String uid) {
        JsonObject u = byId("users", str(c, "uid"));
        JsonObject reply = byId("comments", str(c, "reply_id"));
        return obj("c_id", c.get("id"), "comment_content", str(c, "content"), "image", str(u, "image"),
                "nickname", str(u, "nickname"), "user_id", c.get("uid"), "updatetime", str(c, "created_at"),
                "praise_num", count("likes", "type", "video_comment", "target_id", str(c, "id")),
                "is_praise", liked(uid, "video_comment", str(c, "id")) ? "1" : "2",
                "user_f_name", reply == null ? "" : str(byId("users", str(reply, "uid")), "nickname"));
    }

    static boolean liked(String uid, String type, String id) {
        return !uid.isEmpty() && find("likes", "uid", uid, "type", type, "target_id", id) != null;
    }

    static JsonElement videoDetail(Req r) {
        JsonObject a = byId("articles", r.s("id"));
        if (a == null || num(a, "news_type") != 4) {
            return fail("视频不存在");
        }
        String uid = r.uid();
        JsonObject n = news(a);
        n.addProperty("is_collection", find("collections", "uid", uid, "data_type", "1", "target_id", str(a, "id")) != null ? "1" : "2");
        n.addProperty("is_attention", find("follows", "uid", uid, "auth_id", str(a, "auth_id")) != null ? 1 : 2);
        n.addProperty("class1name", str(a, "type_name"));
        n.addProperty("class2name", str(a, "duration"));
        n.addProperty("class3name", str(a, "issue"));
        JsonArray comments = new JsonArray();
        for (JsonObject c : where("comments", "target", "video", "target_id", str(a, "id"))) {
            comments.add(videoComment(c, uid));
        }
        JsonArray related = new JsonArray();
        for (JsonObject v : articles("news_type", "4")) {
            if (v != a) {
                related.add(news(v));
            }
        }
        return ok(obj("news", n, "comment", comments, "correlation", related,
                "link", str(n, "href_url"), "share_img", str(a, "imgurl")));
    }

    static JsonElement emitEssay(Req r) {
        String uid = r.s("user_id");
        if (byId("users", uid) == null) {
            return fail("请先登录");
        }
        if (byId("articles", r.s("news_id")) == null) {
            return fail("视频不存在");
        }
        if (r.s("comment_content").trim().isEmpty()) {
            return fail("评论内容不能为空");
        }
        JsonObject c = insert("comments", obj("target", "video", "target_id", r.s("news_id"), "uid", uid,
                "content", r.s("comment_content"), "reply_id", r.i("c_id", 0), "created_at", now()));
        return ok(videoComment(c, uid), "评论成功");
    }

    static JsonElement emitCancel(Req r) {
        JsonObject c = find("comments", "id", r.s("c_id"), "target", "video");
        if (c == null || !str(c, "uid").equals(r.s("uid"))) {
            return fail("评论不存在");
        }
        remove("comments", c);
        return ok(null, "删除成功");
    }

    /** Likes a video comment (status 1) or takes the like back (2). */
    static JsonElement praise(Req r) {
        if (r.uid().isEmpty()) {
            return fail("请先登录");
        }
        if (find("comments", "id", r.s("id")) == null) {
            return fail("评论不存在");
        }
        return UserRoutes.like(r.uid(), "video_comment", r.s("id"), r.i("status", 1));
    }

    static JsonElement report(Req r) {
        if (r.uid().isEmpty()) {
            return fail("请先登录");
        }
        insert("reports", obj("uid", r.uid(), "kind", "article", "reportType", r.s("reportType"),
                "target_id", r.s("articleId"), "comment_id", r.s("commentId"), "created_at", now()));
        return ok(null, "举报成功");
    }

    // ---- channels --------------------------------------------------------------------------

    /** The channels of one kind, in the user's chosen order when isDefault is 0 and the user chose. */
    static JsonElement channels(Req r, String kind, String userKey) {
        JsonObject u = byId("users", r.uid());
        List<JsonObject> all = new ArrayList<JsonObject>(where("channels", "kind", kind));
        java.util.Collections.reverse(all);
        List<JsonObject> shown = new ArrayList<JsonObject>();
        if (u != null && r.i("isDefault", 0) == 0 && !str(u, userKey).isEmpty()) {
            for (String id : str(u, userKey).split(",")) {
                JsonObject c = byId("channels", id.trim());
                if (c != null) {
                    shown.add(c);
                }
            }
        } else {
            shown = all;
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : shown) {
            out.add(obj("id", str(c, "id"), "type_name", str(c, "type_name")));
        }
        return ok(out);
    }

    static JsonElement listColumn(Req r) {
        return channels(r, "home", "channels");
    }

    static JsonElement listAnalysisColumn(Req r) {
        return channels(r, "analysis", "analysis_channels");
    }

    static JsonElement saveChannels(Req r, String userKey) {
        JsonObject u = byId("users", r.uid());
        if (u == null) {
            return fail("请先登录");
        }
        u.addProperty(userKey, r.s("channels"));
        return ok(null, "保存成功");
    }

    static JsonElement editColumn(Req r) {
        return saveChannels(r, "channels");
    }

    static JsonElement editAnalysisColumn(Req r) {
        return saveChannels(r, "analysis_channels");
    }

    // ---- news flashes ----------------------------------------------------------------------

    static JsonObject flash(JsonObject f, String uid) {
        JsonObject o = f.deepCopy();
        JsonObject u = byId("users", str(f, "uid"));
        JsonArray imgs = new JsonArray();
        for (JsonElement e : f.has("images") ? f.getAsJsonArray("images") : new JsonArray()) {
            imgs.add(obj("imgurl", e.getAsString()));
        }
        o.remove("images");
        o.add("imageArr", imgs);
        o.add("auth_id", f.get("uid"));
        o.addProperty("image", str(u, "image"));
        o.addProperty("hits", count("likes", "type", "flash", "target_id", str(f, "id")));
        o.addProperty("is_praise", liked(uid, "flash", str(f, "id")) ? 1 : 2);
        String t = str(f, "addtime");
        o.addProperty("minutes", t.length() >= 16 ? t.substring(11, 16) : t);
        try {
            o.addProperty("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime() / 1000);
        } catch (Exception e) {
            o.addProperty("timestamp", 0);
        }
        return o;
    }

    /** from 1: every flash, 2: the user's own; lastId 0 starts at the newest, else continues below it. */
    static JsonElement flashList(Req r) {
        String owner = r.i("from", 1) == 2 ? r.uid() : "";
        if (r.i("from", 1) == 2 && owner.isEmpty()) {
            return fail("请先登录");
        }
        int last = r.i("lastId", 0);
        JsonArray out = new JsonArray();
        for (JsonObject f : where("flashes", "uid", owner)) {
            if ((last <= 0 || num(f, "id") < last) && out.size() < 10) {
                out.add(flash(f, r.uid()));
            }
        }
        return ok(out);
    }

    /** The flashes grouped by day (NewsFlashMode), 20 flashes a page from count 0. */
    static JsonElement flashDays(Req r) {
        Map<String, JsonArray> days = new LinkedHashMap<String, JsonArray>();
        for (JsonElement e : page(where("flashes"), r.i("count", 0), 20)) {
            JsonObject f = flash(e.getAsJsonObject(), r.uid());
            String day = str(f, "addtime").length() >= 10 ? str(f, "addtime").substring(0, 10) : "";
            if (!days.containsKey(day)) {
                days.put(day, new JsonArray());
            }
            f.addProperty("date", str(f, "minutes"));
            f.addProperty("description", str(f, "content"));
            days.get(day).add(f);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> d : days.entrySet()) {
            out.add(obj("date", d.getKey(), "falsh", d.getValue()));
        }
        return ok(out);
    }

    /** A new flash; flash_images holds base64 data URIs joined by "||", stored as server files. */
    static JsonElement addFlash(Req r) {
        if (byId("users", r.uid()) == null) {
            return fail("请先登录");
        }
        if (r.s("content").trim().isEmpty()) {
            return fail("请输入快讯内容");
        }
        JsonObject f = insert("flashes", obj("uid", r.uid(), "title", r.s("title"), "content", r.s("content"),
                "type", r.i("flash_type", 1), "origin_link", r.s("origin_link"), "addtime", now()));
        JsonArray imgs = new JsonArray();
        int n = 0;
        for (String part : r.s("flash_images").split("\\|\\|")) {
            int comma = part.indexOf(";base64,");
            if (comma > 0) {
                String path = "files/flash/" + str(f, "id") + "_" + (n++) + ".png";
                FILES.put(path, Base64.getMimeDecoder().decode(part.substring(comma + 8)));
                imgs.add(base + path);
            } else if (part.startsWith("http")) {
                imgs.add(part);
            }
        }
        f.add("images", imgs);
        return ok(null, "发布成功");
    }

    /** Likes a flash (is_praise 1) or takes the like back (2). */
    static JsonElement flashHits(Req r) {
        if (r.uid().isEmpty()) {
            return fail("请先登录");
        }
        if (byId("flashes", r.s("flash_id")) == null) {
            return fail("快讯不存在");
        }
        return UserRoutes.like(r.uid(), "flash", r.s("flash_id"), r.i("is_praise", 1));
    }

    // ---- calendar --------------------------------------------------------------------------

    /** The calendar entries of a day (yyyy-MM-dd); each record's day_offset counts from today. */
    static JsonObject calendar(String day) {
        JsonArray out = new JsonArray();
        for (JsonObject c : where("calendar")) {
            String d = now(num(c, "day_offset")).substring(0, 10);
            if (d.equals(day) || day.isEmpty()) {
                JsonObject o = c.deepCopy();
                o.remove("day_offset");
                o.addProperty("day", d);
                out.add(o);
            }
        }
        JsonObject o = ok(null);
        o.add("list", out);
        return o;
    }

    static JsonElement calendarDay(Req r) {
        return calendar(r.s("day"));
    }

    static JsonElement calendarData(Req r) {
        String start = "";
        try {
            JsonObject dic = r.body.getAsJsonObject("bodyDic");
            JsonElement js = dic.get("jsonStr");
            JsonObject q = js.isJsonObject() ? js.getAsJsonObject() : JsonParser.parseString(js.getAsString()).getAsJsonObject();
            start = q.getAsJsonObject("wheres").get("start").getAsString();
        } catch (RuntimeException e) {
            start = r.s("start");
        }
        return calendar(start.length() > 10 ? start.substring(0, 10) : start);
    }

    // ---- events, ads, labels ---------------------------------------------------------------

    /** The events; msg carries the sign-up page's banner image, as SignUpActivity reads it. */
    static JsonElement activities(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject e : where("events")) {
            out.add(pick(e, "id", "name", "herf_url", "site_description"));
        }
        return ok(out, base + "files/signup_banner.png");
    }

    /** Signs the user up: code 0 on success, 10000 when already signed up. */
    static JsonElement apply(Req r) {
        if (r.uid().isEmpty()) {
            return fail(2, "请先登录");
        }
        if (byId("events", r.s("activity_id")) == null) {
            return fail(2, "活动不存在");
        }
        if (find("applies", "uid", r.uid(), "activity_id", r.s("activity_id")) != null) {
            return fail(10000, "您已报名");
        }
        insert("applies", obj("uid", r.uid(), "activity_id", r.s("activity_id"), "created_at", now()));
        return fail(0, "报名成功");
    }

    static JsonElement screenAd(Req r) {
        List<JsonObject> ads = where("banners", "place", "screen");
        JsonObject a = ads.isEmpty() ? null : ads.get(0);
        return ok(obj("href_url", str(a, "href_url"), "pic_url", str(a, "imgurl"), "is_show", a == null ? "0" : "1"));
    }

    /** deth 3: the question categories (SubmitLabelModel); otherwise the level tree (LeavelModel). */
    static JsonElement typeLeavel(Req r) {
        if ("3".equals(r.s("deth"))) {
            JsonArray out = new JsonArray();
            for (JsonObject l : where("labels", "kind_id", "101")) {
                out.add(pick(l, "id", "name"));
            }
            return ok(out);
        }
        JsonArray out = new JsonArray();
        for (JsonObject top : where("levels", "parent", "0")) {
            JsonArray child = new JsonArray();
            for (JsonObject mid : where("levels", "parent", str(top, "id"))) {
                JsonArray leaves = new JsonArray();
                for (JsonObject leaf : where("levels", "parent", str(mid, "id"))) {
                    leaves.add(pick(leaf, "id", "name"));
                }
                child.add(obj("id", mid.get("id"), "name", str(mid, "name"), "child", leaves));
            }
            out.add(obj("id", top.get("id"), "name", str(top, "name"), "child", child));
        }
        return ok(out);
    }

    /** kind_id 4: industries, 2: personal labels, 3: brand labels. */
    static JsonElement industryLabel(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject l : where("labels", "kind_id", r.s("kind_id"))) {
            out.add(pick(l, "id", "name"));
        }
        return ok(out);
    }

    /** Code 1 offers the latest version when it is newer than the app's versionCode; else code 0. */
    static JsonElement upgrade(Req r) {
        JsonObject v = all("versions").size() > 0 ? all("versions").get(0).getAsJsonObject() : new JsonObject();
        if (num(v, "versionCode") <= r.i("versionCode", 0)) {
            return fail("当前已是最新版本");
        }
        return ok(v.deepCopy(), "发现新版本 " + str(v, "versionName"));
    }
}
