package com.pribebex.baishu.util;

import android.content.Context;
import android.content.Intent;

import com.pribebex.baishu.ApplicationContext;
import com.pribebex.baishu.SplashActivity;

/**
 * Tells whether the app's main screen is running and brings the app forward.
 */
public class ActivityManagerUtils {

	public static boolean isRunning(Context context) {
		return ApplicationContext.mainActivity != null
				&& !ApplicationContext.mainActivity.isFinishing();
	}

	/**
	 * The launcher's intent: it brings the app's task forward as it was, or starts the app.
	 */
	public static Intent show(Context context) {
		Intent intent = new Intent(context, SplashActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return intent;
	}
}
