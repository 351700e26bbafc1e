/*
 * Groups three lists with getter and setter pairs: profession and interests both hold
 * ProfessionBean elements, and marriage_arr holds MarriageBean elements.
 */
package com.elnotro.client.model;

import java.util.List;

/**
 * 职位  兴趣分类
 */

public class UserCateBean {
    /**
     * Setters store the given list objects and getters return those same objects, so a change made
     * through one reference is seen through all of them. Every list is null until set.
     */
    private List<ProfessionBean> profession;
    private List<ProfessionBean> interests;
    private List<MarriageBean> marriage_arr;

    public List<MarriageBean> getMarriage_arr() {
        return marriage_arr;
    }

    public void setMarriage_arr(List<MarriageBean> marriage_arr) {
        this.marriage_arr = marriage_arr;
    }

    public List<ProfessionBean> getProfession() {
        return profession;
    }

    public void setProfession(List<ProfessionBean> profession) {
        this.profession = profession;
    }

    public List<ProfessionBean> getInterests() {
        return interests;
    }

    public void setInterests(List<ProfessionBean> interests) {
        this.interests = interests;
    }
}
