package com.pribebex.baishu.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts from the screen that resumed last.
 */
public class ToastUtil {

	private static Context context;

	public static void setContext(Context context) {
		ToastUtil.context = context;
	}

	public static void show(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
