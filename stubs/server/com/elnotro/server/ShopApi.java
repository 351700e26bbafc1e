/* Part of the backend stand-in (see StubServer): the merchant's shop (opening it, settings, goods, categories, orders, coupons, comments, figures). */
package com.elnotro.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.elnotro.server.HomeApi.money;
import static com.elnotro.server.HomeApi.num;
import static com.elnotro.server.HomeApi.str;

/*
 * Writes MallApi's stores / goods / goods_cats and BuyApi's orders (see their tables). Keys it adds:
 *  stores: linkman qq wechat fee notice state ("1" 营业中, "2" 休息中) shiptype ("1" 快递, "2" 到店自提)
 *    imgs (the application's photos), top_type ("1" home, "2" category) top_end ("yyyy-MM-dd").
 *  goods: status "2" when taken down (only "1" is in the mall).
 *  orders: send_date, send_file (shipping voucher path).
 *  coupons: id(=cid) uid mid title describe thumb start_date end_date ("yyyy-MM-dd") totalnum ispay ("1" free, "2" paid)
 *    price status ("1" on, "2" voided); adverts' coupon_cid names one. home_coupon_takes (HomeApi) with
 *    status "2" are the used ones (usedate "yyyy-MM-dd HH:mm", payprice).
 * Opening a shop needs the company certification (PersonApi) and makes the user's ismerchant "2".
 */
