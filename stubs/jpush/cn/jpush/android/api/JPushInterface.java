package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * Stand-in for the JPush SDK (a push service can't be had here): only the members the app calls.
 * It keeps the alias, the tags and the stopped flag in memory; a push reaches the app as the
 * ACTION_MESSAGE_RECEIVED broadcast with its extras JSON under EXTRA_EXTRA, as the SDK sends it.
 */
public class JPushInterface {

	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	public static String alias;
	public static Set<String> tags;
	/** push runs from init until the process ends */
	public static boolean stopped = true;

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
		stopped = false;
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static void setAlias(Context context, String newAlias, Object callback) {
		alias = newAlias;
	}

	public static void setTags(Context context, Set<String> newTags, Object callback) {
		tags = newTags;
	}

	public static void clearAllNotifications(Context context) {
	}
}
