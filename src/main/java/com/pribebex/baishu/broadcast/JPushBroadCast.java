/*
 * Turns pushed JPush messages into system notifications for a logged-in user and keeps each
 * message's parsed extras in the static JPushMap under its notification id. onReceive parses the
 * extras, stores them, picks a tap target and hands off to notificationSet. notificationSet posts
 * the notification, advances the shared id counter and refreshes whichever open screen matches the
 * message type. While the app runs, a tap sends a broadcast carrying the id, which
 * NotificationBroadCast uses to read the extras back; otherwise a tap opens SplashActivity.
 */
package com.pribebex.baishu.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.pribebex.baishu.ApplicationContext;
import com.pribebex.baishu.MainActivity;
import com.pribebex.baishu.R;
import com.pribebex.baishu.SplashActivity;
import com.pribebex.baishu.bean.JPushExtras;
import com.pribebex.baishu.util.ActivityManagerUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class JPushBroadCast extends BroadcastReceiver {

	private String TAG = "JPushBroadCast";
	public static String newsTitle;
	/**
	 * Static, so ids keep increasing across broadcasts for the life of the process. Each id names
	 * one notification, its JPushMap entry and its PendingIntent request code, which keeps
	 * FLAG_UPDATE_CURRENT from overwriting another notification's intent.
	 */
	private static int messageNotificationID = 1;

	public static Map<Integer, JPushExtras> JPushMap = new HashMap<Integer, JPushExtras>();

	@Override
	public void onReceive(Context context, Intent intent) {

		// Messages that arrive while logged out are dropped without being stored or shown.
		if (ApplicationContext.isLogin(context)) {
			Bundle bundle = intent.getExtras();
			Intent skipIntent = null;
			JPushExtras jPushExtras = null;

			boolean isRunning = ActivityManagerUtils.isRunning(context);

			if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

				jPushExtras = getExtras(bundle);
				if (jPushExtras == null) {
					return;
				}

				// Stored before the notification is posted, so the id sent in the broadcast below
				// already resolves in JPushMap.
				JPushMap.put(messageNotificationID, jPushExtras);

				if (isRunning) {
					skipIntent = new Intent();

					bundle = new Bundle();

					bundle.putInt("ID", messageNotificationID);

					// No component is set, so the broadcast is matched by action; notificationSet
					// relies on that null component to choose getBroadcast.
					skipIntent.setAction("com.pribebex.baishu.notification");

					skipIntent.putExtras(bundle);

				} else {

					skipIntent = new Intent(context, SplashActivity.class);

				}

				notificationSet(context, jPushExtras, skipIntent);
			}

		}

	}

	public void notificationSet(Context context, JPushExtras jPushExtras, Intent notificationIntent) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;

		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.tickerText = jPushExtras.getChatTips();
		notification.icon = R.drawable.baishu_icon;
		// the notification broadcast while the app runs, else SplashActivity, which is an activity
		PendingIntent contentIntent = notificationIntent.getComponent() == null
				? PendingIntent.getBroadcast(context, messageNotificationID, notificationIntent,
						PendingIntent.FLAG_UPDATE_CURRENT)
				: PendingIntent.getActivity(context, messageNotificationID, notificationIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(context, context.getString(R.string.teacher_message_label),
				jPushExtras.getChatTips(), contentIntent);
		// keep only the newest message-board notification
		if (jPushExtras.getmType().equals("0")) {
			// Iterator.remove drops entries during the walk without a
			// ConcurrentModificationException. Example: with entries 1 (type 0) and 2 (type 1), a
			// new type-0 message at id 3 cancels and removes 1, while 2 and 3 stay.
			Iterator<Map.Entry<Integer, JPushExtras>> it_msg = JPushMap.entrySet().iterator();
			while (it_msg.hasNext()) {
				Map.Entry<Integer, JPushExtras> entry = it_msg.next();
				if (entry.getValue().getmType().equals("0") && entry.getKey() != messageNotificationID) {
					nm.cancel(entry.getKey());
					it_msg.remove();
				}
			}
		}
		// The post-increment posts under the current id, matching the key stored in JPushMap, then
		// moves the counter on for the next message.
		nm.notify(messageNotificationID++, notification);

		// Type 0 refreshes the message board, 1 records, 2 notices and 3 news, each only while
		// MainActivity's static reference to that screen is non-null.
		if (Integer.parseInt(jPushExtras.getmType()) == 0 && MainActivity.messageBoardActivity != null) {
			MainActivity.messageBoardActivity.notifyMessageAdapter();
		}

		if (Integer.parseInt(jPushExtras.getmType()) == 1 && MainActivity.recordActivity != null) {
			MainActivity.recordActivity.onRefresh();
		}
		if (Integer.parseInt(jPushExtras.getmType()) == 2 && MainActivity.noticeActivity != null) {
			MainActivity.noticeActivity.onRefresh();
		}
		if (Integer.parseInt(jPushExtras.getmType()) == 3 && MainActivity.newsActivity != null) {
			MainActivity.newsActivity.onRefresh();
		}

	}

	/**
	 * Parses the JSON extras, or returns null when they can't be read whole. mType 0 to 3 decides
	 * which id field is read; other values read nothing more.
	 */
	private JPushExtras getExtras(Bundle bundle) {

		JPushExtras jPushExtras;
		String n_extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		Log.d(TAG, "n_extras : " + n_extras);
		jPushExtras = new JPushExtras();
		try {
			JSONObject extrasJo = new JSONObject(n_extras);
			jPushExtras.setChatTips(extrasJo.getString("chatTips"));
			jPushExtras.setmType(extrasJo.getString("mType"));
			// A non-numeric mType throws here and, like a missing key, ends in the catch below, so
			// the message is dropped.
			switch (Integer.parseInt(jPushExtras.getmType())) {
			case 0:
				break;
			case 1:
				jPushExtras.setReviewId(extrasJo.getString("reviewId"));
				break;
			case 2:
				jPushExtras.setBoardId(extrasJo.getString("boardId"));
				break;
			case 3:
				jPushExtras.setNewsId(extrasJo.getString("newsId"));
				jPushExtras.setNewsTitle(extrasJo.getString("newsTitle"));
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return jPushExtras;
	}

}
