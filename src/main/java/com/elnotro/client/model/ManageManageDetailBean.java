/*
 * Holds a job posting's details as strings plus two string lists, with getters and setters that
 * store and return values unchanged. Several fields come in pairs, industry and industryid, edu
 * and eduid, salary and salaryid, and the lists wfstrs and wfid; each side is kept on its own, so
 * callers setting one must update its partner.
 */
package com.elnotro.client.model;

import java.util.List;

public class ManageManageDetailBean {
    //职位
    private String posname;
    //行业
    private String industry;
    //行业id
    private String industryid;
    //招聘人数
    private String nums;
    //学历
    private String edu;
    //学历id
    private String eduid;
    //薪资
    private String salary;
    //薪资id
    private String salaryid;
    //职责权限
    private String duty;
    //职位时间
    private String jobtime;
    //过期天数
    private String deaddays;
    //要求id
    private List<String> wfid;
    //要求
    private List<String> wfstrs;
    //职位要求
    private String jobinfo;

    public String getPosname() {
        return posname;
    }

    public void setPosname(String posname) {
        this.posname = posname;
    }

    public String getIndustryid() {
        return industryid;
    }

    public void setIndustryid(String industryid) {
        this.industryid = industryid;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getNums() {
        return nums;
    }

    /**
     * Kept as text, so a count must be parsed by the caller, and null or non-numeric input is not
     * rejected here.
     */
    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getEduid() {
        return eduid;
    }

    public void setEduid(String eduid) {
        this.eduid = eduid;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getSalaryid() {
        return salaryid;
    }

    public void setSalaryid(String salaryid) {
        this.salaryid = salaryid;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getJobtime() {
        return jobtime;
    }

    public void setJobtime(String jobtime) {
        this.jobtime = jobtime;
    }

    public String getDeaddays() {
        return deaddays;
    }

    /**
     * deaddays is stored as given; no check keeps it positive or numeric.
     */
    public void setDeaddays(String deaddays) {
        this.deaddays = deaddays;
    }

    public List<String> getWfid() {
        return wfid;
    }

    /**
     * The list is kept by reference, and nothing checks that wfid and wfstrs have the same length
     * or that their entries line up by index.
     */
    public void setWfid(List<String> wfid) {
        this.wfid = wfid;
    }

    public List<String> getWfstrs() {
        return wfstrs;
    }

    public void setWfstrs(List<String> wfstrs) {
        this.wfstrs = wfstrs;
    }

    public String getJobinfo() {
        return jobinfo;
    }

    public void setJobinfo(String jobinfo) {
        this.jobinfo = jobinfo;
    }
}
