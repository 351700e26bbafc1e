/*
 * Holds one advert slot as four strings with getters and setters; nothing is parsed or checked, so
 * each value is null until set.
 */
package com.elnotro.client.model;

/** An advert slot entry (bannerUrl): image URL and what a tap opens. */
public class BannerBean {
    private String ad_file;
    /**
     * Kept as text even though it names a kind, so callers compare it with string values.
     */
    private String app_type;
    private String app_id;
    private String ad_link;

    public String getAd_file() { return ad_file; }
    public void setAd_file(String ad_file) { this.ad_file = ad_file; }
    public String getApp_type() { return app_type; }
    public void setApp_type(String app_type) { this.app_type = app_type; }
    public String getApp_id() { return app_id; }
    public void setApp_id(String app_id) { this.app_id = app_id; }
    public String getAd_link() { return ad_link; }
    public void setAd_link(String ad_link) { this.ad_link = ad_link; }
}