class ShopApi {
    static void register(StubServer s) {
        s.on("Storesq", "getMerchantinfo", r -> {
            Map<String, Object> a = r.store.find("person_company_auth", "uid", r.user().get("id"));
            if (a == null) throw new StubServer.Fail("请先企业认证");
            return Store.row("name", str(a, "name"), "link_man", str(a, "link_man"), "link_tel", str(a, "link_tel"), "address", str(a, "address"));
        });
        s.on("Storesq", "sqStrorePost", r -> {
            Map<String, Object> u = r.user(), a = r.store.find("person_company_auth", "uid", u.get("id"));
            if (a == null) throw new StubServer.Fail("请先企业认证");
            if (r.store.find("stores", "uid", u.get("id")) != null) throw new StubServer.Fail("您已开通店铺");
            HomeApi.need(r, "name", "请输入店铺名称");
            Map<String, Object> cat = r.store.find("categories", "catid", r.get("catid"));
            if (cat == null || !"2".equals(cat.get("type"))) throw new StubServer.Fail("请选择店铺分类");
            if (!r.has("imgs")) throw new StubServer.Fail("请上传营业执照");
            r.store.add("stores", Store.row("uid", u.get("id"), "name", r.get("name"), "logo", "", "catid", cat.get("catid"), "catname", cat.get("catname"),
                    "address", a.get("address"), "linktel", a.get("link_tel"), "linkman", a.get("link_man"), "latitude", "", "longitude", "", "uptop", "0",
                    "tags", new ArrayList<>(), "imgs", r.get("imgs"), "qq", "", "wechat", "", "fee", "0.00", "notice", "", "state", "1", "shiptype", "1"));
            u.put("ismerchant", "2");
            return "";
        });
        s.on("MallManage", "index", r -> {
            Map<String, Object> st = r.store.find("stores", "uid", r.user().get("id"));
            if (st == null) st = Store.row("id", "", "name", "", "logo", "", "catname", ""); // no shop yet: nothing to count
            int[] n = new int[5];
            for (Map<String, Object> o : r.store.where("orders", "mid", st.get("id"))) {
                n[0]++;
                int k = (int) num(o.get("status"));
                if (k >= 1 && k <= 4) n[k]++;
            }
            return Store.row("name", st.get("name"), "logo", st.get("logo"), "catname", st.get("catname"),
                    "goods_num", String.valueOf(r.store.where("goods", "mid", st.get("id")).size()),
                    "top_txt", str(st, "top_end").compareTo(day()) >= 0 ? ("1".equals(st.get("top_type")) ? "首页置顶至" : "分类置顶至") + st.get("top_end") : "未置顶",
                    "order_totalnum", "" + n[0], "order_dfk_num", "" + n[1], "order_yfh_num", "" + n[2], "order_dpj_num", "" + n[3], "order_tk_num", "" + n[4]);
        });
        s.on("MallManage", "uptop", r -> {
            Map<String, Object> st = shop(r), cfg = r.store.all("systemconfig").get(0);
            int days = r.num("days", 0);
            if (days < 1 || !r.get("type").matches("[12]")) throw new StubServer.Fail("请选择置顶位置和天数");
            double cost = num(cfg.get("1".equals(r.get("type")) ? "store_index_topmoney" : "store_cat_topmoney")) * days;
            MerchantApi.spend(r.user(), cost, "3", "店铺置顶", st.get("name") + "置顶" + days + "天", r.store);
            st.put("top_type", r.get("type"));
            st.put("top_end", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + (days - 1) * 86400000L)));
            return "";
        });
        String[] setKeys = {"name", "linkman", "linktel", "qq", "wechat", "fee", "notice", "logo", "state", "shiptype"};
        s.on("MallManage", "merchant", r -> {
            Map<String, Object> st = shop(r);
            if (r.has("name")) {
                if (r.get("notice").length() > 200) throw new StubServer.Fail("店铺公告不能超过200字");
                for (String k : setKeys) st.put(k, "fee".equals(k) ? money(r.money(k)) : r.get(k));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (String k : setKeys) out.put(k, str(st, k));
            return out;
        });
        s.on("MallManage", "goodsList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : r.page(r.store.where("goods", "mid", shop(r).get("id")))) {
                Map<String, Object> row = MallApi.goodsRow(r.store, g);
                row.put("status", g.get("status"));
                row.put("catname", str(r.store.byId("goods_cats", g.get("catid")), "catname"));
                out.add(row);
            }
            return out;
        });
        s.on("MallManage", "upgoods", r -> shelve(r, "1"));
        s.on("MallManage", "downgoods", r -> shelve(r, "2"));
        s.on("MallManage", "catgoods", r -> {
            Map<String, Object> c = myCat(r, r.get("catid"));
            for (Map<String, Object> g : myGoods(r)) g.put("catid", c.get("id"));
            return "";
        });
        s.on("MallManage", "addcate", r -> {
            HomeApi.need(r, "catname", "请输入分类名称");
            return Store.row("catid", r.store.add("goods_cats", Store.row("mid", shop(r).get("id"), "catname", r.get("catname"))).get("id"));
        });
        s.on("MallManage", "editcate", r -> {
            HomeApi.need(r, "catname", "请输入分类名称");
            myCat(r, r.get("catid")).put("catname", r.get("catname"));
            return "";
        });
        s.on("MallManage", "delcate", r -> {
            for (String id : HomeApi.list(r.get("catid"))) {
                r.store.remove("goods_cats", myCat(r, id).get("id"));
                for (Map<String, Object> g : r.store.where("goods", "catid", id)) g.put("catid", "");
            }
            return "";
        });
        s.on("MallManage", "orders", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> o : r.store.where("orders", "mid", shop(r).get("id"))) {
                if (r.num("status", 0) == 0 || r.get("status").equals(o.get("status"))) mine.add(0, o);
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : r.page(mine)) out.add(order(o));
            return out;
        });
        s.on("MallManage", "orderview", r -> order(myOrder(r)));
        s.on("MallManage", "editOrder", r -> {
            Map<String, Object> o = myOrder(r);
            if (!"1".equals(o.get("status"))) throw new StubServer.Fail("只能修改待付款订单的价格");
            if (r.money("totalprice") <= 0) throw new StubServer.Fail("请输入正确的价格");
            o.put("totalprice", money(r.money("totalprice")));
            return "";
        });
        s.on("MallManage", "sendorder", ShopApi::send);
        s.on("MallManage", "sendorder_single", ShopApi::send);
        s.on("MallManage", "edit_order_file", r -> {
            HomeApi.need(r, "send_file", "请上传物流凭证");
            myOrder(r).put("send_file", r.get("send_file"));
            return "";
        });
        s.on("MallManage", "backorder_ok", r -> {
            Map<String, Object> o = myOrder(r);
            if (!"4".equals(o.get("status"))) throw new StubServer.Fail("该订单没有申请退款");
            o.put("status", "6");
            BuyApi.refund(r.store, o);
            return "";
        });
        s.on("MallManage", "commentList", r -> {
            List<Map<String, Object>> all = r.store.where("goods_comments", "mid", shop(r).get("id"));
            int good = 0, bad = 0;
            for (Map<String, Object> c : all) {
                good += num(c.get("star")) >= 4 ? 1 : 0;
                bad += num(c.get("star")) <= 2 ? 1 : 0;
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : r.page(MallApi.sorted(all, (a, b) -> MallApi.num(b.get("id")) - MallApi.num(a.get("id"))))) {
                Map<String, Object> g = r.store.byId("goods", c.get("gid"));
                out.add(Store.row("headimgurl", str(c, "headimgurl"), "realname", str(c, "nickname"), "adddate", str(c, "adddate"),
                        "skutxt", str(c, "sku_txt"), "content", str(c, "content"), "goods_thumb", str(g, "thumb"), "goods_name", str(g, "name"),
                        "goods_price", str(g, "price"), "comment_good", "" + good, "comment_totalnum", "" + all.size(), "comment_bad", "" + bad));
            }
            return out;
        });
        s.on("MallManage", "states", r -> {
            Map<String, Object> st = shop(r);
            int[] n = new int[3];
            double[] m = new double[4];
            List<Map<String, Object>> orders = r.store.where("orders", "mid", st.get("id"));
            for (Map<String, Object> o : orders) {
                String k = str(o, "status");
                n["01".contains(k) ? 2 : "46".contains(k) ? 1 : 0]++;
                double p = num(o.get("totalprice"));
                if (!"01".contains(k)) m[0] += p;
                m["234".contains(k) ? 1 : "5".equals(k) ? 2 : "6".equals(k) ? 3 : 0] += "01".contains(k) ? 0 : p;
            }
            return Store.row("merchant_views", "" + r.store.where("store_history", "mid", st.get("id")).size(),
                    "merchant_collect", "" + r.store.where("store_attents", "mid", st.get("id")).size(),
                    "merchant_goods", "" + r.store.where("goods", "mid", st.get("id")).size(), "total_orders", "" + orders.size(),
                    "merchant_order_valid", "" + n[0], "merchant_order_refund", "" + n[1], "merchant_order_invalid", "" + n[2],
                    "total_account", money(m[0]), "total_account_ing", money(m[1]), "total_account_into", money(m[2]), "total_account_refund", money(m[3]));
        });

        s.on("MemberManage", "couponsList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : r.store.where("coupons", "uid", r.user().get("id"))) {
                String st = "2".equals(c.get("status")) ? "2" : str(c, "end_date").compareTo(day()) < 0 ? "3" : "1";
                out.add(0, Store.row("cid", c.get("id"), "thumb", c.get("thumb"), "title", c.get("title"), "yxq", c.get("start_date") + "至" + c.get("end_date"),
                        "totalnum", c.get("totalnum"), "ispay", c.get("ispay"), "status", st));
            }
            return r.page(out);
        });
        s.on("MemberManage", "dropCoupon", r -> {
            myCoupon(r).put("status", "2");
            return "";
        });
        s.on("MemberManage", "getCouponDetail", r -> {
            Map<String, Object> c = new LinkedHashMap<>(myCoupon(r));
            c.put("cid", c.get("id"));
            return c;
        });
        s.on("MemberManage", "addcoupon", r -> {
            Map<String, Object> u = r.user(), st = r.store.find("stores", "uid", u.get("id"));
            Map<String, Object> c = Store.row("uid", u.get("id"), "mid", str(st, "id"), "start_date", day(), "status", "1");
            coupon(r, c);
            return Store.row("cid", r.store.add("coupons", c).get("id"));
        });
        s.on("MemberManage", "editCoupon", r -> {
            Map<String, Object> c = myCoupon(r);
            if (!"1".equals(c.get("status"))) throw new StubServer.Fail("该优惠券已作废");
            coupon(r, c);
            return "";
        });
        s.on("MemberManage", "mycouponChecks", r -> {
            Object me = r.user().get("id");
            String month = r.num("year", 0) == 0 ? "" : String.format("%04d-%02d", r.num("year", 0), r.num("month", 1));
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            double total = 0;
            List<Map<String, Object>> takes = new ArrayList<>(r.store.all("home_coupon_takes"));
            java.util.Collections.reverse(takes);
            for (Map<String, Object> t : takes) {
                Map<String, Object> c = r.store.byId("coupons", t.get("cid"));
                if (c == null || !me.equals(c.get("uid")) || !"2".equals(t.get("status")) || r.has("cid") && !r.get("cid").equals(c.get("id"))
                        || str(t, "usedate").length() < 7 || !str(t, "usedate").startsWith(month)) continue;
                Map<String, Object> u = r.store.byId("users", t.get("uid"));
                groups.computeIfAbsent(str(t, "usedate").substring(0, 7), k -> new ArrayList<>()).add(Store.row("title", c.get("title"),
                        "headimgurl", str(u, "headimgurl"), "adddate", str(t, "adddate"), "usedate", str(t, "usedate"), "payprice", money(num(t.get("payprice")))));
                total += num(t.get("payprice"));
            }
            int count = 0;
            for (List<Object> g : groups.values()) count += g.size();
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : groups.entrySet()) {
                out.add(Store.row("state_desc", e.getKey().replace("-", "年") + "月 核销" + e.getValue().size() + "张",
                        "state_desc_a", "共核销" + count + "张，合计￥" + money(total), "child", e.getValue()));
            }
            return r.page(out);
        });
    }

    /** The logged-in user's store, refused when there is none. */
    static Map<String, Object> shop(Req r) {
        Map<String, Object> st = r.store.find("stores", "uid", r.user().get("id"));
        if (st == null) throw new StubServer.Fail("您还没有开通店铺");
        return st;
    }

    /** The store's goods of the comma-joined ids param. */
    static List<Map<String, Object>> myGoods(Req r) {
        Object mid = shop(r).get("id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : HomeApi.list(r.get("ids"))) {
            Map<String, Object> g = r.store.byId("goods", id);
            if (g == null || !mid.equals(g.get("mid"))) throw new StubServer.Fail("商品不存在");
            out.add(g);
        }
        if (out.isEmpty()) throw new StubServer.Fail("请选择商品");
        return out;
    }

    static Object shelve(Req r, String status) {
        for (Map<String, Object> g : myGoods(r)) g.put("status", status);
        return "";
    }

    static Map<String, Object> myCat(Req r, Object id) {
        Map<String, Object> c = r.store.byId("goods_cats", id);
        if (c == null || !shop(r).get("id").equals(c.get("mid"))) throw new StubServer.Fail("请选择分类");
        return c;
    }

    static Map<String, Object> myOrder(Req r) {
        Map<String, Object> o = r.store.byId("orders", r.get("osn"));
        if (o == null || !shop(r).get("id").equals(o.get("mid"))) throw new StubServer.Fail("订单不存在");
        return o;
    }

    /** Ships a paid order that is not shipped yet. */
    static Object send(Req r) {
        Map<String, Object> o = myOrder(r);
        if (!"2".equals(o.get("status")) || !"0".equals(o.get("send"))) throw new StubServer.Fail("1".equals(o.get("status")) ? "订单未付款，不能发货" : "当前订单状态不能发货");
        o.put("send", "1");
        o.put("send_date", HomeApi.now());
        return "";
    }

    /** An order as the merchant sees it: the buyer's row (BuyApi) with the merchant's buttons and the delivery details. */
    static Map<String, Object> order(Map<String, Object> o) {
        Map<String, Object> row = BuyApi.order(o);
        String st = str(o, "status");
        List<Object> btns = new ArrayList<>();
        if ("1".equals(st)) btns.add(Store.row("btn_name", "修改价格", "status", "price"));
        if ("2".equals(st) && "0".equals(o.get("send"))) btns.add(Store.row("btn_name", "发货", "status", "send"));
        if ("4".equals(st)) btns.add(Store.row("btn_name", "同意退款", "status", "refund"));
        row.put("btns", btns);
        for (String k : new String[]{"realname", "linktel", "address", "message", "adddate", "fee", "send_file"}) row.put(k, str(o, k));
        return row;
    }

    static Map<String, Object> myCoupon(Req r) {
        Map<String, Object> c = r.store.byId("coupons", r.get("cid"));
        if (c == null || !r.user().get("id").equals(c.get("uid"))) throw new StubServer.Fail("优惠券不存在");
        return c;
    }

    /** Checks and takes the coupon form: dates, quantity and price. */
    static void coupon(Req r, Map<String, Object> c) {
        HomeApi.need(r, "title", "请输入优惠券标题");
        HomeApi.need(r, "thumb", "请上传优惠券图片");
        if (!r.get("end_date").matches("\\d{4}-\\d\\d-\\d\\d") || r.get("end_date").compareTo(day()) < 0) throw new StubServer.Fail("有效期不能早于今天");
        if (r.num("totalnum", 0) < 1) throw new StubServer.Fail("请输入优惠券数量");
        if (!r.get("ispay").matches("[12]")) throw new StubServer.Fail("请选择领取方式");
        if ("2".equals(r.get("ispay")) && r.money("price") <= 0) throw new StubServer.Fail("请输入领取价格");
        for (String k : new String[]{"title", "describe", "thumb", "end_date", "ispay"}) c.put(k, r.get(k));
        c.put("totalnum", String.valueOf(r.num("totalnum", 0)));
        c.put("price", "2".equals(r.get("ispay")) ? money(r.money("price")) : "0.00");
    }

    static String day() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
