package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Reads Protocol Buffers fields from a byte array: readTag moves to the next field, and one of the
 * read methods or skipField then takes its value.
 */
public final class FieldReader {

    private final byte[] data;
    private int position = 0;
    private int wireType;

    public FieldReader(byte[] data, Schema schema) {
        this.data = data;
    }

    /**
     * The next field's number, 0 at the end of the data.
     */
    public final int readTag() throws IOException {
        if (position == data.length) {
            return 0;
        }
        int tag = (int) readVarint();
        wireType = tag & 7;
        return tag >>> 3;
    }

    /**
     * A negative value arrives sign-extended to 64 bits; its low 32 bits are the value.
     */
    public final int readInt32() throws IOException {
        return (int) readVarint();
    }

    public final String readString() throws IOException {
        return new String(readLengthDelimited(), StandardCharsets.UTF_8);
    }

    /**
     * The items of the current field, each a varint length then that many bytes.
     */
    public final Vector readBytesList() throws IOException {
        Vector items = new Vector();
        items.addElement(readLengthDelimited());
        return items;
    }

    public final void skipField() throws IOException {
        switch (wireType) {
            case 0:
                readVarint();
                break;
            case 1:
                skip(8);
                break;
            case 2:
                skip((int) readVarint());
                break;
            case 5:
                skip(4);
                break;
            default:
                throw new IOException("unknown wire type " + wireType);
        }
    }

    private byte[] readLengthDelimited() throws IOException {
        int length = (int) readVarint();
        skip(length);
        byte[] bytes = new byte[length];
        System.arraycopy(data, position - length, bytes, 0, length);
        return bytes;
    }

    private long readVarint() throws IOException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            skip(1);
            byte b = data[position - 1];
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IOException("malformed varint");
    }

    private void skip(int count) throws IOException {
        if (count < 0 || count > data.length - position) {
            throw new IOException("truncated message");
        }
        position += count;
    }
}
