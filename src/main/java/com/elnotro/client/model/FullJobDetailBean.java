/*
 * Holds the fields of one job posting and its company's name, description, address and
 * coordinates, all as Strings with getters and setters. Nothing is parsed or checked; salary,
 * nums, hits and the coordinates stay as text for callers to convert.
 */
package com.elnotro.client.model;

public class FullJobDetailBean {
	/**
		nums    招聘人数
		wfstrs    工作地点(, 隔开)
		jobtime    职位周期
		salary    职位月薪
		catname    职位类别
		posname    职位名称
		industry    所属行业
		duty    岗位职责
		edu    学历要求
		jobinfo    任职资格
		addtime
	 */

	private String company_uid;
	private String posname;
	private String nums;
	/**
	 * wfstrs stays one string; this class does not split it, so each caller must split it.
	 */
	private String wfstrs;
	private String jobtime;
	private String jobinfo;
	private String duty;
	private String addtime;
	private String salary;
	private String industry;
	private String edu;
	/**
	 * The c_ fields and company_uid are independent; nothing ensures they describe the same
	 * company.
	 */
	private String c_name;
	private String c_desc;
	private String c_address;
	/**
	 * Latitude and longitude are text; parse them with null and malformed input in mind before any
	 * numeric use.
	 */
	private String latitude;
	private String longitude;
	/**
	 * hits, company_uid and the c_ and coordinate fields are missing from the field list above,
	 * but they are handled the same way.
	 */
	private String hits;

	private String catname;

	public String getHits() {
		return hits;
	}

	public void setHits(String hits) {
		this.hits = hits;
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

	public String getWfstrs() {
		return wfstrs;
	}

	public void setWfstrs(String wfstrs) {
		this.wfstrs = wfstrs;
	}

	public String getJobtime() {
		return jobtime;
	}

	public void setJobtime(String jobtime) {
		this.jobtime = jobtime;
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

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getEdu() {
		return edu;
	}

	public void setEdu(String edu) {
		this.edu = edu;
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
}
