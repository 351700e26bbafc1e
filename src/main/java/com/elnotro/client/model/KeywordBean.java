/*
 * Holds a stored keyword and its id, both strings that stay null until set.
 */
package com.elnotro.client.model;

/** A stored search keyword (DataHelper). */
public class KeywordBean {
    private String keyword_id, keyword;

    public String getKeyword_id() { return keyword_id; }
    public void setKeyword_id(String v) { keyword_id = v; }
    public String getKeyword() { return keyword; }
    public void setKeyword(String v) { keyword = v; }
}
