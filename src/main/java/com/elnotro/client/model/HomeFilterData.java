/*
 * Carries three lists, one of MsgTypeBean and two of FilterEntity, through accessors that store
 * and return the caller's list objects without copying.
 */
package com.elnotro.client.model;

import java.io.Serializable;
import java.util.List;

public class HomeFilterData implements Serializable {
    private List<MsgTypeBean> Type_msg;
    private List<FilterEntity> city_msg;
    private List<FilterEntity> newest_release;

    public List<MsgTypeBean> getType_msg() {
        return Type_msg;
    }

    /**
     * Parameter type_msg and field Type_msg differ only in case, so the bare assignment reaches
     * the field without needing this.
     */
    public void setType_msg(List<MsgTypeBean> type_msg) {
        Type_msg = type_msg;
    }

    public List<FilterEntity> getCity_msg() {
        return city_msg;
    }

    public void setCity_msg(List<FilterEntity> city_msg) {
        this.city_msg = city_msg;
    }

    public List<FilterEntity> getNewest_release() {
        return newest_release;
    }

    public void setNewest_release(List<FilterEntity> newest_release) {
        this.newest_release = newest_release;
    }
}
