/*
 * Builds the news list and news detail requests, each with the token, and posts them through
 * HttpExecute. The list reply is parsed into NewsBean and the detail reply into NewsDetailBean.
 */
package com.pribebex.busplatform.http.manager;

import com.loopj.android.http.RequestParams;
import com.pribebex.baishu.bean.NewsBean;
import com.pribebex.baishu.bean.NewsDetailBean;
import com.pribebex.busplatform.http.HttpExecute;
import com.pribebex.busplatform.http.HttpUrl;
import com.pribebex.busplatform.http.ResponseListener;

/**
 * 新闻列表和新闻详情的请求
 */
public class NewsManager {

	/**
	 * Created by the first getInstance call and reused afterwards.
	 */
	private static NewsManager instance;

	public static NewsManager getInstance() {
		if (instance == null) {
			instance = new NewsManager();
		}
		return instance;
	}

	/**
	 * Takes the page before the size, for example page 2 of size 10.
	 */
	public void getNewsList(String token, int pageIndex, int pageSize, ResponseListener listener) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		params.put("page", pageIndex);
		params.put("size", pageSize);
		HttpExecute.getInstance().post(NewsBean.class, HttpUrl.GET_NEWEST_NEWS_LIST, params, listener);
	}

	public void getNewsDetail(String token, String id, ResponseListener listener) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		// id names the one news item to fetch.
		params.put("id", id);
		HttpExecute.getInstance().post(NewsDetailBean.class, HttpUrl.GET_NEWEST_NEWS_DETAIL, params, listener);
	}
}
