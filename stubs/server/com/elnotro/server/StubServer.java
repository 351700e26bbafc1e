/*
 * Stand-in for the app's backend, which can't be had here: a small in-process HTTP server
 * (NanoHTTPD) answering the single "/index.php" entry point. The handler is picked by the m and a
 * query parameters that Urls gives; answers are the ResultConsel envelope {flag, msg, data,
 * errcode}. It stores what the app posts (Store), seeds reference lists from seed.json beside it,
 * checks uid/access_token (errcode "10086" when they don't match) and saves multipart uploads,
 * serving them back under /uploads/ (with placeholder.png, the seed's pictures); the pages the app
 * opens in its web views are served as HTML. Each area of the app registers its endpoints in its own
 * *Api class.
 */
package com.elnotro.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class StubServer extends NanoHTTPD {

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refusal: answered with flag "Error", the message and the errcode. */
    public static class Fail extends RuntimeException {
        public final String errcode;

        public Fail(String msg) {
            this(msg, "");
        }

        public Fail(String msg, String errcode) {
            super(msg);
            this.errcode = errcode;
        }
    }

    /** An answer served as an HTML page (the app's web views) instead of the envelope. */
    public static class Page {
        final String html;

        /** The title, the body (HTML) and the pictures (URLs) below it. */
        Page(String title, String body, List<?> pictures) {
            StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(esc(title))
                    .append("</title></head><body><h3>").append(esc(title)).append("</h3>").append(body);
            for (Object p : pictures) {
                b.append("<p><img style=\"max-width:100%\" src=\"").append(esc(p)).append("\"></p>");
            }
            html = b.append("</body></html>").toString();
        }

        static String esc(Object text) {
            return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }
    }

    private static StubServer running;

    public final Store store = new Store();
    public final String base;
    public final File uploads;
    private final Map<String, Handler> routes = new HashMap<>();
    private int uploadCount;

    private StubServer(String base, int port) throws IOException {
        super("127.0.0.1", port);
        this.base = base;
        uploads = Files.createTempDirectory("stub-uploads").toFile();
        store.seed(new File("stubs/server/seed.json"));
        Files.copy(new File("stubs/server/placeholder.png").toPath(), new File(uploads, "placeholder.png").toPath()); // the seed's pictures
        CoreApi.register(this);
        HomeApi.register(this);
        PersonApi.register(this);
        JobsApi.register(this);
        RecruitApi.register(this);
        MallApi.register(this);
        BuyApi.register(this);
        MerchantApi.register(this);
        ShopApi.register(this);
    }

    /** Starts the server once per process on the address of the urls.host setting. */
    public static synchronized StubServer launch() throws IOException {
        if (running == null) {
            String host = System.getProperty("urls.host", "http://127.0.0.1:18080");
            running = new StubServer(host, URI.create(host).getPort());
            running.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        }
        return running;
    }

    /** Clears everything stored, back to the seed. */
    public void reset() {
        store.clear();
        store.seed(new File("stubs/server/seed.json"));
    }

    public void on(String m, String a, Handler h) {
        routes.put(m + "/" + a, h);
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (session.getUri().startsWith("/uploads/")) {
            File f = new File(uploads, session.getUri().substring("/uploads/".length()));
            try {
                return newFixedLengthResponse(Response.Status.OK, "image/png", new FileInputStream(f), f.length());
            } catch (IOException e) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "");
            }
        }
        Map<String, String> files = new HashMap<>();
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, String> saved = new HashMap<>();
        try {
            if (session.getMethod() == Method.POST) {
                session.parseBody(files);
            }
            for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
                params.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
            }
            for (Map.Entry<String, String> e : files.entrySet()) {
                if ("postData".equals(e.getKey())) {
                    continue;
                }
                if (params.get(e.getKey()) == null) { // a text part with a Content-Type (loopj's multipart) is no file
                    params.put(e.getKey(), new String(Files.readAllBytes(new File(e.getValue()).toPath()), "UTF-8"));
                    continue;
                }
                String name = (++uploadCount) + "-" + new File(params.getOrDefault(e.getKey(), "f")).getName();
                Files.copy(new File(e.getValue()).toPath(), new File(uploads, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
                saved.put(e.getKey(), base + "/uploads/" + name);
                params.put(e.getKey(), base + "/uploads/" + name);
            }
        } catch (Exception e) {
            return envelope("Error", e.toString(), "", "");
        }
        Handler h = routes.get(params.get("m") + "/" + params.get("a"));
        if (h == null) {
            return envelope("Error", "未知接口 " + params.get("m") + "/" + params.get("a"), "", "");
        }
        try {
            Object data;
            synchronized (store) {
                data = h.handle(new Req(this, params, saved));
            }
            if (data instanceof Page) {
                return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", ((Page) data).html);
            }
            return envelope("Success", "操作成功", data == null ? "" : data, "");
        } catch (Fail f) {
            return envelope("Error", f.getMessage(), "", f.errcode);
        } catch (Exception e) {
            return envelope("Error", e.toString(), "", "");
        }
    }

    private Response envelope(String flag, String msg, Object data, String errcode) {
        JSONObject o = new JSONObject(true);
        o.put("flag", flag);
        o.put("msg", msg);
        o.put("data", data);
        o.put("errcode", errcode);
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8",
                JSON.toJSONString(o, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect));
    }
}
