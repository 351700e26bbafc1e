/*
 * Holds the saved profile as nine strings, each with a setter that takes v and each null until
 * set.
 */
package com.elnotro.client.model;

/** My saved profile (getuserInfo). */
public class MyInfoBean {
    private String telphone, realname, birthday, sex, sex_name, profession, profession_name, marriage_name, interest;

    public String getTelphone() { return telphone; }
    public void setTelphone(String v) { telphone = v; }
    public String getRealname() { return realname; }
    public void setRealname(String v) { realname = v; }
    /**
     * The birthday is text in whatever format it was set in; nothing here parses or checks it.
     */
    public String getBirthday() { return birthday; }
    public void setBirthday(String v) { birthday = v; }
    /**
     * sex and profession each pair with a _name field, while marriage has only its _name field and
     * interest stands alone.
     */
    public String getSex() { return sex; }
    public void setSex(String v) { sex = v; }
    public String getSex_name() { return sex_name; }
    public void setSex_name(String v) { sex_name = v; }
    public String getProfession() { return profession; }
    public void setProfession(String v) { profession = v; }
    public String getProfession_name() { return profession_name; }
    public void setProfession_name(String v) { profession_name = v; }
    public String getMarriage_name() { return marriage_name; }
    public void setMarriage_name(String v) { marriage_name = v; }
    public String getInterest() { return interest; }
    public void setInterest(String v) { interest = v; }
}
