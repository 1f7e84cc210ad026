/*
 * Builds the requests for the version check, login, logout and password change and passes each to
 * HttpExecute with the bean class for its reply. CheckVersion is a GET with no parameters; the
 * other three are POSTs.
 */
package com.pribebex.busplatform.http.manager;

import com.loopj.android.http.RequestParams;
import com.pribebex.baishu.bean.ConfirmMsgBean;
import com.pribebex.baishu.bean.LoginOutBean;
import com.pribebex.baishu.bean.UserBean;
import com.pribebex.baishu.bean.VersionBean;
import com.pribebex.busplatform.http.HttpExecute;
import com.pribebex.busplatform.http.HttpUrl;
import com.pribebex.busplatform.http.ResponseListener;

/**
 * 版本检测、登录、退出登录和修改密码的请求
 */
public class MainManager {

	/**
	 * Created by the first getInstance call and reused afterwards.
	 */
	private static MainManager instance;

	public static MainManager getInstance() {
		if (instance == null) {
			instance = new MainManager();
		}
		return instance;
	}

	public void CheckVersion(ResponseListener listener) {
		// The only request here sent with get; the reply is parsed into VersionBean.
		HttpExecute.getInstance().get(VersionBean.class, HttpUrl.CHECK_VERSION,
				new RequestParams(), listener);
	}

	public void login(String username, String password, ResponseListener listener) {
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		// The name and password are sent as given, and the reply is parsed into UserBean.
		HttpExecute.getInstance().post(UserBean.class, HttpUrl.USER_LOGIN, params, listener);
	}

	public void loginOut(String token, ResponseListener listener) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		// Logging out needs the token, not the user name.
		HttpExecute.getInstance().post(LoginOutBean.class, HttpUrl.USER_LOGINOUT, params, listener);
	}

	public void updatePassword(String username, String oldpwd, String newpwd,
			ResponseListener listener) {
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("oldpwd", oldpwd);
		params.put("newpwd", newpwd);
		// The user name identifies the account, and the old password travels with the new one. The
		// reply is parsed as ConfirmMsgBean.
		HttpExecute.getInstance().post(ConfirmMsgBean.class, HttpUrl.MODIFY_PASSWORD, params,
				listener);
	}
}
