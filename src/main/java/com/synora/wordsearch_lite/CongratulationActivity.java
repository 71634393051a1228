/*
 * Shows the end-of-level screen for a category. It reads the category, color and elapsed seconds
 * from the starting intent, plays the level sound, shows the points and the time, and stores the
 * points through DatabaseAccessor. The category and color are kept in fields so the replay buttons
 * can pass them on to WordSearchActivity. Both setup and click handling read the sound setting
 * under the same "key_sound" preference key.
 */
package com.synora.wordsearch_lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.DatabaseAccessor;
import com.google.android.gms.ads.AdView;
import com.utils.Utils;

public class CongratulationActivity extends Activity implements View.OnClickListener{

	private TextView closeView;
	private TextView timeView;
	private TextView pointView;
	private TextView subView;
	
	private LinearLayout againLayout;
	private LinearLayout newLayout;
	private LinearLayout lobyLayout;
	
	private String category;
	private String color;
	/**
	 * Elapsed play time in seconds from the "key_time" extra, or 0 when the extra is absent.
	 */
	private int timeSec;
	private boolean isSound = true;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.congratulation_lvl);
		context = CongratulationActivity.this;
		
		category = getIntent().getStringExtra("key_category");
		color = getIntent().getStringExtra("key_color");
		timeSec = getIntent().getIntExtra("key_time",0);
		
		isSound = Utils.getSoundValue(CongratulationActivity.this,"key_sound");
		Utils.playLevelSound(this, isSound);
		
		closeView = (TextView)findViewById(R.id.textClose);
		closeView.setOnClickListener(this);
		
		timeView = (TextView)findViewById(R.id.textTime);
		pointView = (TextView)findViewById(R.id.textPoint);
		subView = (TextView)findViewById(R.id.textSub);
		subView.setText(category);
		
		againLayout = (LinearLayout)findViewById(R.id.linearPlayAgain);
		againLayout.setOnClickListener(this);
		newLayout = (LinearLayout)findViewById(R.id.linearNewLevel);
		newLayout.setOnClickListener(this);
		lobyLayout = (LinearLayout)findViewById(R.id.linearLoby);
		lobyLayout.setOnClickListener(this);
		
		findViewById(R.id.linearMainMenu).setOnClickListener(this);
		
		// The points label is set before the -1 check below, so it is filled for every timeSec
		// value.
		pointView.setText(Utils.getPont(timeSec)+" Points");
		
		// A value of -1 skips storing the score and leaves the time label with its layout text.
		// For example, 125 seconds gives 2 minutes and 5 seconds, shown as "2:05" by the two-digit
		// seconds format.
		if(timeSec!=-1){
			DatabaseAccessor.updateScore(category, Utils.getPont(timeSec));
			int minutes = Math.abs(timeSec/60);
			int seconds = Math.abs(timeSec%60);
			timeView.setText(""+minutes+":"+String.format("%02d", seconds));
		}
		
		AdView adView = (AdView) this.findViewById(R.id.adMob);
		Utils.showAd(adView, CongratulationActivity.this);
		
	}
	
	@Override
	public void onClick(View v) {
		
		// The setting is read again on each click rather than reusing the value from onCreate, so
		// the click sound follows the current setting.
		isSound = Utils.getSoundValue(CongratulationActivity.this,"key_sound");
		Utils.playButtonSound(context, isSound);
		
		switch (v.getId()) {
		case R.id.textClose:
			Intent inten = new Intent(CongratulationActivity.this, WordSearchActivity.class);
			inten.putExtra("key_category", category);
			inten.putExtra("key_color", color);
			// With CLEAR_TOP, if a WordSearchActivity is already in the back stack, the activities
			// above it, this one included, are finished instead of a second copy being stacked on
			// top.
			inten.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(inten);
		
			break;
		case R.id.linearPlayAgain:
		// Both buttons fall through to the same code, so play again and new level relaunch the
		// same category and color.
		case R.id.linearNewLevel:
			Intent in = new Intent(CongratulationActivity.this, WordSearchActivity.class);
			in.putExtra("key_category", category);
			in.putExtra("key_color", color);
			in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(in);
			break;
		case R.id.linearLoby:
			// Returns to the category list. CLEAR_TOP drops the screens above it, and
			// CategoryActivity reloads its rows in onResume, so the stored score shows there.
			Intent intent = new Intent(CongratulationActivity.this,CategoryActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.linearMainMenu:
			Intent mainIntent = new Intent(CongratulationActivity.this,HomeActivity.class);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mainIntent);
			break;
		}
	}
}
