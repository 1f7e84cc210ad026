/*
 * Tests the start-up path under Robolectric: splash to MainActivity, its tab host and home tab,
 * the version check against the stub server, and double-back exit. startFromSplash advances the
 * main looper's clock by two seconds so the splash's delayed forward runs at once. It then starts
 * MainActivity with the very intent the splash sent. settle waits on real time so that server
 * replies that change nothing visible have still arrived before a test asserts that no dialog
 * appeared.
 */
package com.pribebex.baishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribebex.baishu.activity.baishu.BaishuActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.StubServer;

public class StartTest extends Harness {

	private MainActivity startFromSplash() {
		SplashActivity splash = start(SplashActivity.class, null);
		// idleFor moves Robolectric's clock forward, so anything the splash posts with a delay of
		// up to two seconds runs now without a real wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Starting from the splash's own intent gives MainActivity the same extras a real launch
		// would.
		return start(MainActivity.class, next);
	}

	/** settles the replies of requests that may show nothing */
	private static void settle() {
		long end = System.currentTimeMillis() + 1500;
		// The condition depends only on the wall clock, so it turns true only after 1.5 seconds,
		// whatever the app does meanwhile.
		waitFor(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void splashOpensTheHomeTabAndNoUpdateForTheSameVersion() {
		MainActivity main = startFromSplash();
		ShadowTabHost tabs = shadowOf(main.getTabHost());
		// All five tab tags must exist, whichever one is selected.
		for (String tag : new String[] { "tab_news", "tab_notice", "tab_baishu", "tab_record", "tab_contact" }) {
			assertNotNull(tag, tabs.getSpecByTag(tag));
		}
		// The home tab is tab_baishu, not the first tag in the list above.
		assertEquals("tab_baishu", main.getTabHost().getCurrentTabTag());
		Intent home = shadowOf(tabs.getCurrentTabSpec()).getContentAsIntent();
		assertEquals(BaishuActivity.class.getName(), home.getComponent().getClassName());
		BaishuActivity baishu = start(BaishuActivity.class, home);
		ImageView info = (ImageView) baishu.findViewById(R.id.baishu_info);
		ViewGroup.LayoutParams params = info.getLayoutParams();
		// The banner height must be a quarter of its width, with integer division: 400 gives 100,
		// and 401 also gives 100.
		assertEquals(params.width / 4, params.height);
		settle();
		// The seeded version equals the app's, so after settling no update dialog may be showing.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void aNewerVersionOffersTheUpdateInTheBrowser() {
		// Raising version_for_android to 2 in the seed makes the version reply newer, which should
		// trigger the update dialog.
		StubServer.seed().getJSONObject("version").put("version_for_android", 2);
		MainActivity main = startFromSplash();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the button click posted to the main looper before the started activity is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The download points at the apk path that the stub server serves under /baishu/Uploads/.
		assertTrue(browser.getDataString().endsWith("/baishu/Uploads/baishu.apk"));
	}

	@Test
	public void backTwiceFinishes() {
		MainActivity main = start(MainActivity.class, null);
		// The same event object is dispatched twice with no time passing between, so the second
		// press always falls within any exit window.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertFalse(main.isFinishing());
		// The first back press only shows this toast and leaves the activity running.
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}
}
