package com.pribebex.busplatform.http;

/**
 * 返回数据接口
 */
public interface ResponseListener {
	
	/**
	 * 返回成功数据
	 * @param object
	 */
	public void onSuccess(Object object);
	
	/**
	 * @param errCode
	 * @param errMsg
	 */
	public void onFailure(int errCode, String errMsg);
}
