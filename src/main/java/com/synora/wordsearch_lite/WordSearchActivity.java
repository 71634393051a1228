/*
 * Runs one game for the category named in the intent: it loads the category's words, gives them to
 * the grid with itself as the listener, and lists them, striking out each one found. A tick shows
 * getSeconds every second while the screen is resumed. getSeconds adds secondsBefore to the
 * seconds since key_time_start, which this class writes only in onCreate, so the clock stands
 * still across a pause only when that start is rewritten before play resumes. Once every word is
 * found, the time is stored as the category's best time if it is lower, and the congratulation
 * screen starts.
 */
package com.synora.wordsearch_lite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.db.DatabaseAccessor;
import com.google.android.gms.ads.AdView;
import com.utils.Utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The game: the category's words hidden in a letter grid, with a clock that stands still while
 * the pause screen is shown.
 */
public class WordSearchActivity extends Activity implements WordGridView.OnWordFoundListener {

	private String category;
	private String color;
	/**
	 * Fixed list in database order; it sets the order of the listed words, and its size decides
	 * when the game is complete.
	 */
	private List<String> words;
	/**
	 * add returns false for a word found earlier, so a second drag over the same word counts only
	 * once.
	 */
	private Set<String> foundWords = new HashSet<String>();
	private TextView timeView;
	private TextView wordsView;
	/** Seconds counted before the last pause. */
	private int secondsBefore;
	/**
	 * Posts tick on the thread that created the activity.
	 */
	private final Handler handler = new Handler();

	/**
	 * The tick reposts itself every 1000 ms until onPause or the last found word removes it.
	 */
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			int seconds = getSeconds();
			// Example: 125 seconds shows as "2:05".
			timeView.setText("" + seconds / 60 + ":" + String.format("%02d", seconds % 60));
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wordsearch_activity);

		// The colour extra must be a string Color.parseColor accepts, such as "#2E7D32".
		category = getIntent().getStringExtra("key_category");
		color = getIntent().getStringExtra("key_color");
		((TextView) findViewById(R.id.textName)).setText(category);
		timeView = (TextView) findViewById(R.id.textTime);
		wordsView = (TextView) findViewById(R.id.textWords);

		words = Arrays.asList(DatabaseAccessor.getWords(category));
		((WordGridView) findViewById(R.id.gridWord)).setWords(words.toArray(new String[0]), Color.parseColor(color), this);
		showWords();

		findViewById(R.id.buttonPause).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.playButtonSound(WordSearchActivity.this, Utils.getSoundValue(WordSearchActivity.this, "key_sound"));
				// Keeps the seconds played so far, so time spent on the pause screen is not
				// counted.
				secondsBefore = getSeconds();
				Intent intent = new Intent(WordSearchActivity.this, PausedActivity.class);
				intent.putExtra("key_category", category);
				intent.putExtra("key_color", color);
				startActivity(intent);
			}
		});

		// The clock's start for a new game; with secondsBefore still 0, getSeconds counts from
		// here.
		Utils.putLong(this, "key_time_start", System.currentTimeMillis());

		AdView adView = (AdView) this.findViewById(R.id.adMob);
		Utils.showAd(adView, WordSearchActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posting at once updates the time as soon as the screen returns, instead of a second
		// later.
		handler.post(tick);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the ticks while the screen is hidden.
		handler.removeCallbacks(tick);
	}

	/**
	 * The seconds before the last pause plus those since key_time_start.
	 */
	private int getSeconds() {
		// Integer division drops partial seconds. Example: secondsBefore 30 with a start 12.9 s
		// ago gives 42.
		return secondsBefore + (int) ((System.currentTimeMillis() - Utils.getLong(this, "key_time_start")) / 1000);
	}

	private void showWords() {
		SpannableStringBuilder text = new SpannableStringBuilder();
		for (String word : words) {
			int start = text.length();
			text.append(word);
			if (foundWords.contains(word)) {
				text.setSpan(new StrikethroughSpan(), start, text.length(), 0);
			}
			// Three spaces follow every word, including the last.
			text.append("   ");
		}
		wordsView.setText(text);
	}

	@Override
	public boolean onWordFound(String word) {
		// Returning false for an unlisted or already found word lets the grid try the reversed
		// reading.
		if (!words.contains(word) || !foundWords.add(word)) {
			return false;
		}
		showWords();
		if (foundWords.size() == words.size()) {
			// The time is taken before the tick is stopped, so the stored time is the one used for
			// the congratulation screen.
			int seconds = getSeconds();
			handler.removeCallbacks(tick);
			// updateTime keeps the stored time unless it is 0 or higher than this one.
			DatabaseAccessor.updateTime(category, seconds);
			Intent intent = new Intent(this, CongratulationActivity.class);
			intent.putExtra("key_category", category);
			intent.putExtra("key_color", color);
			intent.putExtra("key_time", seconds);
			startActivity(intent);
		}
		return true;
	}
}
