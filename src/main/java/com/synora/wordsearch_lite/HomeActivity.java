/*
 * Runs the main menu. Each button plays the click sound and builds an intent for the chosen
 * screen. For the categories, continue and settings buttons, a loaded interstitial ad is shown
 * first, but only when the shared Constants.isAdLoaded flag is also true. The pending intent is
 * kept in a field so the ad listener can start that screen once the ad is closed, and a new ad is
 * then requested at once. The continue button picks a random category from the database and opens
 * the game for it.
 */
package com.synora.wordsearch_lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.db.DatabaseAccessor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.model.Category;
import com.utils.Constants;
import com.utils.Utils;

import java.util.ArrayList;
import java.util.Random;

public class HomeActivity  extends Activity implements View.OnClickListener{

	/**
	 * A single interstitial is reused: it is loaded in onCreate and reloaded after each close.
	 */
	private InterstitialAd interstitial;
	/**
	 * Target of the last click. onAdClosed reads it, so it must be set before show() is called.
	 */
	private Intent intent;
	private TextView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);
		
		findViewById(R.id.buttonCategories).setOnClickListener(this);
		findViewById(R.id.linearMore).setOnClickListener(this);
		findViewById(R.id.buttonSettings).setOnClickListener(this);
		findViewById(R.id.linearContinue).setOnClickListener(this);
		
		titleView = (TextView)findViewById(R.id.textTitle);
		titleView.setText(Html.fromHtml("<font color=#EF1CD1>Word</font> <font color=#B30000>Search</font> <font color=#0041b2>Lite</font>"));
		
		AdView adView = (AdView) this.findViewById(R.id.adMob);
		Utils.showAd(adView, HomeActivity.this);
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Clearing the shared flag keeps later clicks from showing an ad until the flag is
				// set true again.
				Constants.isAdLoaded = false;
				requestNewInterstitial();
				// The chosen screen is started only after the ad closes, so a shown ad delays
				// navigation rather than replacing it.
				navigateToDetails(intent);
			}
		});

		requestNewInterstitial();
	}
	
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	@Override
	public void onClick(View v) {
		
		boolean isSound = Utils.getSoundValue(HomeActivity.this,"key_sound");
		Utils.playButtonSound(HomeActivity.this, isSound);
		
		// Default target, which each navigating case below replaces with its own intent.
		intent = new Intent(HomeActivity.this, CategoryActivity.class);
		
		switch(v.getId()){
		case R.id.buttonCategories:
		
			intent= new Intent(HomeActivity.this,CategoryActivity.class);
			if (interstitial.isLoaded() && Constants.isAdLoaded) {
				interstitial.show();
			}else{
				navigateToDetails(intent);
			}
			
			break;
		case R.id.linearContinue:
			// Called before the category query below, as CategoryActivity does in its onResume.
			Utils.initDatabaseIfNotInit(HomeActivity.this);
			ArrayList<Category> items = DatabaseAccessor.getCategory();
		
			// With an empty list nothing happens, since nextInt throws on a bound of 0. For
			// example, 5 categories give a position from 0 to 4.
			if(items.size()>0){
				Random rand = new Random();
				int position = rand.nextInt(items.size());
				Category item = items.get(position);
				intent = new Intent(HomeActivity.this, WordSearchActivity.class);
				intent.putExtra("key_category", item.getCategory());
				intent.putExtra("key_color", item.getColor());
				
				if (interstitial.isLoaded() && Constants.isAdLoaded) {
					interstitial.show();
				}else{
					navigateToDetails(intent);
				}
			}
			
			break;
		case R.id.buttonSettings:
			intent= new Intent(HomeActivity.this,SettingsActivity.class);
			if (interstitial.isLoaded() && Constants.isAdLoaded) {
				interstitial.show();
			}else{
				navigateToDetails(intent);
			}
			
			break;
		case R.id.linearMore:
			// The store page opens only when the device is online. Otherwise an alert built from
			// string resources is shown.
			if(Utils.isDeviceOnline(HomeActivity.this)){
				Utils.loadSiteURL(HomeActivity.this, "https://play.google.com/store/apps/developer?id=Example+Developer");
			}else{
				Utils.showAlertMessage(HomeActivity.this,getResources().getString(R.string.offline_msg) , android.R.drawable.ic_dialog_alert, getResources().getString(R.string.without_net_title));
			}
			break;
		}
	}
	
	/**
	 * Every navigation from this screen goes through here, so each one uses the same fade
	 * transition. overridePendingTransition must follow startActivity to apply to it.
	 */
	private void navigateToDetails(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
