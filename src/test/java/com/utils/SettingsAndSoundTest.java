/*
 * Robolectric tests for the settings screen and the sounds. The sound switch is stored, shown by
 * the icon and read again by a new settings screen. Utils plays a sound once the pool reports it
 * loaded, so the test triggers that report itself and checks each sound played only while sound is
 * on. The tests also check the reset of scores and times with its toast, the how-to-play dialog,
 * the contact chooser or offline toast, and that getPont gives more points for fewer seconds.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.db.DataBaseHelper;
import com.db.DatabaseAccessor;
import com.model.Category;
import com.synora.wordsearch_lite.CongratulationActivity;
import com.synora.wordsearch_lite.HomeActivity;
import com.synora.wordsearch_lite.R;
import com.synora.wordsearch_lite.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/** The settings screen and the sounds. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndSoundTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private SettingsActivity settings;

	@Before
	public void setUp() {
		DataBaseHelper.manageDatabase(context);
		DatabaseAccessor.initDB(context);
		settings = Robolectric.setupActivity(SettingsActivity.class);
	}

	private int icon(SettingsActivity activity) {
		// The drawable resource the icon was created from shows which state the switch is in.
		return shadowOf(((ImageView) activity.findViewById(R.id.imageSound)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void soundSwitchIsKeptAndShownByTheIcon() {
		// With no stored value the switch reads true, so the icon shows sound on.
		assertEquals(R.drawable.sound_show, icon(settings));
		settings.findViewById(R.id.linearSound).performClick();
		assertFalse(Utils.getSoundValue(context, "key_sound"));
		assertEquals(R.drawable.sound_hide, icon(settings));
		// A new settings screen reads the stored value, so the off icon shows there too.
		assertEquals(R.drawable.sound_hide, icon(Robolectric.setupActivity(SettingsActivity.class)));
		settings.findViewById(R.id.linearSound).performClick();
		assertTrue(Utils.getSoundValue(context, "key_sound"));
	}

	@Test
	public void clickAndLevelSoundsPlayOnlyWhileSoundIsOn() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		home.findViewById(R.id.buttonSettings).performClick();
		// The pool exists only after the first playSound; this test is in the same package as
		// Utils, so it can reach the field.
		ShadowSoundPool pool = shadowOf(Utils.soundPool);
		// Utils plays a sound when its load completes, so reporting the load triggers the first
		// play.
		pool.notifyResourceLoaded(R.raw.button, true);
		assertTrue(pool.wasResourcePlayed(R.raw.button));
		// Creating the congratulation screen plays the level sound.
		Robolectric.buildActivity(CongratulationActivity.class, new Intent().putExtra("key_category", "Fruits")).setup();
		pool.notifyResourceLoaded(R.raw.level, true);
		assertTrue(pool.wasResourcePlayed(R.raw.level));

		// With sound off, playSound returns before touching the pool, so nothing is played.
		Utils.putSoundValue(context, "key_sound", false);
		pool.clearPlayed();
		home.findViewById(R.id.buttonSettings).performClick();
		assertFalse(pool.wasResourcePlayed(R.raw.button));
	}

	@Test
	public void resetScoreZeroesScoresWithToast() {
		DatabaseAccessor.updateScore("Animals", 900);
		DatabaseAccessor.updateTime("Sports", 60);
		settings.findViewById(R.id.linearResetScore).performClick();
		for (Category category : DatabaseAccessor.getCategory()) {
			// The reset sets both score and time to 0, so every sum must be 0.
			assertEquals(0, category.getScore() + category.getTime());
		}
		assertEquals("Score Reset successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void howToPlayShowsRules() {
		settings.findViewById(R.id.linearHowToPlay).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("How To Play ?", shadowOf(dialog).getTitle().toString());
		assertEquals(context.getString(R.string.how_to_play), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void contactOpensEmailChooserOnlineAndToastOffline() {
		settings.findViewById(R.id.linearContact).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());

		// With no active network the contact button starts nothing and shows a toast instead.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		settings.findViewById(R.id.linearContact).performClick();
		assertEquals(null, shadowOf(settings).getNextStartedActivity());
		assertEquals("Please Go online for email support", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fewerSecondsGiveMorePoints() {
		assertTrue(Utils.getPont(30) > Utils.getPont(60));
		// 1000 minus 100000 is below 0, so the result is clamped to 0; 30 seconds gives 970
		// against 940 for 60.
		assertEquals(0, Utils.getPont(100000));
	}
}
