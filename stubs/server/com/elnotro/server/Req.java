/* Part of the backend stand-in (see StubServer): one request's parameters, login check and paging. */
package com.elnotro.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Req {
    public final StubServer server;
    public final Store store;
    public final Map<String, String> params;
    /** Multipart uploads: field name → URL under which the saved file is served. */
    public final Map<String, String> files;

    Req(StubServer server, Map<String, String> params, Map<String, String> files) {
        this.server = server;
        this.store = server.store;
        this.params = params;
        this.files = files;
    }

    /** The parameter's value, "" when absent. */
    public String get(String k) {
        String v = params.get(k);
        return v == null ? "" : v;
    }

    public boolean has(String k) {
        return !get(k).isEmpty();
    }

    public int num(String k, int def) {
        try {
            return Integer.parseInt(get(k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double money(String k) {
        try {
            return Double.parseDouble(get(k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The logged-in user; refuses with errcode "10086" when uid/access_token don't match. */
    public Map<String, Object> user() {
        Map<String, Object> u = store.byId("users", get("uid"));
        if (u == null || !has("access_token") || !get("access_token").equals(u.get("access_token"))) {
            throw new StubServer.Fail("登录已过期，请重新登录", "10086");
        }
        return u;
    }

    /** The logged-in user when uid/access_token are sent and match, else null (no refusal). */
    public Map<String, Object> userOrNull() {
        Map<String, Object> u = store.byId("users", get("uid"));
        return u != null && get("access_token").equals(u.get("access_token")) ? u : null;
    }

    /** One page of the list, by the app's page (1-based) and pagesize (default 10). */
    public <T> List<T> page(List<T> all) {
        int size = num("pagesize", 10);
        int from = (Math.max(num("page", 1), 1) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
