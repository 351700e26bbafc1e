package com.elnotro.client.model;

/** A marriage state of the profile form (getUserCate). */
public class MarriageBean {
    private String id;
    private String value;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
