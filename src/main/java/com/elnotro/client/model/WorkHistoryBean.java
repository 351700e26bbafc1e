/*
 * Holds one work-history row as three free-text strings; worktime is not parsed as a date, so rows
 * keep whatever format and order the caller gives.
 */
package com.elnotro.client.model;

/** One row of a resume's work history. */
public class WorkHistoryBean {
    private String worktime;
    private String company_name;
    private String work_content;

    public String getWorktime() { return worktime; }
    public void setWorktime(String worktime) { this.worktime = worktime; }
    public String getCompany_name() { return company_name; }
    public void setCompany_name(String company_name) { this.company_name = company_name; }
    public String getWork_content() { return work_content; }
    public void setWork_content(String work_content) { this.work_content = work_content; }
}
