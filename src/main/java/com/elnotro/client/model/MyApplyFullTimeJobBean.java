/*
 * Holds one application row as five strings with getters and setters; the same shape serves both
 * job kinds.
 */
package com.elnotro.client.model;

/** One of my job applications (full-time or part-time); islooks is the state as text. */
public class MyApplyFullTimeJobBean {
    private String pos_name;
    private String c_name;
    private String adddate;
    private String salary;
    /**
     * Nothing here maps this state to other values, so it is displayed as received.
     */
    private String islooks;

    public String getPos_name() { return pos_name; }
    public void setPos_name(String pos_name) { this.pos_name = pos_name; }
    public String getC_name() { return c_name; }
    public void setC_name(String c_name) { this.c_name = c_name; }
    public String getAdddate() { return adddate; }
    public void setAdddate(String adddate) { this.adddate = adddate; }
    public String getSalary() { return salary; }
    public void setSalary(String salary) { this.salary = salary; }
    public String getIslooks() { return islooks; }
    public void setIslooks(String islooks) { this.islooks = islooks; }
}
