package com.elnotro.client.model;

/** A hot search keyword (getHotKeywords). */
public class KeyWordsBean {
    private String keywords;

    public String getKeywords() { return keywords; }
    public void setKeywords(String keywords) { this.keywords = keywords; }
}
