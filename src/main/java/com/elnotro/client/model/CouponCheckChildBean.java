/*
 * Holds five strings for one redeemed coupon, each null until set.
 */
package com.elnotro.client.model;

/** One redeemed coupon inside a CouponCheckBean group (mycouponChecks). */
public class CouponCheckChildBean {
    /**
     * payprice is kept as text, so summing prices means parsing each one; the dates stay in
     * whatever format they were set in.
     */
    private String title, headimgurl, adddate, usedate, payprice;

    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String v) { headimgurl = v; }
    public String getAdddate() { return adddate; }
    public void setAdddate(String v) { adddate = v; }
    public String getUsedate() { return usedate; }
    public void setUsedate(String v) { usedate = v; }
    public String getPayprice() { return payprice; }
    public void setPayprice(String v) { payprice = v; }
}
