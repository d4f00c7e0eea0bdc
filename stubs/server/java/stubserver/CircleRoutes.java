/*
 * The stand-in of the app's backend for running and testing on this machine: the circle backend
 * (circles and their members, topics, posts, their comments and likes) and the feeds of
 * huiyou/app/* (recommended, followed, a user's posts).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.*;

final class CircleRoutes {

    private CircleRoutes() {
    }

    /**
     * Each row pairs a request path with the name of the static method of this class that answers
     * it. Both topic/list and topic/content/query map to topics, so they give the same answer.
     */
    static final String[][] ROUTES = {
            {"community/list", "homeCircles"},
            {"community/queryByUserId", "circlesByType"},
            {"community/getCommunityListByUserId", "myCircles"},
            {"company/queryByUserId", "companyCircles"},
            {"currencypair/queryByUserId", "pairCircles"},
            {"community/detail/query", "circleDetail"},
            {"community/add", "createCircle"},
            {"community/join", "joinCircle"},
            {"user/getUserListByCommId", "members"},
            {"mjump/quanzi", "circleOfQuote"},
            {"topic/list", "topics"},
            {"topic/content/query", "topics"},
            {"topic/detail/query", "topicDetail"},
            {"topic/add", "createTopic"},
            {"say/list", "says"},
            {"say/detail/query", "circleSays"},
            {"say/topic/detail/query", "topicSays"},
            {"say/add", "createSay"},
            {"comment/topic/list", "sayComments"},
            {"comment/topic/add", "addSayComment"},
            {"thumbup/add", "thumbUp"},
            {"follow/add", "follow"},
            {"huiyou/app/recommend/recommendList", "recommendList"},
            {"huiyou/app/attention/attentionList", "attentionList"},
            {"huiyou/app/attention/authorRecommend", "authorRecommend"},
            {"huiyou/app/attention/userImageTextList", "userImageTextList"},
            {"huiyou/app/attention/userVideoList", "userVideoList"},
            {"huiyou/app/attention/userQuestionsList", "userQuestionsList"},
            {"huiyou/app/attention/userNumberInfo", "userNumberInfo"},
            {"huiyou/app/attention/sayInfo", "sayInfo"},
            {"huiyou/app/attention/deleteSay", "deleteSay"},
    };

    /**
     * Takes pageNo, falls back to current, then to 1. For example, a request with only current=3
     * reads page 3. The value is not clamped here, so 0 or a negative number passes through to
     * records as given.
     */
    static int pageNo(Req r) {
        return r.i("pageNo", r.i("current", 1));
    }

    /**
     * Takes pageSize, falls back to size, then to 10, and lifts anything below 1 to 1. For
     * example, size=0 gives 1, and neither key gives 10, so a page always holds at least one row.
     */
    static int pageSize(Req r) {
        return Math.max(r.i("pageSize", r.i("size", 10)), 1);
    }

    /** huiyou/app/* answers: status "200" and the payload in data. */
    static JsonObject okApp(JsonElement data) {
        // Builds on the circle-backend envelope from okB(null) and then sets status and msg on top
        // of it. The client of the huiyou/app routes reads those two fields instead.
        JsonObject o = okB(null);
        o.addProperty("status", "200");
        o.addProperty("msg", "ok");
        // With null, no data key is written at all, which is how deleteSay answers.
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    // ---- circles ---------------------------------------------------------------------------

    static boolean joined(String uid, String circleId) {
        // An empty uid is a guest and returns false before any lookup in joins.
        return !uid.isEmpty() && find("joins", "userId", uid, "communityId", circleId) != null;
    }

    /**
     * Flattens a stored circle into the list row the client shows. isJoin is "1" or "0" for the
     * given uid, and the member and post totals are counted live and sent as strings.
     */
    static JsonObject circleRow(JsonObject c, String uid) {
        String id = str(c, "id");
        return obj("id", id, "name", str(c, "name"), "imgUrl", str(c, "imgUrl"), "summary", str(c, "summary"),
                "type", num(c, "type"), "isJoin", joined(uid, id) ? "1" : "0",
                "userNum", String.valueOf(count("joins", "communityId", id)),
                "sayNum", String.valueOf(count("says", "communityId", id)));
    }

    static JsonObject circlePage(List<JsonObject> circles, Req r) {
        // Each row is built for the requesting user, so isJoin differs per caller. All matching
        // circles are turned into rows before records cuts out the page.
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : circles) {
            rows.add(circleRow(c, r.uid()));
        }
        return okB(records(rows, pageNo(r), pageSize(r)));
    }

    /** The home strip: the user's circles first, then the others. */
    static JsonElement homeCircles(Req r) {
        // A stable split that keeps store order within each half. For example, stored circles A,
        // B, C with only C joined come out as C, A, B.
        List<JsonObject> mine = new ArrayList<JsonObject>();
        List<JsonObject> rest = new ArrayList<JsonObject>();
        for (JsonObject c : where("communities")) {
            (joined(r.uid(), str(c, "id")) ? mine : rest).add(c);
        }
        mine.addAll(rest);
        return circlePage(mine, r);
    }

    /** type 1 currency pairs, 2 companies, 3 other. */
    static JsonElement circlesByType(Req r) {
        // Whatever type the request carries is compared as given. A type matching no circle yields
        // an empty page, not a failure.
        return circlePage(where("communities", "type", r.s("type")), r);
    }

    static JsonElement companyCircles(Req r) {
        // Companies are type "2" and currency pairs type "1", the same values circlesByType
        // accepts.
        return circlePage(where("communities", "type", "2"), r);
    }

    static JsonElement pairCircles(Req r) {
        return circlePage(where("communities", "type", "1"), r);
    }

    static JsonElement myCircles(Req r) {
        // Only circles the caller has joined are kept, so a guest always gets an empty page.
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject c : where("communities")) {
            if (joined(r.uid(), str(c, "id"))) {
                list.add(c);
            }
        }
        return circlePage(list, r);
    }

    static JsonElement circleDetail(Req r) {
        JsonObject c = byId("communities", r.s("communityId"));
        if (c == null) {
            return failB("圈子不存在");
        }
        // Starts from the same row as the lists and adds the creator's avatar plus up to five
        // member avatars.
        JsonObject d = circleRow(c, r.uid());
        d.addProperty("creatorImgUrl", str(UserRoutes.user(str(c, "creatorId")), "image"));
        JsonArray imgs = new JsonArray();
        for (JsonObject j : where("joins", "communityId", str(c, "id"))) {
            JsonObject u = UserRoutes.user(str(j, "userId"));
            // Joins whose user record is gone are skipped. Avatars follow join order, and the loop
            // still walks every join after five are collected.
            if (u != null && imgs.size() < 5) {
                imgs.add(str(u, "image"));
            }
        }
        d.add("imgList", imgs);
        return okB(d);
    }

    static JsonElement createCircle(Req r) {
        String uid = r.uid();
        // The session user must exist; a guest or unknown uid is refused before any input check.
        if (UserRoutes.user(uid) == null) {
            return failB("请先登录");
        }
        if (r.s("name").trim().isEmpty()) {
            return failB("请输入圈子名称");
        }
        // The name is trimmed before the uniqueness check and before storing, so " Gold " clashes
        // with an existing "Gold".
        if (find("communities", "name", r.s("name").trim()) != null) {
            return failB("圈子名称已存在");
        }
        // Circles created here are always type 3 ("other"), whatever the request says.
        JsonObject c = insert("communities", obj("name", r.s("name").trim(), "imgUrl", r.s("imgUrl"), "summary", r.s("summary"),
                "type", 3, "creatorId", uid, "areaName", r.s("areaName"), "areaCode", r.s("areaCode"), "createTime", now()));
        // The creator becomes the first member. This needs the id that insert gave the new circle,
        // so it must come after that insert.
        insert("joins", obj("userId", uid, "communityId", str(c, "id")));
        JsonObject out = okB(obj("id", str(c, "id")));
        out.addProperty("message", "创建成功");
        return out;
    }

    /** type "1" joins, "0" leaves. */
    static JsonElement joinCircle(Req r) {
        String uid = r.uid();
        String id = r.s("communityId");
        if (UserRoutes.user(uid) == null) {
            return failB("请先登录");
        }
        if (byId("communities", id) == null) {
            return failB("圈子不存在");
        }
        // Looked up before the branch so a repeat join does not add a second row.
        JsonObject j = find("joins", "userId", uid, "communityId", id);
        // Only "1" joins; any other value, including a missing type, is treated as leaving.
        boolean join = "1".equals(r.s("type"));
        if (join && j == null) {
            insert("joins", obj("userId", uid, "communityId", id));
        } else if (!join) {
            remove("joins", j);
        }
        JsonObject out = okB(obj("type", join ? "1" : "0"));
        out.addProperty("message", join ? "加入成功" : "已退出圈子");
        return out;
    }

    static JsonElement members(Req r) {
        JsonObject c = byId("communities", r.s("communityId"));
        if (c == null) {
            return failB("圈子不存在");
        }
        // The creator's name and avatar are reported even when the creator has no row in joins.
        JsonObject creator = UserRoutes.user(str(c, "creatorId"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        // Members whose user record is missing are left out of the list.
        for (JsonObject j : where("joins", "communityId", str(c, "id"))) {
            JsonObject u = UserRoutes.user(str(j, "userId"));
            if (u != null) {
                rows.add(obj("userId", str(u, "id"), "name", str(u, "nickname"), "imgUrl", str(u, "image"),
                        "isFollow", UserRoutes.follows(r.uid(), str(u, "id")) ? "1" : "0"));
            }
        }
        return okB(obj("creator", str(creator, "nickname"), "creatorId", str(c, "creatorId"), "creatorImgUrl", str(creator, "image"),
                "isFollow", UserRoutes.follows(r.uid(), str(c, "creatorId")) ? "1" : "0",
                "userVoList", page(rows, Math.max(pageNo(r), 1) - 1, pageSize(r))));
    }

    /** The circle of a quote (its name is the quote's key), as a bare record. */
    static JsonElement circleOfQuote(Req r) {
        // The quote key is matched against the circle name exactly.
        JsonObject c = find("communities", "name", r.s("q"));
        // An unknown key gives an empty object rather than a failure envelope. The row is built as
        // a guest, so isJoin is always "0" here.
        return c == null ? new JsonObject() : circleRow(c, "");
    }

    // ---- topics ----------------------------------------------------------------------------

    static JsonElement topics(Req r) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject t : where("topics")) {
            // The content parameter is tested against each topic's name and content fields; how an
            // empty query is treated rests on matches.
            if (matches(t, r.s("content"), "name", "content")) {
                // Only these four fields leave the store, so creatorId and createTime stay hidden.
                rows.add(pick(t, "id", "name", "content", "imgUrl"));
            }
        }
        return okB(records(rows, pageNo(r), pageSize(r)));
    }

    static JsonElement topicDetail(Req r) {
        JsonObject t = byId("topics", r.s("topicId"));
        return t == null ? failB("话题不存在") : okB(pick(t, "id", "name", "content", "imgUrl"));
    }

    static JsonElement createTopic(Req r) {
        // A creatorId in the body takes precedence over the session user.
        String uid = r.has("creatorId") ? r.s("creatorId") : r.uid();
        if (UserRoutes.user(uid) == null) {
            return failB("请先登录");
        }
        String name = r.s("name").trim();
        if (name.isEmpty()) {
            return failB("请输入话题名称");
        }
        if (find("topics", "name", name) != null) {
            return failB("话题已存在");
        }
        JsonObject t = insert("topics", obj("name", name, "content", r.s("content"), "imgUrl", r.s("imgUrl"),
                "creatorId", uid, "createTime", now()));
        JsonObject out = okB(obj("id", str(t, "id")));
        out.addProperty("message", "创建成功");
        return out;
    }

    // ---- posts -----------------------------------------------------------------------------

    /** A post as CircleEntity, seen by viewer. */
    static JsonObject say(JsonObject s, String viewer) {
        // Author, circle and topic are looked up by the ids stored on the post. Reading str from a
        // missing record still fills the name fields, so a post without a circle or topic still
        // renders.
        String id = str(s, "id");
        JsonObject u = UserRoutes.user(str(s, "creatorId"));
        JsonObject c = byId("communities", str(s, "communityId"));
        JsonObject t = byId("topics", str(s, "topicId"));
        // The image list is deep-copied so that changes to the answer cannot alter the stored
        // post. The like and comment totals are counted fresh on every call.
        JsonObject o = obj("id", id, "type", str(s, "type"), "content", str(s, "content"),
                "communityId", str(s, "communityId"), "communityName", str(c, "name"),
                "topicId", str(s, "topicId"), "topicName", str(t, "name"),
                "creatorId", str(s, "creatorId"), "creator", str(u, "nickname"), "creatorImgUrl", str(u, "image"),
                "createTime", str(s, "createTime"), "videoType", str(s, "videoType"), "videoUrl", str(s, "videoUrl"),
                "videoCoverUrl", str(s, "videoCoverUrl"),
                "imgList", s.has("imgList") ? s.get("imgList").deepCopy() : new JsonArray(),
                "isFollow", UserRoutes.follows(viewer, str(s, "creatorId")) ? "1" : "0",
                "isThumbUp", NewsRoutes.liked(viewer, "say", id) ? "1" : "0",
                "thumbUpNum", String.valueOf(count("likes", "type", "say", "target_id", id)),
                "isComment", find("comments", "target", "say", "target_id", id, "uid", viewer) != null ? "1" : "0",
                "commentNum", String.valueOf(count("comments", "target", "say", "target_id", id)),
                "shareCount", str(s, "shareCount").isEmpty() ? "0" : str(s, "shareCount"),
                "rewardAmount", str(s, "rewardAmount"), "solveStatus", str(s, "solveStatus").isEmpty() ? "0" : str(s, "solveStatus"));
        return o;
    }

    /**
     * Posts filtered by keys, then by type (9 or "" = all) and sorted by orderColumn (2 = by
     * replies, else by time), as a paged circle-backend answer.
     */
    static JsonObject sayPage(Req r, List<JsonObject> posts) {
        // An empty type or "9" keeps every post; any other value must equal the post's type
        // exactly.
        String type = r.s("type");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject s : posts) {
            if (type.isEmpty() || "9".equals(type) || type.equals(str(s, "type"))) {
                list.add(s);
            }
        }
        // Any orderColumn other than "2" leaves the posts in the order they were passed in.
        if ("2".equals(r.s("orderColumn"))) {
            // Sorts by comment count, most first. Collections.sort is stable, so posts with equal
            // counts keep their incoming order. For example, counts 1, 4, 1 become 4, 1, 1.
            Collections.sort(list, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return count("comments", "target", "say", "target_id", str(b, "id"))
                            - count("comments", "target", "say", "target_id", str(a, "id"));
                }
            });
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject s : list) {
            // Every filtered post is expanded into a full entity before records picks the page, so
            // all of them are built even when one page is shown.
            rows.add(say(s, r.uid()));
        }
        JsonObject out = okB(records(rows, pageNo(r), pageSize(r)));
        out.addProperty("message", "查询成功");
        return out;
    }

    static JsonElement says(Req r) {
        // All posts from every circle, with no circle or topic filter.
        return sayPage(r, where("says"));
    }

    static JsonElement circleSays(Req r) {
        // The circle must exist. topicId is passed on as the request gives it, together with
        // communityId.
        if (byId("communities", r.s("communityId")) == null) {
            return failB("圈子不存在");
        }
        return sayPage(r, where("says", "communityId", r.s("communityId"), "topicId", r.s("topicId")));
    }

    static JsonElement topicSays(Req r) {
        if (byId("topics", r.s("topicId")) == null) {
            return failB("话题不存在");
        }
        return sayPage(r, where("says", "topicId", r.s("topicId")));
    }

    /** JSON AddSayEntity; type "0" video, "1" pictures, "2" text, "3" question. */
    static JsonElement createSay(Req r) {
        // The author comes from creatorId in the body, not from the session.
        String uid = r.s("creatorId");
        if (UserRoutes.user(uid) == null) {
            return failB("请先登录");
        }
        String type = r.s("type");
        // The type must be one character from 0 to 3. For example, "10" and "" are both refused.
        if (!type.matches("[0-3]")) {
            return failB("发布类型错误");
        }
        // Text is required only for text and question posts (types 2 and 3); video and picture
        // posts may be empty.
        if (r.s("content").trim().isEmpty() && !"0".equals(type) && !"1".equals(type)) {
            return failB("请输入内容");
        }
        // The circle is checked only when the body names one, so a post without a circle is
        // accepted.
        if (r.has("communityId") && byId("communities", r.s("communityId")) == null) {
            return failB("圈子不存在");
        }
        JsonArray imgs = new JsonArray();
        if (r.body.has("imgList") && r.body.get("imgList").isJsonArray()) {
            for (JsonElement e : r.body.getAsJsonArray("imgList")) {
                // Each entry may be an object with imgUrl or a bare string. Blank entries are
                // dropped, and all entries are stored in the object form.
                String url = e.isJsonObject() ? str(e.getAsJsonObject(), "imgUrl") : e.getAsString();
                if (!url.isEmpty()) {
                    imgs.add(obj("imgUrl", url));
                }
            }
        }
        JsonObject s = obj("type", type, "content", r.s("content"), "communityId", r.s("communityId"), "topicId", r.s("topicId"),
                "creatorId", uid, "createTime", now(), "imgList", imgs, "shareCount", "0", "solveStatus", "0");
        // The listed video and reward fields are copied from the request only through fill, after
        // the fixed fields. shareCount and solveStatus always start at "0".
        insert("says", fill(s, r, "videoId", "videoType", "videoUrl", "videoCoverId", "videoCoverUrl", "rewardAmount"));
        JsonObject out = okB(obj("id", str(s, "id")));
        out.addProperty("message", "发布成功");
        return out;
    }

    static JsonElement sayComments(Req r) {
        JsonObject s = byId("says", r.s("sayId"));
        if (s == null) {
            return failB("动态不存在");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        // All comments on the post are listed, replies included.
        for (JsonObject c : where("comments", "target", "say", "target_id", str(s, "id"))) {
            JsonObject u = UserRoutes.user(str(c, "uid"));
            JsonObject replied = byId("comments", str(c, "reply_id"));
            // commentId is sent only when the reply_id points to a comment that exists. A
            // top-level comment, stored with reply_id "0", therefore goes out with an empty
            // commentId and commentedName.
            rows.add(obj("id", str(c, "id"), "commentId", replied == null ? "" : str(c, "reply_id"), "content", str(c, "content"),
                    "commentTime", str(c, "created_at"), "commentatorID", str(c, "uid"), "commentatorName", str(u, "nickname"),
                    "imgUrl", str(u, "image"), "commentedName", replied == null ? "" : str(UserRoutes.user(str(replied, "uid")), "nickname"),
                    "isThumbUp", NewsRoutes.liked(r.uid(), "say_comment", str(c, "id")) ? "1" : "0",
                    "thumbUpNum", String.valueOf(count("likes", "type", "say_comment", "target_id", str(c, "id")))));
        }
        return okB(records(rows, pageNo(r), pageSize(r)));
    }

    /** JSON AddEvaluateEntity: a comment or answer on post objId, optionally replying to commentId. */
    static JsonElement addSayComment(Req r) {
        // The commenter comes from commentatorId in the body.
        String uid = r.s("commentatorId");
        if (UserRoutes.user(uid) == null) {
            return failB("请先登录");
        }
        if (byId("says", r.s("objId")) == null) {
            return failB("动态不存在");
        }
        if (r.s("content").trim().isEmpty()) {
            return failB("请输入评论内容");
        }
        // Stored in the same comments table as other targets, tagged "say". A reply keeps the id
        // of the comment it answers, and a plain comment gets "0".
        insert("comments", obj("target", "say", "target_id", r.s("objId"), "uid", uid, "content", r.s("content"),
                "reply_id", r.has("commentId") ? r.s("commentId") : "0", "created_at", now()));
        JsonObject out = okB(null);
        out.addProperty("message", "评论成功");
        return out;
    }

    /** JSON AddThumbUpEntity: type "1" a post, "2" a comment; isThumbUp the wanted state. */
    static JsonElement thumbUp(Req r) {
        String uid = r.s("userId");
        if (UserRoutes.user(uid) == null) {
            return failB("请先登录");
        }
        // Any type other than "2" is treated as a post, including a missing one.
        boolean post = !"2".equals(r.s("type"));
        String kind = post ? "say" : "say_comment";
        if (byId(post ? "says" : "comments", r.s("objId")) == null) {
            return failB("内容不存在");
        }
        // Passes 1 when isThumbUp is "1" and 2 otherwise. The answer then reads the like state and
        // count back from the store, so it reports what was actually stored.
        UserRoutes.like(uid, kind, r.s("objId"), "1".equals(r.s("isThumbUp")) ? 1 : 2);
        JsonObject out = okB(obj("isThumbUp", NewsRoutes.liked(uid, kind, r.s("objId")) ? "1" : "0",
                "thumbUpNum", String.valueOf(count("likes", "type", kind, "target_id", r.s("objId")))));
        out.addProperty("message", "1".equals(r.s("isThumbUp")) ? "点赞成功" : "取消点赞");
        return out;
    }

    /** JSON {userId, objId or followId}: flips the follow. */
    static JsonElement follow(Req r) {
        String uid = r.s("userId");
        // objId is preferred, and followId is read only when objId is absent.
        String auth = r.has("objId") ? r.s("objId") : r.s("followId");
        if (UserRoutes.user(uid) == null || UserRoutes.user(auth) == null) {
            return failB("用户不存在");
        }
        // Nothing in the request sets the direction. Each call flips the follow, and the new state
        // is reported.
        boolean on = toggle("follows", "uid", uid, "auth_id", auth);
        return okB(obj("isFollow", on ? "1" : "0"));
    }

    // ---- huiyou/app feeds ------------------------------------------------------------------

    static JsonObject sayRecord(JsonObject s, String viewer) {
        // Wraps the full post entity under say and copies a few of its fields to the top level for
        // the feed. typeName shows the circle name and price shows the reward amount.
        JsonObject e = say(s, viewer);
        return record(obj("id", num(s, "id"), "type", str(s, "type"), "say", e, "nickname", str(e, "creator"),
                "image", str(e, "creatorImgUrl"), "time", str(s, "createTime"), "content", str(s, "content"),
                "commentNumber", str(e, "commentNum"), "typeName", str(e, "communityName"), "price", str(s, "rewardAmount")));
    }

    /** Fills a feed record's text fields and lists that its kind leaves out. */
    static JsonObject record(JsonObject o) {
        // Kinds that have no value for a key still send it as "", so every feed record carries the
        // same text keys.
        for (String k : new String[]{"content", "details", "hrefUrl", "url", "image", "nickname", "time", "typeName", "price", "commentNumber"}) {
            if (!o.has(k)) {
                o.addProperty(k, "");
            }
        }
        if (!o.has("imgs")) {
            o.add("imgs", new JsonArray());
        }
        // dateList is always set to an empty array, replacing any value already present.
        o.add("dateList", new JsonArray());
        return o;
    }

    static JsonObject questionRecord(JsonObject q) {
        // Author name, avatar and answer count come from the question row UserRoutes builds. Feed
        // type "4" marks questions, and the place field is shown as typeName.
        JsonObject row = UserRoutes.questionRow(q);
        return record(obj("id", num(q, "id"), "type", "4", "content", str(q, "question"), "price", str(q, "price"),
                "nickname", str(row.getAsJsonObject("user"), "nickname"), "image", str(row.getAsJsonObject("user"), "image"),
                "time", str(q, "created_at"), "typeName", str(q, "place"), "commentNumber", str(row, "answers_count")));
    }

    static JsonObject articleRecord(JsonObject a) {
        JsonObject n = NewsRoutes.news(a);
        JsonArray imgs = new JsonArray();
        // Stored images use the key imgurl and are renamed to imgUrl, the form posts use. An
        // article without images gets an empty list.
        for (JsonElement e : a.has("images") ? a.getAsJsonArray("images") : new JsonArray()) {
            imgs.add(obj("imgUrl", str(e.getAsJsonObject(), "imgurl")));
        }
        // Feed type "5" marks articles, and their comment count is always reported as "0".
        return record(obj("id", num(a, "id"), "type", "5", "newsType", num(a, "news_type"), "content", str(a, "title"),
                "details", str(a, "description"), "hrefUrl", str(n, "href_url"), "url", str(a, "imgurl"),
                "image", str(n, "head_portrait"), "nickname", str(n, "issue"), "time", str(a, "updatetime"),
                "typeName", str(a, "type_name"), "topOk", num(a, "top_ok"), "price", str(a, "price"),
                "commentNumber", "0", "imgs", imgs));
    }

    /** A time-ordered feed of records (posts, questions, articles), paged from current 1. */
    static JsonElement feed(Req r, List<JsonObject> records) {
        // Sorts the given list in place, newest first, by comparing time as plain strings. That
        // order is chronological only when all time values share one sortable format. Posts use
        // createTime, questions created_at and articles updatetime, all copied into the time key.
        Collections.sort(records, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "time").compareTo(str(a, "time"));
            }
        });
        return okApp(records(records, pageNo(r), pageSize(r)));
    }

    static JsonElement recommendList(Req r) {
        List<JsonObject> records = new ArrayList<JsonObject>();
        // Every post, every question and every article of kind news go into one list before
        // sorting and paging.
        for (JsonObject s : where("says")) {
            records.add(sayRecord(s, r.uid()));
        }
        for (JsonObject q : where("questions")) {
            records.add(questionRecord(q));
        }
        for (JsonObject a : where("articles", "kind", "news")) {
            records.add(articleRecord(a));
        }
        return feed(r, records);
    }

    /** Posts and articles of the accounts the user follows. */
    static JsonElement attentionList(Req r) {
        List<JsonObject> records = new ArrayList<JsonObject>();
        // A guest follows nobody ("" would match every follow).
        for (JsonObject f : r.uid().isEmpty() ? new ArrayList<JsonObject>() : where("follows", "uid", r.uid())) {
            for (JsonObject s : where("says", "creatorId", str(f, "auth_id"))) {
                records.add(sayRecord(s, r.uid()));
            }
            for (JsonObject a : where("articles", "auth_id", str(f, "auth_id"))) {
                records.add(articleRecord(a));
            }
        }
        return feed(r, records);
    }

    /** Accounts the user does not follow yet (AuthorRecommendModel, camel-case user fields). */
    static JsonElement authorRecommend(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject u : where("users")) {
            // Only users flagged recommend = 1 qualify, excluding the caller and anyone the caller
            // already follows.
            if (num(u, "recommend") == 1 && !str(u, "id").equals(r.uid()) && !UserRoutes.follows(r.uid(), str(u, "id"))) {
                // follow is always 0, since followed accounts were filtered out. Fan and article
                // totals are counted live.
                out.add(obj("id", num(u, "id"), "uid", str(u, "id"), "nickname", str(u, "nickname"), "image", str(u, "image"),
                        "sign", str(u, "desc"), "attestationTag", str(u, "attestation_tag"), "attestationType", str(u, "attestation_type"),
                        "industryName", str(u, "industry_name"), "grade", str(u, "level"), "isRecommend", "1",
                        "fensNum", String.valueOf(count("follows", "auth_id", str(u, "id"))),
                        "newsNum", String.valueOf(count("articles", "auth_id", str(u, "id"))), "follow", 0));
            }
        }
        // The whole list is returned, with no paging.
        return okApp(out);
    }

    static JsonElement userSays(Req r, String... types) {
        List<JsonObject> records = new ArrayList<JsonObject>();
        // The author is userId, and the viewer for like and follow flags is myUserId, not the
        // session user.
        for (JsonObject s : where("says", "creatorId", r.s("userId"))) {
            // Each post is added at most once, because it has one type and the type lists passed
            // in hold distinct values.
            for (String t : types) {
                if (t.equals(str(s, "type"))) {
                    records.add(sayRecord(s, r.s("myUserId")));
                }
            }
        }
        return feed(r, records);
    }

    static JsonElement userImageTextList(Req r) {
        // Picture posts (1) and text posts (2) together; videos are 0 and questions 3.
        return userSays(r, "1", "2");
    }

    static JsonElement userVideoList(Req r) {
        return userSays(r, "0");
    }

    static JsonElement userQuestionsList(Req r) {
        return userSays(r, "3");
    }

    static JsonElement userNumberInfo(Req r) {
        String id = r.s("userId");
        if (UserRoutes.user(id) == null) {
            return failB("用户不存在");
        }
        int praise = 0;
        // praiseNumber sums the post likes over all of the user's posts. Likes on the user's
        // comments are not counted.
        for (JsonObject s : where("says", "creatorId", id)) {
            praise += count("likes", "type", "say", "target_id", str(s, "id"));
        }
        return okApp(obj("attentionNumber", String.valueOf(count("follows", "uid", id)),
                "fansNumber", String.valueOf(count("follows", "auth_id", id)), "praiseNumber", String.valueOf(praise)));
    }

    static JsonElement sayInfo(Req r) {
        JsonObject s = byId("says", r.s("sayId"));
        // Returns the bare post entity, not the feed-record wrapper.
        return s == null ? failB("动态不存在") : okApp(say(s, r.uid()));
    }

    static JsonElement deleteSay(Req r) {
        JsonObject s = byId("says", r.s("sayId"));
        if (s == null) {
            JsonObject out = failB("动态不存在");
            // The failure carries status "500" on top of the circle-backend failure fields, so the
            // app client sees a status as well.
            out.addProperty("status", "500");
            return out;
        }
        remove("says", s);
        // The post's comments are removed after the post itself, matched by the id read from the
        // removed record.
        for (JsonObject c : where("comments", "target", "say", "target_id", str(s, "id"))) {
            remove("comments", c);
        }
        return okApp(null);
    }
}
