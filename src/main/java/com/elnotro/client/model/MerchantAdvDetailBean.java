/*
 * Holds one advert's detail as text fields, an image list and several string flags, with getters
 * and setters that store and return values unchanged.
 */
package com.elnotro.client.model;

import java.util.List;

public class MerchantAdvDetailBean {
    private String title;
    /**
     * thumbs is kept by reference; getThumbs returns the very list passed to setThumbs, so edits
     * through either reach the same object.
     */
    private List<String> thumbs;
    private String contents;
    /**
     * iscmt, isreadmap and isok are strings rather than booleans, so checks on them are string
     * comparisons and an unset one reads as null.
     */
    private String iscmt;
    /**
     * The two usertype icons and reward_ico are plain strings; nothing here loads or checks them.
     */
    private String usertype_1_ico;
    private String usertype_2_ico;
    private String reward_ico;
    private String marker_txt;
    private String isreadmap;
    private String isok;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getThumbs() {
        return thumbs;
    }

    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getIscmt() {
        return iscmt;
    }

    public void setIscmt(String iscmt) {
        this.iscmt = iscmt;
    }

    public String getUsertype_1_ico() {
        return usertype_1_ico;
    }

    public void setUsertype_1_ico(String usertype_1_ico) {
        this.usertype_1_ico = usertype_1_ico;
    }

    public String getUsertype_2_ico() {
        return usertype_2_ico;
    }

    public void setUsertype_2_ico(String usertype_2_ico) {
        this.usertype_2_ico = usertype_2_ico;
    }

    public String getReward_ico() {
        return reward_ico;
    }

    public void setReward_ico(String reward_ico) {
        this.reward_ico = reward_ico;
    }

    public String getMarker_txt() {
        return marker_txt;
    }

    public void setMarker_txt(String marker_txt) {
        this.marker_txt = marker_txt;
    }

    public String getIsreadmap() {
        return isreadmap;
    }

    public void setIsreadmap(String isreadmap) {
        this.isreadmap = isreadmap;
    }

    public String getIsok() {
        return isok;
    }

    public void setIsok(String isok) {
        this.isok = isok;
    }
}
