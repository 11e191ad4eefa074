/*
 * Protobuf-wire message with a required int32 listener id as field 1 and an optional string
 * address as field 2, built through its Builder. build() throws MissingFieldException unless
 * setIdListener was called. The address is sized and written only when its setter was called.
 * computeSize follows CodedOutputStream's size rules, so toByteArray allocates exactly what
 * writeTo emits through MessageWriter.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Message with listener id and optional address.
 */
public final class ListenerAddress extends AbstractMessage {

    private final int idListener;

    private final String ipAddress;
    /**
     * Set only by setIpAddress, so an explicitly set empty address is still written (tag plus a
     * zero length, 2 bytes).
     */
    private final boolean hasIpAddress;

    public static Builder newBuilder() {
        return new Builder();
    }

    private ListenerAddress(Builder builder) {
        if (!builder.hasIdListener) {
            StringBuilder d = new StringBuilder();
            d.append("Not all required fields were included (false = not included in message),  ");
            d.append("idListener:").append(builder.hasIdListener);
            throw new MissingFieldException(d.toString());
        }

        this.idListener = builder.idListener;
        this.ipAddress = builder.ipAddress;
        this.hasIpAddress = builder.hasIpAddress;
    }

    /**
     * Fields are 1 idListener and 2 ipAddress.
     */
    @Override
    public final int computeSize() {
        int packetSize = 0;
        // Example: id 7 costs one tag byte and one varint byte, 2 in all; a negative id costs 11,
        // because int32 is sign-extended to a ten-byte varint.
        packetSize += CodedOutputStream.computeInt32Size(1, this.idListener);
        if (this.hasIpAddress) {
            packetSize += CodedOutputStream.computeStringSize(2, this.ipAddress);
        }

        return packetSize;
    }

    @Override
    public final void writeTo(MessageWriter writer) throws IOException {
        // Must emit the same fields, in the same order, that computeSize counts, since toByteArray
        // allocates exactly that size.
        writer.writeInt32(1, this.idListener);
        if (this.hasIpAddress) {
            writer.writeString(2, this.ipAddress);
        }

    }

    /**
     * Each hasX flag records whether its setter ran, which is how build tells an unset id from an
     * id of 0.
     */
    public static final class Builder {
        private int idListener;
        private boolean hasIdListener = false;

        private String ipAddress;
        private boolean hasIpAddress = false;

        private Builder() {
        }

        public final ListenerAddress.Builder setIdListener(int value) {
            this.idListener = value;
            this.hasIdListener = true;
            return this;
        }

        public final ListenerAddress.Builder setIpAddress(String value) {
            this.ipAddress = value;
            this.hasIpAddress = true;
            return this;
        }

        public final ListenerAddress build() {
            return new ListenerAddress(this);
        }
    }
}
