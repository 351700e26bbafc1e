/*
 * Holds a conversation's uid, headimgurl, nickname, noread, adddate and contents as plain strings.
 */
package com.elnotro.client.model;

/** A chat conversation (User/chats): the other side and the last message. */
public class UserMessageBean {
    /**
     * noread is text, not a number, so an unread count must be parsed before use; every field is
     * null until its setter runs.
     */
    private String uid, headimgurl, nickname, noread, adddate, contents;

    public String getUid() { return uid; }
    public void setUid(String v) { uid = v; }
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String v) { headimgurl = v; }
    public String getNickname() { return nickname; }
    public void setNickname(String v) { nickname = v; }
    public String getNoread() { return noread; }
    public void setNoread(String v) { noread = v; }
    public String getAdddate() { return adddate; }
    public void setAdddate(String v) { adddate = v; }
    public String getContents() { return contents; }
    public void setContents(String v) { contents = v; }
}
