/*
 * Maps the notice detail reply. It is a single Data object, not a list, with the type name, the
 * title and the HTML body.
 */
package com.pribebex.baishu.bean;

/**
 * One notice: its type name, title and HTML body.
 */
public class NoticeDetailBean extends BaseBean {

	private Data Data;

	public Data getData() {
		return Data;
	}

	public void setData(Data data) {
		Data = data;
	}

	public static class Data {
		private String typename;
		private String title;
		/**
		 * Holds the HTML body as one string.
		 */
		private String content;

		public String getTypename() {
			return typename;
		}

		public void setTypename(String typename) {
			this.typename = typename;
		}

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
