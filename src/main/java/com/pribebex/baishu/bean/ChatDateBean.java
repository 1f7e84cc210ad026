/*
 * Holds one chat date of a user plus the page fields used to ask for a page of dates. Every field
 * is a plain getter and setter with no checks.
 */
package com.pribebex.baishu.bean;

/**
 * One chat date of a user; pageIndex and pageCount select a page of dates.
 */
public class ChatDateBean {

	private int id;
	private String chatDate;
	private String chatUserId;
	/**
	 * Both page fields start at 0 until set.
	 */
	private int pageIndex;
	private int pageCount;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getChatDate() {
		return chatDate;
	}

	public void setChatDate(String chatDate) {
		this.chatDate = chatDate;
	}

	public String getChatUserId() {
		return chatUserId;
	}

	public void setChatUserId(String chatUserId) {
		this.chatUserId = chatUserId;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
}
