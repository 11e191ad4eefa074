/*
 * Accumulates raw bytes in a PacketWriter and splits them into PacketChunk records. Callers write
 * received bytes and may store the expected length with setCode; matchesCode reports when the
 * buffered size equals it. reset clears both the code and the buffer. The three parse methods
 * share one framing loop and differ only in how the buffer becomes plain bytes: used as is,
 * processed by KeyCodec with key bytes, or Base64-decoded and then processed by KeyCodec with a
 * key string. In each case ByteTransformer runs last when compressed is set.
 */
package unnamed;

import com.jalrolix.android.gsm.utils.KeyCodec;

import java.util.Vector;

public final class PacketParser {
    private PacketWriter buffer;

    /**
     * Invalid code
     */
    private final int invalidCode = -1;

    /**
     * Expected packet size, negative when unset
     */
    private int code = invalidCode;
    /**
     * Read by all three parse methods. reset does not change it, so it keeps its value from one
     * packet to the next.
     */
    private boolean compressed;

    public PacketParser() {
        buffer = new PacketWriter();
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * True for any negative code, which covers invalidCode after construction or reset. A code of
     * 0 counts as set.
     */
    public final boolean isUnset() {
        if (this.code < 0)
            return true;
        else
            return false;
    }

    /**
     * Appends the first length bytes of the array. PacketWriter catches and prints any error, so
     * nothing propagates from here.
     */
    public final void write(byte[] bytes, int length) throws Exception {
        buffer.writeRawBytes(bytes, length);
    }

    /**
     * Reset code and buffer
     */
    public final void reset() {
        code = invalidCode;
        buffer.reset();
    }

    /**
     * Set only after buffer.close returns normally. If close throws, the exception is dropped and
     * closed stays false.
     */
    private boolean closed;

    public final boolean isClosed() {
        return this.closed;
    }

    public final void close() {
        try {
            if (buffer == null)
                return;

            buffer.close();
            closed = true;
        } catch (Exception e) {

        }
    }

    /**
     * Compare buffered size with code
     *
     * @return true if both are positive and equal
     * @throws Exception
     */
    public final boolean matchesCode() throws Exception {
        int size = buffer.size();
        // For example, code 120 matches only when exactly 120 bytes are buffered. The code > 0
        // test keeps an unset code of -1 from ever matching.
        boolean match = this.code > 0 && size > 0 && this.code == size;
        return match;
    }

    /**
     * Get buffered size
     *
     * @return number of buffered bytes
     * @throws Exception
     */
    public final int size() throws Exception {
        return buffer.size();
    }

    /**
     * Compressed or not
     */
    public final void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    /**
     * Parse buffered packet into chunks
     */
    public final Vector<PacketChunk> parseChunks() {
        Vector<PacketChunk> chunks = new Vector<>();
        int total = 0;
        byte[] bytes = null;
        // After a type-1602 chunk is kept, later 1602 chunks still advance total by their size, so
        // the frames after them stay aligned.
        boolean isPing = false;

        try {
            if (compressed)
                bytes = ByteTransformer.transform(buffer.toBytes());
            else
                bytes = buffer.toBytes();

            // Each frame is a 2-byte big-endian size that counts the whole chunk including its
            // header, a 2-byte big-endian type, then size - 4 payload bytes. For example, bytes 00
            // 07 06 42 AA BB CC give size 7, type 0x0642 = 1602 and a 3-byte payload, and total
            // advances by 7.
            while (total < bytes.length) {
                // Sizes are read into a short, so a header value of 0x8000 or more becomes
                // negative and fails the size < 4 check. Without that check, a size of 0 would
                // leave total unchanged and 1 to 3 would give a negative array length.
                short size = (short) (((bytes[0 + total] & 0xFF) << 8) + (bytes[1 + total] & 0xFF));
                short type = (short) (((bytes[2 + total] & 0xFF) << 8) + (bytes[3 + total] & 0xFF));
                if (size < 4)
                    throw new IllegalStateException("Invalid chunk size: " + size);
                // only the first chunk of type 1602 is kept
                if (isPing && type == 1602) {
                    total += size;
                    continue;
                }
                // If a chunk claims more bytes than remain, arraycopy throws. A trailing fragment
                // shorter than 4 bytes throws on the header reads. Both cases end in the catch
                // below.
                byte[] data = new byte[size - 4];
                System.arraycopy(bytes, 4 + total, data,
                        0, data.length);

                PacketChunk chunk = new PacketChunk();
                chunk.setType(type);
                chunk.setData(data);

                total += size;
                chunks.addElement(chunk);
                if (type == 1602)
                    isPing = true;

            }
        } catch (Throwable e) {
            // Any failure, including a null array from toBytes, discards the chunks already found
            // and returns null. Callers must therefore check for null, not only for an empty
            // Vector.
            e.printStackTrace();
            chunks = null;
        }

        return chunks;
    }

    /**
     * Parse buffered packet into chunks after processing it with the key bytes
     */
    public final Vector<PacketChunk> parseEncrypted(String key) {
        // Same framing and 1602 rule as parseChunks. The buffer first goes through
        // KeyCodec.processWithKeyBytes with key.getBytes() in the platform default charset, and
        // ByteTransformer runs after that when compressed is set. A null key ends in the catch and
        // returns null.
        Vector<PacketChunk> chunks = new Vector<>();
        int total = 0;
        byte[] bytes = null;
        boolean isPing = false;

        try {
            bytes = KeyCodec.processWithKeyBytes(buffer.toBytes(), key.getBytes());

            if (compressed)
                bytes = ByteTransformer.transform(bytes);

            while (total < bytes.length) {
                short size = (short) (((bytes[0 + total] & 0xFF) << 8) + (bytes[1 + total] & 0xFF));
                short type = (short) (((bytes[2 + total] & 0xFF) << 8) + (bytes[3 + total] & 0xFF));
                if (size < 4)
                    throw new IllegalStateException("Invalid chunk size: " + size);

                // only the first chunk of type 1602 is kept
                if (isPing && type == 1602) {
                    total += size;
                    continue;
                }

                byte[] data = new byte[size - 4];
                System.arraycopy(bytes, 4 + total, data, 0, data.length);

                PacketChunk chunk = new PacketChunk();
                chunk.setType(type);
                chunk.setData(data);

                total += size;
                chunks.addElement(chunk);
                if (type == 1602)
                    isPing = true;

            }

        } catch (Throwable e) {
            e.printStackTrace();
            chunks = null;
        }

        return chunks;
    }

    /**
     * Parse buffered packet into chunks after converting it and processing it with the key
     */
    public final Vector<PacketChunk> parseEncoded(String key) {
        // Framing and null on failure match parseChunks. Here the buffered bytes pass through Base64.decode
        // and the key is passed as a string.
        Vector<PacketChunk> chunks = new Vector<>();
        int total = 0;
        byte[] bytes = null;
        boolean isPing = false;

        try {
            // Base64 decoding comes before KeyCodec, and transform runs only after both steps, as
            // in parseEncrypted.
            bytes = KeyCodec.processWithKeyString(false, Base64.decode(buffer.toBytes()), key);

            if (compressed)
                bytes = ByteTransformer.transform(bytes);

            while (total < bytes.length) {
                short size = (short) (((bytes[0 + total] & 0xFF) << 8) + (bytes[1 + total] & 0xFF));
                short type = (short) (((bytes[2 + total] & 0xFF) << 8) + (bytes[3 + total] & 0xFF));
                if (size < 4)
                    throw new IllegalStateException("Invalid chunk size: " + size);

                // only the first chunk of type 1602 is kept
                if (isPing && type == 1602) {
                    total += size;
                    continue;
                }

                byte[] data = new byte[size - 4];
                System.arraycopy(bytes, 4 + total, data, 0, data.length);

                PacketChunk chunk = new PacketChunk();
                chunk.setType(type);
                chunk.setData(data);

                total += size;
                chunks.addElement(chunk);
                if (type == 1602)
                    isPing = true;

            }

        } catch (Throwable e) {
            e.printStackTrace();
            chunks = null;
        }

        return chunks;
    }
}
