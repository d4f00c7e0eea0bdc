/*
 * The stand-in of the app's backend for running and testing on this machine: the users' side of
 * the main backend (SMS codes, register, login and password reset, profiles and identity, follows,
 * fans, blacklist and reports, notifications, questions and answers, profile comments and
 * reviews, the wallet, books, orders and shipping addresses).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import static stubserver.StubServer.*;

final class UserRoutes {

    private UserRoutes() {
    }

    static final String[][] ROUTES = {
            {"api/zx/note_code_v1", "noteCode"},
            {"api/zx/login_v1", "login"},
            {"api/zixun/check_regist_v1", "codeLogin"},
            {"api/zixun/weinotify", "weixinLogin"},
            {"api/zixun/weibo_notify", "weiboLogin"},
            {"api/zixun/tel_bound", "telBound"},
            {"api/zx/registerOrBound_v1", "register"},
            {"api/zx/person_company_register", "registerProfile"},
            {"api/zx/amend_pwssawd_v1", "resetPassword"},
            {"api/zixun/like_num", "likeNum"},
            {"api/zixun/user_message", "userMessage"},
            {"api/zixun/amend_one", "amendOne"},
            {"api/zixun/editBasicInfo", "editBasicInfo"},
            {"api/zixun/editPerBasic", "editPerBasic"},
            {"api/zixun/editContact", "editContact"},
            {"api/zixun/editPerAttestation", "editPerAttestation"},
            {"api/zixun/editAttestation", "editAttestation"},
            {"api/zixun/editUrls", "editUrls"},
            {"api/zx/person_register", "personRegister"},
            {"api/zx/company_register", "companyRegister"},
            {"api/zx/get_register", "getRegister"},
            {"api/huiyou/myPersonCenter", "myPersonCenter"},
            {"api/huiyou/personCenter", "personCenter"},
            {"api/zixun/user_once_msg/*", "userOnceMsg"},
            {"api/zx/weo_index", "weoIndex"},
            {"api/zx/weo_column", "weoColumn"},
            {"api/zx/company_person_arr", "companyPersonArr"},
            {"api/zixun/attention", "attention"},
            {"api/zixun/mine_atten", "mineAtten"},
            {"api/zixun/mine_fans", "mineFans"},
            {"api/huiyou/operateBlackList", "operateBlackList"},
            {"api/huiyou/blackList", "blackList"},
            {"api/huiyou/userReport", "userReport"},
            {"api/zixun/feekback_msg", "notifications"},
            {"api/zx/indexQuestions", "indexQuestions"},
            {"api/zx/addQuestion", "addQuestion"},
            {"api/zx/questionDetail", "questionDetail"},
            {"api/zx/doAnswer", "doAnswer"},
            {"api/zx/doPraise", "doPraise"},
            {"api/zx/myQuestions", "myQuestions"},
            {"api/zx/answerMe", "answerMe"},
            {"api/zx/myAnswers", "myAnswers"},
            {"api/zixun/moreComments", "moreComments"},
            {"api/zixun/addComment", "addComment"},
            {"api/zixun/delComment", "delComment"},
            {"api/zixun/addHits", "addHits"},
            {"api/huiyou/getScoreAndComments", "scoreAndComments"},
            {"api/huiyou/addScoreAndComments", "addScoreAndComments"},
            {"api/huiyou/addScoreComments", "addScoreAndComments"},
            {"api/huiyou/delPlatformComment", "delPlatformComment"},
            {"api/zixun/balance", "balance"},
            {"api/zixun/tran_log", "tranLog"},
            {"api/zixun/get_order", "topUp"},
            {"api/zixun/alipay_order", "topUp"},
            {"api/zixun/book_list", "bookList"},
            {"api/zixun/book_detail", "bookDetail"},
            {"api/zixun/more_book_list", "moreBookList"},
            {"api/huiyou/bookIndex", "bookIndex"},
            {"api/huiyou/moreBookList", "bookTown"},
            {"api/huiyou/bookTownList", "myBooks"},
            {"api/huiyou/getBookDetail", "getBookDetail"},
            {"api/huiyou/commentList", "bookComments"},
            {"api/huiyou/addBookComments", "addBookComment"},
            {"api/huiyou/operateCommentHits", "bookCommentHits"},
            {"api/huiyou/order_list", "orderList"},
            {"api/huiyou/order_detail", "orderDetail"},
            {"api/huiyou/electron_order_detail", "electronOrderDetail"},
            {"api/huiyou/save_order", "saveOrder"},
            {"api/huiyou/goldCoinPay", "goldCoinPay"},
            {"api/huiyou/address_list", "addressList"},
            {"api/huiyou/operate_address", "operateAddress"},
            {"api/huiyou/delete_address", "deleteAddress"},
    };

    // ---- views and shared helpers ----------------------------------------------------------

    /** The phone number without its country code ("+86 138..." gives "138..."). */
    static String phone(String tel) {
        String t = tel.trim();
        return t.substring(t.lastIndexOf(' ') + 1);
    }

    static JsonObject byPhone(String tel) {
        return find("users", "telephone", phone(tel));
    }

    /** The account that login answers (UserModel.Account). */
    static JsonObject account(JsonObject u) {
        return obj("id", u.get("id"), "nickname", str(u, "nickname"), "image", str(u, "image"),
                "telephone", str(u, "telephone"), "app_token", "",
                "attestation_type", num(u, "attestation_type"), "isBind", 1);
    }

    /** Logs u in: a new session whose app_token is valid for 30 days (earlier sessions stay valid). */
    static JsonObject session(JsonObject u) {
        JsonObject s = insert("sessions", obj("uid", u.get("id"), "app_token", Long.toHexString(new Random().nextLong() & Long.MAX_VALUE),
                "expire", now(30)));
        JsonObject a = account(u);
        a.addProperty("app_token", str(s, "app_token"));
        return ok(a, "登录成功");
    }

    static JsonObject brief(JsonObject u) {
        return obj("id", u.get("id"), "nickname", str(u, "nickname"), "image", str(u, "image"),
                "level", num(u, "level"), "attestation_tag", str(u, "attestation_tag"));
    }

    static JsonObject user(String id) {
        return byId("users", id);
    }

    static boolean follows(String uid, String authId) {
        return !uid.isEmpty() && find("follows", "uid", uid, "auth_id", authId) != null;
    }

    /** Likes (flag 1) or takes back a like (2) and answers the new count. */
    static JsonObject like(String uid, String type, String id, int flag) {
        JsonObject l = find("likes", "uid", uid, "type", type, "target_id", id);
        if (flag == 1 && l == null) {
            insert("likes", obj("uid", uid, "type", type, "target_id", id));
        } else if (flag != 1) {
            remove("likes", l);
        }
        return ok(obj("num", count("likes", "type", type, "target_id", id)), flag == 1 ? "点赞成功" : "取消点赞");
    }

    /** The list paged from count 0 by 10. */
    static List<JsonObject> page0(List<JsonObject> list, Req r) {
        return list(page(list, r.i("count", 0), 10));
    }

    /** Saves a base64 data URI as a server file and answers its URL; any other value as it is. */
    static String image(String value, String name) {
        int i = value.indexOf(";base64,");
        if (!value.startsWith("data:") || i < 0) {
            return value;
        }
        String path = "files/upload/" + name + "_" + (FILES.size() + 1) + ".png";
        FILES.put(path, Base64.getMimeDecoder().decode(value.substring(i + 8)));
        return base + path;
    }

    // ---- SMS codes, register, login --------------------------------------------------------

    /** Generates a 6-digit code for the phone and writes it to the server's log instead of sending it. */
    static JsonElement noteCode(Req r) {
        String tel = phone(r.s("tel"));
        if (tel.isEmpty()) {
            return fail("请输入手机号码");
        }
        String code = String.format("%06d", new Random().nextInt(1000000));
        JsonObject c = find("sms_codes", "telephone", tel);
        if (c == null) {
            c = insert("sms_codes", obj("telephone", tel));
        }
        c.addProperty("code", code);
        c.addProperty("created_at", now());
        System.out.println("stub-server: SMS code for " + r.s("tel") + " is " + code);
        return ok(null, "验证码发送成功");
    }

    /** Whether code is the last one sent to the phone; a right code is used up. */
    static boolean codeOk(String tel, String code) {
        JsonObject c = find("sms_codes", "telephone", phone(tel));
        if (c == null || code.isEmpty() || !code.equals(str(c, "code"))) {
            return false;
        }
        remove("sms_codes", c);
        return true;
    }

    static JsonElement login(Req r) {
        JsonObject u = byPhone(r.s("tel"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!str(u, "password").equals(r.s("pwd"))) {
            return fail("密码错误");
        }
        return session(u);
    }

    /** Logs in with an SMS code; an unknown phone is registered as a personal account. */
    static JsonElement codeLogin(Req r) {
        if (!codeOk(r.s("tel"), r.s("code"))) {
            return fail("验证码错误");
        }
        JsonObject u = byPhone(r.s("tel"));
        if (u == null) {
            u = newUser(r.s("tel"), "", 2);
        }
        return session(u);
    }

    static JsonObject newUser(String tel, String pwd, int type) {
        String t = phone(tel);
        return insert("users", obj("nickname", "用户" + t.substring(Math.max(0, t.length() - 4)), "telephone", t,
                "country", tel.contains(" ") ? tel.substring(0, tel.indexOf(' ')) : "+86", "password", pwd,
                "attestation_type", type, "image", base + "files/avatar_new.png", "sex", 1, "level", 1,
                "balance", "0.00", "gold_coin", 0, "created_at", now()));
    }

    /** A third-party login: the bound account, or isBind 0 when the openid is bound to none. */
    static JsonElement thirdLogin(String key, String id) {
        JsonObject u = id.isEmpty() ? null : find("users", key, id);
        if (u == null) {
            return ok(obj("id", 0, "isBind", 0, "attestation_type", 0, "nickname", "", "image", "", "telephone", "", "app_token", ""), "请绑定手机号");
        }
        return session(u);
    }

    static JsonElement weixinLogin(Req r) {
        return thirdLogin("wx_openid", r.s("openid"));
    }

    static JsonElement weiboLogin(Req r) {
        return thirdLogin("wb_id", r.s("id"));
    }

    /** Binds a WeChat (type 1) or Weibo (2) id to the phone's account, creating it if needed. */
    static JsonElement telBound(Req r) {
        if (!codeOk(r.s("tel"), r.s("code"))) {
            return fail("验证码错误");
        }
        JsonObject u = byPhone(r.s("tel"));
        if (u == null) {
            u = newUser(r.s("tel"), "", 2);
        }
        u.addProperty(r.i("type", 1) == 2 ? "wb_id" : "wx_openid", r.s("openid"));
        return session(u);
    }

    /** Registers the phone (attestation_type 1 company, 2 person), or binds openid when given. */
    static JsonElement register(Req r) {
        if (!codeOk(r.s("tel"), r.s("notecode"))) {
            return fail("验证码错误");
        }
        JsonObject u = byPhone(r.s("tel"));
        boolean bind = r.has("openid") && r.i("type", 0) > 0;
        if (u != null && !bind) {
            return fail("该手机号已注册");
        }
        if (u == null) {
            u = newUser(r.s("tel"), r.s("pwd"), r.i("attestation_type", 2));
        }
        if (bind) {
            u.addProperty(r.i("type", 1) == 2 ? "wb_id" : "wx_openid", r.s("openid"));
        }
        JsonObject out = session(u);
        out.addProperty("msg", "注册成功");
        return out;
    }

    /** Registration step 2: name, industry and labels of the phone's account. */
    static JsonElement registerProfile(Req r) {
        JsonObject u = byPhone(r.s("tel"));
        if (u == null) {
            u = newUser(r.s("tel"), r.s("pwd"), r.i("attestation_type", 2));
        }
        if (r.has("pwd")) {
            u.addProperty("password", r.s("pwd"));
        }
        fill(u, r, "nickname", "industry", "industry_name", "attestation_tag", "attestation_tag_id", "attestation_type");
        return ok(null, "注册成功");
    }

    static JsonElement resetPassword(Req r) {
        JsonObject u = byPhone(r.s("tel"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!codeOk(r.s("tel"), r.s("notecode"))) {
            return fail("验证码错误");
        }
        if (r.s("pwd").length() < 6) {
            return fail("密码不能小于6位");
        }
        u.addProperty("password", r.s("pwd"));
        return ok(null, "找回密码成功");
    }

    // ---- profile ---------------------------------------------------------------------------

    /** MyFragment shows comment_num as the user's fans count. */
    static JsonElement likeNum(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) {
            return fail(60001, "登录过期，请重新登录");
        }
        String id = str(u, "id");
        return ok(obj("nickname", str(u, "nickname"), "image", str(u, "image"),
                "attent_num", count("follows", "uid", id), "collect_num", count("collections", "uid", id),
                "comment_num", count("follows", "auth_id", id)));
    }

    /** {row title as MyUserDetailActivity knows it, label, stored field}; image and nickname first. */
    private static final String[][] PROFILE_FIELDS = {
            {"image", "头像", "image"}, {"nickname", "昵称", "nickname"}, {"sex", "性别", "sex"},
            {"industry_name", "行业", "industry_name"}, {"attestation_tag", "标签", "attestation_tag"},
            {"sign", "个性签名", "desc"}, {"attestation_name", "姓名", "attestation_name"},
            {"attestation_job", "职位", "attestation_job"}, {"attestation_company", "公司", "attestation_company"},
            {"Qr_code", "我的二维码", "qr_code"}, {"attestation_audit", "认证", "attestation_audit"},
    };

    static JsonElement userMessage(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) {
            return fail("用户不存在");
        }
        JsonArray out = new JsonArray();
        for (String[] f : PROFILE_FIELDS) {
            String v = str(u, f[2]);
            if (f[0].equals("sex")) {
                v = "1".equals(v) ? "男" : "2".equals(v) ? "女" : "";
            } else if (f[0].equals("attestation_audit")) {
                v = "0".equals(v) ? "审核中" : str(u, "attestation_card").isEmpty() ? "未认证" : "已认证";
            }
            out.add(obj("title", f[0], "key", f[1], "value", v));
        }
        return ok(out);
    }

    /**
     * change = "field&value", the value being all the rest, or "industry_name&name&id" and
     * "attestation_tag&names&ids"; an image value may be a base64 data URI.
     */
    static JsonElement amendOne(Req r) {
        JsonObject u = user(r.uid());
        String[] parts = r.s("change").split("&", 2);
        if (u == null) {
            return fail("用户不存在");
        }
        if (parts.length < 2 || parts[0].isEmpty() || "password".equals(parts[0]) || "id".equals(parts[0])) {
            return fail("修改失败");
        }
        int ids = "industry_name".equals(parts[0]) || "attestation_tag".equals(parts[0]) ? parts[1].lastIndexOf('&') : -1;
        String value = ids < 0 ? parts[1] : parts[1].substring(0, ids);
        if ("sign".equals(parts[0])) {
            parts[0] = "desc";
        }
        u.addProperty(parts[0], "image".equals(parts[0]) ? image(value, "avatar" + str(u, "id")) : value);
        if (ids >= 0) {
            u.addProperty("attestation_tag".equals(parts[0]) ? "attestation_tag_id" : "industry", parts[1].substring(ids + 1));
        }
        return ok(obj("value", str(u, parts[0])), "修改成功");
    }

    /** Copies the request's keys onto the uid's record. */
    static JsonElement edit(Req r, String... keys) {
        JsonObject u = user(r.uid());
        if (u == null) {
            return fail("用户不存在");
        }
        fill(u, r, keys);
        for (String k : keys) {
            if (k.equals("attestation_card") && u.has(k)) {
                u.addProperty(k, image(str(u, k), "card" + str(u, "id")));
            }
        }
        return ok(null, "保存成功");
    }

    static JsonElement editBasicInfo(Req r) {
        return edit(r, "nickname", "industry_name", "desc");
    }

    static JsonElement editPerBasic(Req r) {
        return edit(r, "nickname", "sex", "desc");
    }

    static JsonElement editContact(Req r) {
        return edit(r, "phone", "wechat", "email");
    }

    static JsonElement editPerAttestation(Req r) {
        return edit(r, "attestation_name", "attestation_job", "attestation_company", "attestation_card");
    }

    static JsonElement editAttestation(Req r) {
        return edit(r, "attestation_card");
    }

    /** JSON body {company_info:{attestation_name, urls:[...]}, uid, start_date, company_country}. */
    static JsonElement editUrls(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) {
            return fail("用户不存在");
        }
        JsonObject info = r.body.has("company_info") ? r.body.getAsJsonObject("company_info") : new JsonObject();
        if (info.has("attestation_name")) {
            u.add("attestation_name", info.get("attestation_name"));
        }
        if (info.has("urls")) {
            u.add("urls", info.get("urls"));
        }
        fill(u, r, "start_date", "company_country");
        return ok(null, "保存成功");
    }

    /** Identity check of a person or a company: saved, and marked as waiting for review. */
    static JsonElement personRegister(Req r) {
        r.p.put("attestation_audit", "0");
        return edit(r, "attestation_name", "company_for_person", "attestation_job", "attestation_card", "industry_name", "industry", "attestation_audit");
    }

    static JsonElement companyRegister(Req r) {
        r.p.put("attestation_audit", "0");
        return edit(r, "attestation_name", "industry_name", "industry", "attestation_card", "attestation_audit");
    }

    static JsonElement getRegister(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) {
            return fail("用户不存在");
        }
        return ok(text(u, "attestation_card", "attestation_job", "attestation_name", "company_for_person", "industry", "industry_name"));
    }

    /** The own profile as the company and personal editing screens read it (UserDetailModel2). */
    static JsonElement myPersonCenter(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) {
            return fail("用户不存在");
        }
        String id = str(u, "id");
        JsonArray agencies = new JsonArray();
        for (JsonObject a : where("agencies")) {
            agencies.add(obj("id", str(a, "id"), "agency_name", str(a, "name"), "logo_url", str(a, "logo_url")));
        }
        JsonObject basic = text(u, "desc", "image", "industry_name", "nickname", "qr_code");
        basic.addProperty("sex", num(u, "sex"));
        basic.addProperty("attestation_type", num(u, "attestation_type"));
        JsonObject d = obj("basic", basic,
                "attestation", text(u, "attestation_card", "attestation_company", "attestation_job", "attestation_name"),
                "attestation_card", text(u, "attestation_card"), "attestation_tag", text(u, "attestation_tag"),
                "company_info", obj("attestation_name", str(u, "attestation_name"), "company_country", str(u, "company_country"),
                        "start_date", str(u, "start_date"), "urls", u.has("urls") ? u.get("urls") : new JsonArray()),
                "contact", text(u, "email", "phone", "wechat"),
                "ad", arr(where("ads", "uid", id)), "allAgency", agencies,
                "environment", MarketRoutes.environments(id), "regulatory", MarketRoutes.regulations(id));
        return ok(d);
    }

    /**
     * A person's (80, 82, 85, 87, 88, 89) or a company's (90, 81, 82, 83, 84, 85, 86, 87, 91) profile
     * rows; row 85 carries the trading environments that a company page shows in tabs.
     */
    static JsonArray profileRows(JsonObject u, String viewer) {
        String id = str(u, "id");
        JsonObject p = byId("platforms", id);
        JsonObject d = text(u, "nickname", "image", "desc", "attestation_tag",
                "attestation_job", "attestation_name", "attestation_company", "company_country", "industry_name");
        for (String k : new String[]{"sex", "attestation_type", "level"}) {
            d.addProperty(k, num(u, k));
        }
        d.add("auth_id", u.get("id"));
        d.addProperty("company_establish_time", str(u, "start_date"));
        d.addProperty("is_collection", follows(viewer, id) ? 1 : 0);
        JsonArray relation = new JsonArray();
        relation.add(obj("name", "客服电话", "content", str(u, "phone"), "type", 1, "company_url", "", "link_url", ""));
        relation.add(obj("name", "邮箱地址", "content", str(u, "email"), "type", 2, "company_url", "", "link_url", ""));
        d.add("relationArr", relation);
        JsonArray urls = new JsonArray();
        for (JsonElement e : u.has("urls") ? u.getAsJsonArray("urls") : new JsonArray()) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("name", str(o, "company_url"));
            o.addProperty("content", str(o, "link_url"));
            urls.add(o);
        }
        d.add("urlArr", urls);
        d.add("gradeArr", new JsonArray());
        d.add("regulationArr", MarketRoutes.regulations(id));
        d.add("environmentArr", MarketRoutes.environments(id));
        d.add("advertArr", arr(where("ads", "uid", id)));
        JsonArray comments = new JsonArray();
        for (JsonObject c : where("comments", "target", "user", "target_id", id)) {
            comments.add(profileComment(c, viewer));
        }
        d.add("commentArr", comments);
        int good = count("reviews", "auth_id", id, "kind", "1");
        int mid = count("reviews", "auth_id", id, "kind", "2");
        int bad = count("reviews", "auth_id", id, "kind", "3");
        for (String k : new String[]{"overall", "hyOverall", "FX168", "FX678", "foreignxchange", "foreignxchangeEyes",
                "softwareScore", "regulatoryScore", "licenseScore", "businessScore", "controllScore"}) {
            d.addProperty(k, p == null ? "" : str(p, k));
        }
        d.addProperty("allComment", String.valueOf(good + mid + bad));
        d.addProperty("goodComment", String.valueOf(good));
        d.addProperty("midComment", String.valueOf(mid));
        d.addProperty("badComment", String.valueOf(bad));
        int[] types = num(u, "attestation_type") == 1 ? new int[]{90, 81, 82, 83, 84, 85, 86, 87, 91} : new int[]{80, 82, 85, 87, 88, 89};
        String[] names = {"基本信息", "平台检测", "联系方式", "公司基本信息", "监管信息", "评论历史", "广告", "用户评论",
                "个人资质", "个人简历", "公司常规认证", "公司特殊认证"};
        JsonArray rows = new JsonArray();
        for (int t : types) {
            JsonObject row = d.deepCopy();
            row.addProperty("news_type", t);
            row.addProperty("type_name", names[t - 80]);
            rows.add(row);
        }
        return rows;
    }

    /** Another user's public page (MicroUserModel2): profile rows and articles. */
    static JsonElement personCenter(Req r) {
        JsonObject u = user(r.s("auth_id"));
        if (u == null) {
            return fail("用户不存在");
        }
        return ok(obj("telephone", str(u, "phone").isEmpty() ? str(u, "telephone") : str(u, "phone"),
                "personCenter", profileRows(u, r.uid()),
                "articleList", NewsRoutes.newsList(NewsRoutes.articles("auth_id", str(u, "id")))));
    }

    /** api/zixun/user_once_msg/{author}/{viewer}: MicroUserModel. */
    static JsonElement userOnceMsg(Req r) {
        JsonObject u = user(r.s("_1"));
        if (u == null) {
            return fail("用户不存在");
        }
        String viewer = "0".equals(r.s("_2")) ? "" : r.s("_2");
        JsonArray message = new JsonArray();
        for (String[] f : PROFILE_FIELDS) {
            if (!f[0].equals("image") && !str(u, f[0]).isEmpty() && !f[0].equals("telephone")) {
                message.add(obj("key", f[1], "value", str(u, f[0])));
            }
        }
        JsonObject msg = obj("image", str(u, "image"), "nickname", str(u, "nickname"),
                "is_collection", follows(viewer, str(u, "id")) ? 1 : 2);
        return ok(obj("user_message", message, "user_msg", msg,
                "user_news", NewsRoutes.newsList(NewsRoutes.articles("auth_id", str(u, "id")))));
    }

    /** Users of a kind (1 company, 2 person) with a label id and an industry (0 = any). */
    static List<JsonObject> certified(String type, int tag, int industry) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject u : where("users", "attestation_type", type)) {
            boolean tagOk = tag == 0 || ("," + str(u, "attestation_tag_id") + ",").contains("," + tag + ",");
            if (tagOk && (industry == 0 || num(u, "industry") == industry)) {
                out.add(u);
            }
        }
        return out;
    }

    static JsonArray briefs(List<JsonObject> users) {
        JsonArray out = new JsonArray();
        for (JsonObject u : users) {
            out.add(brief(u));
        }
        return out;
    }

    static JsonElement weoIndex(Req r) {
        int industry = r.i("industry", 0);
        JsonArray companyTags = new JsonArray();
        JsonArray personTags = new JsonArray();
        for (JsonObject l : where("labels", "kind_id", "3")) {
            companyTags.add(pick(l, "id", "name"));
        }
        for (JsonObject l : where("labels", "kind_id", "2")) {
            personTags.add(pick(l, "id", "name"));
        }
        return ok(obj("company", briefs(certified("1", r.i("company_tag", 0), industry)), "company_tag", companyTags,
                "person", briefs(certified("2", r.i("person_tag", 0), industry)), "person_tag", personTags));
    }

    static JsonElement weoColumn(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : where("columns")) {
            out.add(pick(c, "id", "name"));
        }
        return ok(obj("user_column", out));
    }

    /** type 1 companies, 2 people; pages from 1. */
    static JsonElement companyPersonArr(Req r) {
        String type = r.i("type", 1) == 2 ? "2" : "1";
        int tag = r.i(type.equals("1") ? "company_tag" : "person_tag", 0);
        List<JsonObject> list = certified(type, tag, r.i("industry", 0));
        return ok(briefs(list(page(list, Math.max(r.i("page", 1), 1) - 1, 10))));
    }

    // ---- follows, fans, blacklist, reports, notifications ----------------------------------

    /** status 1 unfollows (the caller shows "followed"), any other status follows. */
    static JsonElement attention(Req r) {
        if (r.uid().isEmpty()) {
            return fail("请先登录");
        }
        String auth = r.s("auth_id");
        if (user(auth) == null) {
            return fail("用户不存在");
        }
        if (auth.equals(r.uid())) {
            return fail("不能关注自己");
        }
        JsonObject f = find("follows", "uid", r.uid(), "auth_id", auth);
        if (r.i("status", 1) == 1) {
            remove("follows", f);
        } else if (f == null) {
            insert("follows", obj("uid", r.uid(), "auth_id", auth, "created_at", now()));
        }
        return ok(null, "ok");
    }

    static JsonObject followRow(JsonObject u, String viewer) {
        JsonObject o = brief(u);
        o.addProperty("status", follows(viewer, str(u, "id")) ? "1" : "2");
        return o;
    }

    /** A guest (uid 0: the home follow channel) follows nobody. */
    static JsonElement mineAtten(Req r) {
        if (r.uid().isEmpty()) {
            return ok(new JsonArray());
        }
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonObject f : page0(where("follows", "uid", r.uid()), r)) {
            JsonObject u = user(str(f, "auth_id"));
            if (u != null) {
                out.add(followRow(u, r.uid()));
            }
        }
        return ok(out);
    }

    static JsonElement mineFans(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonObject f : page0(where("follows", "auth_id", r.uid()), r)) {
            JsonObject u = user(str(f, "uid"));
            if (u != null) {
                out.add(followRow(u, r.uid()));
            }
        }
        return ok(out);
    }

    /** status 1 blocks black_uid, 2 unblocks. */
    static JsonElement operateBlackList(Req r) {
        if (r.uid().isEmpty()) {
            return fail("请先登录");
        }
        if (user(r.s("black_uid")) == null) {
            return fail("用户不存在");
        }
        JsonObject b = find("blacklist", "uid", r.uid(), "black_uid", r.s("black_uid"));
        if (r.i("status", 1) == 1) {
            if (b == null) {
                insert("blacklist", obj("uid", r.uid(), "black_uid", r.s("black_uid"), "created_at", now()));
            }
            return ok(null, "已加入黑名单");
        }
        remove("blacklist", b);
        return ok(null, "已移出黑名单");
    }

    static JsonElement blackList(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : page0(where("blacklist", "uid", r.uid()), r)) {
            JsonObject u = user(str(b, "black_uid"));
            out.add(obj("black_uid", b.get("black_uid"), "nickname", str(u, "nickname"), "image", str(u, "image")));
        }
        return ok(out);
    }

    static JsonElement userReport(Req r) {
        if (r.uid().isEmpty()) {
            return fail("请先登录");
        }
        if (user(r.s("userId")) == null) {
            return fail("用户不存在");
        }
        insert("reports", obj("uid", r.uid(), "kind", "user", "reportType", r.s("reportType"), "target_id", r.s("userId"), "created_at", now()));
        return ok(null, "举报成功");
    }

    static JsonElement notifications(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        return ok(arr(page0(where("notifications", "uid", r.uid()), r)));
    }

    // ---- questions and answers -------------------------------------------------------------

    static JsonObject questionIndex(JsonObject q) {
        JsonObject u = user(str(q, "uid"));
        return obj("id", q.get("id"), "question", str(q, "question"), "price", str(q, "price"), "image", str(u, "image"),
                "num", count("answers", "delivery_id", str(q, "id")), "type_name", str(q, "place"),
                "datetime", str(q, "created_at"));
    }

    static JsonObject questionRow(JsonObject q) {
        JsonObject u = user(str(q, "uid"));
        return obj("id", q.get("id"), "question", str(q, "question"), "price", str(q, "price"),
                "answers_count", String.valueOf(count("answers", "delivery_id", str(q, "id"))),
                "created_at", str(q, "created_at"), "end_time", str(q, "end_time"), "place", str(q, "place"),
                "user", obj("id", u == null ? json(0) : u.get("id"), "nickname", str(u, "nickname"), "image", str(u, "image")));
    }

    static JsonElement indexQuestions(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject q : list(page(where("questions"), r.i("count", 0), 10))) {
            out.add(questionRow(q));
        }
        return ok(out);
    }

    static JsonElement addQuestion(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        if (r.s("question").trim().isEmpty()) {
            return fail("请输入问题");
        }
        // place is the id of a question category (labels of kind 101); kept as its name.
        JsonObject category = byId("labels", r.s("place"));
        insert("questions", obj("uid", r.uid(), "question", r.s("question"),
                "place", category != null && "101".equals(str(category, "kind_id")) ? str(category, "name") : r.s("place"),
                "price", r.s("price"), "created_at", now(), "end_time", now(7)));
        return ok(null, "提问成功");
    }

    static JsonObject answerRow(JsonObject a, String viewer) {
        JsonObject u = user(str(a, "uid"));
        return obj("id", a.get("id"), "eval", str(a, "eval"), "created_at", str(a, "created_at"),
                "num", String.valueOf(count("likes", "type", "answer", "target_id", str(a, "id"))),
                "isParise", NewsRoutes.liked(viewer, "answer", str(a, "id")) ? 1 : 0,
                "evaler", obj("id", u == null ? json(0) : u.get("id"), "nickname", str(u, "nickname"), "image", str(u, "image")));
    }

    static JsonElement questionDetail(Req r) {
        JsonObject q = byId("questions", r.s("delivery_id"));
        if (q == null) {
            return fail("问题不存在");
        }
        JsonObject d = questionRow(q);
        JsonArray answers = new JsonArray();
        for (JsonObject a : where("answers", "delivery_id", str(q, "id"))) {
            answers.add(answerRow(a, r.uid()));
        }
        d.add("answers", answers);
        d.addProperty("isCollect", find("collections", "uid", r.uid(), "data_type", "3", "target_id", str(q, "id")) != null ? 1 : 0);
        d.addProperty("share_link", base + "news/detail?question=" + str(q, "id"));
        return ok(d);
    }

    static JsonElement doAnswer(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        JsonObject q = byId("questions", r.s("delivery_id"));
        if (q == null) {
            return fail("问题不存在");
        }
        if (r.s("contents").trim().isEmpty()) {
            return fail("请输入回答内容");
        }
        insert("answers", obj("delivery_id", q.get("id"), "uid", r.uid(), "eval", r.s("contents"), "created_at", now()));
        return ok(null, "回答成功");
    }

    /** Likes an answer, or takes the like back when the user already liked it. */
    static JsonElement doPraise(Req r) {
        if (r.uid().isEmpty()) {
            return fail("请先登录");
        }
        if (byId("answers", r.s("answer_id")) == null) {
            return fail("回答不存在");
        }
        boolean on = toggle("likes", "uid", r.uid(), "type", "answer", "target_id", r.s("answer_id"));
        return ok(null, on ? "点赞成功" : "取消点赞");
    }

    static JsonElement myQuestions(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonObject q : page0(where("questions", "uid", r.uid()), r)) {
            out.add(questionRow(q));
        }
        return ok(out);
    }

    /** Answers to the user's questions. */
    static JsonElement answerMe(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject a : where("answers")) {
            if (r.uid().equals(str(byId("questions", str(a, "delivery_id")), "uid"))) {
                list.add(a);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject a : page0(list, r)) {
            JsonObject row = answerRow(a, r.uid());
            row.add("delivery", questionRow(byId("questions", str(a, "delivery_id"))));
            out.add(row);
        }
        return ok(out);
    }

    static JsonElement myAnswers(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonObject a : page0(where("answers", "uid", r.uid()), r)) {
            JsonObject row = answerRow(a, r.uid());
            JsonObject q = byId("questions", str(a, "delivery_id"));
            row.add("delivery", q == null ? new JsonObject() : questionRow(q));
            out.add(row);
        }
        return ok(out);
    }

    // ---- comments on profiles, reviews -----------------------------------------------------

    static JsonObject profileComment(JsonObject c, String viewer) {
        JsonObject u = user(str(c, "uid"));
        JsonObject reply = byId("comments", str(c, "reply_id"));
        return obj("id", c.get("id"), "comment", str(c, "content"), "created_at", str(c, "created_at"),
                "nickname", str(u, "nickname"), "image", str(u, "image"), "comment_auth", c.get("uid"),
                "hits", count("likes", "type", "user_comment", "target_id", str(c, "id")),
                "is_praise", NewsRoutes.liked(viewer, "user_comment", str(c, "id")) ? "1" : "2",
                "replyName", reply == null ? "" : str(user(str(reply, "uid")), "nickname"));
    }

    static JsonElement moreComments(Req r) {
        if (user(r.s("auth_id")) == null) {
            return fail("用户不存在");
        }
        int size = Math.max(r.i("num", 10), 1);
        JsonArray out = new JsonArray();
        for (JsonElement e : page(where("comments", "target", "user", "target_id", r.s("auth_id")), r.i("count", 0), size)) {
            out.add(profileComment(e.getAsJsonObject(), r.uid()));
        }
        return ok(out);
    }

    static JsonElement addComment(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        if (user(r.s("auth_id")) == null) {
            return fail("用户不存在");
        }
        if (r.s("comment").trim().isEmpty()) {
            return fail("请输入评论内容");
        }
        insert("comments", obj("target", "user", "target_id", r.s("auth_id"), "uid", r.uid(), "content", r.s("comment"),
                "reply_id", r.i("comment_id", 0), "created_at", now()));
        return ok(null, "评论成功");
    }

    /** The writer or the profile's owner deletes a comment. */
    static JsonElement delComment(Req r) {
        JsonObject c = find("comments", "id", r.s("comment_id"), "target", "user");
        if (c == null || !(r.uid().equals(str(c, "uid")) || r.uid().equals(str(c, "target_id")))) {
            return fail("评论不存在");
        }
        remove("comments", c);
        return ok(null, "删除成功");
    }

    static JsonElement addHits(Req r) {
        if (r.uid().isEmpty()) {
            return fail("请先登录");
        }
        if (byId("comments", r.s("comment_id")) == null) {
            return fail("评论不存在");
        }
        return like(r.uid(), "user_comment", r.s("comment_id"), r.i("is_praise", 1));
    }

    static JsonObject review(JsonObject v) {
        JsonObject u = user(str(v, "uid"));
        return obj("id", v.get("id"), "uid", v.get("uid"), "comment", str(v, "comment"), "score", str(v, "score"),
                "created_at", str(v, "created_at"), "nickname", str(u, "nickname"), "name", str(u, "nickname"),
                "image", str(u, "image"), "comment_auth", v.get("uid"), "hits", 0, "is_praise", "2",
                "specialty", str(v, "specialty"), "platform", str(v, "platform"), "appreciation", str(v, "appreciation"),
                "service", str(v, "service"));
    }

    /** type 0 all, 1 good (score 8-10), 2 medium (5-7), 3 bad (0-4). */
    static JsonElement scoreAndComments(Req r) {
        String auth = r.s("auth_id");
        int type = r.i("type", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : page(where("reviews", "auth_id", auth, "kind", type == 0 ? "" : String.valueOf(type)), r.i("count", 0), 10)) {
            out.add(review(e.getAsJsonObject()));
        }
        JsonObject countData = obj("goodComment", String.valueOf(count("reviews", "auth_id", auth, "kind", "1")),
                "midComment", String.valueOf(count("reviews", "auth_id", auth, "kind", "2")),
                "badComment", String.valueOf(count("reviews", "auth_id", auth, "kind", "3")));
        return ok(obj("commentDetail", out, "countData", countData));
    }

    static JsonElement addScoreAndComments(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        if (user(r.s("auth_id")) == null) {
            return fail("用户不存在");
        }
        if (r.s("comment").trim().isEmpty()) {
            return fail("请输入评论内容");
        }
        int score = r.i("score", 0);
        JsonObject v = obj("auth_id", r.s("auth_id"), "uid", r.uid(), "score", String.valueOf(score), "comment", r.s("comment"),
                "kind", score >= 8 ? "1" : score >= 5 ? "2" : "3", "created_at", now());
        insert("reviews", fill(v, r, "specialty", "platform", "appreciation", "service"));
        return ok(null, "提交成功");
    }

    static JsonElement delPlatformComment(Req r) {
        JsonObject v = find("reviews", "id", r.s("comment_id"), "auth_id", r.s("auth_id"));
        if (v == null || !(r.uid().equals(str(v, "uid")) || r.uid().equals(str(v, "auth_id")))) {
            return fail("评论不存在");
        }
        remove("reviews", v);
        return ok(null, "删除成功");
    }

    // ---- wallet ----------------------------------------------------------------------------

    static JsonElement balance(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) {
            return fail("请先登录");
        }
        return ok(obj("balance", obj("balance", str(u, "balance"), "gold_coin", num(u, "gold_coin"))));
    }

    static JsonElement tranLog(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonObject t : page0(where("wallet_records", "uid", r.uid()), r)) {
            out.add(pick(t, "id", "deal_time", "deal_money", "money_source", "deal_format", "status"));
        }
        return ok(out);
    }

    /** A wallet top-up, created unpaid: the balance changes only once a payment is confirmed, never here. */
    static JsonElement topUp(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        double money;
        try {
            money = Double.parseDouble(r.s("should_money"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            return fail("请输入充值金额");
        }
        JsonObject t = insert("wallet_records", obj("uid", r.uid(), "deal_time", now(), "deal_money", String.format("%.2f", money),
                "money_source", r.i("pay_type", 1) == 0 ? "微信充值" : "支付宝充值", "deal_format", "充值（未支付）", "status", "unpaid"));
        String no = "TOPUP" + str(t, "id");
        // get_order is the WeChat order.
        String data = r.path.endsWith("get_order") ? weixinOrder(no) : payInfo(no, money, "钱包充值");
        return ok(json(data), "订单已创建，待支付");
    }

    /** The WeChat order: the JSON of the fields that PayManager hands to WeChat. */
    static String weixinOrder(String no) {
        // Unlike a real WeChat Pay order, whose appid must be registered with WeChat and whose
        // sign is computed over the other fields, this one carries fixed appid, partnerid and sign
        // values, so the WeChat app cannot complete a payment from it.
        return GSON.toJson(obj("appid", "wx-stub", "partnerid", "stub", "prepayid", no, "package", "Sign=WXPay",
                "noncestr", no, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned"));
    }

    /** The order string that the payment screen is handed; no payment is ever confirmed here. */
    static String payInfo(String no, double money, String subject) {
        // Unlike a real Alipay order string, which must carry the app's id and a signature over
        // its parameters, this one has neither, so the Alipay SDK cannot start a payment from it.
        return "out_trade_no=" + no + "&total_amount=" + String.format("%.2f", money) + "&subject=" + subject + "&trade_status=WAIT_BUYER_PAY";
    }

    // ---- books -----------------------------------------------------------------------------

    static JsonObject bookRow(JsonObject b) {
        return obj("id", b.get("id"), "name", str(b, "name"), "author", str(b, "author"), "desc", str(b, "desc"),
                "description", str(b, "desc"), "img", str(b, "img"), "img_info", str(b, "img"), "image_url", str(b, "img"),
                "price", str(b, "price"), "electron_price", str(b, "electron_price"), "publish", str(b, "publish"),
                "type", num(b, "type"), "category", str(b, "category_name"), "created_at", str(b, "created_at"), "is_display", 1);
    }

    static JsonArray bookRows(List<JsonObject> books) {
        JsonArray out = new JsonArray();
        for (JsonObject b : books) {
            out.add(bookRow(b));
        }
        return out;
    }

    /** The books grouped by category: [{category_id, category_name, comList}]. */
    static JsonArray categories() {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<String>();
        List<JsonObject> books = where("books");
        java.util.Collections.reverse(books);
        for (JsonObject b : books) {
            String cat = str(b, "category_id");
            if (!seen.contains(cat)) {
                seen.add(cat);
                out.add(obj("category_id", b.get("category_id"), "category_name", str(b, "category_name"),
                        "comList", bookRows(where("books", "category_id", cat))));
            }
        }
        return out;
    }

    static JsonElement bookList(Req r) {
        JsonArray banner = new JsonArray();
        for (JsonObject b : where("books", "banner", "1")) {
            banner.add(obj("book_id", b.get("id"), "image_url", str(b, "img"), "title", str(b, "name")));
        }
        return ok(obj("banner", banner, "book_list", categories()));
    }

    static JsonElement bookIndex(Req r) {
        JsonArray banner = new JsonArray();
        for (JsonObject b : where("books", "banner", "1")) {
            banner.add(bookRow(b));
        }
        return ok(obj("banner", banner, "book_list", categories()));
    }

    static JsonElement bookDetail(Req r) {
        JsonObject b = byId("books", r.s("book_id"));
        if (b == null) {
            return fail("图书不存在");
        }
        JsonObject d = bookRow(b);
        JsonArray imgs = new JsonArray();
        imgs.add(obj("img_url", str(b, "img")));
        d.add("img_info", imgs);
        return ok(d);
    }

    static JsonElement moreBookList(Req r) {
        return ok(bookRows(page0(where("books", "category_id", r.s("category_id")), r)));
    }

    static JsonElement bookTown(Req r) {
        return ok(bookRows(page0(where("books", "category_id", r.s("category_id")), r)));
    }

    static boolean paid(String uid, String bookId) {
        return !uid.isEmpty() && find("orders", "uid", uid, "book_id", bookId, "status", "1") != null;
    }

    /** The user's book city: the books of the user's paid orders. */
    static JsonElement myBooks(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        List<JsonObject> books = new ArrayList<JsonObject>();
        for (JsonObject o : where("orders", "uid", r.uid(), "status", "1")) {
            JsonObject b = byId("books", str(o, "book_id"));
            if (b != null && !books.contains(b)) {
                books.add(b);
            }
        }
        return ok(bookRows(page0(books, r)));
    }

    static JsonElement getBookDetail(Req r) {
        JsonObject b = byId("books", r.s("book_id"));
        if (b == null) {
            return fail("图书不存在");
        }
        JsonObject d = bookRow(b);
        d.addProperty("isPay", paid(r.uid(), str(b, "id")) ? 1 : 0);
        List<JsonObject> similar = new ArrayList<JsonObject>();
        for (JsonObject o : where("books", "category_id", str(b, "category_id"))) {
            if (o != b) {
                similar.add(o);
            }
        }
        d.add("similar", bookRows(similar));
        return ok(d);
    }

    static JsonElement bookComments(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : page0(where("comments", "target", "book", "target_id", r.s("book_id")), r)) {
            JsonObject u = user(str(c, "uid"));
            out.add(obj("id", c.get("id"), "comment", str(c, "content"), "created_at", str(c, "created_at"),
                    "nickname", str(u, "nickname"), "image", str(u, "image"),
                    "hits", count("likes", "type", "book_comment", "target_id", str(c, "id")),
                    "is_praise", NewsRoutes.liked(r.uid(), "book_comment", str(c, "id")) ? 1 : 0));
        }
        return ok(out);
    }

    static JsonElement addBookComment(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        if (byId("books", r.s("book_id")) == null) {
            return fail("图书不存在");
        }
        if (r.s("comment").trim().isEmpty()) {
            return fail("请输入评论内容");
        }
        insert("comments", obj("target", "book", "target_id", r.s("book_id"), "uid", r.uid(), "content", r.s("comment"), "created_at", now()));
        return ok(null, "评论成功");
    }

    static JsonElement bookCommentHits(Req r) {
        if (r.uid().isEmpty()) {
            return fail("请先登录");
        }
        if (byId("comments", r.s("comment_id")) == null) {
            return fail("评论不存在");
        }
        return like(r.uid(), "book_comment", r.s("comment_id"), r.i("is_praise", 1));
    }

    // ---- orders and addresses --------------------------------------------------------------

    static JsonObject addressRow(JsonObject a) {
        return pick(a, "id", "name", "telephone", "city", "address");
    }

    static JsonElement orderList(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : page0(where("orders", "uid", r.uid()), r)) {
            JsonObject b = byId("books", str(o, "book_id"));
            out.add(obj("id", o.get("id"), "name", str(b, "name"), "author", str(b, "author"), "publish", str(b, "publish"),
                    "img_info", str(b, "img"), "created_at", str(o, "created_at"), "delivery_id", str(o, "delivery_id"),
                    "total_price", str(o, "total_price"), "status", num(o, "status")));
        }
        return ok(out);
    }

    static JsonElement orderDetail(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        JsonObject b = byId("books", r.s("book_id"));
        if (b == null) {
            return fail("图书不存在");
        }
        List<JsonObject> addresses = where("addresses", "uid", r.uid());
        JsonObject address = addresses.isEmpty() ? obj("id", 0) : addressRow(addresses.get(0));
        return ok(obj("address_detail", address, "book_detail", bookRow(b)));
    }

    static JsonElement electronOrderDetail(Req r) {
        JsonObject u = user(r.uid());
        JsonObject b = byId("books", r.s("book_id"));
        if (u == null || b == null) {
            return fail(u == null ? "请先登录" : "图书不存在");
        }
        JsonObject d = bookRow(b);
        d.addProperty("myGoldCoin", num(u, "gold_coin"));
        return ok(d);
    }

    /** A paper-book order, created unpaid; data is the order for the payment screen: pay_type 0 WeChat's, else Alipay's. */
    static JsonElement saveOrder(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        JsonObject b = byId("books", r.s("book_id"));
        if (b == null) {
            return fail("图书不存在");
        }
        if (find("addresses", "id", r.s("address_id"), "uid", r.uid()) == null) {
            return fail("请选择收货地址");
        }
        int n = Math.max(r.i("number", 1), 1);
        double total = dbl(b, "price") * n;
        JsonObject o = insert("orders", obj("uid", r.uid(), "book_id", b.get("id"), "address_id", r.s("address_id"),
                "number", n, "pay_type", r.i("pay_type", 1), "total_price", String.format("%.2f", total),
                "status", 0, "delivery_id", "", "created_at", now()));
        String no = "BOOK" + str(o, "id");
        return ok(json(r.i("pay_type", 1) == 0 ? weixinOrder(no) : payInfo(no, total, str(b, "name"))), "订单已创建，待支付");
    }

    /** An e-book bought with gold coins: the order is created, and stays unpaid. */
    static JsonElement goldCoinPay(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        JsonObject b = byId("books", r.s("book_id"));
        if (b == null) {
            return fail("图书不存在");
        }
        insert("orders", obj("uid", r.uid(), "book_id", b.get("id"), "number", 1, "pay_type", 2,
                "total_price", str(b, "electron_price"), "status", 0, "delivery_id", "", "created_at", now()));
        return fail("支付未完成，订单待支付");
    }

    static JsonElement addressList(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonObject a : where("addresses", "uid", r.uid())) {
            out.add(addressRow(a));
        }
        return ok(out);
    }

    /** address_id 0 adds an address, another id edits the user's own. */
    static JsonElement operateAddress(Req r) {
        if (user(r.uid()) == null) {
            return fail("请先登录");
        }
        if (r.s("name").trim().isEmpty() || r.s("telephone").trim().isEmpty() || r.s("address").trim().isEmpty()) {
            return fail("请填写完整的收货信息");
        }
        JsonObject a;
        if (r.i("address_id", 0) > 0) {
            a = find("addresses", "id", r.s("address_id"), "uid", r.uid());
            if (a == null) {
                return fail("地址不存在");
            }
        } else {
            a = insert("addresses", obj("uid", r.uid()));
        }
        fill(a, r, "name", "telephone", "city", "address");
        return ok(obj("address_id", a.get("id")), "保存成功");
    }

    static JsonElement deleteAddress(Req r) {
        JsonObject a = find("addresses", "id", r.s("address_id"), "uid", r.uid());
        if (a == null) {
            return fail("地址不存在");
        }
        remove("addresses", a);
        return ok(null, "删除成功");
    }
}
