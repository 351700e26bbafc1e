package com.elnotro.client.model;

/** One value of a goods attribute and whether it is chosen. */
public class TagBean {
    private String values;
    private boolean selectd;

    public String getValues() { return values; }
    public void setValues(String values) { this.values = values; }
    public boolean isSelectd() { return selectd; }
    public void setSelectd(boolean selectd) { this.selectd = selectd; }
}
