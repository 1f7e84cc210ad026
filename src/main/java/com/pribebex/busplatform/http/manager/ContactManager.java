/*
 * Builds the request parameters for the principal's mailbox and the message board and posts each
 * through HttpExecute. Each request names the bean class its reply is parsed into and returns
 * through the given ResponseListener. Every request sends the token.
 */
package com.pribebex.busplatform.http.manager;

import com.loopj.android.http.RequestParams;
import com.pribebex.baishu.bean.ConfirmMsgBean;
import com.pribebex.baishu.bean.GroupInfoBean;
import com.pribebex.baishu.bean.MessageBean;
import com.pribebex.baishu.bean.MessageIdBean;
import com.pribebex.busplatform.http.HttpExecute;
import com.pribebex.busplatform.http.HttpUrl;
import com.pribebex.busplatform.http.ResponseListener;

/**
 * 校长信箱和留言板的请求
 */
public class ContactManager {

	/**
	 * Created by the first getInstance call and reused afterwards.
	 */
	private static ContactManager instance;

	public static ContactManager getInstance() {
		if (instance == null) {
			instance = new ContactManager();
		}
		return instance;
	}

	public void sendEmail(String token, String title, String content, ResponseListener listener) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		params.put("title", title);
		params.put("content", content);
		// The mail reply is parsed as GroupInfoBean, the same class the group information requests
		// use.
		HttpExecute.getInstance().post(GroupInfoBean.class, HttpUrl.SEND_MAIL, params, listener);
	}

	public void sendMessage(String token, String userid, String content, ResponseListener listener) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		params.put("userid", userid);
		params.put("content", content);
		// The reply is parsed into MessageIdBean, whose Data carries the id the server gave the
		// new message.
		HttpExecute.getInstance().post(MessageIdBean.class, HttpUrl.SEND_MESSAGE, params, listener);
	}

	public void getUnReadMessage(String token, String userid, ResponseListener listener) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		params.put("userid", userid);
		// The reply is a MessageBean listing the unread messages as ChatData entries.
		HttpExecute.getInstance().post(MessageBean.class, HttpUrl.GET_UNREAD, params, listener);
	}

	/** tells the server that the messages up to messageId were read */
	public void getComfirmMessage(String token, String userid, String messageId,
			ResponseListener listener) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		params.put("userid", userid);
		// Sent under the key message_id, spelled as the server expects it here.
		params.put("message_id", messageId);
		HttpExecute.getInstance().post(ConfirmMsgBean.class, HttpUrl.CHAT_CONFIRM_URL, params,
				listener);
	}
}
