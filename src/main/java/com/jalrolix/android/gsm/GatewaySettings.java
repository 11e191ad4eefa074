/*
 * Holds one lazily created, shared set of gateway flags, a timestamp and a text, and reset
 * restores the starting values: ready and enabled true, timestamp -1 and an empty text.
 */
package com.jalrolix.android.gsm;

public final class GatewaySettings {

	private long timestamp = -1L;

	private boolean ready = true;

	private boolean enabled = true;

	private String text = "";

	private static GatewaySettings instance;

	/**
	 * Created on the first call and returned unchanged on later calls, so every caller in the
	 * package reads and writes the same state.
	 */
	protected static GatewaySettings getInstance() {
		if (instance == null) {
			instance = new GatewaySettings();
		}
		return instance;
	}

	public final boolean getEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean getReady() {
		return ready;
	}

	public final void setReady(boolean ready) {
		this.ready = ready;
	}

	public final void setTimestamp(int duration) {
		timestamp = duration;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final String getText() {
		return text;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final void reset() {
		ready = true;
		enabled = true;
		timestamp = -1L;
		text = "";
	}
}
