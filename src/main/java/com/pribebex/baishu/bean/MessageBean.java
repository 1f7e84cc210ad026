/*
 * Maps the unread-message reply. Data holds one ChatData per message with its id, date and text,
 * all kept as strings.
 */
package com.pribebex.baishu.bean;

import java.util.List;

/**
 * The teacher's unread messages; message_date is in milliseconds.
 */
public class MessageBean extends BaseBean {

	private List<ChatData> Data;

	public List<ChatData> getData() {
		return Data;
	}

	public void setData(List<ChatData> data) {
		Data = data;
	}

	/**
	 * message_date is a String, so it must be parsed to a long before it can be used as
	 * milliseconds.
	 */
	public static class ChatData {
		private String message_id;
		private String message_date;
		private String message_content;

		public String getMessage_id() {
			return message_id;
		}

		public void setMessage_id(String message_id) {
			this.message_id = message_id;
		}

		public String getMessage_date() {
			return message_date;
		}

		public void setMessage_date(String message_date) {
			this.message_date = message_date;
		}

		public String getMessage_content() {
			return message_content;
		}

		public void setMessage_content(String message_content) {
			this.message_content = message_content;
		}
	}
}
