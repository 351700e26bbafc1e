/*
 * Holds three Strings, notes, adddate and typename, with getter and setter pairs that store values
 * unchanged. adddate is text, so ordering records by date needs parsing.
 */
package com.elnotro.client.model;

/**
 * .系统信息
 */

public class SystemMsgBean {
    private String notes;
    private String adddate;
    private String typename;


    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getAdddate() {
        return adddate;
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
