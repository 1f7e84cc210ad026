package com.pribebex.baishu.bean;

/**
 * submit_message reply: the id the server gave the message.
 */
public class MessageIdBean extends BaseBean {

	private Data Data;

	public Data getData() {
		return Data;
	}

	public void setData(Data data) {
		Data = data;
	}

	public static class Data {
		private String message_id;

		public String getMessage_id() {
			return message_id;
		}

		public void setMessage_id(String message_id) {
			this.message_id = message_id;
		}
	}
}
