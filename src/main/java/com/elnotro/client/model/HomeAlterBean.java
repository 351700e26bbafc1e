/*
 * Holds three boolean flags and two parallel groups of fourteen string fields, the second group
 * named with a trailing 1, plus a thumbs list in the first group and an isread string after the
 * second. Nothing is checked or derived: each setter stores its argument and each getter returns
 * it, so an instance reads back exactly what was last set, and a string never set reads as null.
 */
package com.elnotro.client.model;

import java.util.List;

public class HomeAlterBean {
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
     * Every value in this group, reward, readmoney and addtime included, is text, so any
     * arithmetic or date handling must parse it and cope with null or non-numeric strings.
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
    private String cell_type;
    private String addtime;
    private String cate_name;
    private String shop_name;
    /**
     * Kept by reference: setThumbs stores the caller's list and getThumbs returns that same list,
     * so a change made through either side shows in both. The second group has no matching list.
     */
    private List<String> thumbs;

    /**
     * Mirrors the first group field for field with a 1 suffix, joined by an underscore where the
     * base name already ends in a digit (marker2_1, not marker21). Setting a field in one group
     * never touches its twin in the other.
     */
    private String aid1;
    private String thumb1;
    private String title1;
    private String marker2_1;
    private String marker1_1;
    private String reward1;
    private String readmoney1;
    private String notes1;
    private String special_txt1;
    private String last_txt1;
    private String cell_type1;
    private String addtime1;
    private String cate_name1;
    private String shop_name1;
    /**
     * isread is a string rather than a boolean, so checks on it are string comparisons, and it has
     * no counterpart in the first group.
     */
    private String isread;

    /**
     * The getter shares the field's name while the setter drops its is prefix (setHideLine for
     * isHideLine), so under JavaBeans naming the property is hideLine; isHide and isHasData follow
     * the same pattern.
     */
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

    /**
     * Accessor names keep the field's underscore as it stands, as in getSpecial_txt, so callers
     * must use these exact spellings.
     */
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

    public String getCell_type() {
        return cell_type;
    }

    public void setCell_type(String cell_type) {
        this.cell_type = cell_type;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public List<String> getThumbs() {
        return thumbs;
    }

    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs;
    }

    public String getAid1() {
        return aid1;
    }

    public void setAid1(String aid1) {
        this.aid1 = aid1;
    }

    public String getThumb1() {
        return thumb1;
    }

    public void setThumb1(String thumb1) {
        this.thumb1 = thumb1;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getMarker2_1() {
        return marker2_1;
    }

    public void setMarker2_1(String marker2_1) {
        this.marker2_1 = marker2_1;
    }

    public String getMarker1_1() {
        return marker1_1;
    }

    public void setMarker1_1(String marker1_1) {
        this.marker1_1 = marker1_1;
    }

    public String getReward1() {
        return reward1;
    }

    public void setReward1(String reward1) {
        this.reward1 = reward1;
    }

    public String getReadmoney1() {
        return readmoney1;
    }

    public void setReadmoney1(String readmoney1) {
        this.readmoney1 = readmoney1;
    }

    public String getNotes1() {
        return notes1;
    }

    public void setNotes1(String notes1) {
        this.notes1 = notes1;
    }

    public String getSpecial_txt1() {
        return special_txt1;
    }

    public void setSpecial_txt1(String special_txt1) {
        this.special_txt1 = special_txt1;
    }

    public String getLast_txt1() {
        return last_txt1;
    }

    public void setLast_txt1(String last_txt1) {
        this.last_txt1 = last_txt1;
    }

    public String getCell_type1() {
        return cell_type1;
    }

    public void setCell_type1(String cell_type1) {
        this.cell_type1 = cell_type1;
    }

    public String getAddtime1() {
        return addtime1;
    }

    public void setAddtime1(String addtime1) {
        this.addtime1 = addtime1;
    }

    public String getCate_name1() {
        return cate_name1;
    }

    public void setCate_name1(String cate_name1) {
        this.cate_name1 = cate_name1;
    }

    public String getShop_name1() {
        return shop_name1;
    }

    public void setShop_name1(String shop_name1) {
        this.shop_name1 = shop_name1;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }
}
