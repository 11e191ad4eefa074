package com.jalrolix.android.gsm;

/**
 * Entry point of the library; holds the tag its components log under.
 */
public final class ViettelClient {

	public static final String LOG_TAG = "ViettelClient";
}
