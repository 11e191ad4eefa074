/*
 * Pins the bytes of each PacketEncoder request: a leading 0x06, a code byte from 0xAA to 0xAF for
 * each request, then its fields in protobuf wire form. It also checks that a charge request with a
 * null fourth argument gives null, and that multi-byte varints are laid out correctly.
 */
package com.jalrolix.android.gsm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class PacketEncoderTest {

	/** Integers are single bytes, strings their UTF-8 bytes. */
	public static byte[] bytes(Object... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Object part : parts) {
			if (part instanceof String) {
				out.writeBytes(((String) part).getBytes(StandardCharsets.UTF_8));
			} else {
				// write(int) keeps only the low eight bits, so 0xAA becomes byte -86.
				out.write((Integer) part);
			}
		}
		return out.toByteArray();
	}

	@Test
	public void eachRequestIsItsCodeThenItsMessage() {
		// 08 07 is field 1 with varint 7; 12 0A is field 2, length-delimited, followed by its 10
		// bytes.
		assertArrayEquals(bytes(0x06, 0xAA, 0x08, 0x07, 0x12, 0x0A, "0961234567"), PacketEncoder.encodeInitRequest(7, "0961234567"));
		assertArrayEquals(bytes(0x06, 0xAB, 0x08, 0x01, 0x10, 0x02, 0x1A, 0x04, "0961"), PacketEncoder.encodeSubscribeRequest(1, 2, "0961"));
		// The trailing 28 01 is field 5 as a varint holding true as 1.
		assertArrayEquals(bytes(0x06, 0xAC, 0x08, 0x05, 0x12, 0x0A, "0961234567", 0x1A, 0x02, "P1", 0x22, 0x04, "1234", 0x28, 0x01),
				PacketEncoder.encodeChargeRequest(5, "0961234567", "P1", "1234", true));
		assertArrayEquals(bytes(0x06, 0xAD, 0x08, 0x02, 0x12, 0x04, "0961"), PacketEncoder.encodeCancelRequest(2, "0961"));
		assertArrayEquals(bytes(0x06, 0xAE, 0x08, 0x04, 0x10, 0x03), PacketEncoder.encodeStatusRequest(3, 4));
		assertArrayEquals(bytes(0x06, 0xAF, 0x08, 0x09, 0x12, 0x03, "SER", 0x1A, 0x03, "PIN", 0x20, 0x02), PacketEncoder.encodeTopupRequest(9, "SER", "PIN", 2));
	}

	@Test
	public void chargeRequestWithoutOtpGivesNull() {
		// With a null fourth argument the encoder returns null instead of a packet.
		assertNull(PacketEncoder.encodeChargeRequest(5, "0961234567", "P1", null, true));
	}

	@Test
	public void negativeIdAndMultiByteValuesAreSizedAsWritten() {
		// a negative int32 takes ten bytes; 300 and a 200-byte string need two-byte varints
		String longPhone = "9".repeat(200);
		// 300 becomes AC 02: the low seven bits, 44, with the continuation bit set give AC, and
		// 300 / 128 = 2 follows. An int32 of -1 becomes nine FF bytes and then 01.
		assertArrayEquals(bytes(0x06, 0xAE, 0x08, 0xAC, 0x02, 0x10, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x01),
				PacketEncoder.encodeStatusRequest(-1, 300));
		// The length 200 becomes C8 01: 200 - 128 = 72, which with 0x80 added gives C8, followed
		// by 1.
		assertArrayEquals(bytes(0x06, 0xAA, 0x08, 0x07, 0x12, 0xC8, 0x01, longPhone), PacketEncoder.encodeInitRequest(7, longPhone));
	}
}
