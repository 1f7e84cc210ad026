/*
 * Builds the class board list and detail requests, each with the token, and posts them through
 * HttpExecute. The list reply is parsed into NoticeBean and the detail reply into
 * NoticeDetailBean.
 */
package com.pribebex.busplatform.http.manager;

import com.loopj.android.http.RequestParams;
import com.pribebex.baishu.bean.NoticeBean;
import com.pribebex.baishu.bean.NoticeDetailBean;
import com.pribebex.busplatform.http.HttpExecute;
import com.pribebex.busplatform.http.HttpUrl;
import com.pribebex.busplatform.http.ResponseListener;

/**
 * 班级宣传栏列表和详情的请求
 */
public class NoticeManager {

	/**
	 * Created by the first getInstance call and reused afterwards.
	 */
	private static NoticeManager instance;

	public static NoticeManager getInstance() {
		if (instance == null) {
			instance = new NoticeManager();
		}
		return instance;
	}

	/**
	 * Takes the page before the size, the same order as the news and review managers.
	 */
	public void getNoticeList(String token, int pageIndex, int pageSize, ResponseListener listener) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		params.put("page", pageIndex);
		params.put("size", pageSize);
		HttpExecute.getInstance().post(NoticeBean.class, HttpUrl.GET_CLASS_BOARD_LIST, params, listener);
	}

	public void getNoticeDetail(String token, String id, ResponseListener listener) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		// id names the one notice whose HTML body is fetched.
		params.put("id", id);
		HttpExecute.getInstance().post(NoticeDetailBean.class, HttpUrl.GET_CLASS_BOARD_DETAIL, params, listener);
	}
}
