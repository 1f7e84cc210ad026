/*
 * Wraps the private preference file "baishu" with typed getters and setters for the auto-login
 * flag, the user name and the password. Each setter writes its one key at once.
 */
package com.pribebex.baishu.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存记住的用户名、密码和自动登录标志
 */
public class SharedPreferencesUtil {

	private static final String NAME = "baishu";
	private static final String AUTO_LOGIN = "autoLogin";
	private static final String USERNAME = "username";
	private static final String PASSWORD = "password";

	private SharedPreferences preferences;

	/**
	 * Private, so getInstance is the only way to get a wrapper.
	 */
	private SharedPreferencesUtil(Context context) {
		preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Builds a new wrapper on each call. All wrappers read the same named file, so none of them
	 * holds state of its own.
	 */
	public static SharedPreferencesUtil getInstance(Context context) {
		return new SharedPreferencesUtil(context);
	}

	/**
	 * Returns false when the flag was never set, so a fresh install does not log in by itself.
	 */
	public boolean getAutoLogin() {
		return preferences.getBoolean(AUTO_LOGIN, false);
	}

	public void setAutoLogin(boolean autoLogin) {
		// commit writes synchronously and returns whether it worked; that result is ignored here.
		preferences.edit().putBoolean(AUTO_LOGIN, autoLogin).commit();
	}

	public String getUsername() {
		// Returns an empty string, not null, when nothing was saved.
		return preferences.getString(USERNAME, "");
	}

	public void setUsername(String username) {
		preferences.edit().putString(USERNAME, username).commit();
	}

	public String getPassword() {
		return preferences.getString(PASSWORD, "");
	}

	public void setPassword(String password) {
		preferences.edit().putString(PASSWORD, password).commit();
	}
}
