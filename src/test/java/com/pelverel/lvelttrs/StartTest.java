/*
 * Follows the start path the manifest's launcher entry leads to: the splash screen, then the
 * interstitial ad screen, then the category list, and the tap that opens a category. The
 * connectivity shadow steers the path: mobile data is removed before each test, and the ad code
 * loads only with an active, connected network. The Wi-Fi test waits in real time for the splash
 * to move on, while the no-network test advances the main looper's clock.
 */
package com.pelverel.lvelttrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/** The app started as Android starts it: the launcher, the splash, the ad screen, the category list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ShadowConnectivityManager network;

	@Before
	public void noNetwork() {
		network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		// Clearing mobile data leaves only the network each test sets itself.
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
	}

	@Test
	public void launcherWithWifiOpensAdScreenThenCategoryList() throws Exception {
		// Connected Wi-Fi is the case in which the splash goes to the ad screen instead of the
		// list.
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		long start = System.currentTimeMillis();
		// The launch intent is read from the manifest, so the test also checks that the launcher
		// entry is the splash.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		assertTrue(splash instanceof SplashActivity);

		// Polls for up to five seconds of real time, checking every 50 ms, until the splash starts
		// its next screen.
		long deadline = System.currentTimeMillis() + 5000;
		while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
		}
		// The splash must wait at least two seconds before leaving.
		assertTrue(System.currentTimeMillis() - start >= 2000);
		Intent toAd = shadowOf(splash).getNextStartedActivity();
		assertEquals(AdActivity.class.getName(), toAd.getComponent().getClassName());
		// The splash finishes itself, so it does not stay on the back stack.
		assertTrue(splash.isFinishing());

		Activity ad = Robolectric.buildActivity(AdActivity.class, toAd).setup().get();
		// Runs the posted load result; with a connection the ad loads, and show calls onAdClosed
		// at once, so the screen moves on to the list.
		shadowOf(Looper.getMainLooper()).idle();
		Intent toList = shadowOf(ad).getNextStartedActivity();
		assertEquals(CategoryListActivity.class.getName(), toList.getComponent().getClassName());
		assertTrue(ad.isFinishing());

		CategoryListActivity categories = Robolectric.buildActivity(CategoryListActivity.class, toList)
				.setup().get();
		ListView list = categories.getListView();
		// ListView creates its child rows only after measure and layout, and 480 by 800 leaves
		// room for all three.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			shown.append(((TextView) list.getChildAt(i)).getText()).append('\n');
		}
		System.out.print("Categories shown:\n" + shown);
		// The names appear in alphabetical order, as the query sorts by name.
		assertEquals("Birthday\nFriendship\nGood Morning\n", shown.toString());
		list.performItemClick(null, 1, list.getItemIdAtPosition(1));
		Intent toMessages = shadowOf(categories).getNextStartedActivity();
		assertEquals(SmsInCategoryActivity.class.getName(), toMessages.getComponent().getClassName());
		// Friendship, at position 1, has _id 2.
		assertEquals(2L, toMessages.getLongExtra("categoryId", 0));
	}

	@Test
	public void adScreenOpensCategoryListWhenTheAdFailsToLoad() {
		// With no active network the ad load fails, and the ad screen must still move on to the
		// list.
		network.setActiveNetworkInfo(null);
		Activity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(CategoryListActivity.class.getName(),
				shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void splashWithoutNetworkOpensCategoryListAfterOneSecond() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

		// After 900 ms nothing has started yet; the next 100 ms crosses the one-second mark.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(CategoryListActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
