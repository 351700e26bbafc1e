/* Part of the backend stand-in (see StubServer): buying — the cart, placing orders, addresses, my orders, comments. */
package com.elnotro.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Tables (ids are the rows' "id"; every value a String unless noted):
 *  carts      see MallApi (addcart makes the rows; the cart lists those whose isbuy is not "1")
 *  addresses  id(=aid) uid realname linktel pro city area(region ids) address_pca address isdefault("1"/"0")
 *  orders     id(=osn) uid mid mname status send("0"/"1" shipped) goods(list of {gid tid goods_thumb goods_name
 *             skutxt goods_price buy_num}) totalnum goods_money fee totalprice ps_txt(delivery way) aid realname
 *             linktel address message adddate
 *    status   "1" 待付款: made by balance; no payment service, so it stays unpaid. Buyer closeOrder → "0".
 *             "2" 待收货 (paid): send "0": buyer close_backorder → "0", totalprice back to the user's money;
 *                 the shop ships (send "1"): buyer confrimorder → "3", backorder → "4".
 *             "3" 待评价: buyer postComment → "5" (one goods_comments row, see MallApi, per goods).
 *             "4" 退款 (asked): the shop's backorder_ok → "6", totalprice back to the user's money.
 *             "0" 已取消, "5" 已完成, "6" 已退款: no more actions.
 *  express_types (seed) id text fee
 */
class BuyApi {
    static final String[] STATES = {"已取消", "待付款", "待收货", "待评价", "退款中", "已完成", "已退款"};

    @SuppressWarnings("unchecked")
    static void register(StubServer s) {
        s.on("Mall", "cart", r -> {
            Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> c : r.store.where("carts", "uid", r.user().get("id"))) {
                if ("1".equals(c.get("isbuy"))) continue;
                Map<String, Object> g = groups.computeIfAbsent(c.get("mid"), mid -> Store.row("mid", mid, "name", storeName(r.store, mid), "goods", new ArrayList<>()));
                ((List<Object>) g.get("goods")).add(line(c));
            }
            return new ArrayList<>(groups.values());
        });
        s.on("Mall", "dealcart", r -> {
            Map<String, Object> c = cart(r, r.get("cid"));
            int n = r.num("buy_num", 0);
            if (n < 1) throw new StubServer.Fail("购买数量不能小于1");
            Map<String, Object> g = r.store.byId("goods", c.get("gid"));
            if (g == null || n > MallApi.num(MallApi.skuRow(g, String.valueOf(c.get("skutxt"))).get("stock"))) throw new StubServer.Fail("库存不足");
            c.put("buy_num", String.valueOf(n));
            return "";
        });
        s.on("Mall", "delcart", r -> {
            r.store.remove("carts", cart(r, r.get("cid")).get("id"));
            return "";
        });
        s.on("Mall", "getOrdercheck", r -> {
            Map<String, Object> a = address(r);
            List<Object> list = new ArrayList<>();
            for (List<Map<String, Object>> rows : byStore(r).values()) {
                List<Object> goods = new ArrayList<>();
                for (Map<String, Object> c : rows) goods.add(line(c));
                list.add(Store.row("mid", rows.get(0).get("mid"), "name", storeName(r.store, rows.get(0).get("mid")), "goods", goods,
                        "totalnum", String.valueOf(count(rows)), "totalmoney", money(sum(rows)), "express_type", r.store.all("express_types")));
            }
            return Store.row("address", a == null ? Store.row("aid", "", "realname", "", "linktel", "", "address_pca", "", "address", "") : addr(a), "list", list);
        });
        s.on("Mall", "balance", r -> {
            Object uid = r.user().get("id");
            Map<String, Object> a = r.store.byId("addresses", r.get("aid"));
            if (a == null || !a.get("uid").equals(uid)) throw new StubServer.Fail("请选择收货地址");
            Map<Object, List<Map<String, Object>>> groups = byStore(r);
            for (Object mid : groups.keySet()) {
                if (r.store.byId("express_types", r.get("express[" + mid + "]")) == null) throw new StubServer.Fail("请选择配送方式");
            }
            List<Object> osns = new ArrayList<>();
            for (Map.Entry<Object, List<Map<String, Object>>> e : groups.entrySet()) {
                Map<String, Object> ex = r.store.byId("express_types", r.get("express[" + e.getKey() + "]"));
                List<Object> goods = new ArrayList<>();
                for (Map<String, Object> c : e.getValue()) {
                    Map<String, Object> g = line(c);
                    g.remove("cid");
                    g.put("tid", c.get("tid"));
                    goods.add(g);
                    r.store.remove("carts", c.get("id"));
                }
                double fee = MallApi.dbl(ex.get("fee"));
                osns.add(r.store.add("orders", Store.row("uid", a.get("uid"), "mid", e.getKey(), "mname", storeName(r.store, e.getKey()),
                        "status", "1", "send", "0", "goods", goods, "totalnum", String.valueOf(count(e.getValue())),
                        "goods_money", money(sum(e.getValue())), "fee", money(fee), "totalprice", money(sum(e.getValue()) + fee),
                        "ps_txt", ex.get("text"), "aid", a.get("id"), "realname", a.get("realname"), "linktel", a.get("linktel"),
                        "address", a.get("address_pca") + " " + a.get("address"), "message", r.get("message[" + e.getKey() + "]"),
                        "adddate", MallApi.now())).get("id"));
            }
            return Store.row("osn", osns);
        });

        s.on("MemberAddress", "getUseraddr", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : MallApi.sorted(r.store.where("addresses", "uid", r.user().get("id")),
                    (x, y) -> MallApi.num(y.get("isdefault")) - MallApi.num(x.get("isdefault")))) out.add(addr(a));
            return out;
        });
        s.on("MemberAddress", "getAddrDetail", r -> addr(myAddress(r)));
        s.on("MemberAddress", "addressadd", r -> {
            Object uid = r.user().get("id");
            Map<String, Object> a = Store.row("uid", uid, "isdefault", r.store.where("addresses", "uid", uid).isEmpty() ? "1" : "0");
            fill(r, a);
            return Store.row("aid", r.store.add("addresses", a).get("id"));
        });
        s.on("MemberAddress", "addressedit", r -> {
            fill(r, myAddress(r));
            return "";
        });
        s.on("MemberAddress", "addressdel", r -> {
            Map<String, Object> a = myAddress(r);
            r.store.remove("addresses", a.get("id"));
            List<Map<String, Object>> left = r.store.where("addresses", "uid", a.get("uid"));
            if ("1".equals(a.get("isdefault")) && !left.isEmpty()) left.get(0).put("isdefault", "1");
            return "";
        });
        s.on("MemberAddress", "setDefaultaddr", r -> {
            Map<String, Object> a = myAddress(r);
            for (Map<String, Object> o : r.store.where("addresses", "uid", a.get("uid"))) o.put("isdefault", o == a ? "1" : "0");
            return "";
        });

        s.on("MemberMall", "orderList", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> o : r.store.where("orders", "uid", r.user().get("id"))) {
                if (!r.has("status") || r.get("status").equals(o.get("status"))) mine.add(o);
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : r.page(MallApi.sorted(mine, (x, y) -> MallApi.num(y.get("id")) - MallApi.num(x.get("id"))))) out.add(order(o));
            return out;
        });
        s.on("MemberMall", "orderView", r -> order(myOrder(r)));
        s.on("MemberMall", "closeOrder", r -> move(r, "1", null, "0"));
        s.on("MemberMall", "close_backorder", r -> {
            Map<String, Object> o = move(r, "2", "0", "0");
            refund(r.store, o);
            return "";
        });
        s.on("MemberMall", "confrimorder", r -> move(r, "2", "1", "3"));
        s.on("MemberMall", "backorder", r -> move(r, "2", "1", "4"));
        s.on("MemberMall", "postComment", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> o = myOrder(r);
            if (!"3".equals(o.get("status"))) throw new StubServer.Fail("当前订单状态不能进行此操作");
            for (Object g : (List<?>) o.get("goods")) {
                Object gid = ((Map<?, ?>) g).get("gid");
                if (r.num("star[" + gid + "]", 0) < 1 || r.num("star[" + gid + "]", 0) > 5) throw new StubServer.Fail("请为商品打分");
                if (!r.has("content[" + gid + "]")) throw new StubServer.Fail("请填写评价内容");
            }
            for (Object g : (List<?>) o.get("goods")) {
                Object gid = ((Map<?, ?>) g).get("gid");
                r.store.add("goods_comments", Store.row("gid", gid, "mid", o.get("mid"), "uid", u.get("id"), "nickname", u.get("realname"),
                        "headimgurl", u.get("headimgurl"), "star", r.get("star[" + gid + "]"), "content", r.get("content[" + gid + "]"),
                        "sku_txt", ((Map<?, ?>) g).get("skutxt"), "imgs", r.get("imgs[" + gid + "]"), "adddate", MallApi.now()));
            }
            o.put("status", "5");
            return "";
        });
    }

    /** Puts the order's totalprice back on its buyer's balance (a refund or the cancel of a paid order). */
    static void refund(Store store, Map<String, Object> o) {
        Map<String, Object> u = store.byId("users", o.get("uid"));
        u.put("money", money(MallApi.dbl(u.get("money")) + MallApi.dbl(o.get("totalprice"))));
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    static String storeName(Store store, Object mid) {
        Map<String, Object> st = store.byId("stores", mid);
        return st == null ? "" : String.valueOf(st.get("name"));
    }

    static Map<String, Object> line(Map<String, Object> c) {
        return Store.row("cid", c.get("id"), "gid", c.get("gid"), "goods_name", c.get("goods_name"), "goods_thumb", c.get("goods_thumb"),
                "skutxt", c.get("skutxt"), "goods_price", c.get("goods_price"), "buy_num", c.get("buy_num"));
    }

    static int count(List<Map<String, Object>> rows) {
        int n = 0;
        for (Map<String, Object> c : rows) n += MallApi.num(c.get("buy_num"));
        return n;
    }

    static double sum(List<Map<String, Object>> rows) {
        double d = 0;
        for (Map<String, Object> c : rows) d += MallApi.dbl(c.get("goods_price")) * MallApi.num(c.get("buy_num"));
        return d;
    }

    static Map<String, Object> cart(Req r, Object cid) {
        Object uid = r.user().get("id");
        Map<String, Object> c = r.store.byId("carts", cid);
        if (c == null || !c.get("uid").equals(uid)) throw new StubServer.Fail("购物车商品不存在");
        return c;
    }

    /** The user's cart rows of the cids param, by store. */
    static Map<Object, List<Map<String, Object>>> byStore(Req r) {
        Map<Object, List<Map<String, Object>>> out = new LinkedHashMap<>();
        for (String cid : r.get("cids").split(",")) {
            if (cid.isEmpty()) continue;
            Map<String, Object> c = cart(r, cid);
            out.computeIfAbsent(c.get("mid"), k -> new ArrayList<>()).add(c);
        }
        if (out.isEmpty()) throw new StubServer.Fail("请选择商品");
        return out;
    }

    /** The address of the aid param if it is the user's, else the user's default (or first) one, or null. */
    static Map<String, Object> address(Req r) {
        List<Map<String, Object>> mine = r.store.where("addresses", "uid", r.user().get("id"));
        Map<String, Object> a = null;
        for (Map<String, Object> o : mine) {
            if (o.get("id").equals(r.get("aid")) || a == null && "1".equals(o.get("isdefault"))) a = o;
        }
        return a != null ? a : mine.isEmpty() ? null : mine.get(0);
    }

    static Map<String, Object> myAddress(Req r) {
        Object uid = r.user().get("id");
        Map<String, Object> a = r.store.byId("addresses", r.get("aid"));
        if (a == null || !a.get("uid").equals(uid)) throw new StubServer.Fail("收货地址不存在");
        return a;
    }

    static Map<String, Object> addr(Map<String, Object> a) {
        Map<String, Object> out = new LinkedHashMap<>(a);
        out.put("aid", a.get("id"));
        return out;
    }

    static void fill(Req r, Map<String, Object> a) {
        for (String k : new String[]{"realname", "linktel", "address_pca", "address"}) {
            if (!r.has(k)) throw new StubServer.Fail("请填写完整的收货信息");
        }
        for (String k : new String[]{"realname", "linktel", "pro", "city", "area", "address_pca", "address"}) a.put(k, r.get(k));
    }

    static Map<String, Object> myOrder(Req r) {
        Object uid = r.user().get("id");
        Map<String, Object> o = r.store.byId("orders", r.get("osn"));
        if (o == null || !o.get("uid").equals(uid)) throw new StubServer.Fail("订单不存在");
        return o;
    }

    /** Moves the user's order from state "from" (and shipping state "send", if given) to "to"; refused in any other state. */
    static Map<String, Object> move(Req r, String from, String send, String to) {
        Map<String, Object> o = myOrder(r);
        if (!from.equals(o.get("status")) || send != null && !send.equals(o.get("send"))) throw new StubServer.Fail("当前订单状态不能进行此操作");
        o.put("status", to);
        return o;
    }

    /** An order as the buyer's list shows it (MyOrderBean), with the buttons its state offers. */
    static Map<String, Object> order(Map<String, Object> o) {
        String st = String.valueOf(o.get("status"));
        List<Object> btns = new ArrayList<>();
        if ("1".equals(st)) btns.add(Store.row("btn_name", "取消订单", "status", "1"));
        if ("2".equals(st) && "0".equals(o.get("send"))) btns.add(Store.row("btn_name", "取消订单", "status", "2"));
        if ("2".equals(st) && "1".equals(o.get("send"))) {
            btns.add(Store.row("btn_name", "申请退款", "status", "4"));
            btns.add(Store.row("btn_name", "确认收货", "status", "3"));
        }
        if ("3".equals(st)) btns.add(Store.row("btn_name", "评价", "status", "5"));
        return Store.row("osn", o.get("id"), "status", st, "mid", o.get("mid"), "mname", o.get("mname"),
                "status_name", "2".equals(st) && "0".equals(o.get("send")) ? "待发货" : STATES[MallApi.num(st)],
                "goods", o.get("goods"), "ps_txt", o.get("ps_txt"), "totalnum", o.get("totalnum"), "totalprice", o.get("totalprice"), "fee", o.get("fee"), "btns", btns);
    }
}
