/*
 * Settings screen. The sound row flips the "key_sound" preference and swaps the icon to match.
 * Other rows send feedback by email, show the how-to-play text, or reset stored times through
 * DatabaseAccessor. Each handler re-reads the sound preference before playing the click sound, so
 * the isSound field only holds the last value read.
 */
package com.synora.wordsearch_lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.db.DatabaseAccessor;
import com.google.android.gms.ads.AdView;
import com.utils.Utils;

public class SettingsActivity extends Activity{

	private Context context;
	private ImageView soundView;
	/**
	 * Copy of the key_sound preference, refreshed by every handler before use.
	 */
	private boolean isSound = true;
	
	private String emailAddress = "feedback@example.com";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.settings_activity);
		context = SettingsActivity.this;
		soundView = (ImageView)findViewById(R.id.imageSound);
		
		// The icon starts out matching the stored setting: sound_show when on, sound_hide when
		// off.
		isSound = Utils.getSoundValue(SettingsActivity.this, "key_sound");
		if(isSound){
			soundView.setImageResource(R.drawable.sound_show);
		}else{
			soundView.setImageResource(R.drawable.sound_hide);
		}
		
		findViewById(R.id.textClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isSound = Utils.getSoundValue(SettingsActivity.this,"key_sound");
				if(isSound)
					Utils.playButtonSound(SettingsActivity.this, isSound);
				finish();
			}
		});
		
		findViewById(R.id.linearSound).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isSound = Utils.getSoundValue(SettingsActivity.this, "key_sound");
				// The click sound uses the value from before the toggle. Turning sound off still
				// clicks once, and turning it on stays silent.
				Utils.playButtonSound(SettingsActivity.this, isSound);
				if(isSound){
					// The opposite value is written and the icon changed in the same branch, so
					// the preference and the icon stay in step.
					Utils.putSoundValue(SettingsActivity.this, "key_sound", false);
					soundView.setImageResource(R.drawable.sound_hide);
				}else{
					Utils.putSoundValue(SettingsActivity.this, "key_sound", true);
					soundView.setImageResource(R.drawable.sound_show);
				}
			}
		});
		
		findViewById(R.id.linearContact).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isSound = Utils.getSoundValue(SettingsActivity.this,"key_sound");
				Utils.playButtonSound(SettingsActivity.this, isSound);
				// Email is offered only when online. Otherwise a short toast is shown and no
				// intent is sent.
				if(Utils.isDeviceOnline(SettingsActivity.this)){
					sendEmail();
				}else{
					Toast.makeText(SettingsActivity.this, "Please Go online for email support", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		findViewById(R.id.linearHowToPlay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isSound = Utils.getSoundValue(SettingsActivity.this,"key_sound");
				Utils.playButtonSound(SettingsActivity.this, isSound);
				Utils.showAlertMessage(SettingsActivity.this, getResources().getString(R.string.how_to_play), android.R.drawable.ic_dialog_info, "How To Play ?");
			}
		});
		
		findViewById(R.id.linearResetScore).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isSound = Utils.getSoundValue(SettingsActivity.this,"key_sound");
				Utils.playButtonSound(SettingsActivity.this, isSound);
				// On success, the reset time is saved in milliseconds under key_reset and a toast
				// confirms it. On failure, nothing is shown.
				boolean isReset = DatabaseAccessor.resetTime();
				if(isReset){
					Utils.putLong(SettingsActivity.this, "key_reset", System.currentTimeMillis());
					Toast.makeText(SettingsActivity.this, "Score Reset successfully", Toast.LENGTH_SHORT).show();
				
				}
			}
		});
		
		AdView adView = (AdView) this.findViewById(R.id.adMob);
		Utils.showAd(adView, SettingsActivity.this);
		
	}
	
	/**
	 * Builds an ACTION_SEND intent with the recipient, subject and an email MIME type, then opens
	 * it through a chooser so the user picks the mail app.
	 */
	public void sendEmail(){
		Intent sendIntent = new Intent(  android.content.Intent.ACTION_SEND);
	    sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {emailAddress});
	    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    
	    sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Word Search Game Feedback");
	    sendIntent.setType("vnd.android.cursor.dir/email");
	    startActivity(Intent.createChooser(sendIntent, "Email:"));
	}
}
