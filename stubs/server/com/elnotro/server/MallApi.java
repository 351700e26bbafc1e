/* Part of the backend stand-in (see StubServer): the endpoints of one area of the app. */
package com.elnotro.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/*
 * The mall as buyers see it. Tables (ids are the rows' "id"; every value a String unless noted):
 *  stores     id(=mid) uid(owner) name logo(path) catid catname(getCatetype type 2) address linktel
 *             latitude longitude top_type/top_end (ShopApi's promotion) tags(list of {ico(path), text})
 *  goods      id(=gid) mid name thumb(path) thumbs(list of paths) catid(goods_cats id) mcatid(type 2)
 *             price old_price content(HTML) sales(number text) status("1" on sale) recommend("1"/"0")
 *             attrs(list of {title, child:[{values}]}) skus(list of {tid, skutxt(values of attrs in
 *             order joined by ","; "" when no attrs), gprice, stock, thumb(path)})
 *  goods_cats id(=catid) mid catname                     (a store's own goods categories)
 *  carts      id(=cid) uid mid gid tid skutxt goods_name goods_thumb goods_price buy_num isbuy
 *             (addcart merges into the row of the same uid+gid+tid; "buy now" rows have isbuy "1":
 *             keep them out of the cart list; making the order from cids removes those rows)
 *  goods_comments id gid mid uid nickname headimgurl(URL) star("1".."5") content sku_txt adddate
 *  orders     uid status ("1" unpaid, "2" to receive, "3" to evaluate, "4" refund): counted by homeMyMall
 *  goods_collects / store_attents / goods_history / store_history: id uid gid|mid adddate
 *  mall_banners (seed): ad_file app_type app_id ad_link
 */
