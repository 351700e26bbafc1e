/*
 * Holds one referred user as four strings; nothing here interprets sex or reg_date, so callers
 * show or map them.
 */
package com.elnotro.client.model;

/** A user I referred (recman_list). */
public class MyRecommandBean {
    private String headimgurl, nickname, sex, reg_date;

    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String v) { headimgurl = v; }
    public String getNickname() { return nickname; }
    public void setNickname(String v) { nickname = v; }
    public String getSex() { return sex; }
    public void setSex(String v) { sex = v; }
    public String getReg_date() { return reg_date; }
    public void setReg_date(String v) { reg_date = v; }
}
