// Stand-in for the Umeng social SDK's Log (SDK not served by any registry).
package com.umeng.socialize.utils;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
