/*
 * Handles a tap on a notification posted while the app was running. It first starts the intent
 * that ActivityManagerUtils.show returns, then, for each MainActivity in
 * ApplicationContext.activityList, opens the screen that matches the stored message type. The id
 * in the tap intent selects the JPushExtras saved by JPushBroadCast, and that entry is removed
 * afterwards.
 */
package com.pribebex.baishu.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pribebex.baishu.ApplicationContext;
import com.pribebex.baishu.MainActivity;
import com.pribebex.baishu.activity.contact.MessageBoardActivity;
import com.pribebex.baishu.activity.news.NewsDetailActivity;
import com.pribebex.baishu.activity.notice.NoticeDetailActivity;
import com.pribebex.baishu.activity.record.RecordDetailActivity;
import com.pribebex.baishu.bean.JPushExtras;
import com.pribebex.baishu.util.ActivityManagerUtils;

public class NotificationBroadCast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Intent skipIntent = ActivityManagerUtils.show(context);

		context.startActivity(skipIntent);

		Bundle bundle = intent.getExtras();
		for (int i = 0; i < ApplicationContext.activityList.size(); i++) {
			Activity aActivity = ApplicationContext.activityList.get(i);
			if (aActivity instanceof MainActivity) {
				MainActivity mainActivity = (MainActivity) ApplicationContext.activityList.get(i);

				// getInt returns 0 when the ID extra is absent, and ids start at 1, so that lookup
				// finds nothing and no screen is opened.
				JPushExtras jPushExtras = JPushBroadCast.JPushMap.get(bundle.getInt("ID"));
				if (jPushExtras != null) {
					switch (Integer.parseInt(jPushExtras.getmType())) {
					case 0:
						Intent newintent = new Intent(mainActivity, MessageBoardActivity.class);
						// REORDER_TO_FRONT brings an existing message board instance forward
						// instead of stacking a new one.
						newintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						mainActivity.startActivity(newintent);
						break;
					case 1:
						Intent recordIntent = new Intent(context, RecordDetailActivity.class);
						recordIntent.putExtra("ID", jPushExtras.getReviewId());
						mainActivity.startActivity(recordIntent);
						break;
					case 2:
						Intent noticeIntent = new Intent(context, NoticeDetailActivity.class);
						noticeIntent.putExtra("ID", jPushExtras.getBoardId());
						mainActivity.startActivity(noticeIntent);
						break;
					case 3:
						Intent newsIntent = new Intent(context, NewsDetailActivity.class);
						newsIntent.putExtra("ID", jPushExtras.getNewsId());
						// The news title reaches the detail screen through a static field set
						// before startActivity, not through an intent extra.
						NewsDetailActivity.title = jPushExtras.getNewsTitle();
						mainActivity.startActivity(newsIntent);
						break;
					}
				}

			}
		}
		// Removes the entry even when no MainActivity was found, so each tap resolves its extras
		// only once.
		JPushBroadCast.JPushMap.remove(bundle.getInt("ID"));
	}

}
