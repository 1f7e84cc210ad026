/*
 * Base response listener whose subclasses supply onSuccess, while the shared onFailure acts only
 * on ERR_CODE_TOKEN and ignores every other code unless a subclass overrides it. On that code it
 * asks the server to log out and clears the login in the local database. It then turns off auto
 * login, clears the push alias, tags and notifications, empties the pushed-message map, finishes
 * all activities and starts MainActivity with showLoginActivity set.
 */
package com.pribebex.busplatform.http;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.pribebex.baishu.ApplicationContext;
import com.pribebex.baishu.MainActivity;
import com.pribebex.baishu.broadcast.JPushBroadCast;
import com.pribebex.baishu.db.DBHelper;
import com.pribebex.baishu.util.SharedPreferencesUtil;
import com.pribebex.busplatform.http.manager.MainManager;

/**
 * 返回数据接口
 */
public abstract class HttpResponseLister implements ResponseListener {


	private Context context;
	private NotificationManager notificationManager;

	public HttpResponseLister(Context context) {
		this.context = context;
		// The notification service is looked up once here and reused by cancelAllNotification.
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public abstract void onSuccess(Object object);

	@Override
	public void onFailure(int errCode, String errMsg) {
		if (errCode == HttpExecute.ERR_CODE_TOKEN){
			MainManager.getInstance().loginOut(ApplicationContext.getUserToken(context), new HttpResponseLister(context) {
				@Override
				public void onSuccess(Object object) {
				}

				@Override
				public void onFailure(int errCode, String errMsg) {
					// the expired token fails here too; the local logout below has already run
				}
			});

			// 清理数据库
			DBHelper dbHelper = DBHelper.getInstatnce(context);
			dbHelper.open();
			dbHelper.logout();
			dbHelper.closed();

			/**
			 * 清理SharedPreferences
			 */
			SharedPreferencesUtil.getInstance(context).setAutoLogin(false);
			stopJpush();
			// 消息通知快捷栏
			cancelAllNotification();

			// 清理推送消息和已存在的页面
			JPushBroadCast.JPushMap.clear();
			ApplicationContext.finishAllActivity();
			MainActivity.showLoginActivity = true;
			Intent intent = new Intent(context,MainActivity.class);
			context.startActivity(intent);

		}
	}

	/**
	 * 停止Jpush
	 */
	public void stopJpush(){
		// An empty alias and null tags clear the push alias and tags registered for this device.
		JPushInterface.setAlias(context, "", null);
		JPushInterface.setTags(context, null, null);
		JPushInterface.clearAllNotifications(context);
		cancelAllNotification();
	}

	/**
	 * 删除消息通知快捷栏
	 */
	public void cancelAllNotification(){
		notificationManager.cancelAll();
	}

}
