package com.utils;

/**
 * Values shared between screens.
 */
public class Constants {

	/** Whether the interstitial may be shown; cleared when an ad closes. */
	public static boolean isAdLoaded = true;
}
