/*
 * Encodes and decodes whole byte arrays to and from Base64 text by passing them to one shared
 * Base64Encoder and collecting its output in a ByteArrayOutputStream.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class Base64 {

    private final static Encoder encoder = new Base64Encoder();

    public static byte[] encode(byte[] data) {
	ByteArrayOutputStream outStream = new ByteArrayOutputStream();

	try {
	    encoder.encode(data, data.length, outStream);
	} catch (IOException e) {
	    // The Encoder interface declares IOException, so it is rethrown unchecked and callers need
	    // no handler of their own.
	    throw new RuntimeException("exception encoding base64 string: " + e);
	}

	return outStream.toByteArray();
    }

    public static byte[] decode(byte[] data) {
	ByteArrayOutputStream outStream = new ByteArrayOutputStream();

	try {
	    encoder.decode(data, data.length, outStream);
	} catch (IOException e) {
	    throw new RuntimeException("exception decoding base64 string: " + e);
	}

	return outStream.toByteArray();
    }
}
