/*
 * Holds one advert row as five strings, with setters that take v.
 */
package com.elnotro.client.model;

/** An advert I read or shared (myAdvices). */
public class MyMsgBean {
    /**
     * read_num is a count kept as text, so it needs parsing before any arithmetic.
     */
    private String aid, thumb, title, read_num, adddate;

    public String getAid() { return aid; }
    public void setAid(String v) { aid = v; }
    public String getThumb() { return thumb; }
    public void setThumb(String v) { thumb = v; }
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    public String getRead_num() { return read_num; }
    public void setRead_num(String v) { read_num = v; }
    public String getAdddate() { return adddate; }
    public void setAdddate(String v) { adddate = v; }
}
