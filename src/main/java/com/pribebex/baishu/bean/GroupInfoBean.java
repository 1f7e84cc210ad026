/*
 * Adds a string Data payload and its own Detail field, which the overridden accessors use in place
 * of the private one in BaseBean.
 */
package com.pribebex.baishu.bean;

public class GroupInfoBean extends BaseBean {
	
	private String Data;
	private String Detail;

	public String getData() {
		return Data;
	}
	
	public void setData(String data) {
		Data = data;
	}
	
	@Override
	public String getDetail() {
		return Detail;
	}

	@Override
	public void setDetail(String detail) {
		Detail = detail;
	}
	
}
