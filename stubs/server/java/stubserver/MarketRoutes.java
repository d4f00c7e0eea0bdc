/*
 * The stand-in of the app's backend for running and testing on this machine: the market side
 * (the quotation server's paths with minute and K-line series, quote-linked articles, the crypto
 * ticker data behind api/zixun/getUrlData) and the platforms (rankings and scores, regulators,
 * spreads and rollovers, deposit and withdraw ways, wire transfer, trading software, trading
 * environments, licences and ads that a company edits).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import static stubserver.StubServer.*;

final class MarketRoutes {

    private MarketRoutes() {
    }

    static final String[][] ROUTES = {
            {"step/android", "config"},
            {"api/oss/sts", "stsToken"},
            {"quotation/3.2.6/getQuotationNavConfig.json", "navConfig"},
            {"quotation/getQuotationTradeInfo.json", "tradeInfo"},
            {"quotation/getMinHourData.json", "minHour"},
            {"quotation/getData.json", "kline"},
            {"mjump/zx2pinzh", "quoteOfNews"},
            {"mjump/pinzh2fxNew", "quoteAnalysis"},
            {"mjump/pinzh2zx", "quoteNews"},
            {"mjump/pinzh2zxNew", "quoteNews"},
            {"mjump/goldmap", "goldMap"},
            {"api/zixun/getUrlData", "urlData"},
            {"api/zixun/moneyType", "coinTypes"},
            {"api/huiyou/nav", "platformNav"},
            {"api/huiyou/allPlatform", "allPlatform"},
            {"api/huiyou/lever", "lever"},
            {"api/huiyou/ratesort", "rateSort"},
            {"api/huiyou/huiyouscore", "branch"},
            {"api/huiyou/trades", "tradeNames"},
            {"api/huiyou/details", "mt4Details"},
            {"api/huiyou/trade", "tradeInfor"},
            {"api/huiyou/news", "platformNews"},
            {"api/huiyou/platformDetail", "platformDetail"},
            {"api/huiyou/agencyIndex", "agencyIndex"},
            {"api/huiyou/allAgency", "allAgency"},
            {"api/huiyou/agencyDetail", "agencyDetail"},
            {"api/huiyou/agencyCompanySearch", "agencyCompanySearch"},
            {"api/huiyou/companySearch", "companySearch"},
            {"api/huiyou/moreCompany", "moreCompany"},
            {"api/huiyou/companys", "crm"},
            {"api/huiyou/payType", "payType"},
            {"api/huiyou/goldentryDeatil", "payWayDetail"},
            {"api/huiyou/addGoldentry", "addPayWay"},
            {"api/huiyou/editGoldentry", "editPayWay"},
            {"api/huiyou/deleteGoldentry", "deletePayWay"},
            {"api/huiyou/telegraph", "telegraph"},
            {"api/huiyou/addTelegraph", "addTelegraph"},
            {"api/huiyou/editTelegraph", "editTelegraph"},
            {"api/huiyou/deleteTelegraph", "deleteTelegraph"},
            {"api/huiyou/soft", "software"},
            {"api/huiyou/addSoftware", "addSoftware"},
            {"api/huiyou/editSoftware", "editSoftware"},
            {"api/huiyou/deleteSoftware", "deleteSoftware"},
            {"api/huiyou/operateEnvironment", "operateEnvironment"},
            {"api/huiyou/deleteEnvironment", "deleteEnvironment"},
            {"api/zixun/environmentInfo", "environmentInfo"},
            {"api/zixun/operateRegulatory", "operateRegulatory"},
            {"api/zixun/deleteRegulatory", "deleteRegulatory"},
            {"api/zixun/deleteCertificate", "deleteCertificate"},
            {"api/zixun/operateAd", "operateAd"},
            {"api/zixun/deleteAd", "deleteAd"},
    };

    /** The launch configuration (IPAddressModel): every backend, the quotation server and the OSS endpoint are this server. */
    static JsonElement config(Req r) {
        return obj("huiyou_baseurl", base, "huiyou_circle_url", base, "huiyou_recommend_url", base,
                "quotation_url", base, "oss_endpoint", base.substring(0, base.length() - 1));
    }

    /**
     * Temporary upload credentials, in the answer that the OSS client's OSSAuthCredentialsProvider
     * reads: a fresh key pair and security token, valid for an hour.
     */
    static JsonElement stsToken(Req r) {
        String token = UUID.randomUUID().toString();
        STS_TOKENS.add(token);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("GMT"));
        return obj("StatusCode", 200, "AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""),
                "AccessKeySecret", UUID.randomUUID().toString().replace("-", ""), "SecurityToken", token,
                "Expiration", iso.format(new Date(new Date().getTime() + 3600000L)));
    }

    // ---- quotes ----------------------------------------------------------------------------

    static JsonObject quote(String key) {
        return find("quotes", "key", key);
    }

    static JsonObject foreign(JsonObject q) {
        JsonObject f = q.deepCopy();
        f.remove("nav");
        return f;
    }

    /** The quote list of a navigation key (status 0 = success, as the quotation server answers). */
    static JsonElement navConfig(Req r) {
        JsonArray out = new JsonArray();
        List<JsonObject> quotes = where("quotes", "nav", r.s("key"));
        Collections.reverse(quotes);
        for (JsonObject q : quotes) {
            out.add(foreign(q));
        }
        JsonObject o = obj("status", 0, "msg", "success");
        o.add("data", obj("result", out));
        return o;
    }

    static JsonElement tradeInfo(Req r) {
        JsonObject q = quote(r.s("key"));
        return q == null ? fail(404, "没有该品种") : ok(foreign(q));
    }

    /** The minute line of code: its points and "start~end" time range. */
    static JsonElement minHour(Req r) {
        List<JsonObject> points = where("minutes", "code", r.s("code"));
        if (points.isEmpty()) {
            return fail(404, "没有该品种");
        }
        Collections.reverse(points);
        JsonArray list = new JsonArray();
        for (JsonObject p : points) {
            list.add(pick(p, "date", "closePrice"));
        }
        String first = str(points.get(0), "date");
        String end = first.substring(0, 11) + "23:59:00";
        return ok(obj("timeRange", first + "~" + end, "totalList", list));
    }

    /** K-line bars of code for type (Day, Week, Month from the day bars; Min01 to Min240 from the minute points), at most count. */
    static JsonElement kline(Req r) throws ParseException {
        Integer minutes = PERIODS.get(r.s("type"));
        if (minutes == null) {
            return fail(404, "没有该周期");
        }
        List<JsonObject> points = where(minutes > 0 && minutes < 1440 ? "minutes" : "klines", "code", r.s("code"));
        if (points.isEmpty()) {
            return fail(404, "没有该品种");
        }
        Collections.reverse(points);
        JsonArray bars = bars(points, minutes, "date", "openPrice", "closePrice", "highPrice", "lowPrice");
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, bars.size() - r.i("count", 240)); i < bars.size(); i++) {
            list.add(bars.get(i));
        }
        return ok(obj("totalList", list));
    }

    static final int WEEK = -7;
    static final int MONTH = -30;

    /** The minutes of each chart period of the instrument and the crypto charts (WEEK, MONTH: a calendar week or month). */
    private static final Map<String, Integer> PERIODS = new HashMap<String, Integer>();

    static {
        String[] names = {"Min01", "Min05", "Min15", "Min30", "Min60", "Min240", "Day", "Week", "Month",
                "1min", "5min", "15min", "1hour", "1day", "1week", "1month"};
        int[] minutes = {1, 5, 15, 30, 60, 240, 1440, WEEK, MONTH, 1, 5, 15, 60, 1440, WEEK, MONTH};
        for (int i = 0; i < names.length; i++) {
            PERIODS.put(names[i], minutes[i]);
        }
    }

    /**
     * One bar per period of points (oldest first): the first point's date and open, the last one's
     * close, the highest high and the lowest low. keys: date, open, close, high, low; a minute
     * point, which has a close alone, gives it for the others.
     */
    static JsonArray bars(List<JsonObject> points, int minutes, String... keys) throws ParseException {
        JsonArray out = new JsonArray();
        JsonObject bar = null;
        long last = 0;
        for (JsonObject p : points) {
            JsonElement[] v = new JsonElement[5];
            for (int i = 1; i < 5; i++) {
                v[i] = p.has(keys[i]) ? p.get(keys[i]) : p.get(keys[2]);
            }
            long period = period(p.get(keys[0]), minutes);
            if (bar == null || period != last) {
                bar = obj(keys[0], p.get(keys[0]), keys[1], v[1], keys[2], v[2], keys[3], v[3], keys[4], v[4]);
                out.add(bar);
                last = period;
            }
            bar.add(keys[2], v[2]);
            if (v[3].getAsDouble() > bar.get(keys[3]).getAsDouble()) {
                bar.add(keys[3], v[3]);
            }
            if (v[4].getAsDouble() < bar.get(keys[4]).getAsDouble()) {
                bar.add(keys[4], v[4]);
            }
        }
        return out;
    }

    /** The number of the period that date (yyyy-MM-dd HH:mm:ss, or epoch seconds) falls in, on this machine's clock. */
    static long period(JsonElement date, int minutes) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(date.getAsJsonPrimitive().isNumber() ? new Date(date.getAsLong() * 1000)
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date.getAsString()));
        long local = (c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 60000;
        // 1970-01-01 was a Thursday: weeks start on Mondays.
        return minutes == MONTH ? c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH)
                : minutes == WEEK ? (local / 1440 + 3) / 7 : local / minutes;
    }

    /** The quote a news item names (by key or name in its title or description); the first quote otherwise. */
    static JsonElement quoteOfNews(Req r) {
        String text = r.s("title") + " " + r.s("description");
        List<JsonObject> quotes = where("quotes");
        for (JsonObject q : quotes) {
            if (text.contains(str(q, "key")) || text.contains(str(q, "name"))) {
                return foreign(q);
            }
        }
        return new JsonObject();
    }

    static List<JsonObject> quoteArticles(Req r, String kind) {
        JsonObject q = r.has("key") ? quote(r.s("key")) : find("quotes", "name", r.s("name"));
        String key = q == null ? r.s("key") : str(q, "key");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject a : where("articles", "kind", kind)) {
            if (key.equals(str(a, "quote")) || !r.s("name").isEmpty() && str(a, "title").contains(r.s("name"))) {
                list.add(a);
            }
        }
        return list;
    }

    static JsonElement quoteAnalysis(Req r) {
        return ok(NewsRoutes.newsList(quoteArticles(r, "analysis")));
    }

    static JsonElement quoteNews(Req r) {
        return ok(NewsRoutes.newsList(quoteArticles(r, "news")));
    }

    /** key -> {ch_name}. */
    static JsonElement goldMap(Req r) {
        JsonObject out = new JsonObject();
        for (JsonObject q : where("quotes")) {
            out.add(str(q, "key"), obj("ch_name", str(q, "name")));
        }
        return out;
    }

    // ---- crypto tickers --------------------------------------------------------------------

    /** The proxied ticker data: /ticker (one pair), /ticker/kline (bars), /tickers/coin (a coin on every exchange). */
    static JsonElement urlData(Req r) throws ParseException {
        String url = r.s("getUrl");
        int q = url.indexOf('?');
        Map<String, String> p = new HashMap<String, String>();
        if (q >= 0) {
            for (String pair : url.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        String path = q < 0 ? url : url.substring(0, q);
        String pair = p.containsKey("pair") ? p.get("pair") : "";
        String coin = pair.contains("_") ? pair.substring(0, pair.indexOf('_')) : pair;
        String currency = pair.contains("_") ? pair.substring(pair.indexOf('_') + 1) : "";
        if (path.endsWith("/ticker/kline")) {
            Integer minutes = PERIODS.get(p.get("level"));
            if (minutes == null) {
                return fail(404, "没有该周期");
            }
            List<JsonObject> points = where(minutes > 0 && minutes < 1440 ? "ticker_minutes" : "ticker_klines",
                    "exchange", p.get("exchange"), "pair", pair);
            Collections.reverse(points);
            return bars(points, minutes, "date", "open", "close", "high", "low");
        }
        if (path.endsWith("/ticker")) {
            JsonObject t = find("tickers", "exchange", p.get("exchange"), "coin", coin, "currency", currency);
            if (t == null) {
                return fail(404, "没有该交易对");
            }
            return obj("ticker", obj("convert_cny", t.get("convert_cny"),
                    "ticker", pick(t, "last", "high", "low", "volume", "price_24h_before")));
        }
        if (path.endsWith("/tickers/coin")) {
            JsonArray out = new JsonArray();
            for (JsonObject t : where("tickers", "coin", p.containsKey("key") ? p.get("key") : "")) {
                out.add(obj("exchange", str(t, "exchange"), "coin", str(t, "coin"), "currency", str(t, "currency"),
                        "convert_cny", t.get("convert_cny"), "ticker", pick(t, "last", "price_24h_before", "volume")));
            }
            return obj("tickers", out);
        }
        return fail(404, "不支持的地址");
    }

    static JsonElement coinTypes(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject t : where("tickers")) {
            if (!out.contains(t.get("coin"))) {
                out.add(t.get("coin"));
            }
        }
        return ok(out);
    }

    // ---- platforms -------------------------------------------------------------------------

    /** A platform's ranking row: its record joined with its company user. */
    static JsonObject platformRow(JsonObject p) {
        JsonObject u = byId("users", str(p, "id"));
        JsonObject o = pick(p, "score", "grade", "status", "pinyin", "daympd", "brand", "diancha", "supervision_number", "level");
        o.addProperty("id", num(p, "id"));
        o.addProperty("uid", num(p, "id"));
        o.addProperty("attestation_name", str(u, "nickname"));
        o.addProperty("attestation_company", str(u, "attestation_name"));
        o.addProperty("attestation_tag", str(u, "attestation_tag"));
        o.addProperty("image", str(u, "image"));
        o.addProperty("logo_url", str(u, "image"));
        o.addProperty("headerWord", str(p, "pinyin").isEmpty() ? "#" : str(p, "pinyin").substring(0, 1).toUpperCase());
        return o;
    }

    static List<JsonObject> platforms(String sortKey) {
        List<JsonObject> list = where("platforms");
        final String key = sortKey;
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return "pinyin".equals(key) ? str(a, key).compareTo(str(b, key)) : Double.compare(dbl(b, key), dbl(a, key));
            }
        });
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : list) {
            out.add(platformRow(p));
        }
        return out;
    }

    static JsonObject scoreList(List<JsonObject> rows, int page) {
        return ok(obj("list", page(rows, Math.max(page, 1) - 1, 10)));
    }

    /**
     * The platform tab's ranking tiles in the order of their type (PlatformAdapter2V5 puts even
     * types on the left, odd ones on the right): 0-2, 6, 7 score rankings, 3 spreads, 4 leverage,
     * 5 rollovers, 8 regulators.
     */
    static JsonElement platformNav(Req r) {
        JsonArray out = new JsonArray();
        List<JsonObject> tiles = where("channels", "kind", "platform");
        Collections.sort(tiles, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(dbl(a, "type"), dbl(b, "type"));
            }
        });
        for (JsonObject c : tiles) {
            out.add(obj("name", str(c, "type_name"), "img", str(c, "image"), "type", c.get("type")));
        }
        return ok(out);
    }

    /**
     * type "all" page 0: the platform tab's A-Z list. Pages from 1: RankingScoreActivity's rankings
     * ("all" overall, "mechanism" institution, "person" user, "monitor" monitoring score), hot: by
     * score; brand, diancha: by that score.
     */
    static JsonElement allPlatform(Req r) {
        String type = r.s("type");
        if ("all".equals(type) && r.i("page", 0) == 0) {
            return ok(obj("list", arr(platforms("pinyin"))));
        }
        if (RANK_KEYS.containsKey(type)) {
            return scoreList(ranking(RANK_KEYS.get(type), false), r.i("page", 1));
        }
        return scoreList(platforms("hot".equals(type) || type.isEmpty() ? "score" : type), r.i("page", 1));
    }

    /** The platform record field that each score ranking of RankingScoreActivity ranks by. */
    private static final Map<String, String> RANK_KEYS = new HashMap<String, String>();

    static {
        RANK_KEYS.put("all", "score");
        RANK_KEYS.put("mechanism", "foreignxchange");
        RANK_KEYS.put("person", "hyOverall");
        RANK_KEYS.put("monitor", "foreignxchangeEyes");
    }

    /** RankingScoreActivity's type "2": by maximum leverage; type "1": by fill speed, fastest first. */
    static JsonElement lever(Req r) {
        boolean speed = "1".equals(r.s("type"));
        return scoreList(ranking(speed ? "speed" : "lever1", speed), r.i("page", 1));
    }

    /**
     * The platforms ranked by key (highest first, or lowest when ascending), with the value ranked
     * by in the row's score, which the ranking rows show.
     */
    static List<JsonObject> ranking(final String key, final boolean ascending) {
        List<JsonObject> list = where("platforms");
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Double.compare(number(rankValue(a, key)), number(rankValue(b, key)));
                return ascending ? c : -c;
            }
        });
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : list) {
            JsonObject row = platformRow(p);
            row.addProperty("score", rankValue(p, key));
            out.add(row);
        }
        return out;
    }

    /** A platform's field, or for "speed" its mean daily fill time in ms over its instruments ("0.12s" is 120). */
    static String rankValue(JsonObject p, String key) {
        if (!"speed".equals(key)) {
            return str(p, key);
        }
        double sum = 0;
        int n = 0;
        for (JsonObject t : where("trades", "uid", str(p, "id"))) {
            sum += number(str(t, "dayatv").replace("s", "")) * 1000;
            n++;
        }
        return n == 0 ? "" : String.valueOf(Math.round(sum / n));
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Platforms ranked by an instrument's spread (type 1), buy (2) or sell (3) interest. */
    static JsonElement rateSort(Req r) {
        final String field = "2".equals(r.s("type")) ? "buyinterest" : "3".equals(r.s("type")) ? "sellinterest" : "daympd";
        List<JsonObject> trades = where("trades", "name", r.s("name"));
        Collections.sort(trades, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(dbl(a, field), dbl(b, field));
            }
        });
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject t : trades) {
            JsonObject p = byId("platforms", str(t, "uid"));
            if (p != null) {
                JsonObject row = platformRow(p);
                // The spread ranking shows daympd, the interest rankings show score.
                row.addProperty("daympd".equals(field) ? "daympd" : "score", str(t, field));
                rows.add(row);
            }
        }
        return scoreList(rows, r.i("page", 1));
    }

    /**
     * The home page's platform strips: score, brand and spread rankings, and in list the strips'
     * titles in that order (BranchAdapterV5 makes page i of list entry i, showing strip i).
     */
    static JsonElement branch(Req r) {
        JsonArray titles = new JsonArray();
        for (String t : new String[]{"综合评分", "品牌", "点差"}) {
            titles.add(t);
        }
        return ok(obj("score", arr(platforms("score")), "brand", arr(platforms("brand")),
                "diancha", arr(platforms("diancha")), "list", titles));
    }

    static JsonArray tradeNameArray() {
        JsonArray out = new JsonArray();
        List<JsonObject> trades = where("trades");
        Collections.reverse(trades);
        for (JsonObject t : trades) {
            if (!out.contains(t.get("name"))) {
                out.add(t.get("name"));
            }
        }
        return out;
    }

    static JsonElement tradeNames(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement n : tradeNameArray()) {
            out.add(obj("name", n));
        }
        return ok(out);
    }

    /** A platform's spreads and rollovers per instrument, pages from 1. */
    static JsonElement mt4Details(Req r) {
        if (byId("platforms", r.s("uid")) == null) {
            return fail("平台不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : page(where("trades", "uid", r.s("uid")), Math.max(r.i("page", 1), 1) - 1, 10)) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.remove("uid");
            list.add(t);
        }
        return ok(obj("list", list));
    }

    static JsonElement tradeInfor(Req r) {
        JsonObject t = byId("trades", r.s("id"));
        return t == null ? fail("没有该交易品种") : ok(t.deepCopy());
    }

    /** A platform's news page (PlatformNewsModel). */
    static JsonElement platformNews(Req r) {
        JsonArray carousel = new JsonArray();
        for (JsonObject b : where("banners", "place", "home")) {
            carousel.add(obj("id", b.get("news_id"), "title", str(b, "title"), "imgurl", str(b, "imgurl"),
                    "href_url", str(b, "href_url"), "news_type", b.get("news_type")));
        }
        return ok(obj("carousel", carousel, "newsAll", NewsRoutes.newsList(where("articles", "kind", "news")),
                "newsCompany", NewsRoutes.newsList(where("articles", "auth_id", r.uid())),
                "newsAnalyse", NewsRoutes.newsList(where("articles", "kind", "analysis")),
                "video", NewsRoutes.newsList(where("articles", "news_type", "4")), "list", tradeNameArray()));
    }

    /**
     * The version-5 platform page (UserDetailModel2V5): its scores, reviews and their counts, name,
     * level, label and follow state with its website and contact rows, licences and trading
     * environments.
     */
    static JsonElement platformDetail(Req r) {
        String id = r.s("id");
        JsonObject p = byId("platforms", id);
        if (p == null) {
            return fail("平台不存在");
        }
        JsonObject u = byId("users", id);
        JsonArray comments = new JsonArray();
        for (JsonObject v : where("reviews", "auth_id", id)) {
            comments.add(UserRoutes.review(v));
        }
        JsonArray rows = u.has("urls") ? u.getAsJsonArray("urls").deepCopy() : new JsonArray();
        rows.add(obj("key", "客服电话", "content", str(u, "phone")));
        rows.add(obj("key", "邮箱地址", "content", str(u, "email")));
        JsonArray licences = regulations(id);
        for (JsonElement e : licences) {
            e.getAsJsonObject().addProperty("name", str(e.getAsJsonObject(), "agency_name"));
        }
        JsonObject d = pick(p, "hyOverall", "licenseScore", "businessScore", "controllScore", "softwareScore", "regulatoryScore",
                "score", "foreignxchange", "foreignxchangeEyes", "FX168", "FX678", "brand");
        d.add("comment", obj("comments", comments, "overall", str(p, "overall"),
                "goodComment", String.valueOf(count("reviews", "auth_id", id, "kind", "1")),
                "midComment", String.valueOf(count("reviews", "auth_id", id, "kind", "2")),
                "badComment", String.valueOf(count("reviews", "auth_id", id, "kind", "3"))));
        d.add("company", obj("attestation_name", str(u, "nickname"), "image", str(u, "image"), "level", num(u, "level"),
                "industry_name", str(u, "industry_name"), "attestation_tag", str(u, "attestation_tag"),
                "is_collection", UserRoutes.follows(r.uid(), id) ? 1 : 2, "chineseWebsite", rows));
        d.add("supervisein", obj("superviseinFor", licences));
        d.addProperty("type_name", "监管信息");
        d.add("regulationArr", regulations(id));
        d.add("environmentArr", environments(id));
        return ok(d);
    }

    // ---- regulators and companies ----------------------------------------------------------

    static JsonObject agency(JsonObject a) {
        return obj("id", a.get("id"), "name", str(a, "name"), "agency_name", str(a, "name"), "logo_url", str(a, "logo_url"),
                "desc", str(a, "desc"), "country", str(a, "country"));
    }

    /** A company row (CompanySearch) for a platform, with its first licence. */
    static JsonObject company(JsonObject p) {
        JsonObject o = platformRow(p);
        List<JsonObject> regs = where("regulations", "uid", str(p, "id"));
        o.addProperty("supervision_number", regs.isEmpty() ? "" : str(regs.get(0), "supervision_number"));
        o.addProperty("status", str(p, "status"));
        return o;
    }

    static JsonArray companies(String keyword, String agencyId) {
        JsonArray out = new JsonArray();
        for (JsonObject p : where("platforms")) {
            JsonObject u = byId("users", str(p, "id"));
            boolean inAgency = agencyId.isEmpty() || find("regulations", "uid", str(p, "id"), "agency", agencyId) != null;
            if (inAgency && matches(u, keyword, "nickname", "attestation_name")) {
                out.add(company(p));
            }
        }
        return out;
    }

    static JsonElement agencyIndex(Req r) {
        JsonArray agencies = new JsonArray();
        for (JsonObject a : where("agencies")) {
            agencies.add(agency(a));
        }
        return ok(obj("agencyList", agencies, "companyList", companies("", "")));
    }

    static JsonElement allAgency(Req r) {
        JsonArray agencies = new JsonArray();
        for (JsonObject a : where("agencies")) {
            agencies.add(agency(a));
        }
        return ok(agencies);
    }

    static JsonElement agencyDetail(Req r) {
        JsonObject a = byId("agencies", r.s("agency_id"));
        if (a == null) {
            return fail("监管机构不存在");
        }
        return ok(obj("agencyDetail", agency(a), "companyList", companies("", str(a, "id"))));
    }

    static JsonElement agencyCompanySearch(Req r) {
        return ok(companies(r.s("searchWords"), r.s("agency_id")));
    }

    static JsonElement companySearch(Req r) {
        return ok(companies(r.s("searchWords"), ""));
    }

    static JsonElement moreCompany(Req r) {
        return ok(companies("", ""));
    }

    /** A platform's liquidity and service entries of one type. */
    static JsonElement crm(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : where("crm", "uid", r.s("uid"), "type", r.s("type"))) {
            out.add(pick(c, "id", "name", "desc", "company_img", "company_url", "quan_url"));
        }
        return ok(out);
    }

    // ---- a company's own entries: pay ways, wire transfer, software ------------------------

    /** EditTelegraphyModel: code and msg at the top and inside data, as the editing screens read them. */
    static JsonObject edited(boolean done, String msg) {
        JsonObject o = done ? ok(obj("code", 1, "msg", msg), msg) : fail(msg);
        if (!done) {
            o.add("data", obj("code", 0, "msg", msg));
        }
        return o;
    }

    static JsonObject way(JsonObject w) {
        JsonObject o = w.deepCopy();
        o.remove("uid");
        return o;
    }

    /** type "1" deposit, "2" withdraw ways of a platform. */
    static JsonElement payType(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject w : where("payways", "uid", r.s("uid"), "type", r.s("type"))) {
            out.add(way(w));
        }
        return ok(out);
    }

    static JsonElement payWayDetail(Req r) {
        JsonObject w = byId("payways", r.s("id"));
        if (w == null) {
            return fail("出入金方式不存在");
        }
        JsonArray out = new JsonArray();
        out.add(way(w));
        return ok(out);
    }

    private static final String[] WAY_KEYS = {"accountingdate", "fee", "rate", "min", "currency", "paytype", "type"};

    /** FieldMap id = the company's uid. */
    static JsonElement addPayWay(Req r) {
        if (UserRoutes.user(r.s("id")) == null) {
            return edited(false, "用户不存在");
        }
        if (r.s("paytype").isEmpty()) {
            return edited(false, "请选择出入金方式");
        }
        insert("payways", fill(obj("uid", r.s("id")), r, WAY_KEYS));
        return edited(true, "添加成功");
    }

    /** FieldMap id = the company's uid; the entry is the one of that pay type and type. */
    static JsonElement editPayWay(Req r) {
        JsonObject w = find("payways", "uid", r.s("id"), "paytype", r.s("paytype"), "type", r.s("type"));
        if (w == null) {
            return edited(false, "出入金方式不存在");
        }
        fill(w, r, WAY_KEYS);
        return edited(true, "修改成功");
    }

    /** id = the company's uid, with the entry's pay type and type. */
    static JsonElement deletePayWay(Req r) {
        JsonObject w = find("payways", "uid", r.s("id"), "paytype", r.s("paytype"), "type", r.s("type"));
        return remove("payways", w) ? edited(true, "删除成功") : edited(false, "出入金方式不存在");
    }

    static JsonElement telegraph(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject t : where("telegraphs", "uid", r.s("uid"))) {
            out.add(way(t));
        }
        return ok(out);
    }

    private static final String[] WIRE_KEYS = {"bank", "receiver", "address", "bankcode", "readd"};

    /** A company's one wire-transfer entry; FieldMap id = the company's uid. */
    static JsonElement addTelegraph(Req r) {
        if (UserRoutes.user(r.s("id")) == null) {
            return edited(false, "用户不存在");
        }
        if (find("telegraphs", "uid", r.s("id")) != null) {
            return edited(false, "电汇信息已存在");
        }
        insert("telegraphs", fill(obj("uid", r.s("id")), r, WIRE_KEYS));
        return edited(true, "添加成功");
    }

    static JsonElement editTelegraph(Req r) {
        JsonObject t = find("telegraphs", "uid", r.s("id"));
        if (t == null) {
            return edited(false, "电汇信息不存在");
        }
        fill(t, r, WIRE_KEYS);
        return edited(true, "修改成功");
    }

    static JsonElement deleteTelegraph(Req r) {
        return remove("telegraphs", find("telegraphs", "uid", r.s("id"))) ? edited(true, "删除成功") : edited(false, "电汇信息不存在");
    }

    static JsonElement software(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject s : where("softwares", "uid", r.s("uid"))) {
            out.add(way(s));
        }
        return ok(out);
    }

    private static final String[] SOFT_KEYS = {"name", "area", "servername", "type"};

    /** FieldMap id = uid; ids = the entry's id when editing. */
    static JsonElement addSoftware(Req r) {
        if (UserRoutes.user(r.s("id")) == null) {
            return edited(false, "用户不存在");
        }
        if (r.s("name").trim().isEmpty()) {
            return edited(false, "请输入软件名称");
        }
        insert("softwares", fill(obj("uid", r.s("id")), r, SOFT_KEYS));
        return edited(true, "添加成功");
    }

    static JsonElement editSoftware(Req r) {
        JsonObject s = find("softwares", "id", r.has("ids") ? r.s("ids") : r.s("id"));
        if (s == null) {
            return edited(false, "软件不存在");
        }
        fill(s, r, SOFT_KEYS);
        return edited(true, "修改成功");
    }

    /** ids: the entries to delete, comma-separated. */
    static JsonElement deleteSoftware(Req r) {
        int n = 0;
        for (String id : (r.has("ids") ? r.s("ids") : r.s("id")).split(",")) {
            n += remove("softwares", byId("softwares", id.trim())) ? 1 : 0;
        }
        return n > 0 ? edited(true, "删除成功") : edited(false, "软件不存在");
    }

    // ---- trading environments, licences, ads -----------------------------------------------

    private static final String[] ENV_KEYS = {"account", "varieties", "type", "mainType", "maximum", "explosionRatio",
            "requestMoney", "lockPosition", "peelScalp", "minHead", "EAtransaction"};
    private static final String[] ENV_NAMES = {"账户类型", "交易品种", "类型", "主要类型", "最大杠杆", "爆仓比例",
            "入金要求", "锁仓", "剥头皮", "最小手数", "EA交易"};

    /** A company's trading environments (Environment: id, account, content [{name, content}]). */
    static JsonArray environments(String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject e : where("environments", "uid", uid)) {
            JsonArray content = new JsonArray();
            for (int i = 1; i < ENV_KEYS.length; i++) {
                if (!str(e, ENV_KEYS[i]).isEmpty()) {
                    content.add(obj("name", ENV_NAMES[i], "content", str(e, ENV_KEYS[i])));
                }
            }
            JsonObject o = pick(e, ENV_KEYS);
            o.add("id", e.get("id"));
            o.add("content", content);
            out.add(o);
        }
        return out;
    }

    static JsonElement operateEnvironment(Req r) {
        if (UserRoutes.user(r.uid()) == null) {
            return fail("请先登录");
        }
        if (r.s("account").trim().isEmpty()) {
            return fail("请输入账户类型");
        }
        JsonObject e = r.i("id", 0) > 0 ? find("environments", "id", r.s("id"), "uid", r.uid()) : insert("environments", obj("uid", r.uid()));
        if (e == null) {
            return fail("交易环境不存在");
        }
        fill(e, r, ENV_KEYS);
        return ok(null, "保存成功");
    }

    static JsonElement deleteEnvironment(Req r) {
        return remove("environments", byId("environments", r.s("id"))) ? ok(null, "删除成功") : fail("交易环境不存在");
    }

    static JsonElement environmentInfo(Req r) {
        JsonObject e = byId("environments", r.s("id"));
        if (e == null) {
            return fail("交易环境不存在");
        }
        for (JsonElement x : environments(str(e, "uid"))) {
            if (str(x.getAsJsonObject(), "id").equals(str(e, "id"))) {
                return ok(x);
            }
        }
        return fail("交易环境不存在");
    }

    private static final String[] REG_KEYS = {"agency", "license_type", "supervision_number", "start_time", "end_time",
            "institution", "institution_phone", "institution_email", "institution_url", "institution_address", "certificate"};

    /** A company's licences (Regulatory), each with its regulator's name and logo. */
    static JsonArray regulations(String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject g : where("regulations", "uid", uid)) {
            JsonObject o = g.deepCopy();
            o.remove("uid");
            JsonObject a = byId("agencies", str(g, "agency"));
            o.addProperty("agency_name", str(a, "name"));
            o.addProperty("logo_url", str(a, "logo_url"));
            out.add(o);
        }
        return out;
    }

    /** id 0 adds a licence; the certificate may be a base64 data URI. */
    static JsonElement operateRegulatory(Req r) {
        if (UserRoutes.user(r.uid()) == null) {
            return fail("请先登录");
        }
        if (byId("agencies", r.s("agency")) == null) {
            return fail("请选择监管机构");
        }
        JsonObject g = r.i("id", 0) > 0 ? find("regulations", "id", r.s("id"), "uid", r.uid()) : insert("regulations", obj("uid", r.uid(), "status", 1));
        if (g == null) {
            return fail("监管信息不存在");
        }
        fill(g, r, REG_KEYS);
        g.addProperty("certificate", UserRoutes.image(str(g, "certificate"), "certificate" + str(g, "id")));
        return ok(null, "保存成功");
    }

    static JsonElement deleteRegulatory(Req r) {
        return remove("regulations", byId("regulations", r.s("id"))) ? ok(null, "删除成功") : fail("监管信息不存在");
    }

    static JsonElement deleteCertificate(Req r) {
        JsonObject g = byId("regulations", r.s("id"));
        if (g == null) {
            return fail("监管信息不存在");
        }
        g.addProperty("certificate", "");
        return ok(null, "删除成功");
    }

    /** id "" or 0 adds an ad; ad_url may be a base64 data URI. */
    static JsonElement operateAd(Req r) {
        if (UserRoutes.user(r.uid()) == null) {
            return fail("请先登录");
        }
        if (r.s("ad_name").trim().isEmpty()) {
            return fail("请输入广告名称");
        }
        JsonObject a = r.i("id", 0) > 0 ? find("ads", "id", r.s("id"), "uid", r.uid()) : insert("ads", obj("uid", r.uid()));
        if (a == null) {
            return fail("广告不存在");
        }
        fill(a, r, "ad_name", "ad_link", "ad_url");
        a.addProperty("ad_url", UserRoutes.image(str(a, "ad_url"), "ad" + str(a, "id")));
        return ok(null, "保存成功");
    }

    static JsonElement deleteAd(Req r) {
        return remove("ads", byId("ads", r.s("id"))) ? ok(null, "删除成功") : fail("广告不存在");
    }
}
