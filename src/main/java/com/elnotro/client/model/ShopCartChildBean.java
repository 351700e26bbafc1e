/*
 * Holds one cart line's ids, name, thumbnail, skutxt, price and quantity, all as strings stored as
 * given, plus a choosed flag that starts false.
 */
package com.elnotro.client.model;

/** One goods line of the cart (cart); the cart screen keeps its check state. */
public class ShopCartChildBean {
    private String cid;
    private String gid;
    private String goods_name;
    private String goods_thumb;
    private String skutxt;
    /**
     * goods_price and buy_num are strings, not numbers; any line total or cart sum has to parse
     * both, and a null or non-numeric value fails there, not here.
     */
    private String goods_price;
    private String buy_num;
    /**
     * False for a new object; only setChoosed changes it.
     */
    private boolean choosed;

    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public String getGid() { return gid; }
    public void setGid(String gid) { this.gid = gid; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getGoods_thumb() { return goods_thumb; }
    public void setGoods_thumb(String goods_thumb) { this.goods_thumb = goods_thumb; }
    public String getSkutxt() { return skutxt; }
    public void setSkutxt(String skutxt) { this.skutxt = skutxt; }
    public String getGoods_price() { return goods_price; }
    public void setGoods_price(String goods_price) { this.goods_price = goods_price; }
    public String getBuy_num() { return buy_num; }
    public void setBuy_num(String buy_num) { this.buy_num = buy_num; }
    public boolean isChoosed() { return choosed; }
    public void setChoosed(boolean choosed) { this.choosed = choosed; }
}
