/*
 * Adds a single string Data payload to the inherited Return and Detail fields.
 */
package com.pribebex.baishu.bean;

public class InviteDetailBean extends BaseBean {
	
	
	private String Data;

	public String getData() {
		return Data;
	}

	public void setData(String data) {
		Data = data;
	}
	
}
