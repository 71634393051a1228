/*
 * Shows the pause menu for the category and color passed in the intent. Resuming by the close
 * button, the resume button or the back key stores the current time in milliseconds under the
 * "key_time_start" preference and then finishes. The other buttons restart the game, open
 * settings, or return to the category list.
 */
package com.synora.wordsearch_lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.utils.Utils;

public class PausedActivity extends Activity implements View.OnClickListener{

	private TextView closeView;
	private TextView nameView;
	/**
	 * Category and color are used only to pass on to a restarted game.
	 */
	private String category;
	private String color;
	private boolean isSound = true;
	private Button categoryButton;
	private Button restartButton;
	private Button settingsButton;
	private Button resumeButton;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.paused_activity);
		context = PausedActivity.this;
		category = getIntent().getStringExtra("key_category");
		color = getIntent().getStringExtra("key_color");
		nameView = (TextView)findViewById(R.id.textName);
		nameView.setText(category);
		
		closeView = (TextView)findViewById(R.id.textClose);
		closeView.setOnClickListener(this);
		
		resumeButton = (Button)findViewById(R.id.buttonResume);
		resumeButton.setOnClickListener(this);
		restartButton = (Button)findViewById(R.id.buttonRestart);
		restartButton.setOnClickListener(this);
		settingsButton = (Button)findViewById(R.id.buttonSettings);
		settingsButton.setOnClickListener(this);
		categoryButton = (Button)findViewById(R.id.buttonCategories);
		categoryButton.setOnClickListener(this);
		
		AdView adView = (AdView) this.findViewById(R.id.adMob);
		Utils.showAd(adView, PausedActivity.this);
	}

	@Override
	public void onClick(View v) {
	
		isSound = Utils.getSoundValue(PausedActivity.this,"key_sound");
		Utils.playButtonSound(context, isSound);
		
		switch (v.getId()) {
		case R.id.textClose:
		case R.id.buttonResume:
			
			// This is the same step as the back key in onKeyDown, so every way of resuming stores
			// the resume time.
			Utils.putLong(PausedActivity.this, "key_time_start", System.currentTimeMillis());
			finish();
			break;
		case R.id.buttonRestart:
		
			Intent in = new Intent(PausedActivity.this, WordSearchActivity.class);
			in.putExtra("key_category", category);
			in.putExtra("key_color", color);
			// CLEAR_TOP finishes this menu and any screens above an existing game, and the game
			// starts again with the same category and color.
			in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(in);
			break;
		case R.id.buttonSettings:
			Intent setIntent = new Intent(PausedActivity.this, SettingsActivity.class);
			// Settings opens on top of this menu without flags, so closing it returns here.
			startActivity(setIntent);
			break;
		case R.id.buttonCategories:
			Intent intent = new Intent(PausedActivity.this,CategoryActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back is handled here instead of by the default, so it resumes exactly like the resume
		// button, and true marks the key as consumed. Other keys go to the default handling, and
		// its result is returned.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Utils.putLong(PausedActivity.this, "key_time_start", System.currentTimeMillis());
			finish();
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
