package com.elnotro.client.model;

import java.io.Serializable;

/** A category (getCatetype): id, name and whether it is picked in a filter. */
public class MsgTypeBean implements Serializable {
    private String catid;
    private String catname;
    private boolean selected;

    public String getCatid() { return catid; }
    public void setCatid(String catid) { this.catid = catid; }
    public String getCatname() { return catname; }
    public void setCatname(String catname) { this.catname = catname; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
