/*
 * Runs on the main looper, so a ResponseListener can touch views. REQ_SUCCESS passes obj to
 * onSuccess, REQ_FAILURE passes arg1 and the String obj to onFailure, and any other message code
 * is dropped.
 */
package com.pribebex.busplatform.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands HttpExecute's result messages to a ResponseListener on the main thread.
 */
public class HttpHandler extends Handler {

	private ResponseListener responseListener;

	public HttpHandler(ResponseListener responseListener) {
		// Bound to the main looper whatever thread constructs the handler.
		super(Looper.getMainLooper());
		this.responseListener = responseListener;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == HttpExecute.REQ_SUCCESS) {
			responseListener.onSuccess(msg.obj);
		} else if (msg.what == HttpExecute.REQ_FAILURE) {
			// obj must be a String here, or the cast throws.
			responseListener.onFailure(msg.arg1, (String) msg.obj);
		}
	}
}
