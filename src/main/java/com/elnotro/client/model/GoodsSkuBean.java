/*
 * Holds one SKU record of six Strings: tid, mid, skutxt, thumb, gprice and sku. Accessors store
 * and return values unchanged, and gprice stays text, so price math needs parsing.
 */
package com.elnotro.client.model;

public class GoodsSkuBean {
	private String tid;

	private String mid;

	private String skutxt;
	
	private String thumb;
	
	private String gprice;

	/**
	 * sku and skutxt are independent fields; nothing keeps one derived from the other.
	 */
	private String sku;

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getSkutxt() {
		return skutxt;
	}

	public void setSkutxt(String skutxt) {
		this.skutxt = skutxt;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getGprice() {
		return gprice;
	}

	public void setGprice(String gprice) {
		this.gprice = gprice;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}
}
