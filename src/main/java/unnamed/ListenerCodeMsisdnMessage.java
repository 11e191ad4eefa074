/*
 * Decodes and re-encodes a protobuf message with required int32 idListener (1) and code (2) and an
 * optional string msisdn (3). parseFrom loops over tags from a FieldReader, feeds known fields
 * into a Builder and skips the rest. It then hands the builder to the private constructor, which
 * checks the required pair. computeSize and writeTo list the same fields in the same order, so the
 * size matches the bytes written.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Message with listener id, code and optional msisdn.
 */
public final class ListenerCodeMsisdnMessage extends AbstractMessage {

    private static Schema schema = SchemaFactory.create();
    private final int idListener;

    private final int code;

    private final String msisdn;
    private final boolean hasMsisdn;

    /**
     * msisdn may be absent; in that case hasMsisdn stays false and msisdn stays null.
     */
    private ListenerCodeMsisdnMessage(Builder builder) {
        if (!builder.hasIdListener || !builder.hasCode) {
            StringBuilder d = new StringBuilder();
            d.append("Not all required fields were included (false = not included in message),  ");
            d.append("idListener:").append(builder.hasIdListener).append(" ");
            d.append("code:").append(builder.hasCode);
            throw new MissingFieldException(d.toString());
        }

        this.idListener = builder.idListener;
        this.code = builder.code;
        this.msisdn = builder.msisdn;
        this.hasMsisdn = builder.hasMsisdn;

    }

    public final int getIdListener() {
        return idListener;
    }

    public final int getCode() {
        return code;
    }

    /**
     * Returns null when field 3 was absent. This getter alone does not expose hasMsisdn.
     */
    public final String getMsisdn() {
        return msisdn;
    }

    @Override
    public final String toString() {
        String result = getClass().getName() + "(";
        result = result + "idListener = " + this.idListener + "   ";
        result = result + "code = " + this.code + "   ";
        if (this.hasMsisdn) {
            result = result + "msisdn = " + this.msisdn + "   ";
        }

        result = result + ")";
        return result;
    }

    /**
     * For example, idListener 1, code 0 and a 10-character ASCII msisdn give 2 + 2 + (1 + 1 + 10)
     * = 16 bytes.
     */
    @Override
    public final int computeSize() {
        int packetSize = 0;
        packetSize += CodedOutputStream.computeInt32Size(1, this.idListener);
        packetSize += CodedOutputStream.computeInt32Size(2, this.code);
        if (this.hasMsisdn) {
            packetSize += CodedOutputStream.computeStringSize(3, this.msisdn);
        }

        return packetSize;
    }

    @Override
    public final void writeTo(MessageWriter writer) throws IOException {
        writer.writeInt32(1, this.idListener);
        writer.writeInt32(2, this.code);
        if (this.hasMsisdn) {
            writer.writeString(3, this.msisdn);
        }

    }

    /**
     * The field numbers match those used by writeTo, so bytes written by this class parse back to
     * the same values. Reading stops when readTag returns 0 or less. A duplicated field replaces
     * the earlier one, and an unknown field is skipped so the next tag lines up.
     */
    public static ListenerCodeMsisdnMessage parseFrom(byte[] byteArray) throws IOException {
        final int FIELD_idListener = 1;
        final int FIELD_code = 2;
        final int FIELD_msisdn = 3;
        FieldReader fieldReader = new FieldReader(byteArray, schema);
        int fieldNumber = fieldReader.readTag();
        ListenerCodeMsisdnMessage.Builder builder = new Builder();

        while (fieldNumber > 0) {
            boolean knownField = true;
            switch (fieldNumber) {
                case FIELD_idListener:
                    builder.setIdListener(fieldReader.readInt32());
                    break;
                case FIELD_code:
                    builder.setCode(fieldReader.readInt32());
                    break;
                case FIELD_msisdn:
                    builder.setMsisdn(fieldReader.readString());
                    break;
                default:
                    knownField = false;
            }

            if (!knownField) {
                fieldReader.skipField();
            }
            fieldNumber = fieldReader.readTag();
        }
        return new ListenerCodeMsisdnMessage(builder);
    }

    public static final class Builder {
        private int idListener;
        private boolean hasIdListener = false;
        private int code;
        private boolean hasCode = false;
        private String msisdn;
        private boolean hasMsisdn = false;

        private Builder() {
        }

        public final Builder setIdListener(int value) {
            this.idListener = value;
            this.hasIdListener = true;
            return this;
        }

        public final Builder setCode(int value) {
            this.code = value;
            this.hasCode = true;
            return this;
        }

        public final Builder setMsisdn(String value) {
            this.msisdn = value;
            this.hasMsisdn = true;
            return this;
        }
    }
}
