/*
 * Holds eight String fields and one List of Strings, each with a getter and a setter and no other
 * logic. Unset fields read as null, including the list, which is never created here.
 */
package com.elnotro.client.model;

import java.util.List;

/**
 * 简历Info
 */

public class ResumeSkuBean {
    private String id;  //简历id
    private String sex;    //性别
    private String city_name;  //城市
    /**
     * Age is text, so a range filter must parse it and cope with values that are null or not made
     * of digits.
     */
    private String age;      //年龄
    private String expected_industry;  //期望工作
    private String education_bag;     //学历
    /**
     * The setter keeps the caller's list object itself and the getter returns that same object.
     * Adding a tag through either reference therefore changes what every holder sees. A null list
     * is stored as null, not as an empty list.
     */
    private List<String> self_tags_arr; //标签
    private String myphotos; //照片
    private String timedetail; //时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getExpected_industry() {
        return expected_industry;
    }

    public void setExpected_industry(String expected_industry) {
        this.expected_industry = expected_industry;
    }

    public String getEducation_bag() {
        return education_bag;
    }

    public void setEducation_bag(String education_bag) {
        this.education_bag = education_bag;
    }

    public String getMyphotos() {
        return myphotos;
    }

    public void setMyphotos(String myphotos) {
        this.myphotos = myphotos;
    }

    public String getTimedetail() {
        return timedetail;
    }

    public void setTimedetail(String timedetail) {
        this.timedetail = timedetail;
    }

    public List<String> getSelf_tags_arr() {
        return self_tags_arr;
    }

    public void setSelf_tags_arr(List<String> self_tags_arr) {
        this.self_tags_arr = self_tags_arr;
    }
}
