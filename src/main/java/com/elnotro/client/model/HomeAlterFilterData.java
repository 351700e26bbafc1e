/*
 * Groups four lists, one of MsgTypeBean and three of FilterEntity, behind getters and setters that
 * store and return the list references unchanged, so a list a caller mutates is what every later
 * reader sees.
 */
package com.elnotro.client.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable only works if the stored lists and their elements serialize too; with no
 * serialVersionUID declared, the runtime derives one from the class shape.
 */
public class HomeAlterFilterData implements Serializable {
    private List<MsgTypeBean> cate_data;
    private List<FilterEntity> distance_data;
    private List<FilterEntity> heat_data;
    private List<FilterEntity> award_data;

    public List<MsgTypeBean> getCate_data() {
        return cate_data;
    }

    public void setCate_data(List<MsgTypeBean> cate_data) {
        this.cate_data = cate_data;
    }

    public List<FilterEntity> getDistance_data() {
        return distance_data;
    }

    public void setDistance_data(List<FilterEntity> distance_data) {
        this.distance_data = distance_data;
    }

    public List<FilterEntity> getHeat_data() {
        return heat_data;
    }

    public void setHeat_data(List<FilterEntity> heat_data) {
        this.heat_data = heat_data;
    }

    public List<FilterEntity> getAward_data() {
        return award_data;
    }

    public void setAward_data(List<FilterEntity> award_data) {
        this.award_data = award_data;
    }
}
