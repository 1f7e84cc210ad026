/*
 * Shows the splash layout, waits SPLASH_TIME on the main thread, then opens MainActivity and
 * finishes itself.
 */
package com.pribebex.baishu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * 启动页面，稍候进入MainActivity
 */
public class SplashActivity extends Activity {

	/**
	 * Delay in milliseconds: 2000 ms is two seconds.
	 */
	private static final long SPLASH_TIME = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// The Runnable runs on the thread that made this Handler, the main thread here; finish()
		// takes the splash off the back stack, so Back does not return to it.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(SplashActivity.this, MainActivity.class));
				finish();
			}
		}, SPLASH_TIME);
	}
}
