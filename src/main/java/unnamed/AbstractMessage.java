package unnamed;

import java.io.IOException;

/**
 * Base of every message: its encoded size, its fields written through a MessageWriter, and the
 * whole message as bytes.
 */
public abstract class AbstractMessage {

    public abstract int computeSize();

    public abstract void writeTo(MessageWriter writer) throws IOException;

    /**
     * Exactly computeSize() bytes.
     */
    public final byte[] toByteArray() throws IOException {
        byte[] bytes = new byte[computeSize()];
        writeTo(new MessageWriter(bytes));
        return bytes;
    }
}
