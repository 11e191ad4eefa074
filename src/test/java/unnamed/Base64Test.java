/*
 * Base64 must round-trip inputs of one, two and three bytes, covering each length remainder modulo
 * 3, which end in two, one and no '=' characters. Empty input and input of only whitespace must
 * both decode to an empty array.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class Base64Test {

    @Test
    public void encodesAndDecodesEveryRemainder() {
        assertEquals("aGVsbG8=", new String(Base64.encode("hello".getBytes(StandardCharsets.US_ASCII)), StandardCharsets.US_ASCII));
        for (byte[] input : new byte[][] { { (byte) 0xFB }, { (byte) 0xFB, 0x10 }, { (byte) 0xFB, 0x10, 0x7F } }) {
            assertArrayEquals(input, Base64.decode(Base64.encode(input)));
        }
    }

    @Test
    public void decodesEmptyOrWhitespaceToNothing() {
        assertArrayEquals(new byte[0], Base64.decode(Base64.encode(new byte[0])));
        // A space, CR and LF are skipped by decode rather than rejected.
        assertArrayEquals(new byte[0], Base64.decode(" \r\n".getBytes(StandardCharsets.US_ASCII)));
    }
}
