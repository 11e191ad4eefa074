/*
 * Holds one packet piece as a type and a payload. setData keeps its own copy of the caller's
 * array, while getData returns the stored array directly.
 */
package unnamed;

/**
 * Single chunk of a parsed packet: type and data
 */
public final class PacketChunk {
    private short type;
    private byte[] data = null;

    public final void setData(byte[] data) {
        int length = data.length;

        this.data = new byte[length];
        System.arraycopy(data, 0, this.data, 0, length);
    }

    public final byte[] getData() {
        return this.data;
    }

    public final void setType(short type) {
        this.type = type;
    }

    public final short getType() {
        return this.type;
    }
}
