package com.elnotro.client.model;

import java.io.Serializable;

/** A mall category (getCatetype type 2) shown as an icon button; passed in a Bundle. */
public class MallGridViewBean implements Serializable {
    private String catid;
    private String cat_ico;
    private String catname;

    public String getCatid() { return catid; }
    public void setCatid(String catid) { this.catid = catid; }
    public String getCat_ico() { return cat_ico; }
    public void setCat_ico(String cat_ico) { this.cat_ico = cat_ico; }
    public String getCatname() { return catname; }
    public void setCatname(String catname) { this.catname = catname; }
}
