/*
 * Builds the student review list and detail requests, each with the token, and posts them through
 * HttpExecute. The list reply is parsed into ReviewListBean and the detail reply into
 * ReviewDetailBean.
 */
package com.pribebex.busplatform.http.manager;

import com.loopj.android.http.RequestParams;
import com.pribebex.baishu.bean.ReviewListBean;
import com.pribebex.baishu.bean.ReviewDetailBean;
import com.pribebex.busplatform.http.HttpExecute;
import com.pribebex.busplatform.http.HttpUrl;
import com.pribebex.busplatform.http.ResponseListener;

/**
 * 学生评价列表和详情的请求
 */
public class RecordManager {

	/**
	 * Created by the first getInstance call and reused afterwards.
	 */
	private static RecordManager instance;

	public static RecordManager getInstance() {
		if (instance == null) {
			instance = new RecordManager();
		}
		return instance;
	}

	/**
	 * Takes the page before the size; the review creation times in the reply are in seconds.
	 */
	public void getReviewList(String token, int pageIndex, int pageSize, ResponseListener listener) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		params.put("page", pageIndex);
		params.put("size", pageSize);
		HttpExecute.getInstance().post(ReviewListBean.class, HttpUrl.GET_STUDENT_REVIEW_LIST, params, listener);
	}

	public void getReviewDetail(String token, String id, ResponseListener listener) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		// id names the one review whose HTML body is fetched.
		params.put("id", id);
		HttpExecute.getInstance().post(ReviewDetailBean.class, HttpUrl.GET_STUDENT_REVIEW_DETAIL, params, listener);
	}
}
