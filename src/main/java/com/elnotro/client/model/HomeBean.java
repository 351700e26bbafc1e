/*
 * Holds three boolean flags and ten string fields, each with a getter and setter that store and
 * return values unchanged. The ten strings match the first ten fields of HomeAlterBean's first
 * group in name and order, but the two classes share no supertype, so moving data between them
 * means copying field by field.
 */
package com.elnotro.client.model;

public class HomeBean {
    /**
     * 是否有数据
     */
    private boolean isHasData = true;
    /**
     * 是否隐藏分割线
     */
    private boolean isHideLine = false;
    /**
     * 是否隐藏
     */
    private boolean isHide;

    /**
     * Every field, reward and readmoney included, is a string, so no parsing or range check
     * happens here and an unset field reads back as null.
     */
    private String aid;
    private String thumb;
    private String title;
    private String marker2;
    private String marker1;
    private String reward;
    private String readmoney;
    private String notes;
    private String special_txt;
    private String last_txt;

    public boolean isHideLine() {
        return isHideLine;
    }

    public void setHideLine(boolean hideLine) {
        isHideLine = hideLine;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public boolean isHasData() {
        return isHasData;
    }

    public void setHasData(boolean hasData) {
        isHasData = hasData;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMarker2() {
        return marker2;
    }

    public void setMarker2(String marker2) {
        this.marker2 = marker2;
    }

    public String getMarker1() {
        return marker1;
    }

    public void setMarker1(String marker1) {
        this.marker1 = marker1;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getReadmoney() {
        return readmoney;
    }

    public void setReadmoney(String readmoney) {
        this.readmoney = readmoney;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getSpecial_txt() {
        return special_txt;
    }

    public void setSpecial_txt(String special_txt) {
        this.special_txt = special_txt;
    }

    public String getLast_txt() {
        return last_txt;
    }

    public void setLast_txt(String last_txt) {
        this.last_txt = last_txt;
    }
}
