/*
 * Holds fifteen string fields for an account, phone, token, user id, balances and status markers,
 * with plain getters and setters. Since every value is a string, nothing here parses amounts,
 * checks a token's form or turns status values into booleans.
 */
package com.elnotro.client.model;

public class LoginBean {
    /**
     * 账号
     */
    private String telphone;
    /**
     * access_token is stored and returned as given, with no expiry or validity tracked by this
     * class.
     */
    private String access_token;
    /*用户id*/
    private String uid;
    private String realname;
    /**
     * iscert and is_company, like ismerchant and resume_status, are strings, so tests against them
     * are string comparisons and an unset one is null rather than false.
     */
    private String iscert;
    private String is_company;
    /**
     * money, merchant_money and freeze_money are text; any sum or comparison needs parsing and
     * must allow for null or non-numeric values.
     */
    private String money;
    private String merchant_money;
    private String freeze_money;
    private String platb;
    /**
     * freetimes and lastreadtimes are also strings and need parsing before use as numbers.
     */
    private String freetimes;
    private String lastreadtimes;
    private String resume_status;
    private String ismerchant;
    private String headimgurl;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getIscert() {
        return iscert;
    }

    public void setIscert(String iscert) {
        this.iscert = iscert;
    }

    public String getIs_company() {
        return is_company;
    }

    public void setIs_company(String is_company) {
        this.is_company = is_company;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMerchant_money() {
        return merchant_money;
    }

    public void setMerchant_money(String merchant_money) {
        this.merchant_money = merchant_money;
    }

    public String getFreeze_money() {
        return freeze_money;
    }

    public void setFreeze_money(String freeze_money) {
        this.freeze_money = freeze_money;
    }

    public String getPlatb() {
        return platb;
    }

    public void setPlatb(String platb) {
        this.platb = platb;
    }

    public String getFreetimes() {
        return freetimes;
    }

    public void setFreetimes(String freetimes) {
        this.freetimes = freetimes;
    }

    public String getLastreadtimes() {
        return lastreadtimes;
    }

    public void setLastreadtimes(String lastreadtimes) {
        this.lastreadtimes = lastreadtimes;
    }

    public String getResume_status() {
        return resume_status;
    }

    public void setResume_status(String resume_status) {
        this.resume_status = resume_status;
    }

    public String getIsmerchant() {
        return ismerchant;
    }

    public void setIsmerchant(String ismerchant) {
        this.ismerchant = ismerchant;
    }
}
