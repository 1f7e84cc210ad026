/*
 * Drives the account screens end to end against the stub server: login and its field checks, the
 * remembered login that BaishuActivity runs by itself, logout from the navigation bar's right
 * button, a token the server no longer knows, password change, and the teacher-login link. Each
 * test starts activities through Harness, types and clicks as a user would, and uses waitFor so
 * the server's replies reach the main looper before it asserts. What a login leaves behind is read
 * back through the app's own statics and singletons: the user id and token, the class id in the
 * database, the JPush alias and tags, and the saved preferences.
 */
package com.pribebex.baishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.pribebex.baishu.activity.baishu.BaishuActivity;
import com.pribebex.baishu.activity.news.NewsActivity;
import com.pribebex.baishu.db.DBHelper;
import com.pribebex.baishu.util.SharedPreferencesUtil;
import com.pribebex.busplatform.http.HttpUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import stub.StubServer;

public class AccountTest extends Harness {

	/**
	 * Class name of the next intent the activity started. Each call takes one intent off
	 * Robolectric's queue, and the call throws if the activity started none.
	 */
	private static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * The right button is looked up in the decor view, so it is found anywhere in the window.
	 */
	private static String rightText(Activity activity) {
		return text(activity.getWindow().getDecorView(), R.id.navigation_right_id);
	}

	@Test
	public void aGuardedTabAsksForLoginAndSelectsThatTabAfterwards() {
		MainActivity main = start(MainActivity.class, null);
		start(BaishuActivity.class, null); // the home tab's screen
		click(main, R.id.tab_baishu);
		// The home tab needs no login, so selecting it starts no activity.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		click(main, R.id.tab_news);
		assertEquals("你尚未登录!", ShadowToast.getTextOfLatestToast());
		// A guarded tab opens LoginActivity for a result rather than with a plain start, and the
		// tab host stays on the home tab until that result comes back.
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
		assertEquals("tab_baishu", main.getTabHost().getCurrentTabTag());

		// The login is started with the very intent MainActivity sent, so its result code can be
		// handed back as Android would hand it back.
		LoginActivity login = start(LoginActivity.class, request.intent);
		type(login, R.id.userName, "parent1");
		type(login, R.id.userPwd, "123456");
		click(login, R.id.userLogin);
		waitFor(login::isFinishing);
		// Handing the login's result code back to MainActivity is what switches to the news tab
		// the user first asked for.
		shadowOf(main).receiveResult(request.intent, shadowOf(login).getResultCode(), null);
		assertEquals("tab_news", main.getTabHost().getCurrentTabTag());
	}

