/*
 * Holds one goods row as six strings, each null until its setter runs.
 */
package com.elnotro.client.model;

/** A goods row (goodsList, recommended goods): id, thumb path, name, price, sales, comment count. */
public class MallProListBean {
    private String gid;
    private String thumb;
    private String goods_name;
    /**
     * The price is text, so sorting by it needs parsing, because as strings "10.00" comes before
     * "9.00".
     */
    private String goods_price;
    private String goods_sales;
    /**
     * The comment count is text as well, so it is either shown as given or parsed before use.
     */
    private String goods_cmts;

    public String getGid() { return gid; }
    public void setGid(String gid) { this.gid = gid; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getGoods_price() { return goods_price; }
    public void setGoods_price(String goods_price) { this.goods_price = goods_price; }
    public String getGoods_sales() { return goods_sales; }
    public void setGoods_sales(String goods_sales) { this.goods_sales = goods_sales; }
    public String getGoods_cmts() { return goods_cmts; }
    public void setGoods_cmts(String goods_cmts) { this.goods_cmts = goods_cmts; }
}
