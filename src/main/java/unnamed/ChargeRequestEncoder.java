package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes fields in the Protocol Buffers wire format into a fixed buffer: each field is its tag
 * (field number << 3 | wire type) as a varint, then its value.
 */
public final class ChargeRequestEncoder {

    private static final int WIRETYPE_VARINT = 0;
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;

    private final byte[] buffer;
    private int position = 0;

    private ChargeRequestEncoder(byte[] buffer) {
        this.buffer = buffer;
    }

    public static ChargeRequestEncoder newInstance(byte[] buffer) {
        return new ChargeRequestEncoder(buffer);
    }

    public static int computeTagSize(int fieldNumber) {
        return IntFieldSizes.computeVarintSize(fieldNumber << 3);
    }

    public static int computeStringSize(int fieldNumber, String value) {
        return StringFieldSizes.computeStringSize(fieldNumber, value);
    }

    /**
     * A negative value is sign-extended to 64 bits, so it takes 10 bytes.
     */
    public final void writeInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeVarint(value);
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeVarint(value & 0xFFFFFFFFL);
    }

    public final void writeString(int fieldNumber, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        writeVarint(bytes.length);
        for (byte b : bytes) {
            writeByte(b);
        }
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeByte(value ? 1 : 0);
    }

    private void writeTag(int fieldNumber, int wireType) throws IOException {
        writeVarint((fieldNumber << 3) | wireType);
    }

    private void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            writeByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeByte((int) value);
    }

    private void writeByte(int value) throws IOException {
        if (position == buffer.length) {
            throw new IOException("out of space: the buffer holds " + buffer.length + " bytes");
        }
        buffer[position++] = (byte) value;
    }
}
