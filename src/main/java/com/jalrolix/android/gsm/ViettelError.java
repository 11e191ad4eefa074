package com.jalrolix.android.gsm;

/**
 * Holds a code and a message fixed at construction. The message may be null.
 */
public class ViettelError {

	/** Error code. */
	private int errorCode;

	/** Error message. */
	private String errorMessage = null;

	/**
	 * Create a new instance.
	 * 
	 * @param code the error code
	 * @param message the error message
	 */
	public ViettelError(int code, String message) {
		this.errorCode = code;
		this.errorMessage = message;
	}

	/**
	 * Get the error code.
	 * 
	 * @return the error code
	 */
	public int getCode() {
		return errorCode;
	}

	/** Get the error message. */
	public String getMessage() {
		return errorMessage;
	}

	/**
	 * Pretty print error code and message.
	 * 
	 * @return the pretty string.
	 */
	@Override
	public final String toString() {
		// Output starts with the fully qualified class name, followed by the code and the message.
		final StringBuilder buffer = new StringBuilder(ViettelError.class.getName());
		buffer.append("(code = ").append(errorCode);
		buffer.append(", message = ").append(errorMessage).append(')');
		return buffer.toString();
	}
}
