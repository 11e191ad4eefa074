/*
 * Protobuf-wire message carrying a required int32 listener id as field 1 and an optional string
 * phone number as field 2. The Builder collects values and presence flags, and build() throws
 * MissingFieldException if the id was never set. computeSize and writeTo walk the same fields in
 * the same order, so toByteArray's exact-size array is filled by the writer.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Message with listener id and optional phone number.
 */
public final class ListenerPhone extends AbstractMessage {

    private final int idListener;

    private final String phoneNumber;
    /**
     * True only after setPhoneNumber, so an empty number that was set is still encoded.
     */
    private final boolean hasPhoneNumber;

    public static Builder newBuilder() {
        return new Builder();
    }

    private ListenerPhone(Builder builder) {
        if (!builder.hasIdListener) {
            StringBuilder d = new StringBuilder();
            d.append("Not all required fields were included (false = not included in message),  ");
            d.append("idListener:").append(builder.hasIdListener);
            throw new MissingFieldException(d.toString());
        }

        this.idListener = builder.idListener;
        this.phoneNumber = builder.phoneNumber;
        this.hasPhoneNumber = builder.hasPhoneNumber;
    }

    /**
     * Fields are 1 idListener and 2 phoneNumber.
     */
    @Override
    public final int computeSize() {
        int packetSize = 0;
        // Example: id 7 and phone "0961234567" give 2 bytes for field 1 and 1 tag + 1 length + 10
        // = 12 for field 2, 14 in total.
        packetSize += CodedOutputStream.computeInt32Size(1, this.idListener);
        if (this.hasPhoneNumber) {
            packetSize += CodedOutputStream.computeStringSize(2, this.phoneNumber);
        }

        return packetSize;
    }

    @Override
    public final void writeTo(MessageWriter writer) throws IOException {
        // Tag bytes are 0x08 for field 1 (varint) and 0x12 for field 2 (length-delimited); the
        // order matches computeSize.
        writer.writeInt32(1, this.idListener);
        if (this.hasPhoneNumber) {
            writer.writeString(2, this.phoneNumber);
        }

    }

    /**
     * Presence flags separate an id left unset from an id of 0, which build needs for its
     * required-field check.
     */
    public static final class Builder {
        private int idListener;
        private boolean hasIdListener = false;

        private String phoneNumber;
        private boolean hasPhoneNumber = false;

        private Builder() {
        }

        public final ListenerPhone.Builder setIdListener(int value) {
            this.idListener = value;
            this.hasIdListener = true;
            return this;
        }

        public final ListenerPhone.Builder setPhoneNumber(String value) {
            this.phoneNumber = value;
            this.hasPhoneNumber = true;
            return this;
        }

        public final ListenerPhone build() {
            return new ListenerPhone(this);
        }
    }
}
