/*
 * Maps the version reply: one Data object with the newest Android versionCode as an int and the
 * package path as a string.
 */
package com.pribebex.baishu.bean;

/**
 * app_version reply: the newest Android versionCode and the path of its package.
 */
public class VersionBean extends BaseBean {

	private Data Data;

	public Data getData() {
		return Data;
	}

	public void setData(Data data) {
		Data = data;
	}

	public static class Data {
		/**
		 * An int, so it can be compared with the installed versionCode without parsing.
		 */
		private int version_for_android;
		private String app_path_for_android;

		public int getVersion_for_android() {
			return version_for_android;
		}

		public void setVersion_for_android(int version_for_android) {
			this.version_for_android = version_for_android;
		}

		public String getApp_path_for_android() {
			return app_path_for_android;
		}

		public void setApp_path_for_android(String app_path_for_android) {
			this.app_path_for_android = app_path_for_android;
		}
	}
}
