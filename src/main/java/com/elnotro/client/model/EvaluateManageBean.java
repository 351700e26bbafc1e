/*
 * Holds eleven strings per row: the comment itself, the goods it is about, and three counts, each
 * with a setter that takes v.
 */
package com.elnotro.client.model;

/** A buyer's comment on one of the shop's goods (commentList), with the shop's comment counts. */
public class EvaluateManageBean {
    /**
     * The counts are text, e.g. comment_good "8" and comment_totalnum "10" must both be parsed to
     * give a good share of 8/10 = 80%.
     */
    private String headimgurl, realname, adddate, skutxt, content, goods_thumb, goods_name, goods_price, comment_good, comment_totalnum, comment_bad;

    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String v) { headimgurl = v; }
    public String getRealname() { return realname; }
    public void setRealname(String v) { realname = v; }
    public String getAdddate() { return adddate; }
    public void setAdddate(String v) { adddate = v; }
    public String getSkutxt() { return skutxt; }
    public void setSkutxt(String v) { skutxt = v; }
    public String getContent() { return content; }
    public void setContent(String v) { content = v; }
    public String getGoods_thumb() { return goods_thumb; }
    public void setGoods_thumb(String v) { goods_thumb = v; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String v) { goods_name = v; }
    public String getGoods_price() { return goods_price; }
    public void setGoods_price(String v) { goods_price = v; }
    public String getComment_good() { return comment_good; }
    public void setComment_good(String v) { comment_good = v; }
    public String getComment_totalnum() { return comment_totalnum; }
    public void setComment_totalnum(String v) { comment_totalnum = v; }
    public String getComment_bad() { return comment_bad; }
    public void setComment_bad(String v) { comment_bad = v; }
}
