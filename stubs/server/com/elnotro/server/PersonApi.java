/*
 * Part of the backend stand-in (see StubServer): the mine tab (profile, certification, wallet,
 * referrals, feedback, VIP, my coupons). Rows others may read:
 *  users gain: birthday, sex ("1" 男, "2" 女), profession, marriage, interests ("catid,catid"),
 *    pid (referrer's id, from the referral code = the referrer's uid), reg_date, vipdays.
 *  person_cash (withdrawals): uid, user_type ("1" money, "2" merchant_money), cash_type (1 支付宝,
 *    2 微信, 3 银行卡), money, status ("1" pending, "3" cancelled), status_name, notes, adddate.
 *  person_money_logs: uid, atype (= user_type), typename, notes, money (signed), totalmoney, adddate.
 *  person_auth / person_company_auth: one certification per uid; a submission certifies at once
 *    (no review desk here): iscert "2", and is_company "2" for a company.
 */
package com.elnotro.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class PersonApi {
    static void register(StubServer s) {
        s.on("User", "userIndex", r -> {
            Map<String, Object> u = r.user();
            String id = str(u, "id");
            boolean unread = false;
            for (Map<String, Object> c : r.store.where("home_chats", "duid", id)) unread |= "0".equals(c.get("isread"));
            return Store.row("headimgurl", str(u, "headimgurl"), "username", str(u, "realname"), "nickname", str(u, "realname"),
                    "vipdays", u.containsKey("vipdays") ? str(u, "vipdays") : "0", "lastreadtimes", str(u, "lastreadtimes"),
                    "isread", unread ? "1" : "0", "money", str(u, "money"), "platb", str(u, "platb"), "last_lottery", str(u, "freetimes"),
                    "share_url", recommendUrl(r, id),
                    "rec_num", String.valueOf(r.store.where("users", "pid", id).size()),
                    "remark_desc", "好友填写您的推荐码 " + id + " 即成为您的推荐用户");
        });
        s.on("User", "recommendQR", r -> {
            Map<String, Object> u = r.store.byId("users", r.get("uid"));
            if (u == null) throw new StubServer.Fail("用户不存在");
            String id = str(u, "id");
            return new StubServer.Page("我的推荐码", "<p>推荐码：" + id + "</p><p>好友填写您的推荐码 " + id + " 即成为您的推荐用户</p><p>推荐链接："
                    + StubServer.Page.esc(recommendUrl(r, id)) + "</p>", new ArrayList<>());
        });
        s.on("User", "getUserCate", r -> {
            r.user();
            return Store.row("profession", r.store.where("categories", "type", "8"),
                    "interests", r.store.all("person_interests"), "marriage_arr", r.store.all("person_marriage"));
        });
        s.on("User", "saveUserinfo", r -> {
            Map<String, Object> u = r.user();
            String tel = r.get("telphone");
            if (!tel.matches("1\\d{10}")) throw new StubServer.Fail("请输入正确的手机号");
            Map<String, Object> other = r.store.find("users", "telphone", tel);
            if (other != null && other != u) throw new StubServer.Fail("该手机号已被绑定");
            for (String k : new String[]{"realname", "birthday", "sex", "profession", "marriage", "interest_first"}) {
                if (!r.has(k)) throw new StubServer.Fail("请完善您的资料");
            }
            if (!CoreApi.codeOk(r.store, tel, r.get("phonecode"))) throw new StubServer.Fail("验证码错误");
            if (r.has("recommendsn")) {
                Map<String, Object> ref = r.store.byId("users", r.get("recommendsn"));
                if (ref == null || ref == u) throw new StubServer.Fail("推荐码无效");
                if (!u.containsKey("pid")) {
                    u.put("pid", ref.get("id"));
                    u.put("reg_date", today());
                }
            }
            for (String k : new String[]{"realname", "birthday", "sex", "profession", "marriage"}) u.put(k, r.get(k));
            u.put("telphone", tel);
            String interests = r.get("interest_first");
            for (String k : new String[]{"interest_second", "interest_third"}) if (r.has(k)) interests += "," + r.get(k);
            u.put("interests", interests);
            return "";
        });
        s.on("User", "getuserInfo", r -> {
            Map<String, Object> u = r.user();
            List<String> names = new ArrayList<>();
            for (String c : str(u, "interests").split(",")) names.add(name(r, "person_interests", "catid", c, "catname"));
            return Store.row("telphone", str(u, "telphone"), "realname", str(u, "realname"), "birthday", str(u, "birthday"),
                    "sex", str(u, "sex"), "sex_name", sexName(u), "profession", str(u, "profession"),
                    "profession_name", name(r, "categories", "catid", str(u, "profession"), "catname"),
                    "marriage_name", name(r, "person_marriage", "id", str(u, "marriage"), "value"),
                    "interest", String.join(",", names).replaceAll("^,+|,+$", ""));
        });
        s.on("MemberrzManage", "index", r -> {
            Map<String, Object> u = r.user();
            return Store.row("headimgurl", str(u, "headimgurl"), "nickname", str(u, "realname"), "money", str(u, "money"),
                    "company_desc", r.store.find("person_company_auth", "uid", u.get("id")) != null ? "已认证" : "认证后可发布全职招聘、开通店铺",
                    "person_desc", r.store.find("person_auth", "uid", u.get("id")) != null ? "已认证" : "认证后可发布信息、兼职");
        });
        s.on("MemberrzManage", "getPersonrz", r -> {
            Map<String, Object> a = r.store.find("person_auth", "uid", r.user().get("id"));
            return a == null ? "" : a;
        });
        s.on("MemberrzManage", "rzPersonPost", r -> {
            Map<String, Object> u = r.user();
            if (!r.get("telphone").matches("1\\d{10}")) throw new StubServer.Fail("请输入正确的手机号");
            certify(r, u, "person_auth", "realname", "telphone", "front_img", "back_img");
            return Store.row("iscert", "2", "is_company", str(u, "is_company"));
        });
        s.on("MemberrzManage", "getCompanyrz", r -> {
            Map<String, Object> a = r.store.find("person_company_auth", "uid", r.user().get("id"));
            if (a == null) return "";
            Map<String, Object> out = Store.row("status_name", "已认证",
                    "hangye_name", name(r, "categories", "catid", str(a, "hangye"), "catname"),
                    "scale_name", name(r, "company_sizes", "id", str(a, "scale"), "name"));
            out.putAll(a);
            return out;
        });
        s.on("MemberrzManage", "rzCompanyPost", r -> {
            Map<String, Object> u = r.user();
            if (!r.get("link_tel").matches("1\\d{10}")) throw new StubServer.Fail("请输入正确的联系电话");
            certify(r, u, "person_company_auth", "name", "description", "address", "link_tel", "link_man", "hangye", "scale", "img1");
            Map<String, Object> a = r.store.find("person_company_auth", "uid", u.get("id"));
            a.put("img2", r.get("img2"));
            a.put("img3", r.get("img3"));
            u.put("is_company", "2");
            return Store.row("iscert", "2", "is_company", "2");
        });
        s.on("Publicdata", "getCompanySize", r -> r.store.all("company_sizes"));
        s.on("Publicdata", "getCashbank", r -> r.store.all("cash_banks"));
        s.on("Usercash", "getNoticeInfo", r -> {
            Map<String, Object> u = r.user(), c = r.store.all("cash_config").get(0);
            return Store.row("normal_cashrate", c.get("normal_cashrate"), "vip_cashrate", c.get("vip_cashrate"),
                    "today_cashtimes", String.valueOf(timesLeft(r, u)), "alipay_notice", c.get("alipay_notice"),
                    "wxpay_notice", c.get("wxpay_notice"), "cashad_img", "", "bank_notice", c.get("bank_notice"));
        });
        s.on("Usercash", "mycashInfo", r -> r.store.where("person_payees", "uid", r.user().get("id")));
        s.on("Usercash", "userCash", r -> {
            Map<String, Object> u = r.user(), c = r.store.all("cash_config").get(0);
            String type = "2".equals(r.get("user_type")) ? "2" : "1", field = "2".equals(type) ? "merchant_money" : "money";
            int cashType = r.num("cash_type", 0);
            double amount = r.money("money");
            if (cashType < 1 || cashType > 3) throw new StubServer.Fail("请选择提现方式");
            if (!r.has("realname") || !r.has("account") || (cashType == 3 && !r.has("bank"))) throw new StubServer.Fail("请填写收款信息");
            if (amount <= 0) throw new StubServer.Fail("请输入正确的提现金额");
            if (timesLeft(r, u) <= 0) throw new StubServer.Fail("今日提现次数已用完");
            if (amount > num(u, field)) throw new StubServer.Fail("余额不足");
            Map<String, Object> payee = null;
            for (Map<String, Object> p : r.store.where("person_payees", "uid", u.get("id"))) if (String.valueOf(cashType).equals(p.get("cash_type"))) payee = p;
            if (payee == null) payee = r.store.add("person_payees", Store.row("uid", u.get("id"), "cash_type", String.valueOf(cashType)));
            payee.put("realname", r.get("realname"));
            payee.put("account", r.get("account"));
            payee.put("bank", r.get("bank"));
            double rate = Double.parseDouble(String.valueOf(c.get(num(u, "vipdays") > 0 ? "vip_cashrate" : "normal_cashrate")));
            String notes = "提现到" + new String[]{"", "支付宝", "微信", "银行卡"}[cashType] + "（" + r.get("realname") + " "
                    + r.get("account") + "）￥" + fmt(amount) + "，手续费￥" + fmt(amount * rate / 100);
            r.store.add("person_cash", Store.row("uid", u.get("id"), "user_type", type, "cash_type", String.valueOf(cashType),
                    "money", fmt(amount), "status", "1", "status_name", "审核中", "notes", notes, "adddate", now()));
            log(r, u, type, field, "提现", notes, -amount);
            return "";
        });
        s.on("Usercash", "cashLog", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : r.store.where("person_cash", "uid", r.user().get("id"))) {
                if (r.get("type").equals(c.get("user_type"))) {
                    out.add(0, Store.row("lid", c.get("id"), "status", c.get("status"), "status_name", c.get("status_name"),
                            "adddate", c.get("adddate"), "notes", c.get("notes")));
                }
            }
            return r.page(out);
        });
        s.on("Usercash", "cashclose", r -> {
            Map<String, Object> u = r.user(), c = r.store.byId("person_cash", r.get("lid"));
            if (c == null || !u.get("id").equals(c.get("uid")) || !r.get("type").equals(c.get("user_type"))) throw new StubServer.Fail("提现记录不存在");
            if (!"1".equals(c.get("status"))) throw new StubServer.Fail("该提现已处理，不能取消");
            c.put("status", "3");
            c.put("status_name", "已取消");
            log(r, u, str(c, "user_type"), "2".equals(c.get("user_type")) ? "merchant_money" : "money", "提现取消", "取消提现，退回余额", num(c, "money"));
            return "";
        });
        s.on("User", "accountLogs", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : r.store.where("person_money_logs", "uid", r.user().get("id"))) {
                if (r.get("atype").equals(l.get("atype")) && (!r.has("type") || r.get("type").equals(l.get("type")))) out.add(0, l);
            }
            return r.page(out);
        });
        s.on("MallManage", "accountIndex", r -> {
            Map<String, Object> u = r.user();
            double cashed = 0;
            for (Map<String, Object> c : r.store.where("person_cash", "uid", u.get("id"))) {
                if ("2".equals(c.get("user_type")) && !"3".equals(c.get("status"))) cashed += num(c, "money");
            }
            return Store.row("totalmoney_wait", str(u, "freeze_money"), "merchant_money", str(u, "merchant_money"), "cash_money", fmt(cashed));
        });
        s.on("User", "recman_list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : r.store.where("users", "pid", r.user().get("id"))) {
                out.add(0, Store.row("headimgurl", str(f, "headimgurl"), "nickname", str(f, "realname"), "sex", sexName(f), "reg_date", str(f, "reg_date")));
            }
            return r.page(out);
        });
        s.on("User", "feedBack", r -> {
            Map<String, Object> u = r.user();
            if (!r.has("contents")) throw new StubServer.Fail("请输入您的意见或建议");
            r.store.add("person_feedback", Store.row("uid", u.get("id"), "contents", r.get("contents"), "adddate", now()));
            return "";
        });
        s.on("User", "rechargeVip", r -> {
            Map<String, Object> u = r.user();
            Object fee = r.store.all("systemconfig").get(0).get("user_fee");
            Map<String, Object> o = r.store.add("person_vip_orders", Store.row("uid", u.get("id"), "money", fee,
                    "paytype", r.get("paytype"), "status", "0", "adddate", now()));
            o.put("order_sn", "VIP" + o.get("id"));
            return Store.row("order_sn", o.get("order_sn"), "money", fee);
        });
        s.on("User", "couponsList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : r.store.where("home_coupon_takes", "uid", r.user().get("id"))) {
                Map<String, Object> a = r.store.byId("adverts", t.get("aid"));
                String end = a == null ? "" : str(a, "coupon_date");
                String state = "2".equals(t.get("status")) ? "2" : !end.isEmpty() && end.compareTo(today()) < 0 ? "3" : "1";
                if (a != null && state.equals(r.get("status"))) {
                    out.add(0, Store.row("id", t.get("id"), "title", str(a, "coupon_title"), "thumb", str(a, "coupon_thumb"), "end_date", end));
                }
            }
            return r.page(out);
        });
        s.on("User", "delCoupon", r -> {
            Map<String, Object> t = r.store.byId("home_coupon_takes", r.get("id"));
            if (t == null || !r.user().get("id").equals(t.get("uid"))) throw new StubServer.Fail("优惠券不存在");
            r.store.remove("home_coupon_takes", t.get("id"));
            return "";
        });
    }

    /** Stores the user's certification (every key required) and certifies the user. */
    private static void certify(Req r, Map<String, Object> u, String table, String... keys) {
        for (String k : keys) if (!r.has(k)) throw new StubServer.Fail("请填写完整的认证信息");
        Map<String, Object> a = r.store.find(table, "uid", u.get("id"));
        if (a == null) a = r.store.add(table, Store.row("uid", u.get("id")));
        for (String k : keys) a.put(k, r.get(k));
        u.put("iscert", "2");
    }

    private static int timesLeft(Req r, Map<String, Object> u) {
        int used = 0;
        for (Map<String, Object> c : r.store.where("person_cash", "uid", u.get("id"))) if (str(c, "adddate").startsWith(today())) used++;
        return Integer.parseInt(String.valueOf(r.store.all("cash_config").get(0).get("day_cashtimes"))) - used;
    }

    /** Changes the balance field by the amount and writes the money log line. */
    private static void log(Req r, Map<String, Object> u, String atype, String field, String typename, String notes, double amount) {
        double total = num(u, field) + amount;
        u.put(field, fmt(total));
        r.store.add("person_money_logs", Store.row("uid", u.get("id"), "atype", atype, "typename", typename, "notes", notes,
                "money", (amount > 0 ? "+" : "") + fmt(amount), "totalmoney", fmt(total), "adddate", now()));
    }

    private static String name(Req r, String table, String key, String value, String field) {
        Map<String, Object> row = value.isEmpty() ? null : r.store.find(table, key, value);
        return row == null ? "" : str(row, field);
    }

    private static String sexName(Map<String, Object> u) {
        return "1".equals(u.get("sex")) ? "男" : "2".equals(u.get("sex")) ? "女" : "";
    }

    /** The user's referral link: his recommendQR page. */
    private static String recommendUrl(Req r, String id) {
        return r.server.base + "/index.php?g=App&m=User&a=recommendQR&uid=" + id;
    }

    private static String str(Map<String, Object> m, String k) {
        return m.get(k) == null ? "" : String.valueOf(m.get(k));
    }

    private static double num(Map<String, Object> m, String k) {
        try {
            return Double.parseDouble(str(m, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String fmt(double v) {
        return String.format("%.2f", v);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
