// Stand-in for the Umeng social SDK's UMWeb (SDK not served by any registry; sharing is not
// rebuilt, so the page's details go nowhere).
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
