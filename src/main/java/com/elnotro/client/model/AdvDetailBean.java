/*
 * Carries the fields of one detail record as plain mutable properties: all are Strings except
 * thumbs, which is a List<String>. Values are stored and returned with no parsing, validation or
 * defaults, so a field that was never set reads back as null. The fields fall into groups:
 * location text, content and images, coupon data, and status strings, icons, links and a title.
 */
package com.elnotro.client.model;

import java.util.List;

public class AdvDetailBean {

	/**
	 * Latitude and longitude are text, so a caller that needs numbers must parse them and handle
	 * null or malformed values.
	 */
	private String address;
	private String latitude;
	private String longitude;
	
	private String coupon_get_status;
	private String thumb;
	/**
	 * thumbs sits beside the single thumb string; the two are set separately and nothing keeps
	 * them consistent.
	 */
	private List<String> thumbs;
	private String contents;
	
	/**
	 * The coupon_ fields have independent setters; nothing here checks that a coupon's id, title
	 * and date arrive together.
	 */
	private String coupon_cid;
	private String coupon_title;
	private String coupon_thumb;
	private String coupon_mid;
	private String coupon_date;
	private String has_status;
	
	/**
	 * Status and flag fields such as reward_status, iscmt, isreadmap and isok are Strings, and
	 * this class compares none of them.
	 */
	private String reward_status;
	private String iscmt;
	private String usertype_1_ico;
	private String usertype_2_ico;
	private String reward_ico;
	private String marker_txt;
	private String isreadmap;
	private String isok;
	private String usertype;
	private String link_button;
	private String link_url;
	private String share_url;
	private String reward_desc;
	private String title;
	
	public String getShare_url() {
		return share_url;
	}
	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
	public String getReward_desc() {
		return reward_desc;
	}
	public void setReward_desc(String reward_desc) {
		this.reward_desc = reward_desc;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCoupon_cid() {
		return coupon_cid;
	}
	public void setCoupon_cid(String coupon_cid) {
		this.coupon_cid = coupon_cid;
	}
	public String getCoupon_title() {
		return coupon_title;
	}
	public void setCoupon_title(String coupon_title) {
		this.coupon_title = coupon_title;
	}
	public String getCoupon_thumb() {
		return coupon_thumb;
	}
	public void setCoupon_thumb(String coupon_thumb) {
		this.coupon_thumb = coupon_thumb;
	}
	public String getCoupon_mid() {
		return coupon_mid;
	}
	public void setCoupon_mid(String coupon_mid) {
		this.coupon_mid = coupon_mid;
	}
	public String getCoupon_date() {
		return coupon_date;
	}
	public void setCoupon_date(String coupon_date) {
		this.coupon_date = coupon_date;
	}
	public String getHas_status() {
		return has_status;
	}
	public void setHas_status(String has_status) {
		this.has_status = has_status;
	}
	public String getReward_status() {
		return reward_status;
	}
	public void setReward_status(String reward_status) {
		this.reward_status = reward_status;
	}
	/**
	 * Returns the stored list itself, so any change a caller makes to it is visible through this
	 * bean.
	 */
	public List<String> getThumbs() {
		return thumbs;
	}
	/**
	 * Keeps the passed reference rather than a copy, so later edits to that list show up here.
	 */
	public void setThumbs(List<String> thumbs) {
		this.thumbs = thumbs;
	}
	
	public String getContents() {
		return contents;
	}
	public void setContents(String contents) {
		this.contents = contents;
	}
	public String getIscmt() {
		return iscmt;
	}
	public void setIscmt(String iscmt) {
		this.iscmt = iscmt;
	}
	public String getUsertype_1_ico() {
		return usertype_1_ico;
	}
	public void setUsertype_1_ico(String usertype_1_ico) {
		this.usertype_1_ico = usertype_1_ico;
	}
	public String getUsertype_2_ico() {
		return usertype_2_ico;
	}
	public void setUsertype_2_ico(String usertype_2_ico) {
		this.usertype_2_ico = usertype_2_ico;
	}
	public String getReward_ico() {
		return reward_ico;
	}
	public void setReward_ico(String reward_ico) {
		this.reward_ico = reward_ico;
	}
	public String getMarker_txt() {
		return marker_txt;
	}
	public void setMarker_txt(String marker_txt) {
		this.marker_txt = marker_txt;
	}
	public String getIsreadmap() {
		return isreadmap;
	}
	public void setIsreadmap(String isreadmap) {
		this.isreadmap = isreadmap;
	}
	public String getIsok() {
		return isok;
	}
	public void setIsok(String isok) {
		this.isok = isok;
	}
	public String getUsertype() {
		return usertype;
	}
	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}
	public String getLink_button() {
		return link_button;
	}
	public void setLink_button(String link_button) {
		this.link_button = link_button;
	}
	public String getLink_url() {
		return link_url;
	}
	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	/**
	 * coupon_get_status is separate from has_status and reward_status; setting one leaves the
	 * others unchanged.
	 */
	public String getCoupon_get_status() {
		return coupon_get_status;
	}
	public void setCoupon_get_status(String coupon_get_status) {
		this.coupon_get_status = coupon_get_status;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	
}
