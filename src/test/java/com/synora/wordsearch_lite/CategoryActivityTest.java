/*
 * Robolectric tests for the category list and the score and time rules of the database built from
 * the assets script. Before each test, setUp creates the database if needed and then opens the
 * static accessor, in that order, because every query goes through the accessor. The tests check
 * the first row's text and colour, its reload after a pause and resume, and its click into a game;
 * that the best score keeps the highest value and the best time the lowest; and that running setup
 * a second time keeps stored values.
 */
package com.synora.wordsearch_lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.db.DataBaseHelper;
import com.db.DatabaseAccessor;
import com.model.Category;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The category list and the rules of the word database. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// The helper creates and fills the database only when the file does not exist; initDB then
		// opens the connection that the accessor's static methods use.
		DataBaseHelper.manageDatabase(context);
		DatabaseAccessor.initDB(context);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void rowShowsBestScoreAndTimeReloadedOnResume() {
		ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class).setup();
		ListView list = controller.get().findViewById(R.id.list);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Animals", text(row, R.id.textName));
		// "-" is shown while score and time are still 0.
		assertEquals("-", text(row, R.id.textScore));
		assertEquals("-", text(row, R.id.textTime));
		// The row background is the category colour read from the database.
		assertEquals(Color.parseColor("#C62828"), ((ColorDrawable) row.findViewById(R.id.relativeItem).getBackground()).getColor());

		DatabaseAccessor.updateScore("Animals", 880);
		DatabaseAccessor.updateTime("Animals", 125);
		// The new values only show if the list is read again on resume.
		controller.pause().resume();
		row = list.getAdapter().getView(0, null, list);
		assertEquals("880", text(row, R.id.textScore));
		// 125 seconds is shown as minutes and two-digit seconds, "2:05".
		assertEquals("2:05", text(row, R.id.textTime));

		row.performClick();
		Intent intent = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(WordSearchActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Animals", intent.getStringExtra("key_category"));
		assertEquals("#C62828", intent.getStringExtra("key_color"));
	}

	@Test
	public void bestScoreIsHighestAndBestTimeLowest() {
		// 500 then 300 keeps 500, because the update only runs when the stored score is lower.
		DatabaseAccessor.updateScore("Fruits", 500);
		DatabaseAccessor.updateScore("Fruits", 300);
		// 90 then 120 keeps 90, because the update runs only when the stored time is 0 or higher.
		DatabaseAccessor.updateTime("Fruits", 90);
		DatabaseAccessor.updateTime("Fruits", 120);
		// Index 1 relies on the rowid order of getCategory, with Fruits second in the script.
		Category fruits = DatabaseAccessor.getCategory().get(1);
		assertEquals(500, fruits.getScore());
		assertEquals(90, fruits.getTime());
	}

	@Test
	public void secondSetUpKeepsWhatWasStored() {
		DatabaseAccessor.updateScore("Animals", 700);
		// The database file already exists, so onCreate does not run the script again: the score
		// stays 700 and the five categories are not duplicated.
		DataBaseHelper.manageDatabase(context);
		DatabaseAccessor.initDB(context);
		assertEquals(700, DatabaseAccessor.getCategory().get(0).getScore());
		assertEquals(5, DatabaseAccessor.getCategory().size());
	}
}
