/*
 * Writes protobuf fields by number into a caller-supplied byte array through a CodedOutputStream,
 * with each method forwarding one field. The array must be large enough, for example sized from a
 * message's computeSize, because the CodedOutputStream cannot grow it.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public final class MessageWriter {

    private final byte[] buffer;
    private final OutputStream stream;
    private final CodedOutputStream writer;

    public MessageWriter(byte[] buf) {
        this.buffer = buf;
        this.stream = null;
        this.writer = CodedOutputStream.newInstance(this.buffer);
    }

    public final void writeBool(int id, boolean val) throws IOException {
        writer.writeBool(id, val);
    }

    public final void writeInt32(int id, int val) throws IOException {
        writer.writeInt32(id, val);
    }

    public final void writeString(int id, String val) throws IOException {
        writer.writeString(id, val);
    }

    public final void writeUInt32(int id, int val) throws IOException {
        writer.writeUInt32(id, val);
    }
}
