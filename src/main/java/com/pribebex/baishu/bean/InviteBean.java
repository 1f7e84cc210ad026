package com.pribebex.baishu.bean;

/**
 * One invite of a job catalog; time is "yyyy-MM-dd HH:mm:ss".
 */
public class InviteBean {

	private String id;
	private String title;
	private String time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
