/*
 * Holds an option's id and name strings and a selected flag that is false until setSelected
 * changes it.
 */
package com.elnotro.client.model;

/** One option of the resume library's filter pop-up. */
public class SearchResumeBean {
    private String id, name;
    private boolean selected;

    public String getId() { return id; }
    public void setId(String v) { id = v; }
    public String getName() { return name; }
    public void setName(String v) { name = v; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean v) { selected = v; }
}
