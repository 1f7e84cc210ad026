/*
 * Maps the full job reply: Data is a list of catalogs, and each catalog carries its id, its name
 * and its own list of InviteBean entries.
 */
package com.pribebex.baishu.bean;

import java.util.List;

/**
 * Job list without a catalog: every catalog with its invites.
 */
public class InviteListBean extends BaseBean {

	/**
	 * The field shares the name Data with the nested type. In List<Data>, Data resolves to the
	 * nested class.
	 */
	private List<Data> Data;

	public List<Data> getData() {
		return Data;
	}

	public void setData(List<Data> data) {
		Data = data;
	}

	public static class Data {
		private String id;
		private String catalog;
		private List<InviteBean> list;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getCatalog() {
			return catalog;
		}

		public void setCatalog(String catalog) {
			this.catalog = catalog;
		}

		public List<InviteBean> getList() {
			return list;
		}

		public void setList(List<InviteBean> list) {
			this.list = list;
		}
	}
}
