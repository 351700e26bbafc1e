package com.elnotro.client.model;

/** A store service tag: icon path and text. */
public class StoreDetailChildBean {
    private String ico;
    private String text;

    public String getIco() { return ico; }
    public void setIco(String ico) { this.ico = ico; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
