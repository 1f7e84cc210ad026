/*
 * Starts StubServer and builds SplashActivity under Robolectric. It advances the main looper two
 * seconds, then builds the activity that the splash started, then that activity's current tab. It
 * prints each screen's visible TextView texts, depth-first, and finally stops the server.
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribebex.baishu.MainActivity;
import com.pribebex.baishu.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Stand-in for the Android host at the start: starts the stub server, launches SplashActivity
 * under Robolectric as the launcher does, follows it to MainActivity and its home tab, and prints
 * what they show. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		StubServer.start();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		System.out.println("[SplashActivity] " + texts(splash.getWindow().getDecorView()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		System.out.println("[MainActivity] tabs: " + texts(main.findViewById(com.pribebex.baishu.R.id.bottom_tab))
				+ ", selected: " + main.getTabHost().getCurrentTabTag());
		Intent home = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		View tab = Robolectric.buildActivity(Class.forName(home.getComponent().getClassName())
				.asSubclass(android.app.Activity.class), home).setup().get().getWindow().getDecorView();
		System.out.println("[" + home.getComponent().getShortClassName() + "] " + texts(tab));
		StubServer.stop();
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			return view.getVisibility() == View.VISIBLE ? "\"" + ((TextView) view).getText() + "\" " : "";
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}
}
