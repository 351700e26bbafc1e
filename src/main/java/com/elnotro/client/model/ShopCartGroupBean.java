/*
 * Groups one store's cart lines under its mid and name, with two flags, choosed and isEdtor, both
 * false until set.
 */
package com.elnotro.client.model;

import java.util.List;

/** The cart's goods of one store (cart); check and edit states are the screen's. */
public class ShopCartGroupBean {
    private String mid;
    private String name;
    /**
     * Held by reference; the group's choosed flag is stored on its own and is not computed from
     * the lines' flags.
     */
    private List<ShopCartChildBean> goods;
    private boolean choosed;
    private boolean isEdtor;

    public String getMid() { return mid; }
    public void setMid(String mid) { this.mid = mid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<ShopCartChildBean> getGoods() { return goods; }
    public void setGoods(List<ShopCartChildBean> goods) { this.goods = goods; }
    public boolean isChoosed() { return choosed; }
    public void setChoosed(boolean choosed) { this.choosed = choosed; }
    public boolean isEdtor() { return isEdtor; }
    public void setIsEdtor(boolean isEdtor) { this.isEdtor = isEdtor; }
}
