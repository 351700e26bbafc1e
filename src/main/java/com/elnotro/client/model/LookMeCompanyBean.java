/*
 * Holds one company record as six strings, merchant uid, name, phone, contact, address and join
 * date, each behind a getter and setter that store and return values unchanged.
 */
package com.elnotro.client.model;

public class LookMeCompanyBean {
    /**
     * 商户uid
     */
    private String m_uid;
    //公司名称
    private String c_name;
    //电话
    private String c_tel;
    //联系人
    private String c_linkman;
    //地址
    private String c_address;
    //加入时间
    private String adddate;

    /**
     * Returns adddate as the raw string that was set; nothing here parses it as a date or checks
     * its format.
     */
    public String getM_uid() {
        return m_uid;
    }

    public void setM_uid(String m_uid) {
        this.m_uid = m_uid;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getC_tel() {
        return c_tel;
    }

    public void setC_tel(String c_tel) {
        this.c_tel = c_tel;
    }

    public String getC_linkman() {
        return c_linkman;
    }

    public void setC_linkman(String c_linkman) {
        this.c_linkman = c_linkman;
    }

    public String getC_address() {
        return c_address;
    }

    public void setC_address(String c_address) {
        this.c_address = c_address;
    }

    public String getAdddate() {
        return adddate;
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }
}
