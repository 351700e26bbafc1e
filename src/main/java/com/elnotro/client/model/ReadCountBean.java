/*
 * Plain string holder with a getter and setter per field and no checks, so every value comes back
 * exactly as last set and stays null until set.
 */
package com.elnotro.client.model;

/** One reader of a notice (readList). */
public class ReadCountBean {
    private String uid, headimgurl, nickname, adddate;

    public String getUid() { return uid; }
    public void setUid(String v) { uid = v; }
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String v) { headimgurl = v; }
    public String getNickname() { return nickname; }
    public void setNickname(String v) { nickname = v; }
    public String getAdddate() { return adddate; }
    public void setAdddate(String v) { adddate = v; }
}
