package com.elnotro.client.model;

/** A resume an employer received or downloaded: record id, resume id (jid), job name, name, date. */
public class GetResmeBean {
    private String id, jid, pos_name, username, adddate;

    public String getId() { return id; }
    public void setId(String v) { id = v; }
    public String getJid() { return jid; }
    public void setJid(String v) { jid = v; }
    public String getPos_name() { return pos_name; }
    public void setPos_name(String v) { pos_name = v; }
    public String getUsername() { return username; }
    public void setUsername(String v) { username = v; }
    public String getAdddate() { return adddate; }
    public void setAdddate(String v) { adddate = v; }
}
