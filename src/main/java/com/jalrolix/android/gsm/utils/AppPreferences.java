/*
 * Keeps two boolean flags and a phone number string in the app's default SharedPreferences. Each
 * setter opens its own editor, writes one key and commits it, so writes are never batched.
 * getMsisdn reads back the key that saveMsisdn writes.
 */
package com.jalrolix.android.gsm.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

/**
 * Dung chung SharedPreference cho cac viec khac nhau
 * 
 */
public final class AppPreferences {

	/**
	 * Ham lay doi tuong ghi Shared Preference
	 * 
	 * @param ctx
	 *            context cua ung dung
	 * @return editor cua SharedPreference
	 */
	private static Editor getEditor(Context ctx) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
		Editor editor = pref.edit();
		return editor;
	}

	public static boolean setAccountAvailable(Context context, boolean account_Avaiable) {
		Editor editor = getEditor(context);
		editor.putBoolean("is_account_avaiable", account_Avaiable);
		// commit writes synchronously and returns false if the write failed; callers get that
		// value as the result.
		return editor.commit();
	}

	public static boolean setViettelApiAvailable(Context context, boolean viettel_Api_Avaiable) {
		Editor editor = getEditor(context);
		editor.putBoolean("is_viettel_api_avaiable", viettel_Api_Avaiable);
		return editor.commit();
	}

	public static boolean saveMsisdn(Context context, String msisdn) {
		Editor editor = getEditor(context);
		editor.putString("msisdn", msisdn);
		return editor.commit();
	}
	public static String getMsisdn(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Returns an empty string, not null, when no number has been saved yet.
		return pref.getString("msisdn", "");
	}

}
