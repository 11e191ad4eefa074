/*
 * AppPreferences keeps the MSISDN and two availability flags in the default SharedPreferences.
 * Before anything is saved, the MSISDN reads back as an empty string.
 */
package com.jalrolix.android.gsm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

	@Test
	public void msisdnAndFlagsAreKeptInDefaultPreferences() {
		Context context = RuntimeEnvironment.getApplication();
		// A fresh application has nothing stored, and the getter gives "" rather than null.
		assertEquals("", AppPreferences.getMsisdn(context));
		assertTrue(AppPreferences.saveMsisdn(context, "0961234567"));
		assertEquals("0961234567", AppPreferences.getMsisdn(context));

		assertTrue(AppPreferences.setAccountAvailable(context, true));
		assertTrue(AppPreferences.setViettelApiAvailable(context, false));
		// The raw keys, spelled as stored, are read directly, so renaming a key inside
		// AppPreferences breaks this check.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		assertTrue(preferences.getBoolean("is_account_avaiable", false));
		// The default here is true, so reading false proves a value was stored.
		assertFalse(preferences.getBoolean("is_viettel_api_avaiable", true));
	}
}
