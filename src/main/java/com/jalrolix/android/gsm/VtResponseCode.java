package com.jalrolix.android.gsm;

/**
 * Codes by range: 1 success, 101–108 request failures, 200–203 service connection state, 300–304
 * gateway and item results, 400 top-up.
 */
public class VtResponseCode {
	/** The request was successful. */
	public static final int VT_RESULT_OK = 1;
	/** The request was failed. */
	public static final int VT_RESULT_ERROR = 101;
	/** The request was failed, because the input was invalid. */
	public static final int VT_INPUT_INVALID = 102;
	/** The request was failed, because the developer does not have enough money. */
	public static final int VT_DEV_NOT_ENOUGH_MONEY = 103;
	/** The request was failed, because of a developer error. */
	public static final int VT_DEVELOPER_ERROR = 104;
	/** The request was failed, because of the request timed out. */
	public static final int VT_REQUEST_TIMEOUT = 105;
	/** The request was canceled. */
	public static final int VT_REQUEST_CANCELED = 106;
	/** The request was failed, because the budget is used up. */
	public static final int VT_OUT_OF_BUDGET = 107;
	/** The request was failed, because the API is disabled. */
	public static final int VT_API_DISABLED = 108;
	/** The library service is connecting. */
	public static final int VT_SERVICE_CONNECTING = 200;
	/** The library service is connected. */
	public static final int VT_SERVICE_CONNECTED = 201;
	/** The library service is disconnected. */
	public static final int VT_SERVICE_DISCONNECTED = 202;
	/** The library service is unavailable. */
	public static final int VT_SERVICE_UNAVAILABLE = 203;
	/** The request was failed, because the SMS Gateway code was invalid. */
	public static final int VT_VCGW_INVALID_SMSGW_CODE = 300;
	/** The SMS Gateway code was sent successfully. */
	public static final int VT_VCGW_SEND_SMSGW_SUCCESS = 301;
	/** The request was failed, because the user don't have enough money. */
	public static final int VT_VCGW_USER_NOT_ENOUGH_MONEY = 302;
	/** The request was failed, because the item is unavailable. */
	public static final int VT_ITEM_UNAVAILABLE = 303;
	/** The request was failed, because there is no OTP left. */
	public static final int VT_VCGW_OUT_OF_OTP = 304;
	/** The request was failed, because the top-up has expired. */
	public static final int VT_TOPUP_EXPIRED = 400;
}
