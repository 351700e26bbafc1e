/*
 * Part of the backend stand-in (see StubServer): the merchant side (personal page, adverts
 * management, comment moderation, fans, statistics). It reads HomeApi's adverts, home_reads,
 * home_comments and home_chats, MallApi's stores/store_attents and PersonApi's user fields, and
 * writes PersonApi's person_money_logs. Keys it adds:
 *  adverts: top_type ("1" home, "2" category), top_end ("yyyy-MM-dd", last promoted day).
 *  home_comments: status ("1"/absent pending, "2" approved, "3" featured), reply_str, reply_time.
 *  person_money_logs: type ("1" adverts, "2" recruiting, "3" mall) on merchant-account lines.
 * The merchant account is the users row's merchant_money, answered as ManagePerson's freeze_money
 * (账户余额); spend() takes from it and refuses when it is short.
 */
package com.elnotro.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.elnotro.server.HomeApi.now;
import static com.elnotro.server.HomeApi.num;
import static com.elnotro.server.HomeApi.str;

class MerchantApi {
    static void register(StubServer s) {
        s.on("MemberManage", "index", r -> {
            Map<String, Object> u = r.user();
            return Store.row("headimgurl", str(u, "headimgurl"), "index_name", str(u, "realname"), "freeze_money", str(u, "merchant_money"));
        });
        s.on("MemberManage", "accountStat", r -> {
            Map<String, Object> u = r.user();
            double[] sum = new double[4];
            for (Map<String, Object> l : logs(r, u, "2")) sum[(int) num(l.get("type"))] += num(l.get("money"));
            return Store.row("ads_money", HomeApi.money(sum[1]), "zp_money", HomeApi.money(sum[2]), "shop_money", HomeApi.money(sum[3]), "last_money", str(u, "merchant_money"));
        });
        s.on("MallManage", "account_log", r -> {
            List<Map<String, Object>> out = logs(r, r.user(), "2");
            Collections.reverse(out);
            return r.page(out);
        });
        s.on("MemberManage", "getMyfans", r -> {
            Object me = r.user().get("id");
            List<Map<String, Object>> fans = new ArrayList<>();
            for (Map<String, Object> st : r.store.where("stores", "uid", me)) {
                for (Map<String, Object> at : r.store.where("store_attents", "mid", st.get("id"))) {
                    Map<String, Object> f = r.store.byId("users", at.get("uid"));
                    String b = str(f, "birthday"), loves = "";
                    for (String c : str(f, "interests").split(",")) loves += " " + str(r.store.find("person_interests", "catid", c), "catname");
                    fans.add(0, Store.row("duid", at.get("uid"), "nickname", str(f, "realname"), "headimgurl", str(f, "headimgurl"),
                            "regdate", at.get("adddate"), "sex_age", ("1".equals(str(f, "sex")) ? "男 " : "2".equals(str(f, "sex")) ? "女 " : "")
                            + (b.length() < 4 ? "" : (Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(b.substring(0, 4))) + "岁"),
                            "citys", "", "loves", loves.trim(), "marriage", str(r.store.byId("person_marriage", str(f, "marriage")), "value")));
                }
            }
            for (Map<String, Object> f : fans) f.put("total_num", String.valueOf(fans.size()));
            return r.page(fans);
        });
        s.on("MemberManage", "chats", r -> {
            Object me = r.user().get("id");
            Map<Object, Map<String, Object>> byUser = new java.util.LinkedHashMap<>();
            List<Map<String, Object>> all = new ArrayList<>(r.store.all("home_chats"));
            Collections.reverse(all);
            for (Map<String, Object> c : all) {
                boolean mine = me.equals(c.get("uid"));
                if (!mine && !me.equals(c.get("duid"))) continue;
                Object other = mine ? c.get("duid") : c.get("uid");
                Map<String, Object> o = r.store.byId("users", other), conv = byUser.get(other);
                if (conv == null) byUser.put(other, conv = Store.row("uid", other, "headimgurl", str(o, "headimgurl"),
                        "nickname", str(o, "realname"), "noread", "0", "adddate", c.get("adddate"), "contents", c.get("contents")));
                if (!mine && "0".equals(c.get("isread"))) conv.put("noread", String.valueOf((int) num(conv.get("noread")) + 1));
            }
            return r.page(new ArrayList<>(byUser.values()));
        });
        s.on("AdvicesManage", "index", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : r.store.where("adverts", "uid", r.user().get("id"))) {
                boolean top = str(a, "top_end").compareTo(day(0)) >= 0;
                out.add(0, Store.row("aid", a.get("id"), "thumb", HomeApi.abs(r, a.get("thumb")), "title", a.get("title"),
                        "status_name", top ? ("1".equals(a.get("top_type")) ? "首页置顶至" : "分类置顶至") + a.get("top_end") : "展示中",
                        "readmoney", a.get("readmoney"), "sharemoney", a.get("sharemoney"),
                        "special_txt", "阅读 " + a.get("read_num") + "  留言 " + r.store.where("home_comments", "aid", a.get("id")).size(),
                        "other_txt", a.get("addtime")));
            }
            return r.page(out);
        });
        s.on("AdvicesManage", "refreshtime", r -> {
            Map<String, Object> a = mine(r);
            r.store.all("adverts").remove(a);
            r.store.all("adverts").add(a);
            a.put("addtime", now());
            return "";
        });
        s.on("AdvicesManage", "uptopAdvice", r -> {
            Map<String, Object> a = mine(r), cfg = r.store.all("systemconfig").get(0);
            int days = r.num("days", 0);
            if (days < 1 || !r.get("type").matches("[12]")) throw new StubServer.Fail("请选择置顶位置和天数");
            double cost = num(cfg.get("1".equals(r.get("type")) ? "adv_index_topmoney" : "adv_cat_topmoney")) * days;
            spend(r.user(), cost, "1", "通告置顶", "《" + a.get("title") + "》置顶" + days + "天", r.store);
            a.put("top_type", r.get("type"));
            a.put("top_end", day(days - 1));
            return "";
        });
        s.on("AdvicesManage", "readList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rd : r.store.where("home_reads", "aid", mine(r).get("id"))) {
                Map<String, Object> u = r.store.byId("users", rd.get("uid"));
                if ("1".equals(rd.get("type"))) out.add(0, Store.row("uid", rd.get("uid"), "headimgurl", str(u, "headimgurl"),
                        "nickname", str(u, "realname"), "adddate", rd.get("adddate")));
            }
            return r.page(out);
        });
        s.on("AdvicesManage", "message", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : r.store.where("home_comments", "aid", mine(r).get("id"))) {
                String st = str(c, "status").isEmpty() ? "1" : str(c, "status");
                if (r.num("status", 0) == 0 || r.get("status").equals(st) || "2".equals(r.get("status")) && "3".equals(st)) {
                    Map<String, Object> u = r.store.byId("users", c.get("uid"));
                    out.add(0, Store.row("id", c.get("id"), "headimgurl", str(u, "headimgurl"), "nickname", str(u, "realname"),
                            "adddate", c.get("adddate"), "contents", c.get("contents"), "status", st, "reply_str", str(c, "reply_str")));
                }
            }
            return r.page(out);
        });
        s.on("AdvicesManage", "dealmsg", r -> {
            Map<String, Object> c = r.store.byId("home_comments", r.get("id"));
            if (c == null) throw new StubServer.Fail("留言不存在");
            r.params.put("aid", String.valueOf(c.get("aid")));
            mine(r);
            if (r.get("status").matches("[23]")) c.put("status", r.get("status"));
            if (r.has("reply_str")) {
                c.put("reply_str", r.get("reply_str"));
                c.put("reply_time", now());
            }
            return "";
        });
    }

    /** Takes the amount from the merchant account (merchant_money) and logs it; refuses when short. */
    static void spend(Map<String, Object> u, double cost, String type, String typename, String notes, Store store) {
        double left = num(u.get("merchant_money")) - cost;
        if (left < 0) throw new StubServer.Fail("账户余额不足，请先充值");
        u.put("merchant_money", HomeApi.money(left));
        store.add("person_money_logs", Store.row("uid", u.get("id"), "atype", "2", "type", type, "typename", typename, "notes", notes,
                "money", HomeApi.money(-cost), "totalmoney", u.get("merchant_money"), "adddate", now()));
    }

    private static List<Map<String, Object>> logs(Req r, Map<String, Object> u, String atype) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : r.store.where("person_money_logs", "uid", u.get("id"))) if (atype.equals(l.get("atype"))) out.add(l);
        return out;
    }

    /** The advert of the aid sent, when it is the logged-in user's. */
    private static Map<String, Object> mine(Req r) {
        Map<String, Object> a = HomeApi.advert(r);
        if (!a.get("uid").equals(r.user().get("id"))) throw new StubServer.Fail("无权操作该通告");
        return a;
    }

    private static String day(int plus) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
