/*
 * Builds the request parameters for group information and job requests. Each method hands its
 * request to HttpExecute together with the bean class the reply is parsed into, and the reply
 * comes back through the given ResponseListener. Only getInfo and getCulture send a token.
 */
package com.pribebex.busplatform.http.manager;

import com.loopj.android.http.RequestParams;
import com.pribebex.baishu.bean.GroupInfoBean;
import com.pribebex.baishu.bean.Invite2Bean;
import com.pribebex.baishu.bean.InviteDetailBean;
import com.pribebex.baishu.bean.InviteListBean;
import com.pribebex.busplatform.http.HttpExecute;
import com.pribebex.busplatform.http.HttpUrl;
import com.pribebex.busplatform.http.ResponseListener;

/**
 * 集团简介、集团文化和招聘的请求
 */
public class BaishuManager {

	/**
	 * Created by the first getInstance call and reused afterwards.
	 */
	private static BaishuManager instance;

	public static BaishuManager getInstance() {
		if (instance == null) {
			instance = new BaishuManager();
		}
		return instance;
	}

	/**
	 * Info and culture replies both parse into GroupInfoBean; only the URL differs.
	 */
	public void getInfo(String token, ResponseListener listener) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		HttpExecute.getInstance().post(GroupInfoBean.class, HttpUrl.GET_GROUP_INFO, params, listener);
	}

	public void getCulture(String token, ResponseListener listener) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		HttpExecute.getInstance().post(GroupInfoBean.class, HttpUrl.GET_GROUP_CULTURE, params,
				listener);
	}

	/** every catalog with its invites */
	public void getTotalJobList(ResponseListener listener) {
		// Uses the same URL as getJobList. With no parameters, the reply is parsed as
		// InviteListBean, with all catalogs at once.
		HttpExecute.getInstance().post(InviteListBean.class, HttpUrl.GET_JOB_LIST,
				new RequestParams(), listener);
	}

	/** one page of the catalog cat */
	public void getJobList(int pageSize, int pageIndex, String cat, ResponseListener listener) {
		// The arguments come size first, then page. The news, notice and review managers take page
		// first.
		RequestParams params = new RequestParams();
		params.put("size", pageSize);
		params.put("page", pageIndex);
		params.put("cat", cat);
		// With size, page and cat set, the reply is parsed as Invite2Bean, not InviteListBean.
		HttpExecute.getInstance().post(Invite2Bean.class, HttpUrl.GET_JOB_LIST, params, listener);
	}

	public void getJobDetail(String id, ResponseListener listener) {
		RequestParams params = new RequestParams();
		// id names the one invite whose detail is asked for.
		params.put("id", id);
		HttpExecute.getInstance().post(InviteDetailBean.class, HttpUrl.GET_JOB_DETAIL, params,
				listener);
	}
}
