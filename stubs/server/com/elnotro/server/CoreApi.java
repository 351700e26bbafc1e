/* Part of the backend stand-in (see StubServer): logins, users and what every area shares. */
package com.elnotro.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class CoreApi {
    static void register(StubServer s) {
        s.on("Login", "wechatLogin", r -> {
            if (!r.has("unionid")) {
                throw new StubServer.Fail("授权信息不完整");
            }
            Map<String, Object> u = r.store.find("users", "unionid", r.get("unionid"));
            if (u == null) {
                u = newUser(r.store);
                u.put("unionid", r.get("unionid"));
                u.put("realname", r.get("nickname"));
                u.put("headimgurl", r.get("headimgurl"));
            }
            return login(u);
        });
        s.on("Login", "normalLogin", r -> {
            Map<String, Object> u = r.store.find("users", "telphone", r.get("telphone"));
            if (u == null || !r.has("password") || !r.get("password").equals(u.get("password"))) {
                throw new StubServer.Fail("账号或密码错误");
            }
            return login(u);
        });
        s.on("Login", "logout", r -> {
            r.user().put("access_token", "");
            return "";
        });
        s.on("Login", "appSendcode", r -> {
            r.store.remove("smscodes", r.get("telephone"));
            r.store.add("smscodes", Store.row("id", r.get("telephone"), "code", String.valueOf(100000 + new Random().nextInt(900000))));
            return "";
        });
        s.on("Index", "android", r -> {
            List<Map<String, Object>> releases = r.store.all("releases");
            return releases.get(releases.size() - 1);
        });
        s.on("Html", "index", r -> {
            Map<String, Object> p = r.store.byId("pages", r.get("id"));
            if (p == null) throw new StubServer.Fail("页面不存在");
            return new StubServer.Page(String.valueOf(p.get("title")), "<p>" + StubServer.Page.esc(p.get("content")) + "</p>", new ArrayList<>());
        });
        s.on("Publicdata", "getCatetype", r -> r.store.where("categories", "type", r.get("type")));
        s.on("Publicdata", "getSystemconfig", r -> r.store.all("systemconfig").get(0));
        s.on("Publicdata", "getHotKeywords", r -> r.store.where("hot_keywords", "type", r.get("type")));
        s.on("Publicdata", "getAdsindex", HomeApi::ads);
        s.on("Index", "uploadsImgone", r -> {
            r.user();
            if (r.files.isEmpty()) {
                throw new StubServer.Fail("请选择图片");
            }
            return r.files.values().iterator().next().substring(r.server.base.length());
        });
    }

    /** Whether the code sent by appSendcode to this phone matches (the code is then used up). */
    static boolean codeOk(Store store, String phone, String code) {
        Map<String, Object> c = store.byId("smscodes", phone);
        return c != null && c.get("code").equals(code) && store.remove("smscodes", phone);
    }

    /** A new user row with every field that LoginBean reads (ismerchant "1": may apply for a shop; "2": shop approved). */
    static Map<String, Object> newUser(Store store) {
        return store.add("users", Store.row("telphone", "", "realname", "", "headimgurl", "",
                "iscert", "0", "is_company", "0", "money", "0.00", "merchant_money", "0.00",
                "freeze_money", "0.00", "platb", "0", "freetimes", "0", "lastreadtimes", "0",
                "resume_status", "1", "ismerchant", "1", "password", ""));
    }

    /** Hands out a fresh access_token and answers the LoginBean fields. */
    static Map<String, Object> login(Map<String, Object> u) {
        u.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        Map<String, Object> out = Store.row("uid", u.get("id"));
        for (String k : new String[]{"access_token", "telphone", "realname", "headimgurl", "iscert",
                "is_company", "money", "merchant_money", "freeze_money", "platb", "freetimes",
                "lastreadtimes", "resume_status", "ismerchant"}) {
            out.put(k, u.get(k));
        }
        return out;
    }
}
