/*
 * Holds one detail record as twenty-two Strings, each with a getter and a setter and no other
 * code. Setters keep the reference they are given, so values arrive unvalidated and unset ones
 * read as null. The remarks and place accessors come first among the methods while their fields
 * are declared last. This order has no effect on behavior.
 */
package com.elnotro.client.model;

/**
 * .获取兼职详情
 */

public class PartTimeJobDetailBean {
    private String company_uid;
    private String posname;   //工种
    /**
     * Kept as text, so a count must be parsed by the caller. Null or non-numeric values are not
     * rejected here.
     */
    private String nums;  //招聘人数
    private String worktime; //工作时间
    private String jobinfo; //任务描述
    private String duty;  //任务
    /**
     * Stored without any date parsing. Sorting these values as Strings is chronological only if
     * every value uses the same zero-padded format.
     */
    private String addtime; //发布时间
    private String industry; //行业类别
    private String treatment; //酬劳
    private String edu;   //学历
    private String jzmethod; //结算方式
    private String sq; //需求
    private String c_name; //公司名称
    private String c_desc; //公司简介
    private String c_address; //公司地址
    /**
     * latitude and longitude are separate Strings, set independently. A caller building a map
     * position must parse both, for example "39.9" and "116.4" into doubles, and must handle
     * either one being null or unparsable.
     */
    private String latitude;  //地图定位
    private String longitude;   //地图定位
    private String catname; //分类名称
    /**
     * Also text, so incrementing it locally means parsing, adding and formatting the result back,
     * because the field has no numeric type.
     */
    private String hits; //浏览量
    /**
     * Reached only through getType and setType. Nothing restricts it to a fixed set of values.
     */
    private String type; //兼职
    private String place; //工作地点
    private String remarks; //备注说明

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getCompany_uid() {
        return company_uid;
    }

    public void setCompany_uid(String company_uid) {
        this.company_uid = company_uid;
    }

    public String getPosname() {
        return posname;
    }

    public void setPosname(String posname) {
        this.posname = posname;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getJobinfo() {
        return jobinfo;
    }

    public void setJobinfo(String jobinfo) {
        this.jobinfo = jobinfo;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public String getJzmethod() {
        return jzmethod;
    }

    public void setJzmethod(String jzmethod) {
        this.jzmethod = jzmethod;
    }

    public String getSq() {
        return sq;
    }

    public void setSq(String sq) {
        this.sq = sq;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getC_desc() {
        return c_desc;
    }

    public void setC_desc(String c_desc) {
        this.c_desc = c_desc;
    }

    public String getC_address() {
        return c_address;
    }

    public void setC_address(String c_address) {
        this.c_address = c_address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
