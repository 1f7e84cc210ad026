/*
 * Maps one page of the review list. Data holds an entry per review with its id, title, content and
 * creation time, all strings.
 */
package com.pribebex.baishu.bean;

import java.util.List;

/**
 * One page of student reviews; createtime is in seconds.
 */
public class ReviewListBean extends BaseBean {

	private List<Data> Data;

	public List<Data> getData() {
		return Data;
	}

	public void setData(List<Data> data) {
		Data = data;
	}

	public static class Data {
		private String id;
		private String title;
		private String content;
		/**
		 * Seconds, not the milliseconds of MessageBean, so multiply by 1000 before making a
		 * java.util.Date. For example, "1000" is 1000 s, which is 1,000,000 ms.
		 */
		private String createtime;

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

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getCreatetime() {
			return createtime;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}
	}
}
