/*
 * Pins the behaviour of ViettelValidator's number and text checks and of RemoveUTF8.remove with
 * example inputs.
 */
package com.jalrolix.android.gsm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ViettelValidatorTest {

	@Test
	public void mobileAndViettelNumbers() {
		// Accepted: ten digits starting with 0, the 84 country prefix, and eleven digits starting
		// with 01. Rejected: a 02 prefix, nine digits and the empty string.
		assertTrue(ViettelValidator.isMobileNumber("0961234567"));
		assertTrue(ViettelValidator.isMobileNumber("84961234567"));
		assertTrue(ViettelValidator.isMobileNumber("01291234567"));
		assertFalse(ViettelValidator.isMobileNumber("0211234567"));
		assertFalse(ViettelValidator.isMobileNumber("096123456"));
		assertFalse(ViettelValidator.isMobileNumber(""));
		assertTrue(ViettelValidator.isPhoneViettel("0971234567"));
		assertTrue(ViettelValidator.isPhoneViettel("01651234567"));
		assertFalse(ViettelValidator.isPhoneViettel("0901234567"));
	}

	@Test
	public void textChecks() {
		// isNoDigit is false only for an all-digit string, and it is true for the empty string.
		assertFalse(ViettelValidator.isNoDigit("123"));
		assertTrue(ViettelValidator.isNoDigit("12a"));
		assertTrue(ViettelValidator.isNoDigit(""));
		// Letters, digits, '/', '_' and '-' pass; a space fails, and so does the empty string.
		assertTrue(ViettelValidator.isUnicodeSimple("ab/_-9"));
		assertFalse(ViettelValidator.isUnicodeSimple("a b"));
		assertFalse(ViettelValidator.isUnicodeSimple(""));
		assertTrue(ViettelValidator.isPurseAscii("abc"));
		assertFalse(ViettelValidator.isPurseAscii("Đà"));
		// Each non-ASCII character becomes one copy of the replacement: "Đà" gives "??" and "ẵ"
		// gives "?".
		assertEquals("?? N?ng", ViettelValidator.removeNonAscii("Đà Nẵng", "?"));
	}

	@Test
	public void diacriticsAreRemovedKeepingCase() {
		// Đ becomes D and the accented vowels lose their marks, while upper and lower case are
		// kept.
		assertEquals("Dong Y", RemoveUTF8.remove("Đồng Ý"));
		assertEquals("Huy bo", RemoveUTF8.remove("Hủy bỏ"));
	}
}
