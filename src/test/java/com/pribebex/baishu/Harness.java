/*
 * Base class for the app's Robolectric tests. Before every test it brings the stub server up and
 * back to its seed and resets the app's static state. It also offers the shared helpers that start
 * activities, type, click, pull and log in. Replies from the server come in while waitFor idles
 * the main looper, so tests wait on a condition instead of a fixed delay.
 */
package com.pribebex.baishu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribebex.baishu.broadcast.JPushBroadCast;
import com.pribebex.baishu.db.DBHelper;
import com.pribebex.baishu.util.ToastUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import cn.jpush.android.api.JPushInterface;
import stub.StubServer;

/**
 * Runs the app under Robolectric against the stub server, which starts once and goes back to its
 * seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {

	@Before
	public void startFresh() throws Exception {
		// Runs before each test, so a test that stopped the server does not leave the next test
		// without one.
		StubServer.start();
		StubServer.reset();
		// the app keeps its state in statics, which outlive a test in Robolectric's sandbox
		clear(DBHelper.class, "instance", null);
		// The nested class is loaded by its binary name, with $ before the inner name.
		clear(Class.forName("com.pribebex.baishu.db.DBHelper$DataBaseHelper"), "mInstance", null);
		clear(com.pribebex.baishu.activity.baishu.BaishuActivity.class, "finishAutoLogin", false);
		clear(JPushBroadCast.class, "messageNotificationID", 1);
		// Without this, the activity list and MainActivity's screen references would still point
		// at activities from the previous test.
		ApplicationContext.activityList.clear();
		ApplicationContext.mainActivity = null;
		ApplicationContext.displayWidth = 0;
		MainActivity.showLoginActivity = false;
		MainActivity.messageBoardActivity = null;
		MainActivity.newsActivity = null;
		MainActivity.noticeActivity = null;
		MainActivity.recordActivity = null;
		JPushBroadCast.JPushMap.clear();
		// alias and tags are plain static fields that record what the app set; null means nothing
		// was set in this test.
		JPushInterface.alias = null;
		JPushInterface.tags = null;
		ToastUtil.setContext(null);
	}

	/**
	 * Sets a static field to the given value, even a private one. getDeclaredField only finds
	 * fields declared on that exact class and throws NoSuchFieldException otherwise.
	 */
	private static void clear(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** idles the main looper until done holds, as replies from the server arrive */
	public static void waitFor(BooleanSupplier done) {
		// Allows fifteen seconds of wall-clock time; after that the assertion fails the test with
		// "timed out".
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Idling runs what the replies have posted to the main looper, and the short sleep
			// gives the other threads time to post.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interruption fails the test instead of being swallowed.
				throw new AssertionError(e);
			}
		}
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		// A null intent builds the activity with Robolectric's default intent.
		ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type)
				: Robolectric.buildActivity(type, intent);
		// setup runs create, start, postCreate, resume and visible, so the returned activity is on
		// screen.
		return controller.setup().get();
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		// performClick returns false when the view has no click listener, so a click that does
		// nothing fails the test.
		assertTrue(view.performClick());
	}

	/** a finger's pull on a view, from y to y + distance */
	public static void pull(View view, float distance) {
		// The finger goes down at y 100, moves down in two steps to 100 + distance and lifts
		// there. With a distance of 200 that is 100, 200, 300, 300.
		float[] ys = { 100, 100 + distance / 2, 100 + distance, 100 + distance };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			// The events are 50 ms apart (0, 50, 100, 150), all at x 100 with a down time of 0.
			view.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, actions[i], 100, ys[i], 0));
		}
	}

	/** logs in through the login screen, as a parent does */
	public static LoginActivity login(String name, String password) {
		// A successful login finishes the screen. A refused login never does, so the wait times
		// out the test instead.
		LoginActivity login = start(LoginActivity.class, null);
		type(login, R.id.userName, name);
		type(login, R.id.userPwd, password);
		click(login, R.id.userLogin);
		waitFor(login::isFinishing);
		return login;
	}
}