class MallApi {
    static void register(StubServer s) {
        s.on("Mall", "index", r -> {
            List<Map<String, Object>> stores = sorted(r.store.all("stores"), (a, b) -> top(b, "1") - top(a, "1"));
            List<Map<String, Object>> merchants = new ArrayList<>();
            for (Map<String, Object> st : stores.subList(0, Math.min(5, stores.size()))) {
                Map<String, Object> m = store(r.store, st);
                m.put("salenum", m.get("sales"));
                merchants.add(m);
            }
            List<Object> cats = new ArrayList<>();
            for (Map<String, Object> c : r.store.where("categories", "type", "2")) {
                if (r.store.find("goods", "mcatid", c.get("catid")) != null) cats.add(c);
            }
            return Store.row("banners", HomeApi.ads(r, r.store.all("mall_banners")), "merchants", merchants, "goods_cats", cats);
        });
        s.on("Mall", "merchantsList", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> st : r.store.all("stores")) {
                if ((!r.has("catid") || r.get("catid").equals(st.get("catid"))) && String.valueOf(st.get("name")).contains(r.get("keywords"))) {
                    Map<String, Object> m = store(r.store, st);
                    double dla = r.money("latitude") - dbl(st.get("latitude")), dlo = r.money("longitude") - dbl(st.get("longitude"));
                    m.put("d", r.has("latitude") ? dla * dla + dlo * dlo : 0);
                    out.add(m);
                }
            }
            String o = r.get("orderby");
            Comparator<Map<String, Object>> c = "2".equals(o) || "5".equals(o) ? (a, b) -> num(a.get("sales")) - num(b.get("sales"))
                    : (a, b) -> Double.compare(dbl(a.get("d")), dbl(b.get("d")));
            if ("2345".contains(o) && !o.isEmpty()) out.sort("2".equals(o) || "4".equals(o) ? c.reversed() : c);
            String p = r.has("catid") ? "2" : "1";
            out.sort((a, b) -> top(r.store.byId("stores", b.get("mid")), p) - top(r.store.byId("stores", a.get("mid")), p));
            return r.page(out);
        });
        s.on("Mall", "merchantDetail", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> st = must(r.store, "stores", r.get("mid"));
            track(r, "store_history", "mid");
            Map<String, Object> m = store(r.store, st);
            for (String k : new String[]{"address", "linktel", "tags"}) m.put(k, st.get(k));
            m.put("goods_num", String.valueOf(r.store.where("goods", "mid", st.get("id")).size()));
            m.put("salenum", m.get("sales"));
            m.put("attent_num", String.valueOf(r.store.where("store_attents", "mid", st.get("id")).size()));
            m.put("is_attent", mine(r, "store_attents", "mid", u) == null ? "0" : "1");
            return m;
        });
        s.on("Mall", "merchantCollect", r -> {
            must(r.store, "stores", r.get("mid"));
            if (mine(r, "store_attents", "mid", r.user()) != null) throw new StubServer.Fail("已关注该店铺");
            return r.store.add("store_attents", Store.row("uid", r.get("uid"), "mid", r.get("mid"), "adddate", now())).get("id");
        });
        s.on("Mall", "merchantCollectcancel", r -> drop(r, "store_attents", "mid", "未关注该店铺"));
        s.on("Mall", "goodsList", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : r.store.where("goods", "status", "1")) {
                if (eq(r, "mid", g) && eq(r, "catid", g) && eq(r, "mcatid", g) && eq(r, "recommend", g)
                        && String.valueOf(g.get("name")).contains(r.get("keywords"))) out.add(g);
            }
            out = sorted(out, (a, b) -> num(b.get("id")) - num(a.get("id")));
            String o = r.get("orderby");
            if (!o.isEmpty() && !"1".equals(o)) {
                Comparator<Map<String, Object>> c = "3".equals(o) || "4".equals(o) ? (a, b) -> Double.compare(dbl(a.get("price")), dbl(b.get("price")))
                        : (a, b) -> num(a.get("sales")) - num(b.get("sales"));
                out.sort("2".equals(o) || "4".equals(o) ? c.reversed() : c);
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> g : r.page(out)) rows.add(goodsRow(r.store, g));
            return rows;
        });
        s.on("Mall", "goodsDetail", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> g = must(r.store, "goods", r.get("gid"));
            Map<String, Object> st = must(r.store, "stores", g.get("mid"));
            track(r, "goods_history", "gid");
            List<Map<String, Object>> cm = r.store.where("goods_comments", "gid", g.get("id"));
            List<Object> others = new ArrayList<>();
            for (Map<String, Object> o : r.store.where("goods", "mid", g.get("mid"))) {
                if (others.size() < 4 && "1".equals(o.get("status")) && o != g) others.add(goodsRow(r.store, o));
            }
            Map<String, Object> sm = store(r.store, st);
            return Store.row("goods_name", g.get("name"), "goods_thumb", g.get("thumb"), "goods_price", g.get("price"),
                    "goods_old_price", g.get("old_price"), "goods_collect_status", mine(r, "goods_collects", "gid", u) == null ? "0" : "1",
                    "comments", cm.subList(0, Math.min(2, cm.size())), "comment_nums", String.valueOf(cm.size()),
                    "comment_good_rate", rate(cm), "mid", g.get("mid"), "goods_attribute_child", g.get("attrs"),
                    "merchant_linktel", st.get("linktel"), "merchant_logo", st.get("logo"), "merchant_name", st.get("name"),
                    "merchant_catname", st.get("catname"), "merchant_cmtrate", sm.get("cmtrate"), "merchant_address", st.get("address"),
                    "merchant_attent", String.valueOf(r.store.where("store_attents", "mid", st.get("id")).size()),
                    "merchant_goodsnum", String.valueOf(r.store.where("goods", "mid", st.get("id")).size()),
                    "merchant_salenums30", sm.get("sales"), "goods_list", others, "goods_thumb_arr", g.get("thumbs"),
                    "share_url", "/index.php?g=App&m=Mall&a=show&gid=" + g.get("id"));
        });
        s.on("Mall", "show", r -> {
            Map<String, Object> g = must(r.store, "goods", r.get("gid"));
            return new StubServer.Page(String.valueOf(g.get("name")), HomeApi.str(g, "content"), HomeApi.thumbs(r, g));
        });
        s.on("Mall", "commentsList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : r.store.where("goods_comments", "gid", r.get("gid"))) {
                int star = num(c.get("star"));
                int kind = star >= 4 ? 1 : star == 3 ? 2 : 3;
                if (!r.has("type") || r.num("type", 0) == kind) out.add(c);
            }
            return r.page(sorted(out, (a, b) -> num(b.get("id")) - num(a.get("id"))));
        });
        s.on("Mall", "checkSkuPrice", r -> {
            r.user();
            return skuRow(must(r.store, "goods", r.get("gid")), r.get("sku"));
        });
        s.on("Mall", "collectGoods", r -> {
            must(r.store, "goods", r.get("gid"));
            if (mine(r, "goods_collects", "gid", r.user()) != null) throw new StubServer.Fail("已收藏该商品");
            return r.store.add("goods_collects", Store.row("uid", r.get("uid"), "gid", r.get("gid"), "adddate", now())).get("id");
        });
        s.on("Mall", "cancelCollectGoods", r -> drop(r, "goods_collects", "gid", "未收藏该商品"));
        s.on("Mall", "addcart", r -> {
            r.user();
            Map<String, Object> g = must(r.store, "goods", r.get("gid"));
            if (!"1".equals(g.get("status"))) throw new StubServer.Fail("商品已下架");
            Map<String, Object> sku = null;
            for (Object o : (List<?>) g.get("skus")) {
                if (((Map<?, ?>) o).get("tid").equals(r.get("sku"))) sku = skuRow(g, String.valueOf(((Map<?, ?>) o).get("skutxt")));
            }
            int num = r.num("buy_num", 0);
            if (sku == null) throw new StubServer.Fail("请选择商品规格");
            if (num < 1) throw new StubServer.Fail("请选择购买数量");
            boolean buy = "1".equals(r.get("isbuy"));
            Map<String, Object> cart = null;
            for (Map<String, Object> c : r.store.where("carts", "uid", r.get("uid"))) {
                if (!buy && c.get("gid").equals(g.get("id")) && c.get("tid").equals(sku.get("tid")) && !"1".equals(c.get("isbuy"))) cart = c;
            }
            int total = num + (cart == null ? 0 : num(cart.get("buy_num")));
            if (total > num(sku.get("stock"))) throw new StubServer.Fail("库存不足");
            if (cart == null) {
                cart = r.store.add("carts", Store.row("uid", r.get("uid"), "mid", g.get("mid"), "gid", g.get("id"), "tid", sku.get("tid"),
                        "skutxt", sku.get("skutxt"), "goods_name", g.get("name"), "goods_thumb", sku.get("thumb"),
                        "goods_price", sku.get("gprice"), "isbuy", buy ? "1" : "0"));
            }
            cart.put("buy_num", String.valueOf(total));
            return Store.row("cid", cart.get("id"));
        });
        s.on("Mall", "getMcategory", r -> {
            Map<String, Object> u = r.user();
            Object mid = r.has("mid") ? r.get("mid") : (r.store.find("stores", "uid", u.get("id")) == null ? "" : r.store.find("stores", "uid", u.get("id")).get("id"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : r.store.where("goods_cats", "mid", mid)) out.add(Store.row("catid", c.get("id"), "catname", c.get("catname")));
            return out;
        });
        s.on("MemberMall", "index", r -> {
            Map<String, Object> u = r.user();
            int[] n = new int[5];
            for (Map<String, Object> o : r.store.where("orders", "uid", u.get("id"))) {
                n[0]++;
                int st = num(o.get("status"));
                if (st >= 1 && st <= 4) n[st]++;
            }
            return Store.row("headimgurl", u.get("headimgurl"), "nickname", u.get("realname"), "all_num", "" + n[0],
                    "dfk_num", "" + n[1], "dsh_num", "" + n[2], "dpj_num", "" + n[3], "tk_num", "" + n[4]);
        });
        s.on("MemberMall", "collectGoodsList", r -> listOf(r, "goods_collects", "gid"));
        s.on("MemberMall", "cancel_collect", r -> drop(r, "goods_collects", "gid", "未收藏该商品"));
        s.on("MemberMall", "attentList", r -> listOf(r, "store_attents", "mid"));
        s.on("MemberMall", "historyList", r -> listOf(r, "goods_history", "gid"));
        s.on("MemberMall", "cancel_history", r -> drop(r, "goods_history", "gid", "记录不存在"));
        s.on("MemberMall", "merchantHistoryList", r -> listOf(r, "store_history", "mid"));
        s.on("MemberMall", "delMhistory", r -> drop(r, "store_history", "mid", "记录不存在"));
    }

    static int num(Object o) {
        try {
            return Integer.parseInt(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(Object o) {
        try {
            return Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static List<Map<String, Object>> sorted(List<Map<String, Object>> l, Comparator<Map<String, Object>> c) {
        List<Map<String, Object>> out = new ArrayList<>(l);
        out.sort(c);
        return out;
    }

    /** 1 while the store's promotion of this placement ("1" the mall home, "2" its category) runs, else 0. */
    static int top(Map<String, Object> st, String place) {
        return place.equals(st.get("top_type")) && String.valueOf(st.get("top_end")).compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) >= 0 ? 1 : 0;
    }

    /** The filter param is absent, or equals the row's value. */
    static boolean eq(Req r, String k, Map<String, Object> row) {
        return !r.has(k) || r.get(k).equals(String.valueOf(row.get(k)));
    }

    static Map<String, Object> must(Store store, String table, Object id) {
        Map<String, Object> row = store.byId(table, id);
        if (row == null) throw new StubServer.Fail("商品或店铺不存在");
        return row;
    }

    /** Good comments (4-5 stars) in percent of all; "100" when there are none. */
    static String rate(List<Map<String, Object>> comments) {
        int good = 0;
        for (Map<String, Object> c : comments) if (num(c.get("star")) >= 4) good++;
        return comments.isEmpty() ? "100" : String.valueOf(good * 100 / comments.size());
    }

    /** A store as the lists show it (MallBean). */
    static Map<String, Object> store(Store store, Map<String, Object> st) {
        int sales = 0;
        for (Map<String, Object> g : store.where("goods", "mid", st.get("id"))) sales += num(g.get("sales"));
        return Store.row("mid", st.get("id"), "logo", st.get("logo"), "name", st.get("name"), "catname", st.get("catname"),
                "cmtrate", rate(store.where("goods_comments", "mid", st.get("id"))), "sales", String.valueOf(sales));
    }

    /** A goods as the lists show it (MallProListBean). */
    static Map<String, Object> goodsRow(Store store, Map<String, Object> g) {
        return Store.row("gid", g.get("id"), "thumb", g.get("thumb"), "goods_name", g.get("name"), "goods_price", g.get("price"),
                "goods_sales", g.get("sales"), "goods_cmts", String.valueOf(store.where("goods_comments", "gid", g.get("id")).size()));
    }

    /** The SKU of these attribute values (GoodsSkuBean + stock), refused when the goods has none such. */
    static Map<String, Object> skuRow(Map<String, Object> g, String skutxt) {
        for (Object o : (List<?>) g.get("skus")) {
            Map<?, ?> k = (Map<?, ?>) o;
            if (k.get("skutxt").equals(skutxt)) {
                return Store.row("tid", k.get("tid"), "mid", g.get("mid"), "skutxt", skutxt, "thumb", k.get("thumb"),
                        "gprice", k.get("gprice"), "sku", k.get("tid"), "stock", String.valueOf(k.get("stock")));
            }
        }
        throw new StubServer.Fail("所选规格暂无供应");
    }

    /** The user's row of the table for the id param (gid/mid), or null. */
    static Map<String, Object> mine(Req r, String table, String key, Map<String, Object> u) {
        for (Map<String, Object> row : r.store.where(table, "uid", u.get("id"))) {
            if (r.get(key).equals(row.get(key))) return row;
        }
        return null;
    }

    /** Notes a view of the goods/store by the user, as the newest one. */
    static void track(Req r, String table, String key) {
        Map<String, Object> row = mine(r, table, key, r.user());
        if (row != null) r.store.remove(table, row.get("id"));
        r.store.add(table, Store.row("uid", r.get("uid"), key, r.get(key), "adddate", now()));
    }

    static Object drop(Req r, String table, String key, String missing) {
        Map<String, Object> row = mine(r, table, key, r.user());
        if (row == null) throw new StubServer.Fail(missing);
        r.store.remove(table, row.get("id"));
        return "";
    }

    /** The user's collected/followed/viewed goods or stores, newest first, paged. */
    static Object listOf(Req r, String table, String key) {
        r.user();
        List<Map<String, Object>> rows = sorted(r.store.where(table, "uid", r.get("uid")), (a, b) -> num(b.get("id")) - num(a.get("id")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : r.page(rows)) {
            Map<String, Object> t = r.store.byId("gid".equals(key) ? "goods" : "stores", row.get(key));
            if (t != null) out.add("gid".equals(key) ? goodsRow(r.store, t) : store(r.store, t));
        }
        return out;
    }
}
