/*
 * Holds one record of seven String fields: headimgurl, nickname, adddate and contents, plus three
 * reply_ fields. Each accessor stores or returns its value unchanged, with no parsing of the date
 * or time text, so an unset field reads back as null.
 */
package com.elnotro.client.model;

public class AdvCommentListBean {
	private String headimgurl;
	private String nickname;
	private String adddate;
	private String contents;
	/**
	 * The three reply_ fields are independent; nothing here requires them to be set together, so
	 * any of them may be null.
	 */
	private String reply_title;
	private String reply_str;
	private String reply_time;

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAdddate() {
		return adddate;
	}

	public void setAdddate(String adddate) {
		this.adddate = adddate;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getReply_title() {
		return reply_title;
	}

	public void setReply_title(String reply_title) {
		this.reply_title = reply_title;
	}

	public String getReply_str() {
		return reply_str;
	}

	public void setReply_str(String reply_str) {
		this.reply_str = reply_str;
	}

	public String getReply_time() {
		return reply_time;
	}

	public void setReply_time(String reply_time) {
		this.reply_time = reply_time;
	}
}
