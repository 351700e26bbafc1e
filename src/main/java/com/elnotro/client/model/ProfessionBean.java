package com.elnotro.client.model;

/** A profession or interest of the profile form (getUserCate). */
public class ProfessionBean {
    private String catid;
    private String catname;

    public String getCatid() { return catid; }
    public void setCatid(String catid) { this.catid = catid; }
    public String getCatname() { return catname; }
    public void setCatname(String catname) { this.catname = catname; }
}
