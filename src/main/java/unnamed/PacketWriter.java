/*
 * Builds a byte array in memory through a DataOutputStream over a ByteArrayOutputStream. It has
 * helpers for raw bytes, a single marker byte, big-endian shorts and modified-UTF-8 strings. Every
 * method except close catches Throwable and prints it, so failures do not reach callers; on
 * failure toBytes returns null and size returns 0.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketWriter {
    private DataOutputStream output;
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public PacketWriter() {
        output = new DataOutputStream(buffer);
    }

    public final void writeRawBytes(byte[] buffer, int length) {
        try {
            output.write(buffer, 0, length);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void writeBytes(byte[] buffer) {
        int length = buffer == null ? 0 : buffer.length;

        try {
            output.write(buffer, 0, length);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void writeMarker() {
        try {
            // writeByte keeps only the low 8 bits, so 130 goes out as the single byte 0x82.
            output.writeByte(130);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void writeShort(short data) {
        try {
            output.writeShort(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void writeString(String data) {
        try {
            // writeUTF writes a 2-byte big-endian length before the text and throws when the
            // encoded text exceeds 65535 bytes. That error is caught here.
            output.writeUTF(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final byte[] toBytes() {
        byte[] bytes = null;

        try {
            // Flushes first so that nothing still held by the output stream is missed when the
            // buffer is read.
            output.flush();
            bytes = buffer.toByteArray();
        } catch (Throwable e) {
            e.printStackTrace();
            bytes = null;
        }

        return bytes;
    }

    public final int size() {
        int size = 0;

        try {
            output.flush();
            size = buffer.size();
        } catch (Throwable e) {
            e.printStackTrace();
            size = 0;
        }

        return size;
    }

    public final void reset() {
        try {
            output.flush();
            // Keeps the same streams, so later writes start again at offset 0 of the reused
            // buffer.
            buffer.reset();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Nulls both streams. After that, the write methods fail inside their catch blocks, toBytes
     * returns null and size returns 0.
     */
    public final void close() throws IOException {
        if (output != null) {
            output.close();
            output = null;
        }

        if (buffer != null) {
            buffer.close();
            buffer = null;
        }
    }
}
