/* Part of the backend stand-in (see StubServer): the in-memory tables, rows as maps with String ids. */
package com.elnotro.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private long nextId = 1000;

    public static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    public List<Map<String, Object>> all(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Adds the row with a new "id" unless it has one; returns it. */
    public Map<String, Object> add(String table, Map<String, Object> row) {
        if (row.get("id") == null) {
            row.put("id", String.valueOf(nextId++));
        }
        all(table).add(row);
        return row;
    }

    public Map<String, Object> byId(String table, Object id) {
        return find(table, "id", id);
    }

    /** The first row whose key equals the value (compared as text), or null. */
    public Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> r : all(table)) {
            if (String.valueOf(r.get(key)).equals(String.valueOf(value))) {
                return r;
            }
        }
        return null;
    }

    public List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : all(table)) {
            if (String.valueOf(r.get(key)).equals(String.valueOf(value))) {
                out.add(r);
            }
        }
        return out;
    }

    public boolean remove(String table, Object id) {
        return all(table).removeIf(r -> String.valueOf(r.get("id")).equals(String.valueOf(id)));
    }

    void clear() {
        tables.clear();
    }

    /** Loads the reference lists: a JSON object of table name → array of rows. */
    void seed(File f) {
        try {
            JSONObject o = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            for (String t : o.keySet()) {
                for (Object r : o.getJSONArray(t)) {
                    add(t, new LinkedHashMap<>(((JSONObject) r).getInnerMap()));
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
