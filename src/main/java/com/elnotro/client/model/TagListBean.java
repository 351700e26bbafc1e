package com.elnotro.client.model;

import java.util.List;

/** One goods attribute (e.g. colour) with its values, a row of the SKU chooser. */
public class TagListBean {
    private String title;
    private List<TagBean> child;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<TagBean> getChild() { return child; }
    public void setChild(List<TagBean> child) { this.child = child; }
}
