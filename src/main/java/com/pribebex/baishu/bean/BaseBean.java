/*
 * Holds the Return and Detail string fields shared by the response beans that extend it.
 */
package com.pribebex.baishu.bean;

public class BaseBean {
	
	private String Return;
	private String Detail;
	public String getReturn() {
		return Return;
	}
	public void setReturn(String returns) {
		Return = returns;
	}
	public String getDetail() {
		return Detail;
	}
	public void setDetail(String detail) {
		Detail = detail;
	}
	
}
