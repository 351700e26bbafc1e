/*
 * Part of the backend stand-in (see StubServer): the home area (adverts, comments, rewards, tasks,
 * reports, lottery, system notices, chats). Rows others may read:
 *  adverts: id, uid (publisher), msgtype ("1" help, "2" reward, "3" traditional), catid, cate_name,
 *    shop_name, title, contents, thumbs (list of server-relative paths), thumb (the first or ""),
 *    reward (pool put in), reward_left, readmoney, sharemoney, latitude, longitude, address,
 *    addtime ("yyyy-MM-dd HH:mm"), read_num (int); coupon_cid/coupon_title/coupon_thumb/coupon_mid/
 *    coupon_date when an advert carries a coupon.
 *  home_reads: uid, aid, type ("1" read, "2" shared), adddate, rewarded ("1" once paid).
 *  home_messages (system notices): uid, atype ("1" user side, the default; "2" merchant side), typename, notes, adddate.
 *  home_chats: uid (sender), duid (receiver), contents, adddate, isread.
 */
package com.elnotro.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeApi {
    static void register(StubServer s) {
        s.on("Index", "index2", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, Object> u = r.userOrNull();
            String isread = u != null && unread(r, u.get("id")) > 0 ? "1" : "0";
            for (Map<String, Object> a : r.page(adverts(r))) {
                out.add(Store.row("aid", a.get("id"), "thumb", abs(r, a.get("thumb")), "title", a.get("title"),
                        "marker1", "", "marker2", "", "notes", notes(a), "readmoney", a.get("readmoney"),
                        "special_txt", a.get("address"), "last_txt", "阅读 " + a.get("read_num"), "cell_type", a.get("msgtype"),
                        "reward", a.get("reward"), "addtime", a.get("addtime"), "cate_name", a.get("cate_name"),
                        "shop_name", a.get("shop_name"), "isread", isread));
            }
            return out;
        });
        s.on("Index", "index", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : r.page(adverts(r))) {
                out.add(Store.row("aid", a.get("id"), "thumb", a.get("thumb"), "title", a.get("title"), "marker1", "",
                        "marker2", "", "reward", a.get("reward"), "readmoney", a.get("readmoney"), "notes", notes(a),
                        "special_txt", a.get("address"), "last_txt", "阅读 " + a.get("read_num")));
            }
            return out;
        });
        s.on("Index", "showAdvice", r -> {
            Map<String, Object> a = advert(r), u = r.userOrNull();
            a.put("read_num", (Integer) a.get("read_num") + 1);
            String got = "0";
            if (u != null) {
                Map<String, Object> read = read(r, u.get("id"), a.get("id"), "1");
                read.put("adddate", now());
                got = String.valueOf(read.get("rewarded"));
            }
            List<String> thumbs = thumbs(r, a);
            boolean taken = u != null && took(r, u.get("id"), a.get("id"));
            return Store.row("title", a.get("title"), "thumb", abs(r, a.get("thumb")), "thumbs", thumbs,
                    "contents", a.get("contents"), "address", a.get("address"), "latitude", a.get("latitude"),
                    "longitude", a.get("longitude"), "isreadmap", "0", "coupon_get_status", taken ? "1" : "0",
                    "coupon_cid", str(a, "coupon_cid"), "coupon_title", str(a, "coupon_title"),
                    "coupon_thumb", str(a, "coupon_thumb"), "coupon_mid", str(a, "coupon_mid"),
                    "coupon_date", str(a, "coupon_date"), "has_status", "0", "reward_status", got,
                    "reward_desc", "阅读奖励" + a.get("readmoney") + "元，分享奖励" + a.get("sharemoney") + "元，剩余" + a.get("reward_left") + "元",
                    "reward_ico", "", "iscmt", "1", "usertype", a.get("msgtype"), "usertype_1_ico", "",
                    "usertype_2_ico", "", "marker_txt", a.get("cate_name"), "isok", "1", "link_button", str(a, "link_url").isEmpty() ? "" : "查看链接",
                    "link_url", str(a, "link_url"),
                    "share_url", "/index.php?g=App&m=Index&a=getAdvicesDetailH5&aid=" + a.get("id"));
        });
        s.on("Index", "getAdvicesDetailH5", r -> {
            Map<String, Object> a = advert(r);
            return new StubServer.Page(str(a, "title"), "<p>" + StubServer.Page.esc(str(a, "contents")) + "</p>", thumbs(r, a));
        });
        s.on("Index", "commentsList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Map<String, Object>> all = r.store.where("home_comments", "aid", advert(r).get("id"));
            Collections.reverse(all);
            for (Map<String, Object> c : r.page(all)) {
                Map<String, Object> u = r.store.byId("users", c.get("uid"));
                out.add(Store.row("headimgurl", str(u, "headimgurl"), "nickname", str(u, "realname"), "adddate", c.get("adddate"),
                        "contents", c.get("contents"), "reply_title", "", "reply_str", "", "reply_time", ""));
            }
            return out;
        });
        s.on("Index", "commentPost", r -> {
            Map<String, Object> u = r.user();
            need(r, "contents", "请输入评论内容");
            r.store.add("home_comments", Store.row("aid", advert(r).get("id"), "uid", u.get("id"), "contents", r.get("contents"), "adddate", now()));
            return "";
        });
        s.on("Index", "getreward", r -> {
            Map<String, Object> u = r.user(), a = advert(r);
            String type = r.has("type") ? r.get("type") : "1";
            Map<String, Object> read = read(r, u.get("id"), a.get("id"), type);
            if ("1".equals(read.get("rewarded"))) throw new StubServer.Fail("您已领取过该奖励");
            double amount = num(a.get("1".equals(type) ? "readmoney" : "sharemoney")), left = num(a.get("reward_left"));
            if (amount <= 0 || left < amount) throw new StubServer.Fail("奖励已领完");
            read.put("rewarded", "1");
            a.put("reward_left", money(left - amount));
            u.put("money", money(num(u.get("money")) + amount));
            notice(r, u.get("id"), "1", "奖励通知", "您获得" + a.get("title") + "的" + ("1".equals(type) ? "阅读" : "分享") + "奖励" + money(amount) + "元");
            return money(amount);
        });
        s.on("Index", "getcoupon", r -> {
            Map<String, Object> u = r.user(), a = advert(r);
            if (str(a, "coupon_cid").isEmpty()) throw new StubServer.Fail("该信息没有优惠券");
            if (took(r, u.get("id"), a.get("id"))) throw new StubServer.Fail("您已领取过该优惠券");
            r.store.add("home_coupon_takes", Store.row("uid", u.get("id"), "aid", a.get("id"), "cid", a.get("coupon_cid"), "adddate", now()));
            return "";
        });
        s.on("Index", "systemReports", r -> {
            Map<String, Object> u = r.user();
            need(r, "contents", "请输入举报内容");
            r.store.add("home_reports", Store.row("uid", u.get("id"), "aid", r.has("jid") && r.store.byId("jobs", r.get("jid")) != null ? "" : advert(r).get("id"), "jid", r.get("jid"), "contents", r.get("contents"),
                    "thumbs", list(r.get("thumbs")), "adddate", now()));
            return "";
        });
        s.on("AdvicesManage", "addAdvice", r -> {
            Map<String, Object> u = r.user();
            need(r, "title", "请输入标题");
            need(r, "contents", "请输入内容");
            double reward = r.money("reward");
            if ("2".equals(r.get("msgtype")) && reward <= 0) throw new StubServer.Fail("请输入悬赏金额");
            if (reward > num(u.get("money"))) throw new StubServer.Fail("余额不足");
            Map<String, Object> cat = r.store.find("categories", "catid", r.get("catid"));
            List<String> thumbs = list(r.get("thumbs"));
            u.put("money", money(num(u.get("money")) - reward));
            Map<String, Object> a = r.store.add("adverts", Store.row("uid", u.get("id"), "msgtype", r.get("msgtype"),
                    "catid", r.get("catid"), "cate_name", cat == null ? "求助" : cat.get("catname"), "shop_name", u.get("realname"),
                    "title", r.get("title"), "contents", r.get("contents"), "thumbs", thumbs, "thumb", thumbs.isEmpty() ? "" : thumbs.get(0),
                    "reward", money(reward), "reward_left", money(reward), "readmoney", money(r.money("readmoney")),
                    "sharemoney", money(r.money("sharemoney")), "latitude", r.get("latitude"), "longitude", r.get("longitude"),
                    "address", r.get("address"), "link_url", r.get("link_url"), "addtime", now(), "read_num", 0));
            notice(r, u.get("id"), "2", "发布通知", "您的信息《" + r.get("title") + "》已发布");
            return a.get("id");
        });
        s.on("Index", "advicesDetail", r -> {
            Map<String, Object> a = advert(r);
            return Store.row("title", a.get("title"), "contents", a.get("contents"), "reward", a.get("reward"), "usertype", a.get("msgtype"));
        });
        s.on("Index", "getonline", r -> {
            Map<String, Object> o = online(r, r.user().get("id"), advert(r).get("id"));
            return o == null ? Store.row("contents", "", "adddate", "") : Store.row("contents", o.get("contents"), "adddate", o.get("adddate"));
        });
        s.on("Index", "onlinePost", r -> {
            Map<String, Object> u = r.user(), a = advert(r);
            if (!"2".equals(a.get("msgtype"))) throw new StubServer.Fail("该信息不是悬赏任务");
            if (online(r, u.get("id"), a.get("id")) != null) throw new StubServer.Fail("您已提交过");
            need(r, "contents", "请输入内容");
            r.store.add("home_onlines", Store.row("uid", u.get("id"), "aid", a.get("id"), "contents", r.get("contents"),
                    "thumbs", list(r.get("thumbs")), "adddate", now()));
            notice(r, a.get("uid"), "2", "任务通知", "您的悬赏《" + a.get("title") + "》收到新的提交");
            return "";
        });
        s.on("Lottery", "Index", r -> {
            Map<String, Object> u = r.user();
            List<Map<String, Object>> d = r.store.all("home_draws");
            return Store.row("money", u.get("money"), "platb", u.get("platb"), "freetimes", u.get("freetimes"),
                    "today_opentime", "20:00", "endaddtime", "19:30", "number_one", d.get(d.size() - 1).get("number"),
                    "number_two", d.get(d.size() - 2).get("number"), "number_three", d.get(d.size() - 3).get("number"));
        });
        s.on("Lottery", "getLatelyprize", r -> r.page(r.store.all("home_prizes")));
        s.on("Lottery", "prizePost", r -> {
            Map<String, Object> u = r.user();
            if (!r.get("number").matches("\\d{3}")) throw new StubServer.Fail("请输入3位数字");
            int free = Integer.parseInt(String.valueOf(u.get("freetimes"))), platb = Integer.parseInt(String.valueOf(u.get("platb")));
            if (free > 0) u.put("freetimes", String.valueOf(free - 1));
            else if (platb > 0) u.put("platb", String.valueOf(platb - 1));
            else throw new StubServer.Fail("平台币不足");
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            r.store.add("home_lotteries", Store.row("uid", u.get("id"), "dates", day, "lottery_num", day.replace("-", ""),
                    "lottery_time", now(), "lottery_money", free > 0 ? "0" : "1", "lottery_type", r.get("number"),
                    "lottery_type_money", r.get("number") + (free > 0 ? " 免费" : " 1平台币"), "lottery_result_num", "",
                    "lottery_result_name", "待开奖"));
            return "";
        });
        s.on("User", "myRizesnew", r -> {
            Map<String, List<Object>> days = new LinkedHashMap<>();
            List<Map<String, Object>> all = r.store.where("home_lotteries", "uid", r.user().get("id"));
            Collections.reverse(all);
            for (Map<String, Object> l : all) days.computeIfAbsent((String) l.get("dates"), k -> new ArrayList<>()).add(l);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : days.entrySet()) out.add(Store.row("dates", e.getKey(), "datas", e.getValue()));
            return r.page(out);
        });
        s.on("User", "message", r -> {
            List<Map<String, Object>> all = r.store.where("home_messages", "uid", r.user().get("id"));
            all.removeIf(m -> !r.get("atype").equals(m.getOrDefault("atype", "1")));
            Collections.reverse(all);
            return r.page(all);
        });
        s.on("User", "chats", r -> {
            Object me = r.user().get("id");
            Map<Object, Map<String, Object>> byUser = new LinkedHashMap<>();
            List<Map<String, Object>> all = new ArrayList<>(r.store.all("home_chats"));
            Collections.reverse(all);
            for (Map<String, Object> c : all) {
                boolean mine = me.equals(c.get("uid"));
                if (!mine && !me.equals(c.get("duid"))) continue;
                Object other = mine ? c.get("duid") : c.get("uid");
                Map<String, Object> conv = byUser.get(other);
                if (conv == null) {
                    Map<String, Object> o = r.store.byId("users", other);
                    byUser.put(other, conv = Store.row("uid", other, "headimgurl", str(o, "headimgurl"), "nickname", str(o, "realname"),
                            "noread", 0, "adddate", c.get("adddate"), "contents", c.get("contents")));
                }
                if (!mine && "0".equals(c.get("isread"))) conv.put("noread", (Integer) conv.get("noread") + 1);
            }
            for (Map<String, Object> conv : byUser.values()) conv.put("noread", String.valueOf(conv.get("noread")));
            return r.page(new ArrayList<>(byUser.values()));
        });
        s.on("Chat", "index", r -> {
            Map<String, Object> u = r.user(), o = r.store.byId("users", r.get("duid"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : r.store.all("home_chats")) {
                boolean mine = u.get("id").equals(c.get("uid")) && r.get("duid").equals(c.get("duid"));
                if (!mine && !(u.get("id").equals(c.get("duid")) && r.get("duid").equals(c.get("uid")))) continue;
                if (!mine) c.put("isread", "1");
                out.add(0, Store.row("cid", c.get("id"), "userself", mine ? "1" : "0", "uid_headimgurl", str(u, "headimgurl"),
                        "duid_headimgurl", str(o, "headimgurl"), "duid", r.get("duid"), "contents", c.get("contents"), "adddate", c.get("adddate")));
            }
            return r.page(out);
        });
        s.on("Chat", "add", r -> {
            Map<String, Object> u = r.user();
            if (r.store.byId("users", r.get("duid")) == null) throw new StubServer.Fail("用户不存在");
            need(r, "contents", "请输入内容");
            r.store.add("home_chats", Store.row("uid", u.get("id"), "duid", r.get("duid"), "contents", r.get("contents"), "adddate", now(), "isread", "0"));
            return "";
        });
        s.on("User", "myAdvices", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rd : r.store.where("home_reads", "uid", r.user().get("id"))) {
                Map<String, Object> a = r.store.byId("adverts", rd.get("aid"));
                if (a != null && (!r.has("type") || r.get("type").equals(rd.get("type")))) {
                    out.add(0, Store.row("aid", a.get("id"), "thumb", a.get("thumb"), "title", a.get("title"),
                            "read_num", "阅读 " + a.get("read_num"), "adddate", rd.get("adddate")));
                }
            }
            return r.page(out);
        });
    }

    /** The advert slots (ads: adp_id, ad_file, app_type, app_id, ad_link; paths server-relative). */
    static List<Map<String, Object>> ads(Req r) {
        return ads(r, r.store.where("ads", "adp_id", r.get("adp_id")));
    }

    /** Banner rows as the app reads them: picture and link addresses absolute. */
    static List<Map<String, Object>> ads(Req r, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : rows) {
            out.add(Store.row("ad_file", abs(r, a.get("ad_file")), "app_type", a.get("app_type"), "app_id", a.get("app_id"), "ad_link", abs(r, a.get("ad_link"))));
        }
        return out;
    }

    /** Adverts by the feed's filters (catid list, keywords, distance, heat, reward), newest first; promoted ones (MerchantApi) on top. */
    static List<Map<String, Object>> adverts(Req r) {
        List<String> cats = Arrays.asList(r.get("catid").split(","));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : r.store.all("adverts")) {
            if ((!r.has("catid") || cats.contains(String.valueOf(a.get("catid"))))
                    && (!r.has("keywords") || (a.get("title") + " " + a.get("contents")).contains(r.get("keywords")))) out.add(0, a);
        }
        if ("2".equals(r.get("type")) && r.has("latitude")) {
            out.sort(Comparator.comparingDouble(a -> Math.hypot(num(a.get("latitude")) - r.money("latitude"), num(a.get("longitude")) - r.money("longitude"))));
        }
        if ("2".equals(r.get("ordeby"))) out.sort(Comparator.comparingInt(a -> -(Integer) a.get("read_num")));
        if ("2".equals(r.get("rd_order"))) out.sort(Comparator.comparingDouble(a -> -num(a.get("reward"))));
        String place = r.has("catid") ? "2" : "1", today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        out.sort(Comparator.comparing(a -> !place.equals(a.get("top_type")) || str(a, "top_end").compareTo(today) < 0)); // running promotions of this placement first
        return out;
    }

    /** An advert's photos as URLs. */
    static List<String> thumbs(Req r, Map<String, Object> a) {
        List<String> thumbs = new ArrayList<>();
        for (Object t : (List<?>) a.get("thumbs")) thumbs.add(abs(r, t));
        return thumbs;
    }

    static Map<String, Object> advert(Req r) {
        Map<String, Object> a = r.store.byId("adverts", r.get("aid"));
        if (a == null) throw new StubServer.Fail("信息不存在");
        return a;
    }

    /** The user's read (type "1") or share ("2") row of an advert, made on first use. */
    static Map<String, Object> read(Req r, Object uid, Object aid, String type) {
        for (Map<String, Object> rd : r.store.where("home_reads", "uid", uid)) {
            if (aid.equals(rd.get("aid")) && type.equals(rd.get("type"))) return rd;
        }
        return r.store.add("home_reads", Store.row("uid", uid, "aid", aid, "type", type, "adddate", now(), "rewarded", "0"));
    }

    static Map<String, Object> online(Req r, Object uid, Object aid) {
        for (Map<String, Object> o : r.store.where("home_onlines", "uid", uid)) if (aid.equals(o.get("aid"))) return o;
        return null;
    }

    static boolean took(Req r, Object uid, Object aid) {
        for (Map<String, Object> t : r.store.where("home_coupon_takes", "uid", uid)) if (aid.equals(t.get("aid"))) return true;
        return false;
    }

    static int unread(Req r, Object uid) {
        int n = 0;
        for (Map<String, Object> c : r.store.where("home_chats", "duid", uid)) if ("0".equals(c.get("isread"))) n++;
        return n;
    }

    static void notice(Req r, Object uid, String atype, String typename, String notes) {
        r.store.add("home_messages", Store.row("uid", uid, "atype", atype, "typename", typename, "notes", notes, "adddate", now()));
    }

    static void need(Req r, String k, String msg) {
        if (r.get(k).trim().isEmpty()) throw new StubServer.Fail(msg);
    }

    static String notes(Map<String, Object> a) {
        String c = String.valueOf(a.get("contents"));
        return c.length() > 30 ? c.substring(0, 30) : c;
    }

    static String abs(Req r, Object path) {
        String p = path == null ? "" : String.valueOf(path);
        return p.isEmpty() || p.startsWith("http") ? p : r.server.base + p;
    }

    static List<String> list(String joined) {
        List<String> out = new ArrayList<>();
        for (String t : joined.split(",")) if (!t.trim().isEmpty()) out.add(t.trim());
        return out;
    }

    static String str(Map<String, Object> m, String k) {
        return m == null || m.get(k) == null ? "" : String.valueOf(m.get(k));
    }

    static double num(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
