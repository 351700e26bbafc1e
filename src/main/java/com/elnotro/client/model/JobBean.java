/*
 * Holds a job's data as four boolean flags and a set of string fields, each with a plain getter
 * and setter. Values go in and come out unchanged, so nothing here formats or checks salary,
 * distance or time text.
 */
package com.elnotro.client.model;

public class JobBean {
    /**
     * 是否有数据
     */
    private boolean isHasData = true;
    /**
     * 是否隐藏分割线
     */
    private boolean isHideLine = false;
    /**
     * 是否全职
     */
    private boolean isFullTime = true;
    /**
     * id and distance are strings; distance has to be parsed before it can be used for sorting or
     * comparison.
     */
    private String id;
    private String distance;
    private String salaryname;
    private String thumb;
    private String c_address;
    private String wfstrs;
    private String addtime;
    private String c_qiye_ico;
    private String c_xinzi_ico;
    /**
     * c_name and cname below are two separate fields with their own accessors, getC_name and
     * getCname, and setting one leaves the other unchanged.
     */
    private String c_name;

    private String posname;
    private String cname;
    private String rimg;
    private String shorttime;
    private String worktime;
    private String place;
    /**
     * Sits among the string fields but is a flag like the three above; it defaults to false and is
     * read with isHide and written with setHide.
     */
    private boolean isHide;
    private String headimgurl;

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    /**
     * Returns true on a new instance, since isHasData starts true.
     */
    public boolean isHasData() {
        return isHasData;
    }

    public void setHasData(boolean hasData) {
        isHasData = hasData;
    }

    public boolean isHideLine() {
        return isHideLine;
    }

    public void setHideLine(boolean hideLine) {
        isHideLine = hideLine;
    }

    /**
     * Also true on a new instance because isFullTime starts true; only setFullTime(false) clears
     * it.
     */
    public boolean isFullTime() {
        return isFullTime;
    }

    public void setFullTime(boolean fullTime) {
        isFullTime = fullTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSalaryname() {
        return salaryname;
    }

    public void setSalaryname(String salaryname) {
        this.salaryname = salaryname;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPosname() {
        return posname;
    }

    public void setPosname(String posname) {
        this.posname = posname;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getC_address() {
        return c_address;
    }

    public void setC_address(String c_address) {
        this.c_address = c_address;
    }

    public String getWfstrs() {
        return wfstrs;
    }

    public void setWfstrs(String wfstrs) {
        this.wfstrs = wfstrs;
    }

    public String getC_qiye_ico() {
        return c_qiye_ico;
    }

    public void setC_qiye_ico(String c_qiye_ico) {
        this.c_qiye_ico = c_qiye_ico;
    }

    public String getC_xinzi_ico() {
        return c_xinzi_ico;
    }

    public void setC_xinzi_ico(String c_xinzi_ico) {
        this.c_xinzi_ico = c_xinzi_ico;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getRimg() {
        return rimg;
    }

    public void setRimg(String rimg) {
        this.rimg = rimg;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getShorttime() {
        return shorttime;
    }

    public void setShorttime(String shorttime) {
        this.shorttime = shorttime;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
