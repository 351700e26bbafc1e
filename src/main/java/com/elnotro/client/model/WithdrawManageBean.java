/*
 * Holds a withdrawal record's lid, status code, status_name, adddate and notes as plain strings.
 */
package com.elnotro.client.model;

/** One withdrawal record (cashLog); status "1" is pending. */
public class WithdrawManageBean {
    /**
     * status and status_name are set separately, so the code and its text can disagree; status is
     * compared as a string, e.g. "1".equals(status).
     */
    private String lid, status, status_name, adddate, notes;

    public String getLid() { return lid; }
    public void setLid(String v) { lid = v; }
    public String getStatus() { return status; }
    public void setStatus(String v) { status = v; }
    public String getStatus_name() { return status_name; }
    public void setStatus_name(String v) { status_name = v; }
    public String getAdddate() { return adddate; }
    public void setAdddate(String v) { adddate = v; }
    public String getNotes() { return notes; }
    public void setNotes(String v) { notes = v; }
}
