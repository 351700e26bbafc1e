/*
 * Holds one goods comment as six strings, each null until its setter runs.
 */
package com.elnotro.client.model;

/** A goods comment (commentsList, goods detail preview). */
public class EvaluateListBean {
    private String headimgurl;
    private String nickname;
    /**
     * The star rating is text; showing it on a rating widget means parsing it, and an empty or
     * missing value fails that parse.
     */
    private String star;
    private String adddate;
    private String content;
    private String sku_txt;

    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getStar() { return star; }
    public void setStar(String star) { this.star = star; }
    public String getAdddate() { return adddate; }
    public void setAdddate(String adddate) { this.adddate = adddate; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getSku_txt() { return sku_txt; }
    public void setSku_txt(String sku_txt) { this.sku_txt = sku_txt; }
}
