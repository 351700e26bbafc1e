/*
 * Serializable holder for three lists of FilterEntity, each returned and replaced by reference.
 */
package com.elnotro.client.model;

import java.io.Serializable;
import java.util.List;

public class FilterData implements Serializable {
    /**
     * Serializing this object also needs every FilterEntity in these lists to be Serializable, or
     * the write fails.
     */
    private List<FilterEntity> Type_msg;
    private List<FilterEntity> city_msg;
    private List<FilterEntity> newest_release;

    public List<FilterEntity> getType_msg() {
        return Type_msg;
    }

    public void setType_msg(List<FilterEntity> type_msg) {
        // The parameter's lowercase name differs from Type_msg, so no this. qualifier is needed.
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
