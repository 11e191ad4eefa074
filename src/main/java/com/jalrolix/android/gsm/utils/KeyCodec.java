package com.jalrolix.android.gsm.utils;

import java.nio.charset.StandardCharsets;

import unnamed.AesBlockCipher;
import unnamed.CbcBlockCipher;
import unnamed.CryptoException;
import unnamed.KeyParameter;
import unnamed.PaddedBufferedBlockCipher;

/**
 * The key steps that PacketParser applies to received packets.
 */
public final class KeyCodec {

	/**
	 * AES-CBC with PKCS7 padding and an all-zero IV, keyed with the key's UTF-8 bytes (16, 24 or
	 * 32 of them).
	 */
	public static byte[] processWithKeyString(boolean forEncryption, byte[] data, String key) throws CryptoException {
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CbcBlockCipher(new AesBlockCipher()));
		cipher.init(forEncryption, new KeyParameter(key.getBytes(StandardCharsets.UTF_8)));
		byte[] out = new byte[cipher.getOutputSize(data.length)];
		int length = cipher.processBytes(data, 0, data.length, out);
		// doFinal writes from index 0, so the last blocks get an array of their own
		byte[] last = new byte[2 * cipher.getBlockSize()];
		int lastLength = cipher.doFinal(last);
		byte[] result = new byte[length + lastLength];
		System.arraycopy(out, 0, result, 0, length);
		System.arraycopy(last, 0, result, length, lastLength);
		return result;
	}

	/**
	 * Each byte XORed with the key byte at its position modulo the key's length; the same call
	 * undoes it.
	 */
	public static byte[] processWithKeyBytes(byte[] data, byte[] key) {
		byte[] result = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			result[i] = (byte) (data[i] ^ key[i % key.length]);
		}
		return result;
	}
}
