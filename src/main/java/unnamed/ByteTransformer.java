/*
 * Decompresses a GZIP byte array into a new array, reading 4096 bytes at a time until the stream
 * is exhausted.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * The step applied to compressed packets: GZIP decompression.
 */
public final class ByteTransformer {

    public static byte[] transform(byte[] bytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Input that is not GZIP, or is cut short, raises an IOException; try-with-resources
        // closes the stream either way.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0;) {
                out.write(chunk, 0, n);
            }
        }
        return out.toByteArray();
    }
}
