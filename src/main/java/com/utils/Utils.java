package com.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.SparseIntArray;

import com.db.DataBaseHelper;
import com.db.DatabaseAccessor;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.synora.wordsearch_lite.R;

/**
 * Helpers shared by the screens: settings, sounds, network, dialogs and ads.
 */
public class Utils {

	private static final String PREFS = "wordsearch";

	static SoundPool soundPool;
	/** Sound ids of the pool by raw resource; a sound plays as soon as it is loaded. */
	private static final SparseIntArray soundIds = new SparseIntArray();

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * The stored switch, true when it was never set.
	 */
	public static boolean getSoundValue(Context context, String key) {
		return getPrefs(context).getBoolean(key, true);
	}

	public static void putSoundValue(Context context, String key, boolean value) {
		getPrefs(context).edit().putBoolean(key, value).commit();
	}

	public static void putLong(Context context, String key, long value) {
		getPrefs(context).edit().putLong(key, value).commit();
	}

	public static long getLong(Context context, String key) {
		return getPrefs(context).getLong(key, 0);
	}

	public static void playButtonSound(Context context, boolean isSound) {
		playSound(context, R.raw.button, isSound);
	}

	public static void playLevelSound(Context context, boolean isSound) {
		playSound(context, R.raw.level, isSound);
	}

	private static void playSound(Context context, int resId, boolean isSound) {
		if (!isSound) {
			return;
		}
		if (soundPool == null) {
			soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool pool, int sampleId, int status) {
					pool.play(sampleId, 1, 1, 1, 0, 1);
				}
			});
		}
		int soundId = soundIds.get(resId);
		if (soundId == 0) {
			soundIds.put(resId, soundPool.load(context.getApplicationContext(), resId, 1));
		} else {
			soundPool.play(soundId, 1, 1, 1, 0, 1);
		}
	}

	public static boolean isDeviceOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void loadSiteURL(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void showAlertMessage(Context context, String message, int icon, String title) {
		new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}

	/**
	 * A drawable filled with the colour, given as "#RRGGBB".
	 */
	public static Drawable getDrawable(String color) {
		return new ColorDrawable(Color.parseColor(color));
	}

	/**
	 * Sets up and opens the database as the splash screen does, when it is not open yet.
	 */
	public static void initDatabaseIfNotInit(Context context) {
		if (!DatabaseAccessor.isInit()) {
			DataBaseHelper.manageDatabase(context);
			DatabaseAccessor.initDB(context);
		}
	}

	/**
	 * Points for the seconds taken: fewer seconds, more points, never below 0.
	 */
	public static int getPont(int seconds) {
		return Math.max(0, 1000 - seconds);
	}

	public static void showAd(AdView adView, Context context) {
		adView.loadAd(new AdRequest.Builder().build());
	}
}
