/*
 * Holds one job's id, name and salary as strings filled by setters; salary is text, not a number,
 * so it is shown as given.
 */
package com.elnotro.client.model;

/** One job of a company's profile page. */
public class CompanyMsgChildBean {
    private String id;
    private String posname;
    private String salary;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPosname() { return posname; }
    public void setPosname(String posname) { this.posname = posname; }
    public String getSalary() { return salary; }
    public void setSalary(String salary) { this.salary = salary; }
}
