/*
 * KeyCodec.processWithKeyString must match the JDK's AES/CBC/PKCS5Padding with a zero IV and must
 * decrypt its own output. The padded block-cipher chain must also honour an input offset, and
 * decryption must fail on padding when the last block is corrupted. jdkEncrypt and KEY are public
 * because PacketParserTest reuses them as its reference cipher.
 */
package com.jalrolix.android.gsm.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import unnamed.AesBlockCipher;
import unnamed.CbcBlockCipher;
import unnamed.InvalidCipherPaddingException;
import unnamed.KeyParameter;
import unnamed.PaddedBufferedBlockCipher;

public class KeyCodecTest {

	/**
	 * Sixteen ASCII bytes, which makes this an AES-128 key.
	 */
	public static final String KEY = "0123456789abcdef";

	/** The JDK's own AES-CBC with PKCS5 padding and a zero IV, under KEY. */
	public static byte[] jdkEncrypt(byte[] data) throws Exception {
		Cipher jdk = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// The all-zero 16-byte IV means the equality below holds only if KeyCodec also uses a zero
		// IV.
		jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(new byte[16]));
		return jdk.doFinal(data);
	}

	@Test
	public void encryptsAsJdkAesCbcAndDecryptsBack() throws Exception {
		// These lengths sit around the 16-byte block size. They pad to 16, 16, 32, 32 and 48
		// bytes; 16 gains a whole block of padding.
		for (int length : new int[] { 0, 15, 16, 17, 40 }) {
			byte[] data = new byte[length];
			for (int i = 0; i < length; i++) {
				data[i] = (byte) (i * 7 + 1);
			}
			byte[] encrypted = KeyCodec.processWithKeyString(true, data, KEY);
			assertArrayEquals(jdkEncrypt(data), encrypted);
			assertArrayEquals(data, KeyCodec.processWithKeyString(false, encrypted, KEY));
		}
	}

	@Test
	public void paddedCipherReadsInputFromItsOffset() throws Exception {
		byte[] in = new byte[57];
		for (int i = 0; i < in.length; i++) {
			in[i] = (byte) (i * 7 + 1);
		}
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CbcBlockCipher(new AesBlockCipher()));
		cipher.init(true, new KeyParameter(KEY.getBytes(StandardCharsets.UTF_8)));
		// The 50 input bytes pad to 64, so out can hold the whole result.
		byte[] out = new byte[64];
		int length = cipher.processBytes(in, 7, 50, out);
		byte[] last = new byte[32];
		int lastLength = cipher.doFinal(last);
		// Appends the final padded output after what processBytes already wrote.
		System.arraycopy(last, 0, out, length, lastLength);
		// The expected ciphertext is for bytes 7 to 56, the 50 bytes starting at the given offset.
		assertArrayEquals(jdkEncrypt(Arrays.copyOfRange(in, 7, 57)), Arrays.copyOf(out, length + lastLength));
	}

	@Test
	public void corruptedLastBlockFailsOnItsPadding() throws Exception {
		byte[] encrypted = jdkEncrypt("Ma xac nhan: 4821".getBytes(StandardCharsets.UTF_8));
		// In CBC, changing the last ciphertext block garbles the whole last plaintext block, so
		// its padding bytes no longer check.
		encrypted[encrypted.length - 1] ^= 0x5A;
		assertThrows(InvalidCipherPaddingException.class, () -> KeyCodec.processWithKeyString(false, encrypted, KEY));
	}
}
