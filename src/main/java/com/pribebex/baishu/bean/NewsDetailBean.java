/*
 * Maps the news detail reply. It is a single Data object, not a list, with the date, the text and
 * a list of ImageBean entries.
 */
package com.pribebex.baishu.bean;

import java.util.List;

/**
 * One news item: date, text and its images.
 */
public class NewsDetailBean extends BaseBean {

	private Data Data;

	public Data getData() {
		return Data;
	}

	public void setData(Data data) {
		Data = data;
	}

	public static class Data {
		private String date;
		private String news_detail;
		/**
		 * A list, so an item can carry zero or more images; each entry wraps one address string.
		 */
		private List<ImageBean> img_urls;

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getNews_detail() {
			return news_detail;
		}

		public void setNews_detail(String news_detail) {
			this.news_detail = news_detail;
		}

		public List<ImageBean> getImg_urls() {
			return img_urls;
		}

		public void setImg_urls(List<ImageBean> img_urls) {
			this.img_urls = img_urls;
		}
	}
}
