package com.elnotro.client;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.elnotro.client.model.GlobalConfig;
import com.elnotro.server.StubServer;
import com.loopj.android.http.AsyncHttpClient;

import fi.iki.elonen.NanoHTTPD;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared test set-up: the backend stand-in, the device's part, a logged-in user, waiting. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in (once), back to its seed, and does the device's part. */
    public static StubServer start() throws Exception {
        StubServer s = StubServer.launch();
        // Answers still on their way from the previous test are let in, then dropped unread.
        for (int i = 0; i < 100 && requests() > 0; i++) {
            Thread.sleep(50);
        }
        org.robolectric.shadows.ShadowPausedLooper.resetLoopers();
        // loopj meets the JVM's httpclient here, not Android's: now and then a pooled connection
        // is found shut down before anything is sent. Such a request is tried again.
        com.loopj.android.http.AsyncHttpClient.allowRetryExceptionClass(java.io.InterruptedIOException.class);
        s.reset();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return s;
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(GlobalConfig.SP_NAME, Context.MODE_PRIVATE);
    }

    /** A user in the stand-in with the given fields, logged in as the app's login leaves the prefs. */
    public static Map<String, Object> loginAs(StubServer s, Object... fields) {
        Map<String, Object> u = com.elnotro.server.TestAccess.newUser(s);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            u.put((String) fields[i], fields[i + 1]);
        }
        Map<String, Object> bean = com.elnotro.server.TestAccess.login(u);
        SharedPreferences.Editor e = prefs().edit();
        for (Map.Entry<String, Object> f : bean.entrySet()) {
            e.putString(f.getKey(), String.valueOf(f.getValue()));
        }
        e.putBoolean("isMerchant", false).commit();
        return u;
    }

    /**
     * Runs the main looper until the condition holds and no request is on its way (answers arrive
     * on loopj's threads; a late one would change the screen after the condition was read).
     */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            boolean answered = requests() == 0;
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean() && answered) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting");
    }

    /** What the stand-in serves at a URL the app built, as a browser fetches it: the content type, a line break, the body. */
    public static String fetch(String url) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return c.getContentType() + "\n" + (in.hasNext() ? in.next() : "");
        }
    }

    /** Runs a step with the stand-in stopped, as with no network: each request fails at once. */
    public static void offline(StubServer s, Runnable step) throws java.io.IOException {
        AsyncHttpClient client = client();
        client.setMaxRetriesAndTimeout(0, 0);
        s.stop();
        try {
            step.run();
        } finally {
            s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            client.setMaxRetriesAndTimeout(AsyncHttpClient.DEFAULT_MAX_RETRIES, AsyncHttpClient.DEFAULT_RETRY_SLEEP_TIME_MILLIS);
        }
    }

    /** Runs a step with the stand-in's address giving each request the next answer (an empty one is a status 500, null a dropped connection), until all are given. */
    public static void answering(StubServer s, Runnable step, String... answers) throws java.io.IOException {
        java.util.concurrent.atomic.AtomicInteger came = new java.util.concurrent.atomic.AtomicInteger();
        com.sun.net.httpserver.HttpServer other = com.sun.net.httpserver.HttpServer.create();
        other.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            String answer = answers[came.get()];
            if (answer != null) {
                byte[] b = answer.getBytes("UTF-8");
                ex.sendResponseHeaders(b.length == 0 ? 500 : 200, b.length == 0 ? -1 : b.length);
                ex.getResponseBody().write(b);
            }
            ex.close();
            came.incrementAndGet();
        });
        offline(s, () -> {
            try {
                other.bind(new java.net.InetSocketAddress(java.net.URI.create(s.base).getPort()), 0);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            other.start();
            try {
                step.run();
                // The main looper is left alone, so the answers are read once the stand-in is back.
                for (long end = System.currentTimeMillis() + 30000; came.get() < answers.length; java.util.concurrent.locks.LockSupport.parkNanos(20000000)) {
                    if (System.currentTimeMillis() > end) fail("timed out waiting");
                }
            } finally {
                other.stop(0);
            }
        });
    }

    /** Requests loopj is still working on. */
    private static int requests() {
        return ((java.util.concurrent.ThreadPoolExecutor) client().getThreadPool()).getActiveCount();
    }

    private static AsyncHttpClient client() {
        try {
            java.lang.reflect.Field client = com.elnotro.client.core.common.HttpHelper.class.getDeclaredField("client");
            client.setAccessible(true);
            return (AsyncHttpClient) client.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
