/*
 * Holds seventeen string fields with matching getters and setters and no other logic. Four come as
 * name and id pairs, industry with industryid, edu with eduid, jzmethod with jzmethodid, and sq
 * with sqid; each side is stored on its own, so a caller that changes one must also set its
 * partner to keep them consistent.
 */
package com.elnotro.client.model;

public class JZJobDetailBean {
    private String posname;
    private String industry;
    /**
     * The id fields are strings as well, and nothing ties their value to the text in the
     * neighbouring name field.
     */
    private String industryid;
    /**
     * nums and, further down, deaddays are strings, so any numeric use needs parsing that copes
     * with null or malformed text.
     */
    private String nums;
    private String edu;
    private String eduid;
    private String treatment;
    private String jzmethod;
    private String jzmethodid;
    private String duty;
    private String worktime;
    private String place;
    private String sq;
    private String sqid;
    private String deaddays;
    /**
     * jobinfo and remarks are free text with no length or content limit enforced here.
     */
    private String jobinfo;
    private String remarks;

    public String getPosname() {
        return posname;
    }

    public void setPosname(String posname) {
        this.posname = posname;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIndustryid() {
        return industryid;
    }

    public void setIndustryid(String industryid) {
        this.industryid = industryid;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public String getEduid() {
        return eduid;
    }

    public void setEduid(String eduid) {
        this.eduid = eduid;
    }

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public String getJzmethod() {
        return jzmethod;
    }

    public void setJzmethod(String jzmethod) {
        this.jzmethod = jzmethod;
    }

    public String getJzmethodid() {
        return jzmethodid;
    }

    public void setJzmethodid(String jzmethodid) {
        this.jzmethodid = jzmethodid;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getSq() {
        return sq;
    }

    public void setSq(String sq) {
        this.sq = sq;
    }

    public String getSqid() {
        return sqid;
    }

    public void setSqid(String sqid) {
        this.sqid = sqid;
    }

    public String getDeaddays() {
        return deaddays;
    }

    public void setDeaddays(String deaddays) {
        this.deaddays = deaddays;
    }

    public String getJobinfo() {
        return jobinfo;
    }

    public void setJobinfo(String jobinfo) {
        this.jobinfo = jobinfo;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
