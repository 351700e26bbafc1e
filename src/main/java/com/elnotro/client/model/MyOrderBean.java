/*
 * Holds one order as plain strings plus two lists: the goods lines as MyOrderChildBean and the
 * action buttons as TagBtnBean.
 */
package com.elnotro.client.model;

import java.util.List;

/** A buyer's order (orderList); btns are the actions its state allows. */
public class MyOrderBean {
    private String osn;
    private String mid;
    private String mname;
    private String status_name;
    /**
     * The list is stored as given and not copied; it is null rather than empty when never set, so
     * code that walks the goods must check for null.
     */
    private List<MyOrderChildBean> goods;
    private String ps_txt;
    private String totalnum;
    /**
     * totalprice and fee are separate texts and nothing here adds them, so a total that includes
     * delivery must parse both, e.g. "30.00" and "5.00" give 35.00.
     */
    private String totalprice;
    private String fee;
    private List<TagBtnBean> btns;

    public String getOsn() { return osn; }
    public void setOsn(String osn) { this.osn = osn; }
    public String getMid() { return mid; }
    public void setMid(String mid) { this.mid = mid; }
    public String getMname() { return mname; }
    public void setMname(String mname) { this.mname = mname; }
    public String getStatus_name() { return status_name; }
    public void setStatus_name(String status_name) { this.status_name = status_name; }
    public List<MyOrderChildBean> getGoods() { return goods; }
    public void setGoods(List<MyOrderChildBean> goods) { this.goods = goods; }
    public String getPs_txt() { return ps_txt; }
    public void setPs_txt(String ps_txt) { this.ps_txt = ps_txt; }
    public String getTotalnum() { return totalnum; }
    public void setTotalnum(String totalnum) { this.totalnum = totalnum; }
    public String getTotalprice() { return totalprice; }
    public void setTotalprice(String totalprice) { this.totalprice = totalprice; }
    public String getFee() { return fee; }
    public void setFee(String fee) { this.fee = fee; }
    public List<TagBtnBean> getBtns() { return btns; }
    public void setBtns(List<TagBtnBean> btns) { this.btns = btns; }
}
