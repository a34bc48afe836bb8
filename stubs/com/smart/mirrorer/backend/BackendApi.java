// The endpoints of the backend stand-in (part of BackendServer): one handler per ApiEndpoints name, answering in the
// ResultData2 shape {"status","msg","data"} the app's beans read, and the Volley "action" API in the ResultData shape
// {"status","msg","result"}.
package com.smart.mirrorer.backend;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.LocalCloud;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import static com.smart.mirrorer.backend.BackendState.dbl;
import static com.smart.mirrorer.backend.BackendState.fail;
import static com.smart.mirrorer.backend.BackendState.map;
import static com.smart.mirrorer.backend.BackendState.num;
import static com.smart.mirrorer.backend.BackendState.ok;
import static com.smart.mirrorer.backend.BackendState.page;
import static com.smart.mirrorer.backend.BackendState.str;

class BackendApi {

    private final BackendState st;
    private final Map<String, Function<BackendServer.Params, Object>> handlers = new HashMap<>();

    BackendApi(BackendState state) {
        this.st = state;
        signIn();
        profile();
        feed();
        askAndAnswer();
        social();
        wallet();
        searchAndLists();
        chat();
    }

    Object call(String name, BackendServer.Params p) {
        synchronized (st) {
            Function<BackendServer.Params, Object> h = handlers.get(name);
            Object r = h != null ? h.apply(p) : null;
            if (r instanceof Map && p.has("lang")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) r;
                m.put("msg", word(str(m.get("msg")), p));
            }
            return r;
        }
    }

    /** The words the app shows as they come (messages, bill types), English and Chinese. */
    private static final String[][] WORDS = {{"success", "成功"}, {"wrong password", "密码错误"},
            {"no such user", "用户不存在"}, {"no such video", "视频不存在"}, {"not free", "该视频需付费解锁"},
            {"invalid amount", "金额无效"}, {"insufficient balance", "余额不足"}, {"five a day", "每天最多提现五次"},
            {"not enough diamonds", "钻石不足"}, {"not sent", "发送失败"}, {"blocked", "对方已屏蔽你"},
            {"recharge", "充值"}, {"vip", "会员"}, {"stock", "股权"}, {"session", "视频通话"}, {"video", "视频"},
            {"withdraw", "提现"}};

    /** An English word in the request's language ("zh" Chinese), as it stands when the request has none. */
    private static String word(String english, BackendServer.Params p) {
        for (String[] w : WORDS) {
            if (w[0].equals(english) && p.has("lang") && !en(p)) {
                return w[1];
            }
        }
        return english;
    }

    private void on(Function<BackendServer.Params, Object> h, String... names) {
        for (String n : names) {
            handlers.put(n, h);
        }
    }

    private static boolean en(BackendServer.Params p) {
        return p.has("lang") && !"zh".equals(p.s("lang"));
    }

    private Object viewer(BackendServer.Params p, String... keys) {
        String v = p.s(keys);
        return v.isEmpty() ? null : (Object) num(v);
    }

    // ======================= sign in =======================

    private void signIn() {
        on(p -> {
            String[] t = BackendState.readCodeToken(p.s("token"));
            if (t == null) {
                return fail(0, "bad token");
            }
            st.sendSms(t[1], t[2]);
            return ok(null);
        }, "getAppCodeUrl");
        on(p -> {
            if (st.userByPhone(p.s("countrycode"), p.s("telphone")) != null) {
                return ok(map("code", 3));
            }
            st.sendSms(p.s("countrycode"), p.s("telphone"));
            return ok(map("code", 1));
        }, "getCodeForBindingUrl");
        on(p -> {
            int check = st.checkSms(p.s("countrycode"), p.s("telphone"), p.s("codes"));
            if (check != 1) {
                return ok(map("code", check == 4 ? 4 : -1, "user", null));
            }
            st.verifiedPhones.add(BackendState.phoneKey(p.s("countrycode"), p.s("telphone")));
            Map<String, Object> u = st.userByPhone(p.s("countrycode"), p.s("telphone"));
            if (u == null) {
                return ok(map("code", 2, "user", null));
            }
            u.put("token", st.token());
            return ok(map("code", 1, "user", st.userView(u, u.get("id")), "token", u.get("token")));
        }, "appRegisterUrl");
        on(p -> {
            String key = BackendState.phoneKey(p.s("countrycode"), p.s("telphone"));
            if (!st.verifiedPhones.contains(key) || p.s("nickName").isEmpty()) {
                return fail(0, "phone not verified");
            }
            Map<String, Object> u = st.userByPhone(p.s("countrycode"), p.s("telphone"));
            if (u == null) {
                u = st.createUser(p.s("nickName"), p.s("telphone"), p.s("countrycode"));
            }
            st.verifiedPhones.remove(key);
            return ok(map("code", 1, "user", st.userView(u, u.get("id")), "token", u.get("token")));
        }, "insertUserUrl");
        on(p -> {
            String platform = null;
            for (String k : p.values.keySet()) {
                if (!k.equals("nickName") && !k.equals("headImgUrl") && !p.s(k).isEmpty()) {
                    platform = k;
                }
            }
            if (platform == null) {
                return fail(0, "no platform id");
            }
            Map<String, Object> u = st.userByPlatform(platform, p.s(platform));
            int status = 1;
            if (u == null) {
                u = st.createUser(p.s("nickName"), "", "");
                u.put("headImgUrl", p.s("headImgUrl"));
                u.put("third_" + platform, p.s(platform));
                status = 2;
            }
            Map<String, Object> r = ok(st.userView(u, u.get("id")));
            r.put("status", status);
            return r;
        }, "addThirdUrl");
        on(p -> {
            Map<String, Object> owner = st.userByPhone(p.s("countrycode"), p.s("phone"));
            if (owner != null && num(owner.get("id")) != p.l("uid", 0)) {
                return ok(map("code", 2));
            }
            int check = st.checkSms(p.s("countrycode"), p.s("phone"), p.s("codes"));
            if (check != 1) {
                return ok(map("code", check));
            }
            Map<String, Object> u = st.user(p.s("uid"));
            if (u == null) {
                return fail(-1, "no such user");
            }
            u.put("telphone", p.s("phone"));
            u.put("countrycode", p.s("countrycode").isEmpty() ? "86" : p.s("countrycode"));
            return ok(map("code", 1));
        }, "bindingPhoneUrl");
        on(p -> {
            Map<String, Object> u = st.userByPhone(p.s("countrycode"), p.s("phone"));
            if (u == null) {
                for (Map<String, Object> x : st.table("users").values()) {
                    if (p.s("phone").equals(x.get("telphone"))) {
                        u = x;
                    }
                }
            }
            if (u == null) {
                return fail(-1, "no such user");
            }
            if (st.userByPhone(p.s("countrycode"), p.s("telphone")) != null) {
                return fail(2, "registered");
            }
            int check = st.checkSms(p.s("countrycode"), p.s("telphone"), p.s("codes"));
            if (check != 1) {
                return fail(check == 4 ? -2 : -3, "code");
            }
            u.put("telphone", p.s("telphone"));
            return ok(map("code", 1));
        }, "updatePhoneUrl");
        on(p -> {
            List<Map<String, Object>> all = new ArrayList<>();
            List<Map<String, Object>> prior = new ArrayList<>();
            for (String[] c : BackendState.COUNTRIES) {
                Map<String, Object> m = map("id", num(c[0]), "sortId", num(c[0]), "available", 1,
                        "countriesCh", c[1], "countriesEn", c[2], "telephoneCode", c[3]);
                all.add(m);
                if (num(c[0]) <= 4) {
                    prior.add(m);
                }
            }
            return ok(map("priorCountry", prior, "commonCountry", all));
        }, "getCountryCodeUrl");
        on(p -> {
            for (String[] c : BackendState.COUNTRIES) {
                if (!c[4].isEmpty() && c[4].equals(p.s("country.countriesCodeBaidu"))) {
                    return ok(c[3]);
                }
            }
            return fail(0, "unknown country");
        }, "getCountryCodeByBCCUrl");
        on(p -> ok(map("content", new Gson().toJson(fieldRows(en(p), null)))), "getFieldListByStringUrl");
        on(p -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] f : BackendState.FIELDS) {
                out.add(map("field", en(p) ? f[2] : f[1], "fieldId", num(f[0]), "fieldlist", new ArrayList<>(),
                        "img", "", "cancelimg", "", "isChecked", false, "isClicked", false));
            }
            return ok(out);
        }, "getFieldAllUrl");
        on(p -> {
            Map<String, Object> u = st.user(p.s("user.id"));
            if (u == null) {
                return fail(0, "no such user");
            }
            u.put("steps", p.l("user.steps", num(u.get("steps"))));
            if (p.has("user.questionField")) {
                u.put("questionField", p.s("user.questionField"));
            }
            return ok(null);
        }, "updateRegisterStepsUrl");
        on(p -> {
            Map<String, Object> u = st.user(p.s("uid"));
            Set<String> mine = new HashSet<>(Arrays.asList(str(u == null ? "" : u.get("answerField")).split(",")));
            if (p.has("lang")) {
                List<Map<String, Object>> rows = fieldRows(en(p), mine);
                rows.removeIf(f -> !Boolean.TRUE.equals(f.get("checked")));
                return ok(map("rows", rows));
            }
            List<Map<String, Object>> served = new ArrayList<>();
            for (Map<String, Object> f : fieldRows(false, mine)) {
                if (Boolean.TRUE.equals(f.get("checked"))) {
                    served.add(map("field", f.get("field"), "fieldlist", Arrays.asList(f)));
                }
            }
            return ok(served);
        }, "findAnswerListUrl");
        on(p -> {
            String notes = st.releaseNotes[en(p) ? 1 : 0];
            return ok(map("id", 1, "ver", System.getProperty("mirrorer.app.versionCode", "0"), "filever", st.releaseName,
                    "androidvertop", "0", "androidUpdateDesc", notes, "title", st.releaseName, "descs", notes,
                    "androidurl", st.server.baseUrl() + "/files/app.apk"));
        }, "getInitialUrl");
        on(p -> ok(System.currentTimeMillis()), "getServerTimeUrl");
    }

    private List<Map<String, Object>> fieldRows(boolean en, Set<String> checked) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] f : BackendState.FIELDS) {
            out.add(map("field", en ? f[2] : f[1], "fieldId", num(f[0]), "img", "",
                    "checked", checked != null && checked.contains(f[0])));
        }
        return out;
    }

    // ======================= profile =======================

    private Map<String, Object> userOf(BackendServer.Params p, String... keys) {
        return st.user(p.s(keys));
    }

    private void profile() {
        on(p -> {
            Map<String, Object> u = st.user(p.s("uid"));
            if (u == null) {
                return fail(0, "no such user");
            }
            // on a profile, buid tells whether the viewer follows this user (1) or not (0)
            Map<String, Object> v = st.userView(u, viewer(p, "buid"));
            v.put("buid", v.get("isFollow"));
            return ok(v);
        }, "findAllUsersUrl");
        on(p -> {
            Map<String, Object> u = st.user(p.s("uid"));
            return u == null ? fail(0, "no such user") : ok(st.userView(u, u.get("id")));
        }, "findUserUrl");
        on(p -> {
            Map<String, Object> u = userOf(p, "id", "uid");
            if (u == null) {
                return fail(0, "no such user");
            }
            for (String k : new String[]{"intro", "position", "company", "autograph", "sex", "interests", "birthday",
                    "nickName", "follows", "calls", "unlocks", "reward", "live", "push", "headImgUrl"}) {
                if (p.values.containsKey(k)) {
                    Object v = p.s(k);
                    if (k.equals("sex") || k.equals("follows") || k.equals("calls") || k.equals("unlocks")
                            || k.equals("reward") || k.equals("live") || k.equals("push")) {
                        v = p.l(k, 0);
                    }
                    u.put(k, v);
                }
            }
            return ok(st.userView(u, u.get("id")));
        }, "updateUserUrl");
        on(p -> {
            Map<String, Object> u = userOf(p, "id", "uid");
            if (u == null) {
                return fail(0, "no such user");
            }
            if (p.has("headImgUrl")) {
                u.put("headImgUrl", p.s("headImgUrl"));
            }
            if (p.has("nickName")) {
                u.put("nickName", p.s("nickName"));
            }
            if (p.has("sex")) {
                u.put("sex", p.l("sex", 0));
            }
            if (p.has("picstep")) {
                u.put("steps", p.l("picstep", 0));
            }
            return ok(map("headImgUrl", st.fileUrl(u.get("headImgUrl")), "nickName", u.get("nickName"), "sex", u.get("sex"),
                    "steps", u.get("steps")));
        }, "updateHeadImgUrl");
        on(p -> {
            Map<String, Object> u = userOf(p, "uid");
            if (u == null) {
                return fail(0, "no such user");
            }
            u.put("position", p.s("position"));
            u.put("company", p.s("company"));
            return ok(map("position", u.get("position"), "company", u.get("company")));
        }, "updateCompanyInfoUrl");
        on(p -> {
            Map<String, Object> u = userOf(p, "uid");
            if (u == null) {
                return fail(0, "no such user");
            }
            for (String k : new String[]{"backgroundPicture", "introductionVideo"}) {
                if (p.has(k)) {
                    u.put(k, p.s(k));
                }
            }
            return ok(null);
        }, "updateUserPersonUrl");
        on(p -> {
            Map<String, Object> u = userOf(p, "uid");
            if (u == null || !p.has("card")) {
                return fail(0, "no card");
            }
            u.put("card", p.s("card"));
            st.insert("certifications", map("uid", u.get("id"), "card", p.s("card"), "status", "pending"));
            return ok(map("headImgUrl", st.fileUrl(u.get("headImgUrl")), "nickName", u.get("nickName")));
        }, "addCardUrl");
        on(p -> {
            Map<String, Object> u = userOf(p, "uid");
            if (u == null) {
                return fail(0, "no such user");
            }
            u.put("answerField", p.s("fieldlist"));
            u.put("isAnswer", p.l("status", num(u.get("isAnswer"))));
            u.put("charge", p.d("charge", dbl(u.get("charge"))));
            return ok(null);
        }, "updateAnswerUrl");
        on(p -> {
            Map<String, Object> u = userOf(p, "uids", "uid");
            if (u == null) {
                return fail(0, "no such user");
            }
            u.put("locationlat", p.s("locationlat"));
            u.put("locationlng", p.s("locationlng"));
            return ok(null);
        }, "updateUserLocationUrl");
        on(p -> {
            Map<String, Object> u = userOf(p, "uid");
            if (u == null) {
                return fail(0, "no such user");
            }
            int answers = st.find("answers", r -> num(r.get("uid")) == num(u.get("id"))).size();
            long seconds = 0;
            for (Map<String, Object> a : st.find("answers", r -> num(r.get("uid")) == num(u.get("id")))) {
                seconds += num(a.get("calltime"));
            }
            return ok(map("answerCount", answers, "answerTime", String.valueOf(seconds / 60),
                    "answerStar", st.averageStar(num(u.get("id"))), "answerGrade", BackendState.answerGrade(answers)));
        }, "findUserGradeDataUrl");
        on(p -> {
            Map<String, Object> u = userOf(p, "uid");
            if (u == null || num(u.get("vipEnd")) < System.currentTimeMillis()) {
                return ok(null);
            }
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return ok(map("startDay", f.format(new Date(num(u.get("vipStart")))), "endDay", f.format(new Date(num(u.get("vipEnd"))))));
        }, "findUserVipDataUrl");
        // work history and education
        for (String kind : new String[]{"Experience", "Education"}) {
            String table = kind.toLowerCase();
            on(p -> {
                if (st.user(p.s("uid")) == null) {
                    return fail(0, "no such user");
                }
                Map<String, Object> row = background(p, new LinkedHashMap<>());
                row.put("uid", p.l("uid", 0));
                st.insert(table, row);
                return ok(page(st.find(table, r -> num(r.get("uid")) == p.l("uid", 0)), p));
            }, "insert" + kind + "Url");
            on(p -> {
                Map<String, Object> row = st.get(table, p.l("id", 0));
                if (row == null) {
                    return fail(0, "no such row");
                }
                background(p, row);
                return ok(page(st.find(table, r -> num(r.get("uid")) == num(row.get("uid"))), p));
            }, "update" + kind + "Url");
            on(p -> {
                Map<String, Object> row = st.table(table).remove(p.l("id", 0));
                return row == null ? fail(0, "no such row") : ok(page(st.find(table, r -> num(r.get("uid")) == num(row.get("uid"))), p));
            }, "delete" + kind + "Url");
            on(p -> ok(page(st.find(table, r -> num(r.get("uid")) == p.l("uid", 0)), p)), "find" + kind + "ListUrl");
        }
        on(p -> {
            long uid = p.l("user.id", 0);
            Map<String, Object> u = st.user(uid);
            return ok(map("experience", st.find("experience", r -> num(r.get("uid")) == uid),
                    "education", st.find("education", r -> num(r.get("uid")) == uid),
                    "interests", u == null ? "" : str(u.get("interests"))));
        }, "findUserEducationUrl");
        on(p -> {
            if (st.user(p.s("uid")) == null || p.s("content").isEmpty()) {
                return fail(0, "empty");
            }
            st.insert("feedback", map("uid", p.l("uid", 0), "content", p.s("content")));
            return ok(null);
        }, "createFeedbackUrl");
        on(p -> {
            Map<String, Object> me = st.user(p.s("uid"));
            Map<String, Object> inviter = null;
            for (Map<String, Object> u : st.table("users").values()) {
                if (p.s("codes").equalsIgnoreCase(str(u.get("code")))) {
                    inviter = u;
                }
            }
            if (me == null || inviter == null) {
                return fail(0, "invalid code");
            }
            if (inviter == me || me.containsKey("inviterId")) {
                return fail(2, "already used");
            }
            me.put("inviterId", inviter.get("id"));
            st.insert("invitations", map("inviterId", inviter.get("id"), "uid", me.get("id")));
            return ok(null);
        }, "invitationCodeUrl");
        on(p -> {
            long inviter = p.l("inviterId", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> i : st.find("invitations", r -> num(r.get("inviterId")) == inviter)) {
                rows.add(map("id", i.get("id"), "user", st.userView(st.user(i.get("uid")), inviter), "createTime", i.get("createtime")));
            }
            return ok(page(rows, p));
        }, "findInvitationListUrl");
    }

    private static Map<String, Object> background(BackendServer.Params p, Map<String, Object> row) {
        for (String k : new String[]{"companyPosition", "companyName", "college", "profession", "beginDate", "endDate"}) {
            if (p.values.containsKey(k)) {
                row.put(k, p.s(k));
            }
        }
        return row;
    }

    // ======================= feed =======================

    private boolean notHidden(Map<String, Object> r, Object viewer) {
        return viewer == null || (!st.has("hide", num(viewer), r.get("id"))
                && !st.has("shield", num(viewer), num(r.get("uid"))) && !st.has("shield", num(r.get("uid")), num(viewer)));
    }

    private List<Map<String, Object>> questions(Object viewer, Predicate<Map<String, Object>> f) {
        return st.find("questions", q -> num(q.get("status")) != 0 && num(q.get("questiontype")) != 2
                && st.visibleTo(q, viewer) && notHidden(q, viewer) && (f == null || f.test(q)));
    }

    private List<Map<String, Object>> answers(Object viewer, Predicate<Map<String, Object>> f) {
        return st.find("answers", a -> notHidden(a, viewer) && (f == null || f.test(a)));
    }

    private List<Map<String, Object>> qItems(List<Map<String, Object>> qs, Object viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : qs) {
            out.add(st.questionItem(q, viewer));
        }
        return out;
    }

    private List<Map<String, Object>> aItems(List<Map<String, Object>> as, Object viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : as) {
            out.add(st.answerItem(a, viewer));
        }
        return out;
    }

    private List<Map<String, Object>> aRows(List<Map<String, Object>> as, Object viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : as) {
            out.add(st.answerRow(a, viewer));
        }
        return out;
    }

    private List<Map<String, Object>> users(List<Long> ids, Object viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Long id : ids) {
            Map<String, Object> u = st.userView(st.user(id), viewer);
            if (u != null) {
                // the list beans (search cards, askers, masters) read score as a double: the decimal average
                u.put("score", u.get("star"));
                out.add(u);
            }
        }
        return out;
    }

    private static Predicate<Map<String, Object>> inFields(String fields) {
        if (fields == null || fields.trim().isEmpty()) {
            return r -> true;
        }
        Set<String> set = new HashSet<>(Arrays.asList(fields.replace(" ", "").split(",")));
        return r -> set.contains(String.valueOf(num(r.get("fieldId"))));
    }

    private Predicate<Map<String, Object>> answerInFields(String fields) {
        Predicate<Map<String, Object>> f = inFields(fields);
        return a -> {
            Map<String, Object> q = st.get("questions", num(a.get("qid")));
            return q != null && f.test(q);
        };
    }

    private int likes(Map<String, Object> r) {
        return st.countRight("like", r.get("id")) + st.countRight("qlike", r.get("id"));
    }

    private Map<String, Object> findPage(BackendServer.Params p, boolean answerPage, String fields) {
        Object viewer = viewer(p, "user.id");
        int limit = (int) p.l("pg.limit", 6);
        List<Map<String, Object>> items;
        List<Map<String, Object>> ranked;
        if (answerPage) {
            List<Map<String, Object>> as = answers(viewer, answerInFields(fields));
            items = aItems(limit(as, limit), viewer);
            List<Map<String, Object>> byLikes = new ArrayList<>(as);
            byLikes.sort(BackendState.byCount(this::likes));
            ranked = aItems(limit(byLikes, limit), viewer);
        } else {
            List<Map<String, Object>> qs = questions(viewer, inFields(fields));
            items = qItems(limit(qs, limit), viewer);
            List<Map<String, Object>> byLikes = new ArrayList<>(qs);
            byLikes.sort(BackendState.byCount(this::likes));
            ranked = qItems(limit(byLikes, limit), viewer);
        }
        List<Map<String, Object>> fieldRanked = new ArrayList<>();
        for (String[] f : BackendState.FIELDS) {
            int count = (answerPage ? answers(viewer, answerInFields(f[0])) : questions(viewer, inFields(f[0]))).size();
            fieldRanked.add(map("fieldId", num(f[0]), "field", f[1], "img", "", "videoCount", count));
        }
        fieldRanked.sort(BackendState.byCount(r -> (int) num(r.get("videoCount"))));
        Predicate<Map<String, Object>> inField = inFields(fields);
        List<Map<String, Object>> themes = collections(c -> num(c.get("type")) == 1 && inField.test(c), viewer);
        List<Map<String, Object>> masters = collections(c -> num(c.get("type")) == 2 && inField.test(c), viewer);
        List<Map<String, Object>> banners = new ArrayList<>();
        // the banner kinds the find page shows (topics 6/10/11, questions 12/13, answer masters 7)
        for (Map<String, Object> c : collections(c -> inField.test(c) && Arrays.asList(6L, 7L, 10L, 11L, 12L, 13L).contains(num(c.get("type"))), viewer)) {
            banners.add(map("type", num(c.get("type")), "dataStr", new Gson().toJson(c)));
        }
        return ok(map("collectsift", limit(banners, limit), "videosift", ranked, "themesift", limit(themes, limit),
                "usersift", limit(masters, limit), "videoranked", ranked, "lastestvideo", items, "fieldranked", fieldRanked,
                "userranked", limit(answerPage ? masters(p) : askers(p), limit)));
    }

    private static <T> List<T> limit(List<T> l, int n) {
        return l.size() <= n ? l : new ArrayList<>(l.subList(0, n));
    }

    /** Fields with their counts; with mineOnly the user's own (questionField, or answerField for answers). */
    private Object fieldCounts(BackendServer.Params p, boolean answersOnly, boolean mineOnly) {
        Object viewer = viewer(p, "user.id");
        Map<String, Object> u = st.user(viewer);
        String mine = u == null ? "" : str(answersOnly ? u.get("answerField") : u.get("questionField"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String[] f : BackendState.FIELDS) {
            int count = (answersOnly ? answers(viewer, answerInFields(f[0])) : questions(viewer, inFields(f[0]))).size();
            rows.add(map("fieldId", num(f[0]), "field", en(p) ? f[2] : f[1], "img", "", "videoCount", count,
                    "interested", Arrays.asList(mine.split(",")).contains(f[0])));
        }
        rows.removeIf(r -> mineOnly && !(Boolean) r.get("interested"));
        rows.sort(BackendState.byCount(r -> (Boolean) r.get("interested") ? 100000 + (int) num(r.get("videoCount")) : (int) num(r.get("videoCount"))));
        return ok(map("rows", limit(rows, (int) p.l("pg.limit", rows.size()))));
    }

    private void feed() {
        on(p -> findPage(p, false, null), "searchQuestionPageDataUrl");
        on(p -> findPage(p, true, null), "searchAnswerPageDataUrl");
        on(p -> findPage(p, false, p.s("user.questionField")), "searchQuestionDataByFieldUrl");
        on(p -> findPage(p, true, p.s("user.answerFieldList")), "searchAnswerDataByFieldUrl");
        on(p -> {
            Object viewer = viewer(p, "video.uids", "user.id");
            String field = p.s("video.field");
            if ("1".equals(p.s("video.type"))) {
                return ok(page(qItems(questions(viewer, inFields(field)), viewer), p));
            }
            return ok(page(aItems(answers(viewer, answerInFields(field)), viewer), p));
        }, "searchSpecialRecommendListUrl", "searchRecommendListUrl");
        on(p -> ok(map("totalRows", st.find("lives", r -> !Boolean.TRUE.equals(r.get("ended"))).size())), "findLivingVideoCountUrl");
        on(p -> fieldCounts(p, false, false), "findFieldListByQuestionsCountUrl", "findCollectionFieldListUrl");
        on(p -> fieldCounts(p, false, true), "findInterestedFieldListUrl");
        on(p -> fieldCounts(p, true, false), "findFieldListByVideoCountUrl");
        on(p -> fieldCounts(p, true, true), "findVideoInterestedFieldListUrl");
        on(p -> {
            Object viewer = viewer(p, "user.id");
            return ok(page(qItems(questions(viewer, inFields(p.s("user.questionField"))), viewer), p));
        }, "findQuestionRecommendListUrl", "searchLatestQuestionUrl", "findRecentQuestionListUrl");
        on(p -> ok(page(askers(p), p)), "findAskRecommendListUrl");
        on(p -> {
            Object viewer = viewer(p, "user.id");
            String fields = p.s("video.field", "user.answerFieldList", "fieldId");
            return ok(page(aItems(answers(viewer, answerInFields(fields)), viewer), p));
        }, "findVideoRecommendListUrl", "searchLatestAnswerUrl", "findRecentAnswerListUrl", "searchRecommendDailyDataUrl");
        on(p -> {
            Object viewer = viewer(p, "user.id");
            double lat = p.d("locationlat", 0);
            double lng = p.d("locationlng", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> q : questions(viewer, q -> near(q, lat, lng))) {
                out.add(st.questionItem(q, viewer));
            }
            return ok(page(out, p));
        }, "searchSameCityVideoUrl");
        on(p -> {
            Map<String, Object> r = st.get("answers", p.l("vid", 0));
            if (r == null) {
                r = st.get("questions", p.l("vid", 0));
            }
            if (r == null) {
                return fail(0, "no such video");
            }
            r.put("clicks", num(r.get("clicks")) + 1);
            if (p.has("uid")) {
                st.rel("watched").add(p.l("uid", 0) + ":" + r.get("id"));
            }
            return ok(null);
        }, "addVideoClicksUrl");
        on(p -> {
            if (!p.has("uid") || !p.has("vid")) {
                return fail(0, "missing");
            }
            st.rel("hide").add(p.l("uid", 0) + ":" + p.l("vid", 0));
            return ok(null);
        }, "addVideoShieldUrl");
        on(p -> setQuestionStatus(p.l("id", 0), 0), "closeQuestionByIdUrl");
        on(p -> setQuestionStatus(p.l("id", 0), 1), "openQuestionByIdUrl");
        on(p -> {
            Map<String, Object> q = st.get("questions", p.l("id", 0));
            if (q == null) {
                return fail(0, "no such question");
            }
            q.put("status", p.l("status", num(q.get("status"))));
            return ok(null);
        }, "updateVideoUrl");
        on(p -> {
            // the coming live sessions (added by BackendServer.addLivePreview), soonest first, with the viewer's reminder
            Object viewer = viewer(p, "user.id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> lp : st.find("previews", r -> num(r.get("themeTime")) > System.currentTimeMillis())) {
                long id = num(lp.get("id"));
                List<Map<String, Object>> plate = collections(c -> num(c.get("id")) == num(lp.get("plateId")), viewer);
                rows.add(map("id", id, "plateId", num(lp.get("plateId")), "theme", lp.get("theme"), "themeTime", lp.get("themeTime"),
                        "field", plate.isEmpty() ? "" : BackendState.fieldName(plate.get(0).get("fieldId"), en(p)),
                        "collection", plate.isEmpty() ? null : plate.get(0), "followCount", st.countRight("previewFollow", id),
                        "isFollow", viewer != null && st.has("previewFollow", num(viewer), id) ? 1 : 0));
            }
            rows.sort((a, b) -> Long.compare(num(a.get("themeTime")), num(b.get("themeTime"))));
            return ok(map("rows", rows));
        }, "findLivePreviewDataUrl");
        // live video answer sessions: begun on a question, streamed, ended
        on(p -> {
            long me = p.l("user.id", 0);
            List<Long> followed = st.rightsOf("follow", me);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> live : st.find("lives", l -> followed.contains(num(l.get("answerer"))))) {
                rows.add(0, st.answerItem(map("id", live.get("id"), "qid", live.get("qid"), "uid", live.get("answerer"),
                        "picurl", live.get("videoImg"), "charge", 0, "calltime", live.get("calltime"), "clicks", 0,
                        "createtime", live.get("createtime")), me));
            }
            return ok(page(rows, p));
        }, "findLiveVideoAppUrl");
        on(p -> {
            Map<String, Object> q = st.get("questions", p.l("questionid", p.l("qId", 0)));
            if (q == null || st.user(p.s("aId")) == null) {
                return fail(0, "no such question");
            }
            // a session may run an hour (acalltime, seconds): the call screen counts down from it
            Map<String, Object> live = st.insert("lives", map("qid", q.get("id"), "asker", q.get("uid"), "answerer", p.l("aId", 0),
                    "charge", p.d("charge", 0), "room", "room-" + st.nextId(), "ended", false, "acalltime", 3600));
            callRequest(live, num(live.get("asker")));
            return ok(map("vid", String.valueOf(live.get("id")), "room", live.get("room")));
        }, "beginVideoUrl", "immediatelyUrl");
        on(p -> {
            Map<String, Object> live = st.get("lives", p.l("id", 0));
            if (live == null) {
                return fail(0, "no such session");
            }
            live.put("startedAt", System.currentTimeMillis());
            if (p.has("channelid")) {
                live.put("channelid", p.s("channelid"));
                liveStarted(live);
            }
            return ok(null);
        }, "addAnswerUrl", "videoCreateDateUrl");
        on(p -> {
            for (Map<String, Object> live : st.find("lives", l -> p.s("channelid").equals(str(l.get("channelid")))
                    || p.l("channelid", -1) == num(l.get("id")))) {
                live.put("ended", true);
                live.put("calltime", p.l("calltime", 0));
                // the asker owes the answerer's rate per started minute, the first minute free
                double money = dbl(live.get("charge")) * Math.max(0, (p.l("calltime", 0) + 59) / 60 - 1);
                if (money > 0) {
                    st.insert("orders", map("uid", live.get("asker"), "type", "3", "money", money, "channel", "",
                            "videoid", live.get("id"), "sellUid", live.get("answerer"), "status", "unpaid"));
                }
                // the session is over: the asker rates the answerer (push "10"), the answerer the asker ("9")
                push(num(live.get("asker")), "10", sessionEnd(live, money, num(live.get("answerer"))));
                push(num(live.get("answerer")), "9", sessionEnd(live, money, num(live.get("asker"))));
                return ok(null);
            }
            return fail(0, "no such session");
        }, "endVideoUrl");
        on(p -> {
            Map<String, Object> live = st.get("lives", p.l("id", p.l("vid", 0)));
            if (live == null) {
                return fail(0, "no such session");
            }
            Map<String, Object> q = st.get("questions", num(live.get("qid")));
            return ok(map("id", live.get("id"), "vid", String.valueOf(live.get("id")), "room", live.get("room"),
                    "hub", "rtmp://127.0.0.1/" + live.get("room"), "qId", num(live.get("asker")), "aId", num(live.get("answerer")),
                    "content", q == null ? "" : str(q.get("content")), "status", Boolean.TRUE.equals(live.get("ended")) ? 0 : 1,
                    "chat", num(live.get("id")), "fieldId", q == null ? 0 : num(q.get("fieldId")),
                    "qnickName", str(st.user(live.get("asker")).get("nickName")),
                    "anickName", str(st.user(live.get("answerer")).get("nickName")),
                    "qImg", st.fileUrl(st.user(live.get("asker")).get("headImgUrl")), "aImg", st.fileUrl(st.user(live.get("answerer")).get("headImgUrl")),
                    "questionid", String.valueOf(live.get("qid")), "likeCount", st.countRight("like", live.get("id")),
                    "acalltime", num(live.get("acalltime")),
                    "isLike", st.has("like", p.l("uids", 0), live.get("id")) ? 1 : 0));
        }, "getRtmpPlayUrl", "LIVE_PLAY_URL");
        on(p -> {
            Map<String, Object> live = st.get("lives", p.l("vid", 0));
            if (live == null) {
                return fail(0, "no such session");
            }
            live.put("videoImg", p.s("videoImg"));
            return ok(st.fileUrl(p.s("videoImg")));
        }, "insertVideoImgUrl");
        on(p -> {
            // the answerer's room could not be made: a new room for the session it is in
            List<Map<String, Object>> open = st.find("lives", l -> num(l.get("answerer")) == p.l("uid", -1)
                    && !Boolean.TRUE.equals(l.get("ended")));
            if (open.isEmpty()) {
                return fail(0, "no open session");
            }
            open.get(0).put("room", "room-" + st.nextId());
            return ok(callData(open.get(0), num(open.get(0).get("asker"))));
        }, "updateCidUrl");
        on(p -> {
            Map<String, Object> live = st.get("lives", p.l("vid", 0));
            long uid = p.l("uid", 0);
            if (live == null || Boolean.TRUE.equals(live.get("ended"))
                    || (uid != num(live.get("asker")) && uid != num(live.get("answerer")))) {
                return fail(0, "no such session");
            }
            callRequest(live, uid);
            return ok(null);
        }, "videoNoticeUrl");
        on(p -> {
            Object viewer = viewer(p, "user.id");
            boolean followedOnly = "1".equals(p.s("video.isfollow"));
            List<Long> followed = st.rightsOf("follow", viewer == null ? 0 : viewer);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> live : st.find("lives", l -> !followedOnly || followed.contains(num(l.get("answerer"))))) {
                Map<String, Object> r = st.answerRow(map("id", live.get("id"), "qid", live.get("qid"), "uid", live.get("answerer"),
                        "picurl", live.get("videoImg"), "charge", 0, "calltime", live.get("calltime"), "clicks", 0,
                        "createtime", live.get("createtime")), viewer);
                r.put("room", live.get("room"));
                rows.add(r);
            }
            return ok(page(rows, p));
        }, "findVideoLiveUrl");
        on(p -> {
            Object viewer = viewer(p, "user.id");
            double lat = p.d("video.locationlat", 0);
            double lng = p.d("video.locationlng", 0);
            return ok(page(aRows(answers(viewer, a -> {
                Map<String, Object> q = st.get("questions", num(a.get("qid")));
                return q != null && near(q, lat, lng);
            }), viewer), p));
        }, "findVideoByLocationUrl");
        on(p -> st.user(p.s("uid")) == null ? fail(0, "no such user")
                : toggle("previewFollow", p.s("uid"), p.s("livePreviewId"), "1".equals(p.s("type")), null), "livePreviewFollowActionUrl");
    }

    /** The call screen's data of a session (CallVideoCommingBean): the other side, the room, the question. */
    private Map<String, Object> callData(Map<String, Object> live, long other) {
        Map<String, Object> q = st.get("questions", num(live.get("qid")));
        Map<String, Object> u = st.user(other);
        return map("content", q == null ? "" : str(q.get("content")), "nickName", str(u.get("nickName")),
                "headImgUrl", str(u.get("headImgUrl")), "uid", other, "vid", String.valueOf(live.get("id")),
                "name", live.get("room"), "pushUrl", "rtmp://127.0.0.1/" + live.get("room"));
    }

    /** A call request reaches the callee (push "12") and stays as its "video request" system message. */
    private void callRequest(Map<String, Object> live, long caller) {
        long callee = caller == num(live.get("asker")) ? num(live.get("answerer")) : num(live.get("asker"));
        notice(callee, 4, "60102", "12", callData(live, caller));
    }

    /**
     * The answerer is in the room: the asker is called in (push "13"), and the followers of the answerer and of the
     * asker hear that they went live (70001, 70002).
     */
    private void liveStarted(Map<String, Object> live) {
        long asker = num(live.get("asker"));
        long answerer = num(live.get("answerer"));
        push(asker, "13", callData(live, answerer));
        Map<String, Object> q = st.get("questions", num(live.get("qid")));
        Map<String, Object> a = st.user(answerer);
        Map<String, Object> k = st.user(asker);
        Map<String, Object> play = map("vid", String.valueOf(live.get("id")), "room", live.get("room"),
                "content", q == null ? "" : str(q.get("content")), "aId", answerer, "aid", answerer, "qId", asker, "qid", asker,
                "anickName", str(a.get("nickName")), "aImg", str(a.get("headImgUrl")),
                "qnickName", str(k.get("nickName")), "qImg", str(k.get("headImgUrl")));
        List<Long> told = new ArrayList<>(Arrays.asList(asker, answerer));
        for (Long f : st.leftsOf("follow", answerer)) {
            if (!told.contains(f)) {
                told.add(f);
                notice(f, 4, "70001", "70001", play);
            }
        }
        for (Long f : st.leftsOf("follow", asker)) {
            if (!told.contains(f)) {
                told.add(f);
                notice(f, 4, "70002", "70002", play);
            }
        }
    }

    /** What the rating screen reads of a finished session (NoPay): the other side, the bill. */
    private Map<String, Object> sessionEnd(Map<String, Object> live, double money, long other) {
        Map<String, Object> u = st.user(other);
        return map("vid", String.valueOf(live.get("id")), "qId", String.valueOf(live.get("asker")),
                "aId", String.valueOf(live.get("answerer")), "nickName", str(u.get("nickName")),
                "aUrl", str(st.user(live.get("answerer")).get("headImgUrl")), "qUrl", str(st.user(live.get("asker")).get("headImgUrl")),
                "money", money, "charge", String.valueOf(dbl(live.get("charge"))), "calltime", num(live.get("calltime")),
                "star", st.averageStar(other), "ansCount", st.find("answers", r -> num(r.get("uid")) == other).size());
    }

    private static boolean near(Map<String, Object> r, double lat, double lng) {
        double la = dbl(r.get("locationlat"));
        double ln = dbl(r.get("locationlng"));
        if (la == 0 && ln == 0) {
            return false;
        }
        double dLat = Math.toRadians(la - lat);
        double dLng = Math.toRadians(ln - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(la))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) <= 50;
    }

    private Object setQuestionStatus(long id, int status) {
        Map<String, Object> q = st.get("questions", id);
        if (q == null) {
            return fail(0, "no such question");
        }
        q.put("status", status);
        return ok(null);
    }

    // ======================= ask and answer =======================

    private Map<String, Object> newQuestion(BackendServer.Params p, int type) {
        Map<String, Object> u = st.user(p.s("uid"));
        if (u == null || (type != 2 && !p.has("videourl"))) {
            return null;
        }
        return st.insert("questions", map("uid", u.get("id"), "content", p.s("content"), "fieldId", p.l("fieldId", 0),
                "pictureurl", p.s("pictureurl"), "videourl", p.s("videourl"), "locationlat", p.s("locationlat"),
                "locationlng", p.s("locationlng"), "questiontype", type, "answerslist", p.s("answerslist"),
                "status", 1, "calltime", 0, "clicks", 0));
    }

    private void askAndAnswer() {
        on(p -> ok(st.qiniuToken("mirrorer-images")), "qiniuTokenUrl", "QINIU_TOKEN_URL");
        on(p -> ok(st.qiniuToken("mirrorer-videos")), "qiniuVideoTokenUrl", "QINIU_VIDEO_TOKEN_URL");
        on(p -> {
            Map<String, Object> q = newQuestion(p, 0);
            return q == null ? fail(0, "not sent") : ok(Math.max(0, st.table("users").size() - 1));
        }, "insertQuestionAltUrl");
        on(p -> {
            List<String> targets = new ArrayList<>();
            for (String t : p.s("answerslist").split(",")) {
                if (st.user(t.trim()) != null) {
                    targets.add(t.trim());
                }
            }
            if (targets.isEmpty()) {
                return fail(0, "no recipients");
            }
            Map<String, Object> q = newQuestion(p, 1);
            if (q == null) {
                return fail(0, "not sent");
            }
            q.put("answerslist", String.join(",", targets));
            for (String t : targets) {
                st.insert("qactions", map("qid", q.get("id"), "uid", num(t), "type", "0", "askaction", 0));
                notice(num(t), 4, "20301", "20301", st.questionItem(q, num(t)));
            }
            return ok(targets.size());
        }, "insertDirectQuestionUrl");
        on(p -> {
            BackendServer.Params q = new BackendServer.Params();
            q.values.putAll(p.values);
            q.values.put("uid", p.s("qId", "uid"));
            Map<String, Object> row = newQuestion(q, 2);
            if (row == null) {
                return fail(0, "not sent");
            }
            row.put("fieldId", p.l("questionType", 0));
            return ok(map("content", row.get("content"), "id", row.get("id")));
        }, "insertQuestionUrl");
        on(p -> {
            Map<String, Object> q = st.get("questions", p.l("qId", 0));
            if (q == null && st.user(p.s("qId")) != null && st.user(p.s("aId")) != null) {
                // AskActivity: qId is the asker, a new text question in the field named questionType
                if (st.has("shield", p.l("aId", 0), p.l("qId", 0))) {
                    return fail(-2, "blocked");
                }
                BackendServer.Params t = new BackendServer.Params();
                t.values.putAll(p.values);
                t.values.put("uid", p.s("qId"));
                q = newQuestion(t, 2);
                for (String[] f : BackendState.FIELDS) {
                    if (f[1].equals(p.s("questionType")) || f[2].equals(p.s("questionType"))) {
                        q.put("fieldId", num(f[0]));
                    }
                }
            }
            if (q == null || st.user(p.s("aId")) == null) {
                return fail(0, "not sent");
            }
            String list = str(q.get("answerslist"));
            q.put("answerslist", list.isEmpty() ? p.s("aId") : list + "," + p.s("aId"));
            st.insert("qactions", map("qid", q.get("id"), "uid", p.l("aId", 0), "type", "0", "askaction", 0));
            notice(p.l("aId", 0), 4, "20301", "20301", st.questionItem(q, p.l("aId", 0)));
            return ok(map("content", q.get("content"), "id", q.get("id")));
        }, "addQuizUrl");
        on(p -> {
            Map<String, Object> q = st.get("questions", p.l("id", 0));
            return q == null ? fail(0, "no such question") : ok(st.questionItem(q, viewer(p, "uid")));
        }, "findQuestionByIdAltUrl", "findQuestionByIdUrl");
        on(this::questionAction, "questionActionUrl");
        on(p -> {
            Map<String, Object> a = st.get("answers", p.l("vid", 0));
            if (a != null) {
                return ok(st.answerRow(a, viewer(p, "uid")));
            }
            Map<String, Object> q = st.get("questions", p.l("vid", 0));
            return q == null ? fail(0, "no such video") : ok(st.questionRow(q, viewer(p, "uid")));
        }, "findVideoByIdUrl", "findVideoByVideoIdUrl");
        on(p -> {
            Object viewer = viewer(p, "uids");
            long qid = p.l("questionid", 0);
            long except = p.l("id", 0);
            return ok(page(aItems(answers(viewer, a -> num(a.get("qid")) == qid && num(a.get("id")) != except), viewer), p));
        }, "findVideoByQuestionIdUrl");
        on(p -> {
            long qid = p.l("id", 0);
            List<Long> ids = new ArrayList<>();
            for (Map<String, Object> a : st.find("qactions", r -> num(r.get("qid")) == qid && !"0".equals(str(r.get("type"))))) {
                if (!ids.contains(num(a.get("uid")))) {
                    ids.add(num(a.get("uid")));
                }
            }
            List<Map<String, Object>> rows = users(ids, null);
            return ok(page(rows, p));
        }, "searchResponseUserListUrl");
        on(p -> {
            long qid = p.l("qid", 0);
            Map<String, Object> q = st.get("questions", qid);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : st.find("answers", r -> num(r.get("qid")) == qid)) {
                rows.add(map("id", a.get("id"), "user", st.userView(st.user(a.get("uid")), null),
                        "answervideourl", st.fileUrl(a.get("videourl")), "answervideocoverurl", st.fileUrl(a.get("picurl")),
                        "ask", q == null ? null : st.askModel(q, null)));
            }
            return ok(page(rows, p));
        }, "searchResponseUserVideoListUrl");
        on(p -> {
            long me = p.l("user.id", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : st.find("qactions", r -> num(r.get("uid")) == me && "0".equals(str(r.get("type")))
                    && num(r.get("askaction")) != 2)) {
                Map<String, Object> q = st.get("questions", num(a.get("qid")));
                if (q == null || num(q.get("status")) == 0) {
                    continue;
                }
                Map<String, Object> row = st.questionItem(q, me);
                row.put("id", num(a.get("id")));
                row.put("answervideourl", st.fileUrl(q.get("videourl")));
                row.put("answervideocoverurl", st.fileUrl(q.get("pictureurl")));
                row.put("dialog", map("id", num(a.get("id")), "status", st.find("chat", m -> num(m.get("session")) == num(a.get("id"))).isEmpty() ? 0 : 1));
                rows.add(row);
            }
            return ok(page(rows, p));
        }, "findWantAnswerQuestionListUrl");
        on(p -> {
            long me = p.l("answerid", 0);
            Map<String, Object> u = st.user(me);
            String fields = p.has("field") && !"ALL".equals(p.s("field")) && !"0".equals(p.s("field")) ? p.s("field") : str(u == null ? "" : u.get("answerField"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> q : questions(me, inFields(fields))) {
                long qid = num(q.get("id"));
                if (num(q.get("uid")) == me || !st.find("answers", a -> num(a.get("qid")) == qid && num(a.get("uid")) == me).isEmpty()) {
                    continue;
                }
                Map<String, Object> asker = st.user(q.get("uid"));
                rows.add(map("id", qid, "questionid", qid, "answerid", me, "questionstatus", num(q.get("status")),
                        "askname", str(asker.get("nickName")), "askheadpic", st.fileUrl(asker.get("headImgUrl")),
                        "askid", num(asker.get("id")), "askcompany", str(asker.get("company")),
                        "askposition", str(asker.get("position")), "asksex", num(asker.get("sex")),
                        "askisfollow", st.has("follow", me, num(asker.get("id"))) ? 1 : 0,
                        "createtime", num(q.get("createtime")), "field", BackendState.fieldName(q.get("fieldId"), false),
                        "fieldId", num(q.get("fieldId")), "content", str(q.get("content")),
                        "questiontype", num(q.get("questiontype")), "questionvideourl", st.fileUrl(q.get("videourl")),
                        "questionpicurl", st.fileUrl(q.get("pictureurl")), "watchcount", st.countRight("qlike", qid),
                        "videoId", String.valueOf(qid)));
            }
            return ok(page(rows, p));
        }, "searchQuestionToAnswerUrl", "searchNewQuestionToAnswerUrl", "searchQuestionToAnswerNewUrl");
        on(p -> {
            Map<String, Object> q = st.get("questions", p.l("video.id", 0));
            if (q == null || num(q.get("uid")) != p.l("video.uid", -1)) {
                return fail(0, "no such question");
            }
            st.table("questions").remove(num(q.get("id")));
            q.put("createtime", System.currentTimeMillis());
            st.table("questions").put(num(q.get("id")), q);
            return ok(null);
        }, "refreshQuestionUrl");
        on(p -> {
            long uid = p.l("qId", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> q : st.find("questions", r -> num(r.get("uid")) == uid && num(r.get("questiontype")) == 2
                    && num(r.get("historydeleted")) == 0)) {
                rows.add(map("id", String.valueOf(q.get("id")), "content", q.get("content"),
                        "questionType", BackendState.fieldName(q.get("fieldId"), en(p)), "vDate", String.valueOf(q.get("createtime"))));
            }
            return ok(page(rows, p));
        }, "findMyVideoUrl");
        on(p -> {
            // grabbing a pushed question: the first responder takes it
            Map<String, Object> q = st.get("questions", p.l("quesId", 0));
            Map<String, Object> u = st.user(p.s("respId"));
            if (q == null || u == null || num(q.get("status")) == 0 || num(q.get("uid")) == num(u.get("id"))
                    || countResponders(num(q.get("id"))) > 0) {
                return fail(0, "not taken");
            }
            st.insert("qactions", map("qid", q.get("id"), "uid", u.get("id"), "type", "1", "askaction", 0));
            st.rel("qaction").add(u.get("id") + ":" + q.get("id"));
            Map<String, Object> responder = st.userView(u, q.get("uid"));
            responder.put("vid", String.valueOf(q.get("id")));
            push(num(q.get("uid")), "8", responder);
            return ok(null);
        }, "insertResponderUrl");
        on(p -> {
            Map<String, Object> q = st.get("questions", p.l("vid", 0));
            Map<String, Object> u = st.user(p.s("uid"));
            if (q == null || u == null || num(q.get("status")) == 0) {
                return fail(0, "no such question");
            }
            st.insert("qactions", map("qid", q.get("id"), "uid", u.get("id"), "type", "2", "askaction", 0, "appointmentstatus", 0));
            return ok(map("vid", String.valueOf(q.get("id"))));
        }, "addAppointmentUrl");
        on(p -> {
            Map<String, Object> a = st.get("qactions", p.l("id", 0));
            if (a == null) {
                return fail(0, "no such appointment");
            }
            a.put("appointmentstatus", p.l("appointmentstatus", 1));
            return ok(null);
        }, "appointmentConfirmUrl");
        on(p -> {
            // a text question to several answerers: one entry per answerer, in the order sent
            Map<String, Object> asker = st.user(p.s("video.qId"));
            if (asker == null || p.s("video.content").isEmpty()) {
                return fail(0, "not sent");
            }
            BackendServer.Params t = new BackendServer.Params();
            t.values.put("uid", p.s("video.qId"));
            t.values.put("content", p.s("video.content"));
            List<Map<String, Object>> sent = new ArrayList<>();
            Map<String, Object> q = null;
            for (String to : p.s("video.uid").split(",")) {
                long aid = num(to.trim());
                if (st.user(aid) == null || st.has("shield", aid, num(asker.get("id")))) {
                    continue;
                }
                if (q == null) {
                    q = newQuestion(t, 2);
                    for (String[] f : BackendState.FIELDS) {
                        if (f[0].equals(p.s("video.questionType")) || f[1].equals(p.s("video.questionType"))
                                || f[2].equals(p.s("video.questionType"))) {
                            q.put("fieldId", num(f[0]));
                        }
                    }
                }
                String list = str(q.get("answerslist"));
                q.put("answerslist", list.isEmpty() ? String.valueOf(aid) : list + "," + aid);
                st.insert("qactions", map("qid", q.get("id"), "uid", aid, "type", "0", "askaction", 0));
                notice(aid, 4, "20301", "20301", st.questionItem(q, aid));
                sent.add(map("data", map("id", String.valueOf(q.get("id")), "aId", String.valueOf(aid))));
            }
            // none reached: status -1, which the caller reads with the (empty) list
            return sent.isEmpty() ? map("status", -1, "msg", "not sent", "data", sent) : ok(sent);
        }, "addQuizListUrl");
    }

    private int countResponders(long qid) {
        return st.find("qactions", a -> num(a.get("qid")) == qid && "1".equals(str(a.get("type")))).size();
    }

    private Object questionAction(BackendServer.Params p) {
        Map<String, Object> q = st.get("questions", p.l("qid", 0));
        Map<String, Object> u = st.user(p.s("uid"));
        if (q == null || u == null) {
            return fail(0, "no such question");
        }
        long qid = num(q.get("id"));
        long uid = num(u.get("id"));
        String type = p.s("type");
        switch (type) {
            case "1":
            case "2":
                if (num(q.get("status")) == 0) {
                    return ok(map("code", 2));
                }
                st.insert("qactions", map("qid", qid, "uid", uid, "type", type, "appointtime", p.s("appointtime"), "askaction", 0));
                st.rel("qaction").add(uid + ":" + qid);
                st.rel("hide").add(uid + ":" + qid);
                // the asker hears of a responder (push "8", the responder as the matching screen reads it)
                Map<String, Object> responder = st.userView(u, num(q.get("uid")));
                responder.put("vid", String.valueOf(qid));
                push(num(q.get("uid")), "8", responder);
                break;
            case "3":
                if (num(q.get("status")) == 0 || !p.has("answervideourl")) {
                    return ok(map("code", 2));
                }
                Map<String, Object> a = st.insert("answers", map("qid", qid, "uid", uid, "videourl", p.s("answervideourl"),
                        "picurl", p.s("answervideocoverurl"), "charge", dbl(u.get("charge")), "calltime", 0, "clicks", 0));
                st.rel("qaction").add(uid + ":" + qid);
                st.share(num(a.get("id")), uid);
                notice(num(q.get("uid")), 4, "20401", "20401", st.answerItem(a, num(q.get("uid"))));
                break;
            case "4":
                st.rel("qlike").add(uid + ":" + qid);
                break;
            case "5":
                st.rel("qlike").remove(uid + ":" + qid);
                break;
            default:
                return fail(0, "unknown action");
        }
        return ok(map("code", 1));
    }

    /** System message categories: 1 like, 2 follow, 3 comment, 4 question/answer, 5 wallet. */
    private static final String[][] NOTICE_TYPES = {{"1", "点赞", "Likes"}, {"2", "关注", "Follows"}, {"3", "评论", "Comments"},
            {"4", "问答", "Questions"}, {"5", "钱包", "Wallet"}};

    /**
     * A push as the real server sends it: an IM custom notification {"code","data"} to the user's account, handed
     * by the in-process IM cloud to the app's observers when that account is logged in here. Returns its JSON.
     */
    String push(long uid, String code, Object data) {
        String json = new Gson().toJson(map("code", code, "data", data));
        if (LocalCloud.isForMe(String.valueOf(uid))) {
            CustomNotification n = new CustomNotification();
            n.setSessionId(String.valueOf(uid));
            n.setSessionType(SessionTypeEnum.P2P);
            n.setTime(System.currentTimeMillis());
            n.setContent(json);
            LocalCloud.NOTIFICATIONS.dispatch(n);
        }
        return json;
    }

    /**
     * A system message to a user in a category: its type is the message code SystemMessageAdapter shows, its
     * content the push JSON; the event is pushed with pushCode.
     */
    Map<String, Object> notice(long uid, int category, String code, String pushCode, Map<String, Object> data) {
        return notice(uid, category, 0, code, pushCode, data, data);
    }

    /**
     * A notice filed where the app lists it: in a system message category (0 none) and/or on an Interactions tab
     * (1 likes, 2 comments, 3 rewards, 4 follows; 0 none), whose row reads row; data is pushed with pushCode.
     */
    Map<String, Object> notice(long uid, int category, int tab, String code, String pushCode, Map<String, Object> data,
                               Map<String, Object> row) {
        if (st.user(uid) == null) {
            return null;
        }
        push(uid, pushCode, data);
        // the follows tab reads the follower itself (InteractBean), the others {"code","data","time"}
        String json = new Gson().toJson(tab == 4 ? row : map("code", code, "data", row, "time", System.currentTimeMillis()));
        return st.insert("notices", map("uid", uid, "type", (int) num(code), "messageType", category, "interact", tab,
                "code", code, "content", json, "data", data));
    }

    /** What a push about another user's act on a video carries: who, and the text. */
    private Map<String, Object> actor(long uid, String content, Object ref) {
        Map<String, Object> u = st.user(uid);
        return map("uid", uid, "unickName", u == null ? "" : u.get("nickName"), "uImg", u == null ? "" : st.fileUrl(u.get("headImgUrl")),
                "content", content, "vid", str(ref));
    }

    // ======================= comments, likes, follows =======================

    private Map<String, Object> commentView(Map<String, Object> c, Object viewer) {
        Map<String, Object> u = st.user(c.get("uid"));
        long cid = num(c.get("id"));
        return map("id", cid, "content", c.get("content"), "createtime", c.get("createtime"),
                "nickName", u == null ? "" : u.get("nickName"), "headImgUrl", u == null ? "" : st.fileUrl(u.get("headImgUrl")),
                "uid", c.get("uid"), "likecount", st.countRight("clike", cid),
                "islike", viewer != null && st.has("clike", num(viewer), cid) ? 1 : 0);
    }

    private List<Map<String, Object>> comments(String kind, long target, Object viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : st.find("comments", r -> kind.equals(r.get("kind")) && num(r.get("target")) == target)) {
            out.add(commentView(c, viewer));
        }
        return out;
    }

    private Object comment(BackendServer.Params p, String kind, String targetKey, String table) {
        Map<String, Object> target = st.get(table, p.l(targetKey, 0));
        if (st.user(p.s("uid")) == null || target == null || p.s("content").isEmpty()) {
            return fail(0, "not sent");
        }
        Map<String, Object> c = st.insert("comments", map("kind", kind, "target", target.get("id"), "uid", p.l("uid", 0),
                "content", p.s("content")));
        // on the comments tab: a video's comment as InteractionRecommendBean, a question's as Msg30006
        Map<String, Object> q = "video".equals(kind) ? st.get("questions", num(target.get("qid"))) : target;
        Map<String, Object> row = "video".equals(kind) ? st.answerRow(target, target.get("uid")) : map("pictureurl", st.fileUrl(target.get("pictureurl")));
        row.putAll(actor(p.l("uid", 0), q == null ? "" : str(q.get("content")), target.get("id")));
        row.put("comment", p.s("content"));
        notice(num(target.get("uid")), 0, 2, "video".equals(kind) ? "030005" : "30006", "030005",
                actor(p.l("uid", 0), p.s("content"), target.get("id")), row);
        return ok(commentView(c, p.l("uid", 0)));
    }

    private Object toggle(String rel, Object a, Object b, boolean add, Map<String, Object> data) {
        if (num(a) == 0 || num(b) == 0) {
            return fail(0, "missing id");
        }
        if (add) {
            st.rel(rel).add(num(a) + ":" + num(b));
        } else {
            st.rel(rel).remove(num(a) + ":" + num(b));
        }
        return ok(data);
    }

    private void social() {
        on(p -> comment(p, "video", "vid", "answers"), "addCommentUrl");
        on(p -> comment(p, "question", "questionId", "questions"), "addQuestionCommentUrl");
        on(p -> ok(page(comments("video", p.l("comment.vid", 0), viewer(p, "comment.visitid")), p)), "findCommentListAltUrl");
        on(p -> ok(page(comments("question", p.l("questionId", 0), viewer(p, "uid")), p)), "findCommentUrl");
        on(p -> st.get("comments", p.l("commentid", 0)) == null ? fail(0, "no such comment")
                : toggle("clike", p.s("uid"), p.s("commentid"), true, map()), "insertCommentLikeUrl", "insertQuestionCommentLikeUrl");
        on(p -> toggle("clike", p.s("uid"), p.s("commentid"), false, map()), "deleteCommentLikeUrl", "deleteQuestionCommentLikeUrl");
        on(p -> {
            Map<String, Object> a = st.get("answers", p.l("vId", 0));
            Map<String, Object> live = st.get("lives", p.l("vId", 0));
            if (a == null && live != null) {
                a = map("id", live.get("id"), "uid", live.get("answerer"));
            }
            if (a == null) {
                return fail(0, "no such video");
            }
            if (!st.has("like", p.l("uId", 0), p.l("vId", 0))) {
                Map<String, Object> q = st.get("questions", num(a.get("qid")));
                // on the likes tab with the video liked (InteractionThumbUpBean)
                Map<String, Object> liked = st.answerRow(a, a.get("uid"));
                liked.putAll(actor(p.l("uId", 0), q == null ? "" : str(q.get("content")), a.get("id")));
                notice(num(a.get("uid")), 0, 1, "010004", "010004", liked, liked);
            }
            toggle("like", p.s("uId"), p.s("vId"), true, null);
            return ok(map("likeCount", st.countRight("like", a.get("id"))));
        }, "insertLikeUrl", "insertLikeAltUrl");
        on(p -> {
            toggle("like", p.s("uId"), p.s("vId"), false, null);
            return ok(map("likeCount", st.countRight("like", p.l("vId", 0))));
        }, "deleteLikeUrl", "deleteLikeAltUrl");
        on(p -> ok(page(users(st.leftsOf("like", p.l("notice.vid", 0)), viewer(p, "notice.uid")), p)), "findLikeListUrl");
        on(p -> {
            long uid = p.l("uid", 0);
            long buid = p.l("buid", 0);
            if (uid == buid || st.user(uid) == null || st.user(buid) == null) {
                return fail(0, "cannot follow");
            }
            if (!st.has("follow", uid, buid)) {
                // on the follows tab and the activity feed: push code 020002 with the follower in its data
                Map<String, Object> follower = actor(uid, "", uid);
                follower.put("bunickName", st.user(buid).get("nickName"));
                notice(buid, 0, 4, "020002", "020002", follower, follower);
            }
            return toggle("follow", uid, buid, true, map("uid", uid, "buid", buid, "isFollow", 1));
        }, "addFollowUrl", "ADD_FOLLOW_URL");
        on(p -> toggle("follow", p.s("uid"), p.s("buid"), false, map("uid", p.l("uid", 0), "buid", p.l("buid", 0), "isFollow", 0)),
                "deleteFollowUrl", "DELETE_FOLLOW_URL");
        on(p -> {
            long uid = p.l("fo.uid", 0);
            if (st.user(uid) == null) {
                return fail(0, "no such user");
            }
            for (String b : p.s("fo.buidList").split(",")) {
                if (st.user(b.trim()) != null && num(b.trim()) != uid) {
                    st.rel("follow").add(uid + ":" + num(b.trim()));
                }
            }
            return ok(null);
        }, "insertFollowListDataUrl");
        on(p -> toggle("shield", p.s("uid"), p.s("buid"), true, map("uid", p.l("uid", 0), "buid", p.l("buid", 0), "ishield", 1)), "addShieldUrl");
        on(p -> toggle("shield", p.s("uid"), p.s("buid"), false, map("uid", p.l("uid", 0), "buid", p.l("buid", 0), "ishield", 0)), "deleteShieldUrl");
        on(p -> ok(st.has("shield", p.l("uid", 0), p.l("buid", 0)) ? 1 : 0), "findShieldByUserUrl");
        on(p -> {
            if (!p.has("uid") || p.s("content").isEmpty()) {
                return fail(0, "empty report");
            }
            st.insert("reports", map("uid", p.l("uid", 0), "buid", p.l("buid", 0), "vid", p.l("vid", 0),
                    "videoType", p.s("videoType"), "content", p.s("content")));
            return ok(null);
        }, "addReportUrl", "addVideoReportUrl");
        on(p -> {
            if (!p.has("visitid") || !p.has("buid")) {
                return fail(0, "missing");
            }
            st.insert("visits", map("uid", p.l("visitid", 0), "buid", p.l("buid", 0)));
            return ok(null);
        }, "saveUserVisitUrl");
        on(p -> {
            long uid = p.l("uid", 0);
            List<Long> ids = new ArrayList<>();
            for (Map<String, Object> v : st.find("visits", r -> num(r.get("buid")) == uid || num(r.get("uid")) == uid)) {
                long other = num(v.get("buid")) == uid ? num(v.get("uid")) : num(v.get("buid"));
                if (other != uid && !ids.contains(other)) {
                    ids.add(other);
                }
            }
            return ok(page(users(ids, uid), p));
        }, "findUserVisitListUrl");
        on(p -> {
            long uid = p.l("fo.uid", 0);
            String key = p.s("user.nickName").toLowerCase();
            List<Map<String, Object>> rows = filterUsers(users(st.rightsOf("follow", uid), uid), p, key);
            return ok(page(rows, p));
        }, "listFeedbackUrl");
        on(p -> {
            List<Map<String, Object>> fans = users(st.leftsOf("follow", p.l("fo.buid", 0)), p.l("fo.buid", 0));
            for (Map<String, Object> u : fans) {
                // a fan row: isFollow 1 when followed back, 2 when not
                u.put("isFollow", num(u.get("isFollow")) == 1 ? 1 : 2);
            }
            return ok(page(fans, p));
        }, "listFansUrl");
        on(p -> {
            long uid = p.l("fo.uid", p.l("user.id", 0));
            String key = p.s("user.nickName").toLowerCase();
            List<Long> ids = new ArrayList<>();
            for (Map<String, Object> u : st.find("users", u -> num(u.get("id")) != uid)) {
                ids.add(num(u.get("id")));
            }
            return ok(page(filterUsers(users(ids, uid), p, key), p));
        }, "queryUserListByKeyLikeUrl", "queryUserByLocationUrl", "findRecommendDetailListUrl");
        on(p -> ok(page(masters(p), p)), "findRecommendUrl");
        on(p -> {
            long uid = p.l("fo.uid", 0);
            List<Long> ids = new ArrayList<>();
            for (Map<String, Object> q : st.find("questions", q -> num(q.get("uid")) == uid && num(q.get("questiontype")) == 1)) {
                for (String t : str(q.get("answerslist")).split(",")) {
                    if (!t.trim().isEmpty() && !ids.contains(num(t.trim()))) {
                        ids.add(num(t.trim()));
                    }
                }
            }
            return ok(page(users(ids, uid), p));
        }, "recentSearchContactsUrl");
        on(p -> {
            long uid = p.l("fo.uid", 0);
            List<Map<String, Object>> people = st.find("users", u -> num(u.get("id")) != uid && !st.has("follow", uid, num(u.get("id"))));
            people.sort(BackendState.byCount(u -> st.countRight("follow", u.get("id"))));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : limit(people, 20)) {
                Map<String, Object> v = st.userView(u, uid);
                v.put("checked", true);
                rows.add(v);
            }
            return ok(map("sysRecommend", rows, "manualRecommend", new ArrayList<>()));
        }, "findRecommendFollowDataUrl");
        on(p -> {
            long uid = p.l("user.id", 0);
            List<Long> follows = st.rightsOf("follow", uid);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> a : answers(uid, a -> follows.contains(num(a.get("uid"))))) {
                items.add(st.answerItem(a, uid));
            }
            for (Map<String, Object> q : questions(uid, q -> follows.contains(num(q.get("uid"))))) {
                items.add(st.questionItem(q, uid));
            }
            items.sort((x, y) -> Long.compare(num(y.get("id")), num(x.get("id"))));
            return ok(page(items, p));
        }, "findMyFollowVideoListUrl");
        on(p -> {
            long uid = p.l("uid", 0);
            List<Long> follows = st.rightsOf("follow", uid);
            List<Map<String, Object>> as = answers(uid, a -> follows.contains(num(a.get("uid"))));
            return ok(as.isEmpty() ? "" : st.fileUrl(as.get(0).get("picurl")));
        }, "getAttentionTopPicUrl");
        on(p -> {
            long uid = p.l("user.id", 0);
            List<Long> ids = new ArrayList<>();
            for (Map<String, Object> a : st.find("answers", r -> num(r.get("uid")) == uid)) {
                for (Long liker : st.leftsOf("like", a.get("id"))) {
                    if (!ids.contains(liker)) {
                        ids.add(liker);
                    }
                }
            }
            return ok(page(users(ids, uid), p));
        }, "findUserLikeListUrl");
        on(p -> toggle("favorite", p.s("uId"), p.s("cId"), true, null), "insertFavoriteUrl");
        on(p -> toggle("favorite", p.s("uId"), p.s("cId"), false, null), "deleteFavoriteUrl");
        on(p -> {
            long uid = p.l("uId", 0);
            String type = p.s("type");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : st.find("stars", r -> num(r.get("toUid")) == uid
                    && (type.isEmpty() || type.equals(str(r.get("type")))))) {
                rows.add(map("id", s.get("id"), "user", st.userView(st.user(s.get("fromUid")), uid), "remark", s.get("remark"),
                        "starCount", dbl(s.get("starCount")), "createtime", s.get("createtime"), "type", num(s.get("type")),
                        "qId", num(s.get("qId")), "aId", num(s.get("aId"))));
            }
            return ok(page(rows, p));
        }, "findStarListUrl");
        // stars: asker rates the answerer (type 1), answerer rates the asker (type 2)
        on(p -> star(p, true), "insertStarUrl", "insertStarByAskerUrl");
        on(p -> star(p, false), "insertStarByIdUrl", "insertStarByAnswererUrl");
        on(p -> {
            long uid = p.l("notice.uid", 0);
            String type = p.s("notice.messageType");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : st.find("notices", n -> num(n.get("uid")) == uid && num(n.get("messageType")) > 0
                    && (type.isEmpty() || "0".equals(type) || type.equals(str(n.get("messageType")))))) {
                Map<String, Object> r = new LinkedHashMap<>(n);
                r.remove("data");
                r.put("messageDesc", NOTICE_TYPES[(int) num(n.get("messageType")) - 1][en(p) ? 2 : 1]);
                rows.add(r);
            }
            return ok(page(rows, p));
        }, "findSystemInfoListUrl");
        on(p -> {
            // an Interactions tab: uid, type 1 likes, 2 comments, 3 rewards, 4 follows
            long uid = p.l("uid", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : st.find("notices", n -> num(n.get("uid")) == uid && num(n.get("interact")) == p.l("type", -1))) {
                Map<String, Object> r = new LinkedHashMap<>(n);
                r.remove("data");
                rows.add(r);
            }
            return ok(page(rows, p));
        }, "findInteractInfoUrl");
        on(p -> {
            long uid = p.l("notice.uid", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            // the activity feed: follows, typed 2 with the follower as content
            for (Map<String, Object> n : st.find("notices", n -> num(n.get("uid")) == uid && num(n.get("interact")) == 4)) {
                Map<String, Object> r = new LinkedHashMap<>(n);
                r.put("type", 2);
                r.put("content", new Gson().toJson(r.remove("data")));
                r.put("isfollow", st.has("follow", uid, num(((Map<?, ?>) n.get("data")).get("uid"))) ? "1" : "0");
                rows.add(r);
            }
            return ok(page(rows, p));
        }, "findListNoticeUrl");
        on(p -> {
            // hidden from the system messages only: an Interactions tab still lists it
            Map<String, Object> n = st.get("notices", p.l("id", 0));
            if (n == null) {
                return fail(0, "no such message");
            }
            n.put("messageType", 0);
            return ok(map("rows", st.find("notices", r -> num(r.get("uid")) == num(n.get("uid")) && num(r.get("messageType")) > 0)));
        }, "hideMessageUrl");
        on(p -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String[] t : NOTICE_TYPES) {
                rows.add(map("messageType", num(t[0]), "messageDesc", en(p) ? t[2] : t[1]));
            }
            return ok(map("rows", rows));
        }, "getSystemNoticeTypeListUrl");
    }

    /**
     * The masters ranking: answerers in the fields sent (user.answerFieldList), best rated as answerer first, then
     * by answers; buid is 0 until the viewer follows the row's user
     */
    private List<Map<String, Object>> masters(BackendServer.Params p) {
        long uid = p.l("user.id", 0);
        List<Long> ids = new ArrayList<>();
        for (Map<String, Object> u : st.find("users", u -> num(u.get("id")) != uid && num(u.get("isAnswer")) == 1)) {
            ids.add(num(u.get("id")));
        }
        List<Map<String, Object>> rows = filterUsers(users(ids, uid), p, "");
        rows.sort((a, b) -> dbl(b.get("star")) != dbl(a.get("star")) ? Double.compare(dbl(b.get("star")), dbl(a.get("star")))
                : Long.compare(num(b.get("answer")), num(a.get("answer"))));
        for (Map<String, Object> u : rows) {
            u.put("buid", num(u.get("isFollow")) == 1 ? u.get("id") : 0);
        }
        return rows;
    }

    /** The askers ranking: one user row per asker of the field's questions (user.questionField), most questions first. */
    private List<Map<String, Object>> askers(BackendServer.Params p) {
        Object viewer = viewer(p, "user.id");
        Map<Long, Integer> asked = new LinkedHashMap<>();
        for (Map<String, Object> q : questions(viewer, inFields(p.s("user.questionField")))) {
            asked.merge(num(q.get("uid")), 1, Integer::sum);
        }
        List<Long> ids = new ArrayList<>(asked.keySet());
        ids.sort((a, b) -> asked.get(b) - asked.get(a));
        return users(ids, viewer);
    }

    private List<Map<String, Object>> filterUsers(List<Map<String, Object>> rows, BackendServer.Params p, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        String field = p.s("fo.fieldId", "user.answerFieldList");
        boolean answerersOnly = "1".equals(p.s("user.isAnswer"));
        for (Map<String, Object> u : rows) {
            if (!key.isEmpty() && !str(u.get("nickName")).toLowerCase().contains(key)) {
                continue;
            }
            if (answerersOnly && num(u.get("isAnswer")) != 1) {
                continue;
            }
            if (!field.isEmpty() && !"0".equals(field) && Collections.disjoint(Arrays.asList(field.split(",")),
                    Arrays.asList(str(u.get("answerField")).split(",")))) {
                continue;
            }
            out.add(u);
        }
        return out;
    }

    private Object star(BackendServer.Params p, boolean byAsker) {
        long asker = p.l("qId", 0);
        long answerer = p.l("aId", 0);
        double stars = p.d("starCount", -1);
        if (st.user(asker) == null || st.user(answerer) == null || stars < 0 || stars > 5) {
            return fail(0, "invalid rating");
        }
        st.insert("stars", map("fromUid", byAsker ? asker : answerer, "toUid", byAsker ? answerer : asker,
                "type", byAsker ? 1 : 2, "qId", asker, "aId", answerer, "vId", p.s("vId"),
                "starCount", stars, "remark", p.s("remark")));
        return ok(null);
    }

    // ======================= wallet =======================

    private Map<String, Object> accountView(Map<String, Object> acc) {
        return map("money", dbl(acc.get("money")), "gold", num(acc.get("gold")), "diamonds", num(acc.get("gold")),
                "alipaycode", str(acc.get("alipaycode")), "wechatcode", str(acc.get("wechatcode")), "name", str(acc.get("name")),
                "hasPassword", !str(acc.get("password")).isEmpty());
    }

    private Map<String, Object> order(BackendServer.Params p, String channel) {
        Map<String, Object> u = st.user(p.s("uid"));
        double money = p.d("cashmoney", 0);
        if (u == null || money <= 0) {
            return null;
        }
        return st.insert("orders", map("uid", u.get("id"), "type", p.s("type"), "money", money, "channel", channel,
                "videoid", p.l("videoid", 0), "sellUid", p.l("sellUid", 0), "percentage", p.d("percentage", 0),
                "status", "unpaid"));
    }

    private Object withdraw(long uid, double money, String way, String account, String password) {
        Map<String, Object> acc = st.account(uid);
        if (acc == null || money <= 0) {
            return fail(0, "invalid amount");
        }
        if (password != null && !str(acc.get("password")).isEmpty() && !password.equals(acc.get("password"))) {
            return fail(0, "wrong password");
        }
        long dayStart = System.currentTimeMillis() - 24 * 3600 * 1000L;
        if (st.find("withdrawals", w -> num(w.get("uid")) == uid && num(w.get("createtime")) > dayStart).size() >= 5) {
            return fail(5, "five a day");
        }
        if (dbl(acc.get("money")) < money) {
            return fail(0, "insufficient balance");
        }
        acc.put("money", dbl(acc.get("money")) - money);
        st.insert("withdrawals", map("uid", uid, "money", money, "way", way, "card", account, "status", "pending"));
        st.bill(uid, 2, money, "withdraw");
        return ok(map("uidbalance", dbl(acc.get("money"))));
    }

    private void wallet() {
        on(p -> {
            Map<String, Object> acc = st.account(p.s("uid"));
            return acc == null ? fail(0, "no such user") : ok(accountView(acc));
        }, "findAccountUserUrl");
        on(p -> {
            Map<String, Object> o = order(p, "wechat");
            return o == null ? fail(0, "no order") : ok(map("prepay_id", String.valueOf(o.get("id")), "orderId", o.get("id")));
        }, "wechatPayUrl");
        on(p -> {
            Map<String, Object> o = order(p, "alipay");
            // The order string carries only the order id, the amount and the type. It has no
            // partner, seller or sign fields, unlike the signed order info that the Alipay SDK
            // takes from a merchant server.
            return o == null ? fail(0, "no order")
                    : ok("out_trade_no=\"" + o.get("id") + "\"&total_fee=\"" + o.get("money") + "\"&subject=\"" + o.get("type") + "\"");
        }, "alipayUrl", "ALIPAY_URL");
        on(p -> {
            String pw = p.values.containsKey("") ? p.values.get("") : null;
            return withdraw(p.l("uid", 0), p.d("money", 0), p.s("type"), p.s("card"), pw);
        }, "addWithdrawalsUrl");
        on(p -> {
            long uid = p.l("brw.uid", 0);
            String flag = p.s("brw.billFlag");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : st.find("bills", b -> num(b.get("uid")) == uid && (flag.isEmpty() || flag.equals(str(b.get("billFlag")))))) {
                Map<String, Object> r = new LinkedHashMap<>(b);
                r.put("typeDesc", word(str(b.get("typeDesc")), p));
                rows.add(r);
            }
            return ok(page(rows, p));
        }, "findBillsWaterUrl");
        on(p -> {
            long uid = p.l("uid", 0);
            long diamonds = p.l("diamonds", 0);
            Map<String, Object> a = st.get("answers", p.l("vid", 0));
            Map<String, Object> acc = st.account(uid);
            if (a == null || acc == null || diamonds <= 0) {
                return fail(0, "invalid reward");
            }
            if (num(acc.get("gold")) < diamonds) {
                return fail(2, "not enough diamonds");
            }
            acc.put("gold", num(acc.get("gold")) - diamonds);
            Map<String, Object> to = st.account(a.get("uid"));
            to.put("gold", num(to.get("gold")) + diamonds);
            st.insert("rewards", map("uid", uid, "vid", a.get("id"), "toUid", a.get("uid"), "diamonds", diamonds));
            Map<String, Object> reward = st.answerItem(a, a.get("uid"));
            reward.put("user", st.userView(st.user(uid), a.get("uid")));
            reward.put("money", diamonds);
            notice(num(a.get("uid")), 5, 3, "40301", "40301", reward, reward);
            return ok(map("vid", String.valueOf(a.get("id")), "diamonds", diamonds, "nickName", st.user(uid).get("nickName")));
        }, "gratuityUrl");
        on(p -> {
            Map<String, Object> acc = st.account(p.s("uid"));
            if (acc == null) {
                return fail(0, "no such user");
            }
            for (String k : new String[]{"name", "wechatcode", "alipaycode"}) {
                if (p.values.containsKey(k)) {
                    acc.put(k, p.s(k));
                }
            }
            if (p.has("pas")) {
                acc.put("password", p.s("pas"));
            }
            return ok(accountView(acc));
        }, "updateAccountUrl");
        on(p -> {
            Map<String, Object> acc = st.account(p.s("uid"));
            if (acc == null || !p.has("password")) {
                return fail(0, "missing");
            }
            // password is the old one, pas the new one; without pas the old one is only checked
            if (!p.s("password").equals(acc.get("password"))) {
                return fail(2, "wrong password");
            }
            if (p.has("pas")) {
                acc.put("password", p.s("pas"));
            }
            return ok(null);
        }, "updatePasswordUrl");
        on(p -> {
            long uid = p.l("qid", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            // the session bills: the answerer's rate per minute, the call's length and the answerer
            for (Map<String, Object> o : st.find("orders", o -> "unpaid".equals(o.get("status"))
                    && num(o.get("uid")) == uid && "3".equals(o.get("type")) && str(o.get("channel")).isEmpty()
                    && st.get("lives", num(o.get("videoid"))) != null)) {
                Map<String, Object> live = st.get("lives", num(o.get("videoid")));
                long aid = num(live.get("answerer"));
                Map<String, Object> a = st.user(aid);
                rows.add(map("orderNo", String.valueOf(o.get("id")), "money", (long) dbl(o.get("money")),
                        "videoId", String.valueOf(o.get("videoid")), "charge", String.valueOf(dbl(live.get("charge"))),
                        "calltime", String.valueOf(num(live.get("calltime"))), "anickName", str(a.get("nickName")),
                        "ansCount", st.find("answers", r -> num(r.get("uid")) == aid).size(),
                        "starCount", st.averageStar(aid), "aImg", st.fileUrl(a.get("headImgUrl")), "aid", aid));
            }
            return ok(page(rows, p));
        }, "isZhifuUrl");
        on(p -> {
            Map<String, Object> a = st.get("answers", p.l("videoid", 0));
            Map<String, Object> u = st.user(p.s("uid"));
            if (a == null || u == null) {
                return fail(0, "no such video");
            }
            boolean vip = num(u.get("vipEnd")) > System.currentTimeMillis();
            if (!vip && dbl(a.get("charge")) > 0) {
                return fail(0, "not free");
            }
            st.rel("purchase").add(u.get("id") + ":" + a.get("id"));
            return ok(null);
        }, "addFreeUrl");
        // answer equity shares
        on(p -> {
            long vid = p.l("vid", 0);
            Map<String, Object> a = st.get("answers", vid);
            if (a == null) {
                return fail(0, "no such video");
            }
            st.share(vid, num(a.get("uid")));
            List<Map<String, Object>> presell = new ArrayList<>();
            List<Map<String, Object>> unpresell = new ArrayList<>();
            for (Map<String, Object> s : st.find("shares", s -> num(s.get("vid")) == vid && dbl(s.get("precent")) > 0)) {
                Map<String, Object> owner = st.userView(st.user(s.get("uid")), null);
                if (dbl(s.get("presell")) > 0) {
                    presell.add(map("user", owner, "sellUid", num(s.get("uid")), "precent", dbl(s.get("presell")),
                            "sellMoney", dbl(s.get("sellMoney")), "vid", String.valueOf(vid)));
                }
                if (dbl(s.get("precent")) - dbl(s.get("presell")) > 0) {
                    unpresell.add(map("user", owner, "sellUid", num(s.get("uid")), "precent", dbl(s.get("precent")) - dbl(s.get("presell")),
                            "sellMoney", 0.0, "vid", String.valueOf(vid)));
                }
            }
            double earnings = 0;
            for (Map<String, Object> o : st.find("orders", o -> "paid".equals(o.get("status")) && num(o.get("videoid")) == vid)) {
                earnings += dbl(o.get("money"));
            }
            return ok(map("earnings", (long) earnings, "watchTimes", num(a.get("clicks")),
                    "stockBuyTimes", st.find("orders", o -> "paid".equals(o.get("status")) && num(o.get("videoid")) == vid
                            && "7".equals(o.get("type"))).size(), "presell", presell, "unpresell", unpresell));
        }, "stockInformationUrl");
        on(p -> {
            Map<String, Object> a = st.get("answers", p.l("vid", 0));
            if (a == null) {
                return fail(0, "no such video");
            }
            Map<String, Object> s = st.share(p.l("vid", 0), p.l("sellUid", 0));
            double percent = p.d("precent", 0);
            if (percent <= 0 || dbl(s.get("precent")) - dbl(s.get("presell")) < percent) {
                return fail(0, "not enough shares");
            }
            s.put("presell", dbl(s.get("presell")) + percent);
            s.put("sellMoney", p.d("sellMoney", 0));
            return ok(null);
        }, "presellUrl");
        on(p -> {
            Map<String, Object> s = st.share(p.l("vid", 0), p.l("sellUid", 0));
            s.put("presell", Math.max(0, dbl(s.get("presell")) - p.d("precent", dbl(s.get("presell")))));
            return ok(null);
        }, "cancelPresellUrl");
        on(p -> {
            // a share purchase whose payment failed: its unpaid order is dropped
            List<Map<String, Object>> open = st.find("orders", o -> "unpaid".equals(o.get("status")) && "7".equals(str(o.get("type")))
                    && num(o.get("videoid")) == p.l("videoid", -1) && (!p.has("sellUid") || num(o.get("sellUid")) == p.l("sellUid", 0)));
            if (open.isEmpty()) {
                return fail(0, "no such order");
            }
            open.get(0).put("status", "cancelled");
            return ok(null);
        }, "cancelBuyStockUrl");
        on(p -> shares(p, true), "getPresellStockInfoUrl");
        on(p -> shares(p, false), "getUnpresellStockInfoUrl");
        on(p -> {
            long vid = p.l("videoid", 0);
            String type = p.s("type");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : st.find("orders", o -> "paid".equals(o.get("status")) && num(o.get("videoid")) == vid
                    && (type.isEmpty() || type.equals(o.get("type"))))) {
                Map<String, Object> u = st.user(o.get("uid"));
                rows.add(map("id", o.get("id"), "uid", o.get("uid"), "headImgUrl", st.fileUrl(u.get("headImgUrl")), "nickName", u.get("nickName"),
                        "position", u.get("position"), "company", u.get("company"), "percentage", dbl(o.get("percentage")),
                        "createtime", o.get("paidAt")));
            }
            return ok(page(rows, p));
        }, "findRechargeOrderUrl", "findDeblockingVideoListUrl");
    }

    private Object shares(BackendServer.Params p, boolean presold) {
        long uid = p.l("sellUid", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : st.find("shares", s -> num(s.get("uid")) == uid)) {
            double percent = presold ? dbl(s.get("presell")) : dbl(s.get("precent")) - dbl(s.get("presell"));
            Map<String, Object> a = st.get("answers", num(s.get("vid")));
            if (percent > 0 && a != null) {
                Map<String, Object> q = st.get("questions", num(a.get("qid")));
                Map<String, Object> v = st.videoModel(a, "picurl", "videourl");
                v.put("content", q == null ? "" : str(q.get("content")));
                rows.add(map("id", s.get("id"), "precent", String.valueOf(percent), "vid", String.valueOf(s.get("vid")),
                        "video", v, "sellMoney", dbl(s.get("sellMoney"))));
            }
        }
        return ok(page(rows, p));
    }

    // ======================= search and personal lists =======================

    private void remember(long uid, String word) {
        if (word.isEmpty()) {
            return;
        }
        List<String> mine = st.searches.computeIfAbsent(uid, k -> new ArrayList<>());
        mine.remove(word);
        mine.add(0, word);
        st.hotWords.merge(word, 1, Integer::sum);
    }

    private Predicate<Map<String, Object>> matchesQuestion(String word) {
        String w = word.toLowerCase();
        return q -> w.isEmpty() || str(q.get("content")).toLowerCase().contains(w);
    }

    private Predicate<Map<String, Object>> answerMatches(String word, String fields) {
        Predicate<Map<String, Object>> m = matchesQuestion(word);
        Predicate<Map<String, Object>> f = inFields(fields);
        return a -> {
            Map<String, Object> q = st.get("questions", num(a.get("qid")));
            Map<String, Object> u = st.user(a.get("uid"));
            return q != null && f.test(q) && (m.test(q) || str(u == null ? "" : u.get("nickName")).toLowerCase().contains(word.toLowerCase()));
        };
    }

    private List<Long> userIdsMatching(String word, long except) {
        List<Long> ids = new ArrayList<>();
        for (Map<String, Object> u : st.find("users", u -> num(u.get("id")) != except
                && str(u.get("nickName")).toLowerCase().contains(word.toLowerCase()))) {
            ids.add(num(u.get("id")));
        }
        return ids;
    }

    private void searchAndLists() {
        on(p -> {
            List<String> mine = st.searches.getOrDefault(p.l("videohot.uid", 0), new ArrayList<>());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String w : limit(mine, (int) p.l("pg.limit", 10))) {
                rows.add(map("content", w, "type", 1));
            }
            return ok(map("rows", rows));
        }, "findMyLatestSearchUrl");
        on(p -> {
            List<Map.Entry<String, Integer>> words = new ArrayList<>(st.hotWords.entrySet());
            words.sort((a, b) -> b.getValue() - a.getValue());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> e : limit(words, (int) p.l("pg.limit", 10))) {
                rows.add(map("content", e.getKey(), "type", 2, "count", e.getValue()));
            }
            return ok(map("rows", rows));
        }, "findHotListUrl", "HOT_SEARCH_LIST");
        on(p -> {
            long uid = p.l("videohot.uid", 0);
            // the search screen URL-encodes the keyword before the form encodes it again
            String word = java.net.URLDecoder.decode(p.s("videohot.content"), java.nio.charset.StandardCharsets.UTF_8);
            remember(uid, word);
            int limit = (int) p.l("pg.limit", 4);
            return ok(map("answers", limit(aItems(answers(uid, answerMatches(word, null)), uid), limit),
                    "questions", limit(qItems(questions(uid, matchesQuestion(word)), uid), limit),
                    "collections", limit(collections(c -> str(c.get("title")).toLowerCase().contains(word.toLowerCase()), uid), limit),
                    "users", limit(users(userIdsMatching(word, uid), uid), limit)));
        }, "findHotSearchListUrl");
        on(p -> {
            long uid = p.l("videohot.uid", 0);
            return ok(page(aItems(answers(uid, answerMatches(p.s("videohot.content"), p.s("videohot.field", "fieldId"))), uid), p));
        }, "findSearchAnswerListUrl", "searchAnswerQuestionUrl", "findSearchVideoListUrl", "getBroadcastUrl");
        on(p -> {
            long uid = p.l("videohot.uid", p.l("user.id", 0));
            String fields = p.s("videohot.field", "fieldId");
            return ok(page(qItems(questions(uid, q -> inFields(fields).test(q) && matchesQuestion(p.s("videohot.content")).test(q)), uid), p));
        }, "findSearchQuestionListUrl", "searchInterestedQuestionUrl");
        on(p -> {
            long uid = p.l("userHot.uid", 0);
            return ok(page(users(userIdsMatching(p.s("userHot.nickName"), uid), uid), p));
        }, "findSearchUserListSecondUrl", "findSearchUserListUrl", "findSearchUserListAltUrl", "findMyVideoListUrl");
        on(p -> {
            long uid = p.l("videohot.uid", p.l("userHot.uid", 0));
            String word = p.s("videohot.content", "userHot.nickName");
            String type = p.s("type");
            int n;
            if ("1".equals(type)) {
                n = questions(uid, q -> inFields(p.s("videohot.field")).test(q) && matchesQuestion(word).test(q)).size();
            } else if ("3".equals(type)) {
                n = collections(c -> inFields(p.s("videohot.field")).test(c)
                        && str(c.get("title")).toLowerCase().contains(word.toLowerCase()), uid).size();
            } else if ("4".equals(type)) {
                n = userIdsMatching(word, uid).size();
            } else {
                n = answers(uid, answerMatches(word, p.s("videohot.field"))).size();
            }
            return ok(n);
        }, "findHotSearchDataCountUrl");
        // personal lists
        on(p -> {
            long uid = p.l("id", 0);
            Object viewer = p.has("sid") ? (Object) p.l("sid", 0) : uid;
            return ok(page(aRows(st.find("answers", a -> num(a.get("uid")) == uid), viewer), p));
        }, "findMyAnswerListUrl");
        on(p -> {
            long uid = p.l("id", 0);
            Object viewer = p.has("sid") ? (Object) p.l("sid", 0) : uid;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> q : st.find("questions", q -> num(q.get("uid")) == uid && num(q.get("questiontype")) != 2
                    && (num(viewer) == uid || num(q.get("questiontype")) == 0))) {
                rows.add(st.questionRow(q, viewer));
            }
            return ok(page(rows, p));
        }, "findMyQuestionsListUrl");
        on(p -> {
            long uid = p.l("user.id", 0);
            Object viewer = p.has("user.sid") ? (Object) p.l("user.sid", 0) : uid;
            List<Long> liked = st.rightsOf("like", uid);
            return ok(page(aRows(st.find("answers", a -> liked.contains(num(a.get("id")))), viewer), p));
        }, "findMyLikeAnswerListUrl");
        on(p -> {
            long uid = p.l("user.id", p.l("userid", 0));
            return ok(page(qItems(st.find("questions", q -> num(q.get("uid")) == uid && num(q.get("questiontype")) != 2), uid), p));
        }, "findUserQuestionsListUrl", "queryQuestionLatestListUrl", "findMyHistoryQuestionUrl");
        on(p -> {
            long uid = p.l("user.id", p.l("userid", 0));
            return ok(page(aItems(st.find("answers", a -> num(a.get("uid")) == uid), uid), p));
        }, "queryVideoLatestListUrl", "searchLatestAnswerByUserUrl");
        // conversation history: the text chats on the user's questions (asked) or on questions sent to the user
        on(p -> ok(page(chatSessions(p.l("user.id", 0), true), p)), "MY_ASK_HISTORY_URL");
        on(p -> ok(page(chatSessions(p.l("user.id", 0), false), p)), "MY_ANSWER_HISTORY_URL");
        on(p -> {
            long uid = p.l("answerid", p.l("user.id", 0));
            List<Long> watched = st.rightsOf("watched", uid);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Long id : watched) {
                Map<String, Object> a = st.get("answers", id);
                Map<String, Object> q = st.get("questions", id);
                if (a != null) {
                    items.add(st.answerItem(a, uid));
                } else if (q != null) {
                    items.add(st.questionItem(q, uid));
                }
            }
            return ok(page(items, p));
        }, "searchLatestWatchDataUrl");
        on(p -> {
            long uid = p.l("answerid", p.l("user.id", 0));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Long id : st.rightsOf("watched", uid)) {
                Map<String, Object> q = st.get("questions", id);
                if (q != null) {
                    items.add(st.questionItem(q, uid));
                }
            }
            return ok(page(items, p));
        }, "searchWatchQuestionUrl");
        on(p -> {
            st.rel("watched").removeIf(k -> k.endsWith(":" + p.l("vid", 0)));
            // the ask history's delete (HomeAskHistortyActivity): the question leaves that list (findMyVideoUrl)
            Map<String, Object> q = st.get("questions", p.l("vid", 0));
            if (q != null) {
                q.put("historydeleted", 1);
            }
            return ok(null);
        }, "deleteHistoryUrl");
        on(p -> {
            Map<String, Object> a = st.table("qactions").remove(p.l("qaction.id", 0));
            return a == null ? fail(0, "no such record") : ok(null);
        }, "clostHistoryDataUrl");
        on(p -> {
            Map<String, Object> a = st.get("qactions", p.l("id", 0));
            if (a == null) {
                return fail(0, "no such record");
            }
            a.put("askaction", p.l("askaction", 0));
            return ok(str(a.get("askaction")));
        }, "updateAskActionUrl");
        // curated collections (topics of questions, answer masters); added by BackendServer.addCollection
        on(p -> {
            long uid = p.l("user.id", 0);
            List<Long> favs = st.rightsOf("favorite", uid);
            return ok(page(collections(c -> favs.contains(num(c.get("id"))), uid), p));
        }, "findCollectionFavoriteListUrl");
        on(p -> {
            String type = p.s("plate.type", "type");
            // the search screens send the chosen field ids as videohot.field ("3,7")
            String field = p.s("plate.fieldId", "videohot.field");
            String word = p.s("videohot.content").toLowerCase();
            return ok(page(collections(c -> (type.isEmpty() || type.equals(str(c.get("type"))))
                    && inFields(field).test(c)
                    && (word.isEmpty() || str(c.get("title")).toLowerCase().contains(word)), viewer(p, "user.id")), p));
        }, "findCollectionListUrl", "findCollectionListAltUrl", "findCollectionListSecondUrl", "findSearchPlateListUrl");
        on(p -> {
            Map<String, Object> c = st.get("collections", p.l("relation.pid", 0));
            Object viewer = viewer(p, "user.id", "relation.uid");
            List<Map<String, Object>> items = new ArrayList<>();
            if (c != null) {
                for (Object id : (List<?>) c.get("items")) {
                    Map<String, Object> a = st.get("answers", num(id));
                    Map<String, Object> q = st.get("questions", num(id));
                    Map<String, Object> u = st.user(id);
                    if (a != null) {
                        items.add(st.answerItem(a, viewer));
                    } else if (q != null) {
                        items.add(st.questionItem(q, viewer));
                    } else if (u != null) {
                        // an answer master: the detail lists the master's answers
                        items.addAll(aItems(answers(viewer, x -> num(x.get("uid")) == num(id)), viewer));
                    }
                }
            }
            return ok(page(items, p));
        }, "findCollectionAnswerListUrl", "findTodayAnswerListUrl", "findTodayAskerListUrl", "findTodayAskerListAltUrl");
        on(p -> {
            Map<String, Object> u = st.user(p.s("uid"));
            return u == null ? fail(0, "no such user") : ok(dbl(u.get("charge")));
        }, "chargeUrl");
    }

    /** A chat session (a question sent to an answerer, with messages) as the history lists it: id is the chat's. */
    private List<Map<String, Object>> chatSessions(long uid, boolean asked) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : st.find("qactions", r -> "0".equals(str(r.get("type"))))) {
            Map<String, Object> q = st.get("questions", num(a.get("qid")));
            List<Map<String, Object>> msgs = st.find("chat", m -> num(m.get("session")) == num(a.get("id")));
            if (q == null || msgs.isEmpty() || num(asked ? q.get("uid") : a.get("uid")) != uid) {
                continue;
            }
            Map<String, Object> row = st.questionItem(q, uid);
            row.put("id", num(a.get("id")));
            row.put("user", st.userView(st.user(asked ? a.get("uid") : q.get("uid")), uid));
            row.put("createtime", num(msgs.get(0).get("time")));
            long sid = num(a.get("id"));
            row.put("dialog", map("id", sid, "status", st.has("chatClosed", sid, sid) ? 4 : 1,
                    "lastestDailog", str(msgs.get(0).get("content")), "isRead", 1, "noReadCount", 0));
            rows.add(row);
        }
        return rows;
    }

    private List<Map<String, Object>> collections(Predicate<Map<String, Object>> f, Object viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : st.find("collections", f)) {
            long cid = num(c.get("id"));
            Map<String, Object> v = new LinkedHashMap<>(c);
            v.put("isfavorite", viewer != null && st.has("favorite", num(viewer), cid) ? 1 : 0);
            v.put("favoritecount", st.countRight("favorite", cid));
            v.put("img", st.fileUrl(c.get("img")));
            v.put("imgdetails", st.fileUrl(c.get("imgdetails")));
            v.put("imgAndroid", v.get("img"));
            v.put("user", st.userView(st.user(c.get("uid")), viewer));
            out.add(v);
        }
        return out;
    }

    // ======================= text chat (per question) =======================

    private void chat() {
        on(p -> {
            long sid = p.l("questionshieldid", 0);
            List<Map<String, Object>> msgs = st.find("chat", m -> num(m.get("session")) == sid);
            return ok(map("status", st.has("chatClosed", sid, sid) ? 0 : 1, "total", msgs.size()));
        }, "beginTextDialogUrl", "relaunchTextDialogueUrl", "queryTextDialogueStatusUrl");
        Function<BackendServer.Params, Object> chatStatus = handlers.get("beginTextDialogUrl");
        on(p -> {
            long sid = p.l("questionshieldid", 0);
            st.rel("chatClosed").remove(sid + ":" + sid);
            return chatStatus.apply(p);
        }, "relaunchTextDialogueUrl");
        on(p -> {
            long sid = p.l("questionshieldid", p.l("id", 0));
            if (sid == 0 || p.s("content").isEmpty()) {
                return fail(0, "empty message");
            }
            st.insert("chat", map("session", sid, "type", p.l("type", 0), "msgType", p.l("msgtype", 0),
                    "content", p.s("content"), "textId", p.l("textId", 0), "receiveUserId", p.s("receiveUserId"),
                    "time", System.currentTimeMillis()));
            return ok(chatHistory(sid, null, p));
        }, "insertTextDialogDetailUrl");
        on(p -> ok(chatHistory(p.l("questionshieldid", 0), null, p)), "queryTextDialogListUrl", "getTextDialogCharCountUrl");
        on(p -> ok(chatHistory(p.l("questionshieldid", 0), m -> str(m.get("type")).equals(p.s("type")), p)), "updateDataByTypeUrl");
        on(p -> ok(chatHistory(p.l("questionshieldid", 0), m -> num(m.get("textId")) == p.l("textId", 0), p)), "updateDataByTextIdUrl");
        on(p -> {
            long sid = p.l("questionshieldid", 0);
            if (p.has("imgUrl")) {
                st.insert("chat", map("session", sid, "type", 0, "msgType", 2, "content", p.s("imgUrl"),
                        "receiveUserId", "", "time", System.currentTimeMillis()));
            }
            chatEnded(sid, p.l("uid", 0));
            return ok(chatHistory(sid, null, p));
        }, "closeTextDialogUrl");
        on(p -> {
            long uid = p.l("uid", 0);
            long qid = p.l("qid", 0);
            int n = st.find("qactions", a -> num(a.get("uid")) == uid && num(a.get("qid")) == qid).size();
            return ok(map("status", 1, "total", n, "totalRows", n));
        }, "checkQuestionDataCountUrl", "checkQuestionLoseInterestUrl");
        on(p -> {
            Map<String, Object> a = st.get("qactions", p.l("questionshieldid", 0));
            Map<String, Object> q = a == null ? null : st.get("questions", num(a.get("qid")));
            Map<String, Object> u = q == null ? null : st.user(a.get("uid"));
            return ok(map("charge", String.valueOf(u == null ? 0 : dbl(u.get("charge")))));
        }, "queryDialogDataUrl");
    }

    /**
     * A text chat is closed: the side that did not close it is asked to rate the other (the asker by push "90002",
     * the answerer by "90001"); the closing side's screen goes to its rating itself.
     */
    private void chatEnded(long sid, long closer) {
        Map<String, Object> a = st.get("qactions", sid);
        Map<String, Object> q = a == null ? null : st.get("questions", num(a.get("qid")));
        if (q == null || st.has("chatClosed", sid, sid)) {
            return;
        }
        st.rel("chatClosed").add(sid + ":" + sid);
        long asker = num(q.get("uid"));
        long answerer = num(a.get("uid"));
        if (closer != asker) {
            push(asker, "90002", map("questionshieldid", String.valueOf(sid), "aId", answerer,
                    "nickName", str(st.user(answerer).get("nickName")), "aUrl", str(st.user(answerer).get("headImgUrl")),
                    "ansCount", st.find("answers", r -> num(r.get("uid")) == answerer).size(), "star", st.averageStar(answerer)));
        }
        if (closer != answerer) {
            push(answerer, "90001", map("questionshieldid", String.valueOf(sid), "qId", asker,
                    "nickName", str(st.user(asker).get("nickName")), "qUrl", str(st.user(asker).get("headImgUrl")),
                    "quesCount", st.find("questions", r -> num(r.get("uid")) == asker).size(), "qstar", st.averageStar(asker)));
        }
    }

    private Map<String, Object> chatHistory(long sid, Predicate<Map<String, Object>> f, BackendServer.Params p) {
        List<Map<String, Object>> rows = st.find("chat", m -> num(m.get("session")) == sid && (f == null || f.test(m)));
        java.util.Collections.reverse(rows);
        return map("total", rows.size(), "totalRows", rows.size(), "rows", rows);
    }

    // ======================= Volley "action" API =======================

    Object action(String action, BackendServer.Params p) {
        synchronized (st) {
            switch (action) {
                case "wallet_v2": {
                    Map<String, Object> acc = st.account(p.s("uid"));
                    if (acc == null) {
                        return map("status", 0, "msg", "no such user", "result", null);
                    }
                    long dayStart = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
                    int used = st.find("withdrawals", w -> num(w.get("uid")) == num(acc.get("uid")) && num(w.get("createtime")) > dayStart).size();
                    return map("status", 1, "msg", "", "result", map("amount", String.valueOf(dbl(acc.get("money"))),
                            "withdrawCash", String.valueOf(dbl(acc.get("money"))), "withdrawCount", String.valueOf(Math.max(0, 5 - used)),
                            "isCash", dbl(acc.get("money")) > 0));
                }
                case "withdraw_cash_v2": {
                    Map<String, Object> r = (Map<String, Object>) withdraw(p.l("uid", 0), p.d("withdrawAmount", 0),
                            p.s("withdrawWay"), p.s("withdrawAccount"), null);
                    return map("status", r.get("status"), "msg", r.get("msg"), "result", num(r.get("status")) == 1 ? "ok" : null);
                }
                case "submit_rated_v2": {
                    BackendServer.Params q = new BackendServer.Params();
                    q.values.put("qId", p.s("ratedFrom"));
                    q.values.put("aId", p.s("ratedTo"));
                    q.values.put("starCount", p.s("ratedScore"));
                    q.values.put("remark", p.s("ratedBody"));
                    Map<String, Object> r = (Map<String, Object>) star(q, true);
                    return map("status", r.get("status"), "msg", r.get("msg"), "result", num(r.get("status")) == 1 ? "ok" : null);
                }
                default:
                    return map("status", 0, "msg", "unknown action " + action, "result", null);
            }
        }
    }
}
