/*
 * Pairs an id with prize_desc as two Strings, each with a getter and a setter that store and
 * return the value unchanged.
 */
package com.elnotro.client.model;

/**
 * 抽奖信息
 */

public class RaffleMsgBean {
    private String id;
    private String prize_desc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrize_desc() {
        return prize_desc;
    }

    public void setPrize_desc(String prize_desc) {
        this.prize_desc = prize_desc;
    }
}
