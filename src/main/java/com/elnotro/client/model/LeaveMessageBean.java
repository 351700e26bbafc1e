/*
 * Holds one comment row as seven strings, each set through a setter that takes v.
 */
package com.elnotro.client.model;

/** One comment on a notice as its publisher moderates it (msgManage). */
public class LeaveMessageBean {
    /**
     * status is a state held as text, so it is compared as a string; reply_str is null until set,
     * so a row without a reply must be allowed for.
     */
    private String id, headimgurl, nickname, adddate, contents, status, reply_str;

    public String getId() { return id; }
    public void setId(String v) { id = v; }
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String v) { headimgurl = v; }
    public String getNickname() { return nickname; }
    public void setNickname(String v) { nickname = v; }
    public String getAdddate() { return adddate; }
    public void setAdddate(String v) { adddate = v; }
    public String getContents() { return contents; }
    public void setContents(String v) { contents = v; }
    public String getStatus() { return status; }
    public void setStatus(String v) { status = v; }
    public String getReply_str() { return reply_str; }
    public void setReply_str(String v) { reply_str = v; }
}
