/*
 * Holds one product's detail with its merchant data, comments and related goods as mutable
 * properties. Prices, counts and rates are Strings, so any arithmetic or comparison needs parsing
 * by the caller. The list fields hold EvaluateListBean comments, TagListBean attributes,
 * MallProListBean goods and image strings; each getter returns the stored list itself and each
 * setter keeps the caller's reference. Unset fields read back as null.
 */
package com.elnotro.client.model;

import java.util.List;

public class GoodsDetailBean {
	private String goods_name;
	private String goods_thumb;

	/**
	 * goods_collect_status is text that this class does not interpret, so callers decide what each
	 * value means.
	 */
	private String goods_collect_status;

	/**
	 * goods_price and goods_old_price are independent strings; nothing checks that either one is
	 * numeric or that one is lower than the other.
	 */
	private String goods_price;
	private String goods_old_price;

	private List<EvaluateListBean> comments;
	/**
	 * comment_nums is held apart from the comments list, so its value need not equal
	 * comments.size().
	 */
	private String comment_nums;
	private String comment_good_rate;

	/**
	 * mid and the merchant_ fields are set one by one; nothing here ties them to the same merchant
	 * record.
	 */
	private String mid;
	/**
	 * goods_attribute_child stays null until it is set, so callers that iterate it should check it
	 * first.
	 */
	private List<TagListBean> goods_attribute_child;
	private String merchant_linktel;
	private String merchant_logo;
	private String merchant_name;
	private String merchant_catname;
    private String merchant_cmtrate;
	private String merchant_address;
	private String merchant_attent;
	private String merchant_goodsnum;
	/**
	 * merchant_salenums30 is kept as text like the other counts, with no range check.
	 */
	private String merchant_salenums30;
	private List<MallProListBean> goods_list;
	/**
	 * goods_thumb_arr is separate from the single goods_thumb string; setting one leaves the other
	 * unchanged.
	 */
	private List<String> goods_thumb_arr;

	private String share_url;


	/**
	 * The merchant_cmtrate accessors come first, apart from the other merchant_ accessors, but
	 * they behave the same way.
	 */
	public String getMerchant_cmtrate() {
		return merchant_cmtrate;
	}

	public void setMerchant_cmtrate(String merchant_cmtrate) {
		this.merchant_cmtrate = merchant_cmtrate;
	}

	public String getGoods_collect_status() {
		return goods_collect_status;
	}

	public void setGoods_collect_status(String goods_collect_status) {
		this.goods_collect_status = goods_collect_status;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getGoods_thumb() {
		return goods_thumb;
	}

	public void setGoods_thumb(String goods_thumb) {
		this.goods_thumb = goods_thumb;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	public String getGoods_old_price() {
		return goods_old_price;
	}

	public void setGoods_old_price(String goods_old_price) {
		this.goods_old_price = goods_old_price;
	}

	public List<EvaluateListBean> getComments() {
		return comments;
	}

	public void setComments(List<EvaluateListBean> comments) {
		this.comments = comments;
	}

	public String getComment_nums() {
		return comment_nums;
	}

	public void setComment_nums(String comment_nums) {
		this.comment_nums = comment_nums;
	}

	public String getComment_good_rate() {
		return comment_good_rate;
	}

	public void setComment_good_rate(String comment_good_rate) {
		this.comment_good_rate = comment_good_rate;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getMerchant_linktel() {
		return merchant_linktel;
	}

	public void setMerchant_linktel(String merchant_linktel) {
		this.merchant_linktel = merchant_linktel;
	}

	public String getMerchant_logo() {
		return merchant_logo;
	}

	public void setMerchant_logo(String merchant_logo) {
		this.merchant_logo = merchant_logo;
	}

	public String getMerchant_name() {
		return merchant_name;
	}

	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}

	public String getMerchant_catname() {
		return merchant_catname;
	}

	public void setMerchant_catname(String merchant_catname) {
		this.merchant_catname = merchant_catname;
	}

	public String getMerchant_address() {
		return merchant_address;
	}

	public void setMerchant_address(String merchant_address) {
		this.merchant_address = merchant_address;
	}

	public String getMerchant_attent() {
		return merchant_attent;
	}

	public void setMerchant_attent(String merchant_attent) {
		this.merchant_attent = merchant_attent;
	}

	public String getMerchant_goodsnum() {
		return merchant_goodsnum;
	}

	public void setMerchant_goodsnum(String merchant_goodsnum) {
		this.merchant_goodsnum = merchant_goodsnum;
	}

	public String getMerchant_salenums30() {
		return merchant_salenums30;
	}

	public void setMerchant_salenums30(String merchant_salenums30) {
		this.merchant_salenums30 = merchant_salenums30;
	}

	public List<MallProListBean> getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(List<MallProListBean> goods_list) {
		this.goods_list = goods_list;
	}

	public List<TagListBean> getGoods_attribute_child() {
		return goods_attribute_child;
	}

	public void setGoods_attribute_child(List<TagListBean> goods_attribute_child) {
		this.goods_attribute_child = goods_attribute_child;
	}

	public List<String> getGoods_thumb_arr() {
		return goods_thumb_arr;
	}

	public void setGoods_thumb_arr(List<String> goods_thumb_arr) {
		this.goods_thumb_arr = goods_thumb_arr;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
	
}
