/*
 * Adds a Data payload holding a list of InviteBean entries, alongside the inherited Return and
 * Detail.
 */
package com.pribebex.baishu.bean;

import java.util.List;

public class Invite2Bean extends BaseBean {
	
	private List<InviteBean> Data;
	

	public List<InviteBean> getData() {
		return Data;
	}
	
	public void setData(List<InviteBean> data) {
		Data = data;
	}
	
}
