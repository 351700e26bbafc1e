/*
 * Holds one check record with String totals and descriptions and a list of CouponCheckChildBean
 * children. All values pass through the accessors unchanged, and money and counts are kept as
 * text.
 */
package com.elnotro.client.model;

import java.util.List;

public class CouponCheckBean {
	private String checkname;
	private String state_desc;
	private String dates;
	/**
	 * getChild returns this same list reference, so a caller that modifies it modifies the bean's
	 * data.
	 */
	private List<CouponCheckChildBean> child;
	private String totalmoney;

	/**
	 * The _a fields form a second set beside state_desc and totalmoney; totalnum_a has no
	 * unsuffixed partner in this class.
	 */
	private String state_desc_a;
	private String totalnum_a;
	private String totalmoney_a;

	public String getTotalnum_a() {
		return totalnum_a;
	}
	public void setTotalnum_a(String totalnum_a) {
		this.totalnum_a = totalnum_a;
	}
	public String getTotalmoney_a() {
		return totalmoney_a;
	}
	public void setTotalmoney_a(String totalmoney_a) {
		this.totalmoney_a = totalmoney_a;
	}

	public String getDates() {
		return dates;
	}
	public void setDates(String dates) {
		this.dates = dates;
	}
	public String getTotalmoney() {
		return totalmoney;
	}
	public void setTotalmoney(String totalmoney) {
		this.totalmoney = totalmoney;
	}
	public String getCheckname() {
		return checkname;
	}
	public void setCheckname(String checkname) {
		this.checkname = checkname;
	}
	public String getState_desc_a() {
		return state_desc_a;
	}
	public void setState_desc_a(String state_desc_a) {
		this.state_desc_a = state_desc_a;
	}
	public String getState_desc() {
		return state_desc;
	}
	public void setState_desc(String state_desc) {
		this.state_desc = state_desc;
	}
	public List<CouponCheckChildBean> getChild() {
		return child;
	}
	public void setChild(List<CouponCheckChildBean> child) {
		this.child = child;
	}
}