	@Test
	public void loginChecksItsFieldsAndKeepsWhatTheServerGives() {
		LoginActivity login = start(LoginActivity.class, null);
		// Each click tries again with one more field filled, so the toasts follow the order of the
		// checks: username first, then password, then the server's answer.
		click(login, R.id.userLogin);
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.userName, "parent1");
		click(login, R.id.userLogin);
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.userPwd, "wrong");
		click(login, R.id.userLogin);
		// A wrong password reaches the server and is refused, and the app stays logged out.
		waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ApplicationContext.isLogin(login));

		type(login, R.id.userPwd, "123456");
		// With the auto-login box checked, a successful login stores the name and password in
		// SharedPreferencesUtil.
		click(login, R.id.autoLogin); // remember me
		click(login, R.id.userLogin);
		waitFor(login::isFinishing);
		// The seeded account parent1 answers with user id 1 and class id 11. The class id goes
		// into DBHelper and becomes the only JPush tag, and the user id becomes the alias.
		assertEquals("1", ApplicationContext.getUserId(login));
		assertFalse(ApplicationContext.getUserToken(login).isEmpty());
		DBHelper db = DBHelper.getInstatnce(login);
		// The database is opened before it is read and closed after.
		db.open();
		assertEquals("11", db.getClassId());
		db.closed();
		assertEquals("1", JPushInterface.alias);
		assertEquals(Collections.singleton("11"), JPushInterface.tags);
		SharedPreferencesUtil util = SharedPreferencesUtil.getInstance(login);
		assertTrue(util.getAutoLogin());
		assertEquals("parent1", util.getUsername());
		assertEquals("123456", util.getPassword());
	}

	@Test
	public void aRememberedLoginLogsInByItselfOrSaysItFailed() {
		// The preferences are written before any activity starts, as an earlier remembered login
		// would have left them.
		Context context = org.robolectric.RuntimeEnvironment.getApplication();
		SharedPreferencesUtil util = SharedPreferencesUtil.getInstance(context);
		util.setAutoLogin(true);
		util.setUsername("parent1");
		util.setPassword("wrong");
		// Starting BaishuActivity alone triggers the auto-login. With the wrong saved password it
		// toasts the failure, and the right button stays the login entry.
		BaishuActivity failed = start(BaishuActivity.class, null);
		waitFor(() -> "自动登录失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("登录", rightText(failed));

		// A second start of BaishuActivity runs the auto-login again, now with the right password,
		// and the right button turns into logout.
		util.setPassword("123456");
		BaishuActivity baishu = start(BaishuActivity.class, null);
		waitFor(() -> ApplicationContext.isLogin(baishu));
		assertEquals("退出", rightText(baishu));
	}

	@Test
	public void logoutEndsTheSessionEverywhereAndCancelOnlyCloses() {
		login("parent1", "123456");
		ActivityController<BaishuActivity> controller = Robolectric.buildActivity(BaishuActivity.class).setup();
		BaishuActivity baishu = controller.get();
		// Auto-login is switched on so the test can see the logout clear it.
		SharedPreferencesUtil.getInstance(baishu).setAutoLogin(true);
		click(baishu, R.id.navigation_right_id);
		// While logged in, the right button opens a confirmation dialog. Its second button cancels
		// and its first button confirms.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Pausing and resuming the activity must leave the open dialog showing and its cancel
		// button working.
		controller.pause().resume(); // the parent switches apps and comes back
		assertTrue(dialog.findViewById(R.id.common_dialog_second_button).performClick());
		assertFalse(dialog.isShowing());
		assertTrue(ApplicationContext.isLogin(baishu));

		// The token is kept so the test can later check that the server refuses it.
		String token = ApplicationContext.getUserToken(baishu);
		NotificationManager notifications = (NotificationManager) baishu
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// A posted notification lets the test see that logout clears the app's notifications.
		notifications.notify(7, new android.app.Notification());
		click(baishu, R.id.navigation_right_id);
		// Confirming logs out locally, which clears the session, the auto-login flag and the JPush
		// alias, then returns to MainActivity and finishes this screen. The server side of the
		// logout completes later, so the old token is probed until the server refuses it with code
		// -2.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_first_button).performClick());
		assertFalse(ApplicationContext.isLogin(baishu));
		assertFalse(SharedPreferencesUtil.getInstance(baishu).getAutoLogin());
		assertEquals("", JPushInterface.alias);
		assertEquals(0, shadowOf(notifications).size());
		assertEquals(MainActivity.class.getName(), started(baishu));
		assertTrue(baishu.isFinishing());
		waitFor(() -> serverAnswers(token) == -2);
	}

	/** the Return of a news list request with this token */
	private static int serverAnswers(String token) {
		// A one-element array lets the anonymous listener write the outcome. 1 means no answer
		// yet, 0 means success, and any other value is the failure code.
		int[] code = { 1 };
		com.pribebex.busplatform.http.manager.NewsManager.getInstance().getNewsList(token, 1, 1,
				new com.pribebex.busplatform.http.ResponseListener() {
					public void onSuccess(Object object) {
						code[0] = 0;
					}

					public void onFailure(int errCode, String errMsg) {
						code[0] = errCode;
					}
				});
		waitFor(() -> code[0] != 1);
		return code[0];
	}

	@Test
	public void anExpiredTokenLogsOutAndReopensTheLoginScreen() throws Exception {
		login("parent1", "123456");
		StubServer.reset(); // the server forgets every session
		// NewsActivity's first load is refused for the expired token. That logs the app out,
		// finishes the screen and sends MainActivity an intent.
		NewsActivity news = start(NewsActivity.class, null);
		waitFor(() -> !ApplicationContext.isLogin(news));
		assertTrue(news.isFinishing());
		Intent main = shadowOf(news).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// MainActivity started with that intent goes straight to LoginActivity.
		assertEquals(LoginActivity.class.getName(), started(start(MainActivity.class, main)));
		// the logout sent with the expired token is refused too, and starts no second round
		long end = System.currentTimeMillis() + 1000;
		// Idles the looper for a full second so any refused logout reply has time to arrive before
		// the check that nothing more was started.
		waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(null, shadowOf(news).getNextStartedActivity());
	}

	@Test
	public void modifyPasswordChecksItsFieldsAndTheOldPassword() {
		LoginActivity login = start(LoginActivity.class, null);
		// The update link on the login screen starts ModifyPwdActivity, which is then started here
		// with that intent.
		click(login, R.id.userUpdate);
		ModifyPwdActivity modify = start(ModifyPwdActivity.class, shadowOf(login).getNextStartedActivity());
		// The checks run in order: username, then a required confirmation, then new and
		// confirmation must match. Only then does the server check the old password.
		click(modify, R.id.confirmBtn);
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		type(modify, R.id.userName, "parent1");
		type(modify, R.id.userPwd, "bad");
		type(modify, R.id.userNewPwd, "abcdef");
		click(modify, R.id.confirmBtn);
		assertEquals("请输入确定密码", ShadowToast.getTextOfLatestToast());
		type(modify, R.id.userCheckPwd, "abcdeg");
		click(modify, R.id.confirmBtn);
		assertEquals("您输入的新密码与确认密码不一致", ShadowToast.getTextOfLatestToast());
		type(modify, R.id.userCheckPwd, "abcdef");
		click(modify, R.id.confirmBtn);
		waitFor(() -> "用户名或原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A refused old password keeps the screen open for another try.
		assertFalse(modify.isFinishing());

		type(modify, R.id.userPwd, "123456");
		click(modify, R.id.confirmBtn);
		waitFor(modify::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// Logging in with the new password shows that the server stored the change.
		login("parent1", "abcdef");
		assertTrue(ApplicationContext.isLogin(modify));
	}

	@Test
	public void teacherLoginOpensTheBrowser() {
		LoginActivity login = start(LoginActivity.class, null);
		// The teacher login leaves the app through an ACTION_VIEW intent for the teacher URL.
		click(login, R.id.teacherLogin);
		Intent browser = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(HttpUrl.TEACHER_LOGIN_URL, browser.getDataString());
	}
}
