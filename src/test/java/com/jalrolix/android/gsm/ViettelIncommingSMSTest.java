/*
 * Builds a raw GSM SMS-DELIVER PDU, broadcasts it as an incoming SMS through Robolectric, runs the
 * main looper, then keeps only the broadcasts whose action is ViettelIncommingSMS.INCOMMING_SMS.
 * One sender must produce exactly one such broadcast, aimed at the app's own package and carrying
 * the digits from the body. Any other sender must produce none.
 */
package com.jalrolix.android.gsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViettelIncommingSMSTest {

	/** A GSM SMS-DELIVER PDU with a UCS-2 body. */
	private static byte[] deliverPdu(String sender, String body) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0x00); // no service centre address
		pdu.write(0x04); // SMS-DELIVER, no more messages
		// The address length counts digits (semi-octets), not bytes, so "19009111" gives 8.
		pdu.write(sender.length());
		// Type-of-address octet for the originating number.
		pdu.write(0x81);
		// Digits go two per byte. An odd count is padded with F so the last pair is complete.
		String digits = sender.length() % 2 == 0 ? sender : sender + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			// Each pair is swapped so the second digit lands in the high nibble: "19009111" is
			// written as 0x91, 0x00, 0x19, 0x11.
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		pdu.write(0x00); // protocol identifier
		pdu.write(0x08); // UCS-2
		// Seven bytes fill the service centre timestamp field.
		pdu.writeBytes(new byte[] { 0x62, 0x21, 0x61, 0x21, 0x00, 0x00, 0x00 });
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		// For UCS-2 the length is in bytes: the 17-character body becomes 34.
		pdu.write(text.length);
		pdu.writeBytes(text);
		return pdu.toByteArray();
	}

	private static List<Intent> forwardedAfterSmsFrom(String sender) {
		Application app = RuntimeEnvironment.getApplication();
		// Android's SMS parsing reads the PDUs from the "pdus" extra, and "3gpp" selects the GSM
		// format.
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		sms.putExtra("pdus", new Object[] { deliverPdu(sender, "Ma xac nhan: 4821") });
		sms.putExtra("format", "3gpp");
		app.sendBroadcast(sms);
		// Runs the queued receivers, so any forwarding broadcast they send is recorded before the
		// list is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> forwarded = new ArrayList<Intent>();
		// The recorded broadcasts include the incoming SMS itself, so they are filtered by action.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (ViettelIncommingSMS.INCOMMING_SMS.equals(intent.getAction())) {
				forwarded.add(intent);
			}
		}
		return forwarded;
	}

	@Test
	public void smsFromGatewayPortIsForwardedToOwnPackage() {
		List<Intent> forwarded = forwardedAfterSmsFrom("19009111");
		assertEquals(1, forwarded.size());
		assertEquals("com.jalrolix.android.gsm", forwarded.get(0).getPackage());
		// "4821" is the digit run at the end of the body "Ma xac nhan: 4821".
		assertEquals("4821", forwarded.get(0).getStringExtra("smsgwcode"));
	}

	@Test
	public void smsFromAnotherSenderIsIgnored() {
		assertTrue(forwardedAfterSmsFrom("0961234567").isEmpty());
	}
}
