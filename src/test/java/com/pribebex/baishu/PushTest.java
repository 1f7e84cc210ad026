/*
 * Drives push handling under Robolectric without the real push service. Each test sends the
 * broadcast the push SDK would deliver, then drains the main looper so the app's receiver runs. It
 * then reads the result back through the shadow NotificationManager, the saved intents of the
 * notifications' PendingIntents and the static JPushBroadCast.JPushMap, which links a notification
 * id to the push it shows. The cases cover a news push, replacement of message-board
 * notifications, pushes that must be dropped, and what a tap opens with and without a running
 * MainActivity.
 */
package com.pribebex.baishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.pribebex.baishu.activity.news.NewsActivity;
import com.pribebex.baishu.activity.news.NewsDetailActivity;
import com.pribebex.baishu.broadcast.JPushBroadCast;
import com.pribebex.lib.xlistview.XListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPendingIntent;

import cn.jpush.android.api.JPushInterface;
import stub.StubServer;

public class PushTest extends Harness {

	/**
	 * The Application Robolectric creates for the test; broadcasts and system-service lookups here
	 * all go through it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** a push as the JPush SDK hands it to the app */
	private void push(String extras) {
		// Only the extras JSON is set, under EXTRA_EXTRA, so every case exercises the receiver's
		// path that reads that JSON and nothing else.
		Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory("com.pribebex.baishu")
				.putExtra(JPushInterface.EXTRA_EXTRA, extras);
		app.sendBroadcast(intent);
		// Robolectric queues broadcast delivery on the main looper, so without this idle the
		// receiver would not have run when the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ShadowNotificationManager notifications() {
		// The shadow keeps each posted notification under its id, so tests can read tickers and
		// tap intents back without any UI.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void aPushPostsANotificationAndRefreshesItsScreen() {
		login("parent1", "123456");
		start(MainActivity.class, null);
		NewsActivity news = start(NewsActivity.class, null);
		XListView list = (XListView) news.findViewById(R.id.xlist);
		// The first page must have loaded before the seed changes; otherwise the new item could
		// appear in the first load and the test would not show that the push caused a reload.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
		// Adds a news item with id 12 to the server content after the screen has loaded, so it can
		// only reach the list through a later reload.
		StubServer.seed().getJSONArray("news").add(JSONObject.parseObject("{\"id\":\"12\",\"title\":\"新闻12\","
				+ "\"content\":\"\",\"date\":\"2026-11-30\",\"detail\":\"\",\"images\":[\"news_a.png\"]}"));
		push("{\"chatTips\":\"新闻12\",\"mType\":\"3\",\"newsId\":\"12\",\"newsTitle\":\"新闻12\"}");
		// This is the first push in the test, so its notification is expected under id 1.
		Notification notification = notifications().getNotification(1);
		assertEquals("新闻12", notification.tickerText);
		ShadowPendingIntent tap = shadowOf(notification.contentIntent);
		assertTrue(tap.isBroadcastIntent());
		assertEquals("com.pribebex.baishu.notification", tap.getSavedIntent().getAction());
		// The tap intent's ID extra equals the notification id, which is the key the next
		// assertion uses in JPushMap.
		assertEquals(1, tap.getSavedIntent().getIntExtra("ID", 0));
		assertEquals("12", JPushBroadCast.JPushMap.get(1).getNewsId());
		// Row 1 of the adapter showing id 12 proves the open news screen fetched the list again
		// after the push.
		waitFor(() -> ((com.pribebex.baishu.bean.NewsBean.Data) list.getAdapter().getItem(1)).getId().equals("12"));
	}

	@Test
	public void onlyTheNewestMessageBoardNotificationStays() {
		login("parent1", "123456");
		start(MainActivity.class, null);
		push("{\"chatTips\":\"老师留言\",\"mType\":\"0\"}");
		push("{\"chatTips\":\"老师又留言\",\"mType\":\"0\"}");
		// Two message-board pushes leave one notification, so the second replaced the first
		// instead of adding to it.
		assertEquals(1, notifications().size());
		// The survivor has id 2, so each push gets a new id and the earlier notification is
		// removed rather than updated.
		assertEquals("老师又留言", notifications().getNotification(2).tickerText);
		assertEquals(1, JPushBroadCast.JPushMap.size());
	}

	@Test
	public void aPushWhileLoggedOutOrWithUnreadableExtrasIsIgnored() {
		// No login has happened yet, so this push must post nothing.
		push("{\"chatTips\":\"老师留言\",\"mType\":\"0\"}");
		assertEquals(0, notifications().size());
		login("parent1", "123456");
		// After login, a push whose extras have no mType is still dropped.
		push("{\"chatTips\":\"老师留言\"}");
		assertEquals(0, notifications().size());
	}

	@Test
	public void aPushWhileTheAppIsNotRunningOpensTheSplash() {
		login("parent1", "123456");
		// No activity is started before the push, so the tap target is chosen for an app that is
		// not running.
		push("{\"chatTips\":\"评价\",\"mType\":\"1\",\"reviewId\":\"5\"}");
		ShadowPendingIntent tap = shadowOf(notifications().getNotification(1).contentIntent);
		// Without a running screen, the tap is an activity intent for the splash, not the
		// broadcast the news case checks.
		assertTrue(tap.isActivityIntent());
		assertEquals(SplashActivity.class.getName(), tap.getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void tappingTheNotificationOpensWhatThePushTellsOf() throws Exception {
		login("parent1", "123456");
		MainActivity main = start(MainActivity.class, null);
		// Drops the activities recorded while MainActivity started, so the reads below see only
		// what the tap started.
		shadowOf(main).clearNextStartedActivities();
		push("{\"chatTips\":\"新闻\",\"mType\":\"3\",\"newsId\":\"7\",\"newsTitle\":\"新闻7\"}");
		// Fires the notification's PendingIntent as a tap would, and the idle on the next line
		// delivers the resulting broadcast.
		notifications().getNotification(1).contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent detail = shadowOf(app).getNextStartedActivity(); // the newest first
		assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("7", detail.getStringExtra("ID"));
		Intent forward = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), forward.getComponent().getClassName());
		// The forward to the splash comes from a broadcast, not from an activity, and Android
		// requires FLAG_ACTIVITY_NEW_TASK for such a start.
		assertTrue((forward.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals("新闻7", NewsDetailActivity.title);
		// Handling the tap removes the push's entry from JPushMap.
		assertNull(JPushBroadCast.JPushMap.get(1));
	}
}
