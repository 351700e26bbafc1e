// Stand-in for the JPush SDK's JPushInterface (SDK not served by any registry; the push service
// is not rebuilt).
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
    }
}
