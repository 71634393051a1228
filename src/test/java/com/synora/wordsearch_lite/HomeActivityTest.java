/*
 * Robolectric tests for the start and the main menu: the launcher opens the splash screen, which
 * starts the home screen and finishes, and each menu button starts its screen. The more button
 * opens the store when online and shows an alert when offline. Constants.isAdLoaded is static and
 * shared between tests, so setUp sets it to true before each one, after setting up and opening the
 * database.
 */
package com.synora.wordsearch_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.db.DataBaseHelper;
import com.db.DatabaseAccessor;
import com.model.Category;
import com.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start and the main menu's buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		DataBaseHelper.manageDatabase(context);
		DatabaseAccessor.initDB(context);
		// Resetting the flag makes every test start with the interstitial allowed, whatever an
		// earlier test left behind.
		Constants.isAdLoaded = true;
	}

	/**
	 * Returns the intent started by the click, or null when the click starts nothing.
	 */
	private Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launcherOpensMainMenuAndCloses() throws Exception {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		assertEquals("Word Search Lite", ((TextView) splash.findViewById(R.id.textTitle)).getText().toString());
		// Each round sleeps 100 ms of real time and advances the main looper by 100 ms, for at
		// most 50 rounds, stopping as soon as the splash screen is finishing.
		for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(splash.isFinishing());
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void playOpensCategoriesThroughTheAdThenAtOnce() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		assertEquals(CategoryActivity.class.getName(), click(home, R.id.buttonCategories).getComponent().getClassName());
		// The first click clears the flag; the second click must still reach the category list
		// without the interstitial.
		assertFalse(Constants.isAdLoaded);
		assertEquals(CategoryActivity.class.getName(), click(home, R.id.buttonCategories).getComponent().getClassName());
	}

	@Test
	public void continueStartsGameInACategoryWithItsColour() {
		Intent intent = click(Robolectric.setupActivity(HomeActivity.class), R.id.linearContinue);
		assertEquals(WordSearchActivity.class.getName(), intent.getComponent().getClassName());
		// The category chosen is not fixed, so any database row whose name and colour both match
		// the extras passes.
		boolean known = false;
		for (Category category : DatabaseAccessor.getCategory()) {
			known |= category.getCategory().equals(intent.getStringExtra("key_category"))
					&& category.getColor().equals(intent.getStringExtra("key_color"));
		}
		assertTrue(known);
	}

	@Test
	public void settingsOpensSettings() {
		Intent intent = click(Robolectric.setupActivity(HomeActivity.class), R.id.buttonSettings);
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void moreOpensStoreOnlineAndAlertsOffline() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		Intent intent = click(home, R.id.linearMore);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("https://play.google.com/store/"));

		// With no active network the click starts nothing and the offline alert is shown instead.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(null, click(home, R.id.linearMore));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(context.getString(R.string.without_net_title), shadowOf(dialog).getTitle().toString());
		assertEquals(context.getString(R.string.offline_msg), shadowOf(dialog).getMessage().toString());
	}
}
