/*
 * Declares five private String fields and no constructor, methods or accessors.
 */
package com.elnotro.client.model;

public class AccountDetailBean {
	private String aid;
	private String money;
	private String adddate;
	private String notes;
	private String typename;
}
