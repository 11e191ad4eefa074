/*
 * Sets each GatewaySettings field away from its default, calls reset, and checks that ready and
 * enabled come back true, the timestamp -1 and the text empty.
 */
package com.jalrolix.android.gsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GatewaySettingsTest {

	@Test
	public void resetRestoresDefaults() {
		GatewaySettings settings = GatewaySettings.getInstance();
		settings.setReady(false);
		settings.setEnabled(false);
		settings.setTimestamp(42);
		settings.setText("busy");
		settings.reset();
		assertTrue(settings.getReady());
		assertTrue(settings.getEnabled());
		assertEquals(-1L, settings.getTimestamp());
		assertEquals("", settings.getText());
	}
}
