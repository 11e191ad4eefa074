package com.jalrolix.android.gsm.utils;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * 
 * Dung cho viec validate so hien thuc cua du an
 */
public class ViettelValidator {

	/**
	 * Regex cho so dien thoai di dong
	 */
	public static String REGEX_MOBILE_NUMBER = "(^84|^0)((9[0-9])|(12[0-9])|(16[1-9])|(188)|(199))\\d{7}$";
	/**
	 * Regex cho so dien thoai viettel
	 */
	public static String REGEX_MSISDN_VIETTEL = "(^84|^0)((9[6-8])|(16[1-9]))\\d{7}$";

	/**
	 * Ki tu dung ca ki tu hoa va ki tu thuong
	 */
	public final static String CHARACTER_ASCII = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	/**
	 * matches() needs the whole string, hence .* on both sides; true once any non-digit appears.
	 */
	private static final String REGEX_NO_DIGIT = ".*\\D.*";

	/**
	 * The trailing '-' is literal. '*' accepts empty, so isUnicodeSimple rejects emptiness first.
	 */
	private static final String REGEX_UNICODE_SIMPLE = "^[/A-Za-z0-9_-]*$";

	/**
	 * Ham validate xem chuoi dang truyen vao co phai la chuoi co kieu so KO
	 * 
	 * @param str
	 *            chuoi can validate
	 * @return true neu ko la so, false neu la so
	 */
	public static boolean isNoDigit(String str) {
		if (!ViettelUtils.isEmpty(str)) {
			return str.matches(REGEX_NO_DIGIT);
		}
		// Empty input counts as having no digit.
		return true;
	}

	/**
	 * Ham kiem tra chuoi truyen vao co dung dinh dang So dien thoai di dong
	 * hay khong
	 * 
	 * @param msisdn
	 *            so dien thoai can kiem tra
	 * @return true neu dung, false neu sai
	 */
	public static boolean isMobileNumber(String msisdn) {
		if (!ViettelUtils.isEmpty(msisdn)) {
			// Prefix 84 or 0, a network block, then seven digits: "0961234567" is 0 + 96 +
			// 1234567.
			return msisdn.matches(REGEX_MOBILE_NUMBER);
		}
		return false;
	}

	/**
	 * Ham kiem tra co dung dinh dang so cua Viettel hay khong
	 * 
	 * @param msisdn
	 *            so dien thoai can kiem tra
	 * @return true neu la so dien thoai viettel, false neu tim duoc so mang
	 *         khac
	 */
	public static boolean isPhoneViettel(String msisdn) {
		if (!ViettelUtils.isEmpty(msisdn)) {
			return msisdn.matches(REGEX_MSISDN_VIETTEL);
		}
		return false;
	}

	/**
	 * Ham kiem tra xem chuoi co ki tu dac biet la chu cai va so khong Cho phep
	 * la dau '/', '_', '-'
	 * 
	 * @param str
	 *            chuoi can xet
	 * @return true neu dung tieu chuan, false neu ko
	 */
	public static boolean isUnicodeSimple(String str) {
		try {
			if (ViettelUtils.isEmpty(str)) {
				return false;
			} else {
				return str.matches(REGEX_UNICODE_SIMPLE);
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Ham kiem tra chuoi chi gom ki tu US-ASCII
	 * 
	 * @param str
	 *            chuoi can xet
	 * @return true neu chuoi khong rong va ma hoa duoc bang US-ASCII
	 */
	public static boolean isPurseAscii(String str) {
		try {
			if (ViettelUtils.isEmpty(str)) {
				return false;
			}else {
				// A fresh encoder per call, since CharsetEncoder instances are not thread-safe.
				CharsetEncoder ce = Charset.forName("US-ASCII").newEncoder();
				return ce.canEncode(str);
			}
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Ham loai bo dau
	 * @param str
	 *            chuoi can xu ly
	 * @param regex
	 *            chuoi thay the cho moi ki tu khong phai ASCII
	 * @return chuoi da thay the
	 */
	public static String removeNonAscii(String str, String regex){
		try {
			// The second argument is a replacement, so '$' and '\' in it are special to
			// replaceAll. Empty input is returned as given.
			return (ViettelUtils.isEmpty(str)) ? str : str.replaceAll("[^\\p{ASCII}]", regex);
		} catch (Exception e) {
			return str;
		}
	}
}
