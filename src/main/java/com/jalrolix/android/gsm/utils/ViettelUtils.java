package com.jalrolix.android.gsm.utils;

public final class ViettelUtils {

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String str) {
		return (str == null) || (str.length() == 0);
	}
}
