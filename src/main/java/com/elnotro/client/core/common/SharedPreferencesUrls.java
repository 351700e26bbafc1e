/*
 * Singleton over one private preferences file named by GlobalConfig.SP_NAME, offering string reads
 * and string or boolean writes.
 */
package com.elnotro.client.core.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnotro.client.model.GlobalConfig;

/** App preferences; init(Context) is called once by the Application. */
public class SharedPreferencesUrls {
    private static SharedPreferencesUrls instance;
    private final SharedPreferences sp;

    private SharedPreferencesUrls(Context context) {
        sp = context.getSharedPreferences(GlobalConfig.SP_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Keeps the application context so no activity is held; a second call replaces the
        // instance.
        instance = new SharedPreferencesUrls(context.getApplicationContext());
    }

    public static SharedPreferencesUrls getInstance() {
        // Null until init has run.
        return instance;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
