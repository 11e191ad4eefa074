/*
 * Represents a card-transaction message that is decoded from protobuf wire format and can be
 * encoded again. parseFrom reads tags from a FieldReader, routes each known field number into a
 * Builder and skips unknown ones. It then passes the builder to the private constructor, which
 * demands idListener (1) and code (2). The optional strings amount, cardSerial, pinCard and
 * transactionId (3 to 6) are written only when their flags are set, and computeSize follows the
 * same order as writeTo.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Message with listener id, code and optional amount, card serial, card pin and transaction id.
 */
public final class CardTransactionMessage extends AbstractMessage {

    private static Schema schema = SchemaFactory.create();
    private final int idListener;

    private final int code;

    private final String amount;
    private final boolean hasAmount;

    private final String cardSerial;
    private final boolean hasCardSerial;

    private final String pinCard;
    private final boolean hasPinCard;

    private final String transactionId;
    private final boolean hasTransactionId;

    /**
     * Throws MissingFieldException if either required field is absent, reporting both flags. For
     * example, input carrying only field 1 yields "idListener:true code:false".
     */
    private CardTransactionMessage(Builder builder) {
        if (!builder.hasIdListener || !builder.hasCode) {
            StringBuilder d = new StringBuilder();
            d.append("Not all required fields were included (false = not included in message),  ");
            d.append("idListener:").append(builder.hasIdListener).append(" ");
            d.append("code:").append(builder.hasCode);
            throw new MissingFieldException(d.toString());
        }

        this.idListener = builder.idListener;
        this.code = builder.code;
        this.amount = builder.amount;
        this.hasAmount = builder.hasAmount;
        this.cardSerial = builder.cardSerial;
        this.hasCardSerial = builder.hasCardSerial;
        this.pinCard = builder.pinCard;
        this.hasPinCard = builder.hasPinCard;
        this.transactionId = builder.transactionId;
        this.hasTransactionId = builder.hasTransactionId;

    }

    public final int getIdListener() {
        return idListener;
    }

    public final int getCode() {
        return code;
    }

    /**
     * Returns null when field 3 was not in the input, because the value stays at the builder's
     * default. The other optional string getters behave the same way.
     */
    public final String getAmount() {
        return amount;
    }

    public final String getCardSerial() {
        return cardSerial;
    }

    public final String getPinCard() {
        return pinCard;
    }

    public final String getTransactionId() {
        return transactionId;
    }

    @Override
    public final String toString() {
        String result = getClass().getName() + "(";
        result = result + "idListener = " + this.idListener + "   ";
        result = result + "code = " + this.code + "   ";
        if (this.hasAmount) {
            result = result + "amount = " + this.amount + "   ";
        }

        if (this.hasCardSerial) {
            result = result + "cardSerial = " + this.cardSerial + "   ";
        }

        if (this.hasPinCard) {
            result = result + "pinCard = " + this.pinCard + "   ";
        }

        if (this.hasTransactionId) {
            result = result + "transactionId = " + this.transactionId + "   ";
        }

        result = result + ")";
        return result;
    }

    /**
     * code is always counted because it is required. A negative int32 costs 10 varint bytes plus
     * its tag, because protobuf sign-extends it.
     */
    @Override
    public final int computeSize() {
        int packetSize = 0;
        packetSize += CodedOutputStream.computeInt32Size(1, this.idListener);
        packetSize += CodedOutputStream.computeInt32Size(2, this.code);
        if (this.hasAmount) {
            packetSize += CodedOutputStream.computeStringSize(3, this.amount);
        }

        if (this.hasCardSerial) {
            packetSize += CodedOutputStream.computeStringSize(4, this.cardSerial);
        }

        if (this.hasPinCard) {
            packetSize += CodedOutputStream.computeStringSize(5, this.pinCard);
        }

        if (this.hasTransactionId) {
            packetSize += CodedOutputStream.computeStringSize(6, this.transactionId);
        }

        return packetSize;
    }

    @Override
    public final void writeTo(MessageWriter writer) throws IOException {
        writer.writeInt32(1, this.idListener);
        writer.writeInt32(2, this.code);
        if (this.hasAmount) {
            writer.writeString(3, this.amount);
        }

        if (this.hasCardSerial) {
            writer.writeString(4, this.cardSerial);
        }

        if (this.hasPinCard) {
            writer.writeString(5, this.pinCard);
        }

        if (this.hasTransactionId) {
            writer.writeString(6, this.transactionId);
        }

    }

    /**
     * Loops until readTag returns 0 or less, which marks the end of input. A field number that
     * appears twice keeps the later value, because each setter simply replaces the earlier one.
     * The required-field check runs only after the loop, in the constructor.
     */
    public static CardTransactionMessage parseFrom(byte[] byteArray) throws IOException {
        final int FIELD_idListener = 1;
        final int FIELD_code = 2;
        final int FIELD_amount = 3;
        final int FIELD_cardSerial = 4;
        final int FIELD_pinCard = 5;
        final int FIELD_transactionId = 6;
        FieldReader fieldReader = new FieldReader(byteArray, schema);
        int fieldNumber = fieldReader.readTag();
        CardTransactionMessage.Builder builder = new Builder();

        while (fieldNumber > 0) {
            boolean knownField = true;
            switch (fieldNumber) {
                case FIELD_idListener:
                    builder.setIdListener(fieldReader.readInt32());
                    break;
                case FIELD_code:
                    builder.setCode(fieldReader.readInt32());
                    break;
                case FIELD_amount:
                    builder.setAmount(fieldReader.readString());
                    break;
                case FIELD_cardSerial:
                    builder.setCardSerial(fieldReader.readString());
                    break;
                case FIELD_pinCard:
                    builder.setPinCard(fieldReader.readString());
                    break;
                case FIELD_transactionId:
                    builder.setTransactionId(fieldReader.readString());
                    break;
                default:
                    knownField = false;
            }

            // Without skipField, the payload of an unknown field would be read as the next tag.
            if (!knownField) {
                fieldReader.skipField();
            }
            fieldNumber = fieldReader.readTag();
        }
        return new CardTransactionMessage(builder);
    }

    /**
     * The has-flags, not the values, tell the constructor and the writers which fields exist.
     */
    public static final class Builder {
        private int idListener;
        private boolean hasIdListener = false;
        private int code;
        private boolean hasCode = false;
        private String amount;
        private boolean hasAmount = false;
        private String cardSerial;
        private boolean hasCardSerial = false;
        private String pinCard;

        private boolean hasPinCard = false;

        private String transactionId;

        private boolean hasTransactionId = false;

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

        public final Builder setAmount(String value) {
            this.amount = value;
            this.hasAmount = true;
            return this;
        }

        public final Builder setCardSerial(String value) {
            this.cardSerial = value;
            this.hasCardSerial = true;
            return this;
        }

        public final Builder setPinCard(String value) {
            this.pinCard = value;
            this.hasPinCard = true;
            return this;
        }

        public final Builder setTransactionId(String value) {
            this.transactionId = value;
            this.hasTransactionId = true;
            return this;
        }
    }
}
