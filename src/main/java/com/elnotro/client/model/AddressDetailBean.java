/*
 * Carries one delivery address as a plain data holder. Every field is a String with a matching
 * getter and setter, and each stays null until it is set, so readers must expect null for any part
 * that was never filled.
 */
package com.elnotro.client.model;

/** A delivery address (getAddrDetail, getUseraddr); pro/city/area are region ids. */
public class AddressDetailBean {
    private String aid;
    private String pro;
    private String city;
    private String area;
    private String realname;
    private String linktel;
    private String address_pca;
    private String address;
    /**
     * This flag is held as text, not as a boolean, so callers must compare it as a string rather
     * than test it directly.
     */
    private String isdefault;

    public String getAid() { return aid; }
    public void setAid(String aid) { this.aid = aid; }
    public String getPro() { return pro; }
    public void setPro(String pro) { this.pro = pro; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getRealname() { return realname; }
    public void setRealname(String realname) { this.realname = realname; }
    public String getLinktel() { return linktel; }
    public void setLinktel(String linktel) { this.linktel = linktel; }
    public String getAddress_pca() { return address_pca; }
    public void setAddress_pca(String address_pca) { this.address_pca = address_pca; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getIsdefault() { return isdefault; }
    public void setIsdefault(String isdefault) { this.isdefault = isdefault; }
}
