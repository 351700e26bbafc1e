/*
 * Holds one coupon's seven values as strings declared on a single line, each with a getter and a
 * setter that takes v.
 */
package com.elnotro.client.model;

/** One coupon of the merchant's (merchantcouponsList). */
public class ConponManageBean {
    /**
     * totalnum is text, so a count must be parsed before any arithmetic; the other values are
     * likewise raw strings that nothing here checks.
     */
    private String cid, thumb, title, yxq, totalnum, ispay, status;

    public String getCid() { return cid; }
    public void setCid(String v) { cid = v; }
    public String getThumb() { return thumb; }
    public void setThumb(String v) { thumb = v; }
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    public String getYxq() { return yxq; }
    public void setYxq(String v) { yxq = v; }
    public String getTotalnum() { return totalnum; }
    public void setTotalnum(String v) { totalnum = v; }
    public String getIspay() { return ispay; }
    public void setIspay(String v) { ispay = v; }
    public String getStatus() { return status; }
    public void setStatus(String v) { status = v; }
}
