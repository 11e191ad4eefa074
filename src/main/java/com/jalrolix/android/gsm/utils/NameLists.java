package com.jalrolix.android.gsm.utils;

/**
 * Button labels that ViettelActivity accepts, lower case and without diacritics, in English and
 * Vietnamese.
 */
public final class NameLists {

	private static final String[] YES_LABELS = { "ok", "yes", "accept", "dong y", "chap nhan", "co" };

	private static final String[] NO_LABELS = { "cancel", "no", "huy", "huy bo", "khong", "bo qua" };

	public static String[] getYesLabels() {
		return YES_LABELS.clone();
	}

	public static String[] getNoLabels() {
		return NO_LABELS.clone();
	}
}
