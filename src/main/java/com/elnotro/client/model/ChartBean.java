/*
 * Holds one record of seven String fields: cid, userself, two headimgurl fields prefixed uid and
 * duid, duid, contents and adddate. Accessors store and return values unchanged, so unset fields
 * read back as null.
 */
package com.elnotro.client.model;

public class ChartBean {
	private String cid;
	private String userself;
	private String uid_headimgurl;
	private String duid_headimgurl;
	private String duid;
	private String contents;
	private String adddate;

	public String getCid () {
		return cid;
	}

	public void setCid (String cid) {
		this.cid = cid;
	}

	public String getUserself() {
		return userself;
	}

	public void setUserself(String userself) {
		this.userself = userself;
	}

	public String getUid_headimgurl() {
		return uid_headimgurl;
	}

	public void setUid_headimgurl(String uid_headimgurl) {
		this.uid_headimgurl = uid_headimgurl;
	}

	public String getDuid_headimgurl() {
		return duid_headimgurl;
	}

	public void setDuid_headimgurl(String duid_headimgurl) {
		this.duid_headimgurl = duid_headimgurl;
	}

	/**
	 * duid is a plain String with no link to duid_headimgurl; each one is set on its own.
	 */
	public String getDuid() {
		return duid;
	}

	public void setDuid(String duid) {
		this.duid = duid;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getAdddate() {
		return adddate;
	}

	public void setAdddate(String adddate) {
		this.adddate = adddate;
	}
}
