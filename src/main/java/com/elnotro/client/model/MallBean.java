/*
 * Holds one store row as seven strings with paired getters and setters.
 */
package com.elnotro.client.model;

/** A mall store row (merchantsList, MallHome hot stores): id, logo path, name, category, good rate, sales. */
public class MallBean {
    private String mid;
    private String logo;
    private String name;
    private String catname;
    /**
     * Kept as text, so a rate must be parsed before any comparison or sort; sorting the raw
     * strings puts "100" before "98".
     */
    private String cmtrate;
    /**
     * sales and salenum are two separate fields, and this class does not tie them to each other.
     */
    private String sales;
    private String salenum;

    public String getMid() { return mid; }
    public void setMid(String mid) { this.mid = mid; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCatname() { return catname; }
    public void setCatname(String catname) { this.catname = catname; }
    public String getCmtrate() { return cmtrate; }
    public void setCmtrate(String cmtrate) { this.cmtrate = cmtrate; }
    public String getSales() { return sales; }
    public void setSales(String sales) { this.sales = sales; }
    public String getSalenum() { return salenum; }
    public void setSalenum(String salenum) { this.salenum = salenum; }
}
