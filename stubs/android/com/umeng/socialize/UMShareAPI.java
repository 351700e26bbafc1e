// Stand-in for the Umeng social SDK's UMShareAPI (SDK not served by any registry; the WeChat
// sign-in service is not rebuilt): authorizing hands back the profile in `profile` (settable;
// by default derived from the device) and a per-process flag answers isAuthorize.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static Map<String, String> profile;
    private static final UMShareAPI API = new UMShareAPI();
    private boolean authorized;

    public static UMShareAPI get(Context context) {
        if (profile == null) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String unionid = "wx-" + (id != null ? id : context.getPackageName());
            profile = new HashMap<>();
            profile.put("unionid", unionid);
            profile.put("name", unionid);
            profile.put("profile_image_url", "");
        }
        return API;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized;
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        authorized = false;
        listener.onComplete(platform, 1, new HashMap<String, String>());
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        authorized = true;
        listener.onComplete(platform, 2, new HashMap<>(profile));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
