/*
 * Carries fourteen String fields with paired getters and setters and no behavior. Values stay null
 * until set, and each setter stores its argument as is. Nothing here checks that amount-like or
 * status-like fields hold numbers or known codes. The two icon fields, usertype_1_ico and
 * usertype_2_ico, each have their own independent accessor pair.
 */
package com.elnotro.client.model;

/**
 * 商户信息
 */

public class MerchantMsgBean {
    private String aid;
    private String thumb;
    private String title;
    private String status_name;
    private String usertype_1_ico;
    private String usertype_2_ico;
    /**
     * dayreward, readmoney and sharemoney are plain text. Comparing or summing them requires
     * parsing first, because a string comparison puts "10" before "9".
     */
    private String dayreward;
    private String readmoney;
    private String sharemoney;
    private String reward_ico;
    /**
     * Separate from readmoney: setting one never changes the other, so code showing both must read
     * each getter.
     */
    private String reward_readmoney;
    private String special_txt;
    private String other_txt;
    /**
     * Stored as free text, so any check of its value is a string comparison made by the caller,
     * which must allow for null when it was never set.
     */
    private String refresh_status;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getUsertype_1_ico() {
        return usertype_1_ico;
    }

    public void setUsertype_1_ico(String usertype_1_ico) {
        this.usertype_1_ico = usertype_1_ico;
    }

    public String getUsertype_2_ico() {
        return usertype_2_ico;
    }

    public void setUsertype_2_ico(String usertype_2_ico) {
        this.usertype_2_ico = usertype_2_ico;
    }

    public String getDayreward() {
        return dayreward;
    }

    public void setDayreward(String dayreward) {
        this.dayreward = dayreward;
    }

    public String getReadmoney() {
        return readmoney;
    }

    public void setReadmoney(String readmoney) {
        this.readmoney = readmoney;
    }

    public String getSharemoney() {
        return sharemoney;
    }

    public void setSharemoney(String sharemoney) {
        this.sharemoney = sharemoney;
    }

    public String getReward_ico() {
        return reward_ico;
    }

    public void setReward_ico(String reward_ico) {
        this.reward_ico = reward_ico;
    }

    public String getReward_readmoney() {
        return reward_readmoney;
    }

    public void setReward_readmoney(String reward_readmoney) {
        this.reward_readmoney = reward_readmoney;
    }

    public String getSpecial_txt() {
        return special_txt;
    }

    public void setSpecial_txt(String special_txt) {
        this.special_txt = special_txt;
    }

    public String getOther_txt() {
        return other_txt;
    }

    public void setOther_txt(String other_txt) {
        this.other_txt = other_txt;
    }

    public String getRefresh_status() {
        return refresh_status;
    }

    public void setRefresh_status(String refresh_status) {
        this.refresh_status = refresh_status;
    }
}
