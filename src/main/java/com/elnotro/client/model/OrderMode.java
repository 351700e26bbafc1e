/*
 * Flattens orders into immutable rows for a multi-type list. A single class carries the fields of
 * all three row kinds, and getItemType returns the kind given to the constructor so the adapter
 * can pick the layout. Fields that a row's kind does not use may be passed as null, since nothing
 * is checked.
 */
package com.elnotro.client.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** One row of the buyer's order list: 1 order head, 2 goods line, 3 order summary with its actions. */
public class OrderMode implements MultiItemEntity {
    private final int itemType;
    private final String osn, mid, mname, status_name, goods_thumb, goods_name, skutxt, goods_price, buy_num,
            ps_txt, totalnum, totalprice, fee;
    /**
     * The button list is kept as given, so each row shares it with whatever list the caller
     * passed.
     */
    private final List<TagBtnBean> btns;

    /**
     * Takes fifteen parameters, thirteen of them adjacent Strings, so two swapped arguments still
     * compile and land in the wrong fields.
     */
    public OrderMode(int itemType, String osn, String mid, String mname, String status_name, String goods_thumb,
                     String goods_name, String skutxt, String goods_price, String buy_num, String ps_txt,
                     String totalnum, String totalprice, String fee, List<TagBtnBean> btns) {
        this.itemType = itemType;
        this.osn = osn;
        this.mid = mid;
        this.mname = mname;
        this.status_name = status_name;
        this.goods_thumb = goods_thumb;
        this.goods_name = goods_name;
        this.skutxt = skutxt;
        this.goods_price = goods_price;
        this.buy_num = buy_num;
        this.ps_txt = ps_txt;
        this.totalnum = totalnum;
        this.totalprice = totalprice;
        this.fee = fee;
        this.btns = btns;
    }

    @Override
    public int getItemType() { return itemType; }
    public String getOsn() { return osn; }
    public String getMid() { return mid; }
    public String getMname() { return mname; }
    public String getStatus_name() { return status_name; }
    public String getGoods_thumb() { return goods_thumb; }
    public String getGoods_name() { return goods_name; }
    public String getSkutxt() { return skutxt; }
    public String getGoods_price() { return goods_price; }
    public String getBuy_num() { return buy_num; }
    public String getPs_txt() { return ps_txt; }
    public String getTotalnum() { return totalnum; }
    public String getTotalprice() { return totalprice; }
    public String getFee() { return fee; }
    public List<TagBtnBean> getBtns() { return btns; }
}
