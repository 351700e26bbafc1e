/*
 * Holds the user summary as twelve string fields, each with a plain getter and setter and no
 * parsing or checks.
 */
package com.elnotro.client.model;

/** The logged-in user's summary (userIndex). */
public class UserBean {
    /**
     * Counts, balances and flags such as vipdays, money, platb, rec_num and isread are kept as
     * text, so callers that compare or add them must parse them first, and each stays null until
     * its setter runs.
     */
    private String headimgurl, nickname, username, vipdays, lastreadtimes, isread, money, platb,
            last_lottery, share_url, rec_num, remark_desc;

    /**
     * The setters overwrite the field with whatever they receive, including null or an empty
     * string.
     */
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String v) { headimgurl = v; }
    public String getNickname() { return nickname; }
    public void setNickname(String v) { nickname = v; }
    public String getUsername() { return username; }
    public void setUsername(String v) { username = v; }
    public String getVipdays() { return vipdays; }
    public void setVipdays(String v) { vipdays = v; }
    public String getLastreadtimes() { return lastreadtimes; }
    public void setLastreadtimes(String v) { lastreadtimes = v; }
    public String getIsread() { return isread; }
    public void setIsread(String v) { isread = v; }
    public String getMoney() { return money; }
    public void setMoney(String v) { money = v; }
    public String getPlatb() { return platb; }
    public void setPlatb(String v) { platb = v; }
    public String getLast_lottery() { return last_lottery; }
    public void setLast_lottery(String v) { last_lottery = v; }
    public String getShare_url() { return share_url; }
    public void setShare_url(String v) { share_url = v; }
    public String getRec_num() { return rec_num; }
    public void setRec_num(String v) { rec_num = v; }
    public String getRemark_desc() { return remark_desc; }
    public void setRemark_desc(String v) { remark_desc = v; }
}
