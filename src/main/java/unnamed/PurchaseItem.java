/*
 * Represents one purchase entry with two required strings, amount (field 1) and purchaseNameId
 * (field 2), sized and written in protobuf wire format. PackListMessage fills its Builder one tag
 * at a time through parseField and then calls the package-private constructor, which checks both
 * fields.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Sub-message with amount and purchase name id, used in PackListMessage.
 */
public final class PurchaseItem extends AbstractMessage {

    private static Schema schema = SchemaFactory.create();
    private final String amount;

    private final String purchaseNameId;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Package-private and called from PackListMessage.parseFrom. Throws MissingFieldException
     * reporting both flags if either string is absent.
     */
    PurchaseItem(Builder builder) {
        if (!builder.hasAmount || !builder.hasPurchaseNameId) {
            StringBuilder d = new StringBuilder();
            d.append("Not all required fields were included (false = not included in message),  ");
            d.append("amount:").append(builder.hasAmount).append(" ");
            d.append("purchaseNameId:").append(builder.hasPurchaseNameId);
            throw new MissingFieldException(d.toString());
        }

        this.amount = builder.amount;
        this.purchaseNameId = builder.purchaseNameId;

    }

    public final String getAmount() {
        return amount;
    }

    public final String getPurchaseNameId() {
        return purchaseNameId;
    }

    @Override
    public final String toString() {
        String result = getClass().getName() + "(";
        result = result + "amount = " + this.amount + "   ";
        result = result + "purchaseNameId = " + this.purchaseNameId + "   ";
        result = result + ")";
        return result;
    }

    /**
     * Both fields are always counted. For example, amount "5000" and purchaseNameId "P1" give
     * (1+1+4)+(1+1+2) = 10 bytes.
     */
    @Override
    public final int computeSize() {
        int packetSize = 0;
        packetSize += CodedOutputStream.computeStringSize(1, this.amount);
        packetSize += CodedOutputStream.computeStringSize(2, this.purchaseNameId);
        return packetSize;
    }

    @Override
    public final void writeTo(MessageWriter writer) throws IOException {
        writer.writeString(1, this.amount);
        writer.writeString(2, this.purchaseNameId);
    }

    /**
     * Reads one value and returns true when fieldNumber is 1 or 2. For any other number, including
     * 0 at the end of input, it reads nothing and returns false, which ends the caller's loop.
     */
    static boolean parseField(FieldReader fieldReader, PurchaseItem.Builder builder, int fieldNumber) throws IOException {
        final int FIELD_amount = 1;
        final int FIELD_purchaseNameId = 2;
        boolean knownField = true;
        switch (fieldNumber) {
            case FIELD_amount:
                builder.setAmount(fieldReader.readString());
                break;
            case FIELD_purchaseNameId:
                builder.setPurchaseNameId(fieldReader.readString());
                break;
            default:
                knownField = false;
        }

        return knownField;
    }

    /**
     * Both values start as null with false flags. A repeated field replaces the earlier value.
     */
    public static final class Builder {
        private String amount;
        private boolean hasAmount = false;
        private String purchaseNameId;
        private boolean hasPurchaseNameId = false;

        private Builder() {
        }

        public final PurchaseItem.Builder setAmount(String value) {
            this.amount = value;
            this.hasAmount = true;
            return this;
        }

        public final PurchaseItem.Builder setPurchaseNameId(String value) {
            this.purchaseNameId = value;
            this.hasPurchaseNameId = true;
            return this;
        }
    }
}
