/*
 * Holds one record as nine String fields, each with a getter and a setter, and has no other logic.
 * Every field starts as null. A setter stores exactly the reference it is given, with no trimming,
 * parsing or validation, so empty or malformed values pass through unchanged. Field and accessor
 * names keep their underscores, as in getSex_age and setTotal_num.
 */
package com.elnotro.client.model;

/**
 * 粉丝bean
 */

public class MerchantFunsBean {
    private String duid;
    private String nickname;
    private String headimgurl;
    private String regdate;
    private String sex_age;
    private String citys;
    private String loves;
    private String marriage;
    /**
     * Held as a String like every other field, so any numeric use needs parsing by the caller,
     * which must also handle null and non-numeric text.
     */
    private String total_num;

    public String getDuid() {
        return duid;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getSex_age() {
        return sex_age;
    }

    public void setSex_age(String sex_age) {
        this.sex_age = sex_age;
    }

    public String getCitys() {
        return citys;
    }

    public void setCitys(String citys) {
        this.citys = citys;
    }

    public String getLoves() {
        return loves;
    }

    public void setLoves(String loves) {
        this.loves = loves;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }
}
