package com.elnotro.client.model;

/** An item of a reference list (education, salary, area, work experience, tag...): id and names. */
public class SalaryTypeBean {
    private String id;
    private String name;
    private String other_name;
    private boolean selected;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOther_name() { return other_name; }
    public void setOther_name(String other_name) { this.other_name = other_name; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
