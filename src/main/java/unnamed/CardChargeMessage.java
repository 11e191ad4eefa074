/*
 * Holds an immutable card-charge request and encodes it in protobuf wire format. A Builder
 * collects each value together with a presence flag. The private constructor checks the one
 * required field and copies everything. computeSize and writeTo then emit the same fields in the
 * same order: 1 idListener, 2 cardSerial, 3 pinCard, 4 chargetype. An optional field is emitted
 * only when its flag is set, so an empty string or a 0 that was set explicitly is still written,
 * while an unset field is not.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Message with listener id and optional card serial, card pin and charge type.
 */
public final class CardChargeMessage extends AbstractMessage {

    private static Schema schema = SchemaFactory.create();
    private final int idListener;

    private final String cardSerial;
    /**
     * Presence flag for cardSerial. toString, computeSize and writeTo test this flag, not the
     * string.
     */
    private final boolean hasCardSerial;

    private final String pinCard;
    private final boolean hasPinCard;

    private final int chargetype;
    private final boolean hasChargetype;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Throws MissingFieldException when idListener was never set, and the message text reports the
     * flag as true or false. Optional values are copied together with their flags, so later setter
     * calls on the same builder do not change this instance.
     */
    private CardChargeMessage(Builder builder) {
        if (!builder.hasIdListener) {
            StringBuilder d = new StringBuilder();
            d.append("Not all required fields were included (false = not included in message),  ");
            d.append("idListener:").append(builder.hasIdListener);
            throw new MissingFieldException(d.toString());
        }

        this.idListener = builder.idListener;
        this.cardSerial = builder.cardSerial;
        this.hasCardSerial = builder.hasCardSerial;
        this.pinCard = builder.pinCard;
        this.hasPinCard = builder.hasPinCard;
        this.chargetype = builder.chargetype;
        this.hasChargetype = builder.hasChargetype;

    }

    /**
     * Optional fields appear only when set. For example, idListener 7 with chargetype 2 gives
     * "unnamed.CardChargeMessage(idListener = 7   chargetype = 2   )".
     */
    @Override
    public final String toString() {
        String result = getClass().getName() + "(";
        result = result + "idListener = " + this.idListener + "   ";
        if (this.hasCardSerial) {
            result = result + "cardSerial = " + this.cardSerial + "   ";
        }

        if (this.hasPinCard) {
            result = result + "pinCard = " + this.pinCard + "   ";
        }

        if (this.hasChargetype) {
            result = result + "chargetype = " + this.chargetype + "   ";
        }

        result = result + ")";
        return result;
    }

    /**
     * Adds up the encoded bytes, tags included, of exactly the fields writeTo emits, so the two
     * methods must change together. For example, idListener 7 alone is one tag byte plus one
     * varint byte, giving 2.
     */
    @Override
    public final int computeSize() {
        int packetSize = 0;
        packetSize += CodedOutputStream.computeInt32Size(1, this.idListener);
        if (this.hasCardSerial) {
            packetSize += CodedOutputStream.computeStringSize(2, this.cardSerial);
        }

        if (this.hasPinCard) {
            packetSize += CodedOutputStream.computeStringSize(3, this.pinCard);
        }

        if (this.hasChargetype) {
            packetSize += CodedOutputStream.computeInt32Size(4, this.chargetype);
        }

        return packetSize;
    }

    @Override
    public final void writeTo(MessageWriter writer) throws IOException {
        // Written without a flag check because the constructor guarantees idListener was set.
        writer.writeInt32(1, this.idListener);
        if (this.hasCardSerial) {
            writer.writeString(2, this.cardSerial);
        }

        if (this.hasPinCard) {
            writer.writeString(3, this.pinCard);
        }

        if (this.hasChargetype) {
            writer.writeInt32(4, this.chargetype);
        }

    }

    /**
     * Each setter stores its value and raises the matching flag. Calling a setter twice keeps the
     * last value.
     */
    public static final class Builder {
        private int idListener;
        private boolean hasIdListener = false;

        private String cardSerial;
        private boolean hasCardSerial = false;

        private String pinCard;

        private boolean hasPinCard = false;

        private int chargetype;

        private boolean hasChargetype = false;

        private Builder() {
        }

        public final CardChargeMessage.Builder setIdListener(int value) {
            this.idListener = value;
            this.hasIdListener = true;
            return this;
        }

        public final CardChargeMessage.Builder setCardSerial(String value) {
            this.cardSerial = value;
            this.hasCardSerial = true;
            return this;
        }

        public final CardChargeMessage.Builder setPinCard(String value) {
            this.pinCard = value;
            this.hasPinCard = true;
            return this;
        }

        public final CardChargeMessage.Builder setChargetype(int value) {
            this.chargetype = value;
            this.hasChargetype = true;
            return this;
        }

        public final CardChargeMessage build() {
            return new CardChargeMessage(this);
        }
    }
}
