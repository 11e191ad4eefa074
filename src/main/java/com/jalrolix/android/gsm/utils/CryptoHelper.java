/*
 * Declares one init method with an empty body, so calling it does nothing and never throws.
 */
package com.jalrolix.android.gsm.utils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public final class CryptoHelper {

	private static String tag = "ObfuscateUtil";

	public static void init() throws UnsupportedEncodingException, NoSuchAlgorithmException {}
}
