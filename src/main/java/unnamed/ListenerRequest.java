/*
 * Protobuf-wire message with a required int32 listener id as field 1, an optional int32 request
 * type as field 2 and an optional string parameter as field 3. The Builder records each value with
 * a flag saying its setter ran; build() throws MissingFieldException when the id is missing, and
 * the optional fields are counted and written only when flagged. computeSize uses
 * CodedOutputStream's sizing so that the exact-size array from toByteArray matches what writeTo
 * emits.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Message with listener id and optional request type and parameter.
 */
public final class ListenerRequest extends AbstractMessage {

    private final int idListener;

    private final int requestType;
    /**
     * Lets a request type of 0 that was set explicitly be written, instead of being treated as
     * absent.
     */
    private final boolean hasRequestType;

    private final String parameter;
    private final boolean hasParameter;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Only the id is checked; either optional field may be left out independently.
     */
    private ListenerRequest(Builder builder) {
        if (!builder.hasIdListener) {
            StringBuilder d = new StringBuilder();
            d.append("Not all required fields were included (false = not included in message),  ");
            d.append("idListener:").append(builder.hasIdListener);
            throw new MissingFieldException(d.toString());
        }

        this.idListener = builder.idListener;
        this.requestType = builder.requestType;
        this.hasRequestType = builder.hasRequestType;
        this.parameter = builder.parameter;
        this.hasParameter = builder.hasParameter;
    }

    /**
     * Fields are 1 idListener, 2 requestType and 3 parameter.
     */
    @Override
    public final int computeSize() {
        int packetSize = 0;
        // Example: id 1, type 2 and parameter "0961" give 2 + 2 + (1 tag + 1 length + 4) = 10
        // bytes.
        packetSize += CodedOutputStream.computeInt32Size(1, this.idListener);
        if (this.hasRequestType) {
            packetSize += CodedOutputStream.computeInt32Size(2, this.requestType);
        }

        if (this.hasParameter) {
            // A string's size is its UTF-8 byte count plus a varint length and a tag, so non-ASCII
            // text takes more than one byte per character.
            packetSize += CodedOutputStream.computeStringSize(3, this.parameter);
        }

        return packetSize;
    }

    @Override
    public final void writeTo(MessageWriter writer) throws IOException {
        // Tags are 0x08, 0x10 and 0x1A for fields 1 to 3, written in the same order that
        // computeSize counts them.
        writer.writeInt32(1, this.idListener);
        if (this.hasRequestType) {
            writer.writeInt32(2, this.requestType);
        }

        if (this.hasParameter) {
            writer.writeString(3, this.parameter);
        }

    }

    /**
     * Setters may be called in any order and repeated, and the last value wins; each also sets its
     * presence flag.
     */
    public static final class Builder {
        private int idListener;
        private boolean hasIdListener = false;

        private int requestType;
        private boolean hasRequestType = false;

        private String parameter;
        private boolean hasParameter = false;

        private Builder() {
        }

        public final ListenerRequest.Builder setIdListener(int value) {
            this.idListener = value;
            this.hasIdListener = true;
            return this;
        }

        /**
         * A negative type is encoded as a ten-byte sign-extended varint, so it costs 11 bytes
         * rather than 2.
         */
        public final ListenerRequest.Builder setRequestType(int value) {
            this.requestType = value;
            this.hasRequestType = true;
            return this;
        }

        public final ListenerRequest.Builder setParameter(String value) {
            this.parameter = value;
            this.hasParameter = true;
            return this;
        }

        public final ListenerRequest build() {
            return new ListenerRequest(this);
        }
    }
}
