/*
 * Converts a prefix of a byte array to an encoded form or back, writing to a stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface Encoder {

    int encode(byte[] data, int length, OutputStream out)
	    throws IOException;

    int decode(byte[] data, int length, OutputStream out)
	    throws IOException;
}
