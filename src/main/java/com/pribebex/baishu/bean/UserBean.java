/*
 * Maps the login reply: one Data object holding the user id, the class id and the access token as
 * strings.
 */
package com.pribebex.baishu.bean;

/**
 * Login reply: the user's id, class id and access token.
 */
public class UserBean extends BaseBean {

	/**
	 * A single object, not a list: one login yields one user.
	 */
	private Data Data;

	public Data getData() {
		return Data;
	}

	public void setData(Data data) {
		Data = data;
	}

	public static class Data {
		private String userid;
		private String classid;
		private String accesstoken;

		public String getUserid() {
			return userid;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

		public String getClassid() {
			return classid;
		}

		public void setClassid(String classid) {
			this.classid = classid;
		}

		public String getAccesstoken() {
			return accesstoken;
		}

		public void setAccesstoken(String accesstoken) {
			this.accesstoken = accesstoken;
		}
	}
}
