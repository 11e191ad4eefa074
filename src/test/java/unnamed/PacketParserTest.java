/*
 * PacketParser buffers the bytes it is given and splits them into chunks. Each chunk has a
 * two-byte big-endian length that counts its own four-byte header, then a two-byte type, then the
 * data. The same chunks must come out of plain, gzip-compressed, key-XORed and Base64-encoded AES
 * input. matchesCode compares a set code with the number of bytes buffered.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

import com.jalrolix.android.gsm.utils.KeyCodecTest;

public class PacketParserTest {

    /** A chunk of type 5 with four data bytes, then a chunk of type 1602 with none. */
    private static final byte[] CHUNKS = { 0x00, 0x08, 0x00, 0x05, 0x01, 0x02, 0x03, 0x04, 0x00, 0x04, 0x06, 0x42 };

    private static PacketParser parserOf(byte[] bytes) throws Exception {
        PacketParser parser = new PacketParser();
        // write takes a byte count, which here is the whole array.
        parser.write(bytes, bytes.length);
        return parser;
    }

    private static void assertTheTwoChunks(Vector<PacketChunk> chunks) {
        assertEquals(2, chunks.size());
        assertEquals(5, chunks.get(0).getType());
        assertArrayEquals(new byte[] { 1, 2, 3, 4 }, chunks.get(0).getData());
        assertEquals(1602, chunks.get(1).getType());
        assertEquals(0, chunks.get(1).getData().length);
    }

    @Test
    public void receivedBytesSplitIntoChunks() throws Exception {
        PacketParser parser = new PacketParser();
        parser.write(CHUNKS, 8);
        parser.write(new byte[] { 0x00, 0x04, 0x06, 0x42 }, 4);
        parser.write(new byte[] { 0x00, 0x04, 0x06, 0x42 }, 4);
        assertTheTwoChunks(parser.parseChunks());

        // A declared length of 2 is shorter than the header itself, so parseChunks gives null
        // rather than an empty list.
        assertNull(parserOf(new byte[] { 0x00, 0x02, 0x00, 0x05 }).parseChunks());
    }

    @Test
    public void compressedBytesGiveTheSameChunks() throws Exception {
        ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gzipped)) {
            out.write(CHUNKS);
        }
        PacketParser parser = parserOf(gzipped.toByteArray());
        // The flag is set after writing, so it takes effect when parseChunks runs.
        parser.setCompressed(true);
        assertTheTwoChunks(parser.parseChunks());
    }

    @Test
    public void codeMatchesBufferedSizeUntilReset() throws Exception {
        PacketParser parser = parserOf(CHUNKS);
        assertFalse(parser.matchesCode());
        // 12 bytes are buffered, so the code becomes 12 and matches.
        parser.setCode(parser.size());
        assertTrue(parser.matchesCode());
        // After reset the buffer is empty and matchesCode is false again.
        parser.reset();
        assertEquals(0, parser.size());
        assertFalse(parser.matchesCode());
    }

    @Test
    public void keyProcessedBytesGiveTheSameChunks() throws Exception {
        byte[] key = "k3y".getBytes(StandardCharsets.UTF_8);
        byte[] xored = new byte[CHUNKS.length];
        for (int i = 0; i < xored.length; i++) {
            // Repeating-key XOR uses key byte i mod 3; applying it again with the same key gives
            // back the original, which parseEncrypted relies on.
            xored[i] = (byte) (CHUNKS[i] ^ key[i % key.length]);
        }
        assertTheTwoChunks(parserOf(xored).parseEncrypted("k3y"));
    }

    @Test
    public void encodedBytesGiveTheSameChunksWithTheRightKeyOnly() throws Exception {
        // The text is the Base64 of the AES-CBC ciphertext under KeyCodecTest.KEY.
        byte[] text = java.util.Base64.getEncoder().encode(KeyCodecTest.jdkEncrypt(CHUNKS));
        assertTheTwoChunks(parserOf(text).parseEncoded(KeyCodecTest.KEY));
        // A wrong five-byte key makes parseEncoded give null instead of throwing.
        assertNull(parserOf(text).parseEncoded("short"));
    }
}
