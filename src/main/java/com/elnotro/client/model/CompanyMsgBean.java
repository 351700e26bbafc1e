/*
 * Holds a company profile as strings plus a nested list of job rows, each a CompanyMsgChildBean.
 * Every field is null until its setter runs.
 */
package com.elnotro.client.model;

import java.util.List;

/** A company's profile with its jobs (companyLooksdetail). */
public class CompanyMsgBean {
    private String c_linkman;
    private String c_tel;
    private String c_desc;
    private String company_size;
    private String c_address;
    /**
     * The coordinates are kept as text, so they must be parsed before any map use, and a missing
     * or empty value fails that parse.
     */
    private String latitude;
    private String longitude;
    private String picture;
    /**
     * The list is stored as given and not copied, so changes a caller makes to it show through the
     * getter; it is null, not empty, when never set.
     */
    private List<CompanyMsgChildBean> jobs_data;

    public String getC_linkman() { return c_linkman; }
    public void setC_linkman(String c_linkman) { this.c_linkman = c_linkman; }
    public String getC_tel() { return c_tel; }
    public void setC_tel(String c_tel) { this.c_tel = c_tel; }
    public String getC_desc() { return c_desc; }
    public void setC_desc(String c_desc) { this.c_desc = c_desc; }
    public String getCompany_size() { return company_size; }
    public void setCompany_size(String company_size) { this.company_size = company_size; }
    public String getC_address() { return c_address; }
    public void setC_address(String c_address) { this.c_address = c_address; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }
    public List<CompanyMsgChildBean> getJobs_data() { return jobs_data; }
    public void setJobs_data(List<CompanyMsgChildBean> jobs_data) { this.jobs_data = jobs_data; }
}
