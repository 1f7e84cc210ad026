/*
 * Maps the review detail reply: one Data object with the title and the HTML body as strings.
 */
package com.pribebex.baishu.bean;

/**
 * One student review: title and HTML body.
 */
public class ReviewDetailBean extends BaseBean {

	private Data Data;

	public Data getData() {
		return Data;
	}

	public void setData(Data data) {
		Data = data;
	}

	public static class Data {
		private String title;
		private String content;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
