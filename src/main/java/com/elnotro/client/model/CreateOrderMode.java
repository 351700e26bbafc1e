/*
 * Feeds the order confirmation list as immutable rows. One class serves all three row kinds, and
 * the itemType given to the constructor is what a multi-type adapter reads to pick a layout.
 * Fields that a row's kind does not use may be passed as null, since the constructor checks none
 * of them. Each store's delivery choices travel as a list of the nested ExpressType, which, unlike
 * the row, is filled through setters.
 */
package com.elnotro.client.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** One row of the order confirmation (getOrdercheck): 1 store head with address, 2 goods line, 3 store footer. */
public class CreateOrderMode implements MultiItemEntity {
    /**
     * Stored unchecked, so a value outside the kinds the adapter registers is not caught here.
     */
    private final int itemType;
    private final String mid, storeName, name, tel, address, goodsLogo, goodsName, goodsType, goodsPrice, goodsCount,
            totalnum, totalMoney;
    /**
     * The list reference is kept as given, so the store's delivery choices are shared with the
     * caller rather than copied.
     */
    private final List<ExpressType> express_type;

    /**
     * Takes fourteen values in a fixed order, twelve of them adjacent Strings, so two swapped
     * arguments still compile and silently fill the wrong fields.
     */
    public CreateOrderMode(int itemType, String mid, String storeName, String name, String tel, String address,
                           String goodsLogo, String goodsName, String goodsType, String goodsPrice, String goodsCount,
                           String totalnum, String totalMoney, List<ExpressType> express_type) {
        this.itemType = itemType;
        this.mid = mid;
        this.storeName = storeName;
        this.name = name;
        this.tel = tel;
        this.address = address;
        this.goodsLogo = goodsLogo;
        this.goodsName = goodsName;
        this.goodsType = goodsType;
        this.goodsPrice = goodsPrice;
        this.goodsCount = goodsCount;
        this.totalnum = totalnum;
        this.totalMoney = totalMoney;
        this.express_type = express_type;
    }

    @Override
    public int getItemType() { return itemType; }
    public String getMid() { return mid; }
    public String getStoreName() { return storeName; }
    public String getName() { return name; }
    public String getTel() { return tel; }
    public String getAddress() { return address; }
    public String getGoodsLogo() { return goodsLogo; }
    public String getGoodsName() { return goodsName; }
    public String getGoodsType() { return goodsType; }
    public String getGoodsPrice() { return goodsPrice; }
    public String getGoodsCount() { return goodsCount; }
    public String getTotalnum() { return totalnum; }
    public String getTotalMoney() { return totalMoney; }
    public List<ExpressType> getExpress_type() { return express_type; }

    /** A delivery way a store offers, with its fee. */
    public static class ExpressType {
        private String id;
        private String text;
        /**
         * The fee is text; any sum with a goods total needs both parsed first, e.g. "5.00" and
         * "30.00" give 35.00.
         */
        private String fee;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getFee() { return fee; }
        public void setFee(String fee) { this.fee = fee; }
    }
}
