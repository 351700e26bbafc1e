/*
 * Holds a resume as flat fields: strings for every scalar value, including age and dates, and
 * three lists for tags, thumbs and work history. Nothing is parsed, checked or derived here; each
 * getter returns exactly what its setter last stored, and every field stays null until set. The
 * list setters keep the caller's list object, so the getters hand back that same list and changes
 * made through either side are seen by both.
 */
package com.elnotro.client.model;

import java.util.List;

/** A resume (resumeDetail, otherResumeDetail). */
public class ResumeDetailBean {
    /**
     * A single string, separate from the thumbs list; the bean ties the two together in no way.
     */
    private String myphotos;
    private String name;
    private String sex;
    /**
     * Birthday and age are stored separately and neither is computed from the other here, so
     * setting one leaves the other untouched.
     */
    private String birthday;
    private String education_bag;
    private String work_experience;
    private String schoolname;
    /**
     * School name and id are two independent strings; setting one does not update the other, so
     * changing the school means setting both.
     */
    private String schoolid;
    private String major;
    /**
     * Province, city and area are held twice, as display names here and as ids below; the six
     * setters are independent, so a change of region should set the matching name and id together.
     */
    private String domicile_province;
    private String domicile_city;
    private String domicile_area;
    private String domicile_provinceid;
    private String domicile_cityid;
    private String domicile_areaid;
    private String job_type;
    private String expected_industry;
    /**
     * Pairs with expected_industry the same way: name and id are set separately and never checked
     * against each other.
     */
    private String expected_industryid;
    private String expected_salary;
    private String expected_workarea;
    private String telphone;
    private String certificate;
    private String self_evaluation;
    private String remark;
    private String tel_status;
    private String age;
    /**
     * Null until set; the list is stored by reference, not copied.
     */
    private List<String> self_tags;
    private List<String> thumbs;
    /**
     * Rows keep whatever order the setter's list has; nothing here sorts or counts them.
     */
    private List<WorkHistoryBean> work_history;

    /**
     * Each accessor pair below is a plain read or write of its field, with no trimming or null
     * checks.
     */
    public String getMyphotos() { return myphotos; }
    public void setMyphotos(String myphotos) { this.myphotos = myphotos; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getEducation_bag() { return education_bag; }
    public void setEducation_bag(String education_bag) { this.education_bag = education_bag; }
    public String getWork_experience() { return work_experience; }
    public void setWork_experience(String work_experience) { this.work_experience = work_experience; }
    public String getSchoolname() { return schoolname; }
    public void setSchoolname(String schoolname) { this.schoolname = schoolname; }
    public String getSchoolid() { return schoolid; }
    public void setSchoolid(String schoolid) { this.schoolid = schoolid; }
    public String getMajor() { return major; }
    public void setMajor(String major) { this.major = major; }
    public String getDomicile_province() { return domicile_province; }
    public void setDomicile_province(String domicile_province) { this.domicile_province = domicile_province; }
    public String getDomicile_city() { return domicile_city; }
    public void setDomicile_city(String domicile_city) { this.domicile_city = domicile_city; }
    public String getDomicile_area() { return domicile_area; }
    public void setDomicile_area(String domicile_area) { this.domicile_area = domicile_area; }
    public String getDomicile_provinceid() { return domicile_provinceid; }
    public void setDomicile_provinceid(String domicile_provinceid) { this.domicile_provinceid = domicile_provinceid; }
    public String getDomicile_cityid() { return domicile_cityid; }
    public void setDomicile_cityid(String domicile_cityid) { this.domicile_cityid = domicile_cityid; }
    public String getDomicile_areaid() { return domicile_areaid; }
    public void setDomicile_areaid(String domicile_areaid) { this.domicile_areaid = domicile_areaid; }
    public String getJob_type() { return job_type; }
    public void setJob_type(String job_type) { this.job_type = job_type; }
    public String getExpected_industry() { return expected_industry; }
    public void setExpected_industry(String expected_industry) { this.expected_industry = expected_industry; }
    public String getExpected_industryid() { return expected_industryid; }
    public void setExpected_industryid(String expected_industryid) { this.expected_industryid = expected_industryid; }
    public String getExpected_salary() { return expected_salary; }
    public void setExpected_salary(String expected_salary) { this.expected_salary = expected_salary; }
    public String getExpected_workarea() { return expected_workarea; }
    public void setExpected_workarea(String expected_workarea) { this.expected_workarea = expected_workarea; }
    public String getTelphone() { return telphone; }
    public void setTelphone(String telphone) { this.telphone = telphone; }
    public String getCertificate() { return certificate; }
    public void setCertificate(String certificate) { this.certificate = certificate; }
    public String getSelf_evaluation() { return self_evaluation; }
    public void setSelf_evaluation(String self_evaluation) { this.self_evaluation = self_evaluation; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getTel_status() { return tel_status; }
    public void setTel_status(String tel_status) { this.tel_status = tel_status; }
    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; }
    /**
     * The list getters return the stored list itself, so a caller that adds to it changes this
     * bean.
     */
    public List<String> getSelf_tags() { return self_tags; }
    public void setSelf_tags(List<String> self_tags) { this.self_tags = self_tags; }
    public List<String> getThumbs() { return thumbs; }
    public void setThumbs(List<String> thumbs) { this.thumbs = thumbs; }
    public List<WorkHistoryBean> getWork_history() { return work_history; }
    public void setWork_history(List<WorkHistoryBean> work_history) { this.work_history = work_history; }
}
