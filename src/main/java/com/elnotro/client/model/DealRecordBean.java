/*
 * Holds one money log line as five strings, with setters that take v.
 */
package com.elnotro.client.model;

/** One line of a money log (accountLogs). */
public class DealRecordBean {
    /**
     * money and totalmoney are text, so any sum or sign check needs them parsed first.
     */
    private String typename, adddate, notes, totalmoney, money;

    public String getTypename() { return typename; }
    public void setTypename(String v) { typename = v; }
    public String getAdddate() { return adddate; }
    public void setAdddate(String v) { adddate = v; }
    public String getNotes() { return notes; }
    public void setNotes(String v) { notes = v; }
    public String getTotalmoney() { return totalmoney; }
    public void setTotalmoney(String v) { totalmoney = v; }
    public String getMoney() { return money; }
    public void setMoney(String v) { money = v; }
}
