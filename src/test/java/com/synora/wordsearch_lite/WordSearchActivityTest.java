/*
 * Robolectric tests for the game, the pause screen and the congratulation screen, each built on a
 * game opened for Fruits in its colour. find scans every cell in the eight directions of the
 * grid's letters for a word and returns its first and last cells. drag sends a down, a move and an
 * up at those cells' centres, so the grid selects the line between them. Time tests move
 * key_time_start back to fix the elapsed seconds, then check the clock text and the time or score
 * stored in the database.
 */
package com.synora.wordsearch_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.db.DataBaseHelper;
import com.db.DatabaseAccessor;
import com.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The game, the pause screen and the congratulation screen. */
@RunWith(RobolectricTestRunner.class)
public class WordSearchActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Category and colour extras that both the game and the pause screen read.
	 */
	private final Intent intent = new Intent().putExtra("key_category", "Fruits").putExtra("key_color", "#2E7D32");
	private ActivityController<WordSearchActivity> controller;
	private WordGridView grid;

	@Before
	public void setUp() {
		DataBaseHelper.manageDatabase(context);
		DatabaseAccessor.initDB(context);
		controller = Robolectric.buildActivity(WordSearchActivity.class, intent).setup();
		grid = controller.get().findViewById(R.id.gridWord);
	}

	/** Row and column of the word's first and last letter in the grid, or null. */
	private int[] find(String word) {
		// Returns {startRow, startColumn, endRow, endColumn} for the first place the word is
		// found.
		int n = grid.letters.length, last = word.length() - 1;
		for (int r = 0; r < n; r++) for (int c = 0; c < n; c++) for (int dr = -1; dr <= 1; dr++) for (int dc = -1; dc <= 1; dc++) {
			int i = 0;
			// i counts the letters that match along the direction; when it passes last, the whole
			// word lies there.
			while (i <= last && (dr != 0 || dc != 0) && r + dr * i >= 0 && r + dr * i < n && c + dc * i >= 0 && c + dc * i < n
					&& grid.letters[r + dr * i][c + dc * i] == word.charAt(i)) i++;
			if (i > last) return new int[] { r, c, r + dr * last, c + dc * last };
		}
		return null;
	}

	/**
	 * Only the last move matters, because select rebuilds the selection from the down cell each
	 * time.
	 */
	private void drag(int fromRow, int fromColumn, int toRow, int toColumn) {
		touch(MotionEvent.ACTION_DOWN, fromRow, fromColumn);
		touch(MotionEvent.ACTION_MOVE, toRow, toColumn);
		touch(MotionEvent.ACTION_UP, toRow, toColumn);
	}

	private void touch(int action, int row, int column) {
		float cell = (float) grid.getWidth() / grid.letters.length;
		// Touches the centre of the cell. Example: with 100 px cells, column 3 gives x 350, which
		// onTouchEvent maps back to column 3.
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (column + .5f) * cell, (row + .5f) * cell, 0));
	}

	/**
	 * Counts the words struck out in the list, that is the words found so far.
	 */
	private int struck() {
		Spanned words = (Spanned) ((TextView) controller.get().findViewById(R.id.textWords)).getText();
		return words.getSpans(0, words.length(), StrikethroughSpan.class).length;
	}

	private String time(Activity activity) {
		return ((TextView) activity.findViewById(R.id.textTime)).getText().toString();
	}

	@Test
	public void findingEveryWordKeepsBestTimeAndCongratulates() {
		// No column count is set in the layout, so the default of 10 applies.
		assertEquals(10, grid.letters.length);
		String[] words = DatabaseAccessor.getWords("Fruits");
		int[] first = find(words[0]);
		// Dragging to the midpoint selects only part of the word, and the assertion shows that
		// nothing is accepted.
		drag(first[0], first[1], (first[0] + first[2]) / 2, (first[1] + first[3]) / 2);
		assertEquals(0, struck());
		// Dragging from the last letter to the first is accepted through the reversed reading.
		drag(first[2], first[3], first[0], first[1]);
		assertEquals(1, struck());
		assertTrue(grid.found[first[0]][first[1]] && grid.found[first[2]][first[3]]);

		// Moving the start back 42 s makes the finishing time 42 s, since secondsBefore is still
		// 0.
		Utils.putLong(context, "key_time_start", System.currentTimeMillis() - 42000);
		// The first word is dragged again; the game refuses it as already found, so only the
		// remaining words complete the game.
		for (String word : words) {
			int[] cells = find(word);
			assertNotNull(word, cells);
			drag(cells[0], cells[1], cells[2], cells[3]);
		}
		Intent next = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(CongratulationActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(42, next.getIntExtra("key_time", -1));
		assertEquals("#2E7D32", next.getStringExtra("key_color"));
		// The best time was 0 before, so the 42 seconds become the stored time for Fruits.
		assertEquals(42, DatabaseAccessor.getCategory().get(1).getTime());
	}

	@Test
	public void clockStandsStillWhilePausedAndGoesOnFromResume() {
		// With the start 65 s back, one second of looper time runs a tick, which shows "1:05".
		Utils.putLong(context, "key_time_start", System.currentTimeMillis() - 65000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("1:05", time(controller.get()));

		controller.get().findViewById(R.id.buttonPause).performClick();
		Intent pause = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(PausedActivity.class.getName(), pause.getComponent().getClassName());
		assertEquals("Fruits", pause.getStringExtra("key_category"));
		// Pausing the game stops its tick while the pause screen is in front.
		controller.pause();
		PausedActivity paused = Robolectric.buildActivity(PausedActivity.class, pause).setup().get();
		paused.findViewById(R.id.buttonResume).performClick();
		assertTrue(paused.isFinishing());
		// secondsBefore holds 65 from the pause click, so after resume the clock still reads 1:05
		// if leaving the pause screen restarted key_time_start.
		controller.resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("1:05", time(controller.get()));
	}

	@Test
	public void pauseScreenReturnsToGameOrStartsItsScreens() {
		// 0 stands for the back key. In each round key_time_start is cleared first, so a positive
		// value afterwards shows that leaving the pause screen restarted it.
		for (int id : new int[] { R.id.textClose, 0 }) {
			Utils.putLong(context, "key_time_start", 0);
			PausedActivity paused = Robolectric.buildActivity(PausedActivity.class, intent).setup().get();
			if (id == 0) paused.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			else paused.findViewById(id).performClick();
			assertTrue(paused.isFinishing() && Utils.getLong(context, "key_time_start") > 0);
		}
		PausedActivity paused = Robolectric.buildActivity(PausedActivity.class, intent).setup().get();
		assertStarts(paused, R.id.buttonRestart, WordSearchActivity.class);
		assertStarts(paused, R.id.buttonSettings, SettingsActivity.class);
		assertStarts(paused, R.id.buttonCategories, CategoryActivity.class);
	}

	@Test
	public void congratulationSavesScoreShowsTimeAndStartsItsScreens() {
		// A time of 95 seconds is shown as "1:35".
		CongratulationActivity done = Robolectric.buildActivity(CongratulationActivity.class, new Intent(intent).putExtra("key_time", 95)).setup().get();
		assertEquals("1:35", time(done));
		assertEquals(Utils.getPont(95) + " Points", ((TextView) done.findViewById(R.id.textPoint)).getText().toString());
		// The score saved for Fruits is the one getPont gives for 95 seconds.
		assertEquals(Utils.getPont(95), DatabaseAccessor.getCategory().get(1).getScore());
		// Close, play again and new level all start a game in the same category.
		for (int id : new int[] { R.id.textClose, R.id.linearPlayAgain, R.id.linearNewLevel }) {
			assertEquals("Fruits", assertStarts(done, id, WordSearchActivity.class).getStringExtra("key_category"));
		}
		assertStarts(done, R.id.linearLoby, CategoryActivity.class);
		assertStarts(done, R.id.linearMainMenu, HomeActivity.class);
	}

	/**
	 * Clicks the view and checks which screen was started; returns the intent for further checks.
	 */
	private static Intent assertStarts(Activity activity, int id, Class<?> screen) {
		activity.findViewById(id).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}
}
