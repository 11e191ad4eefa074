/*
 * Decodes and re-encodes a protobuf message made of required int32 idListener (1) and code (2)
 * plus repeated PurchaseItem entries (3). For each field-3 item, parseFrom feeds the item's fields
 * through PurchaseItem.parseField and adds the result to the Builder's Vector. The constructor
 * then checks the required pair and keeps that same Vector. When writing, each item is emitted as
 * field 3 carrying its size, followed by the item's own fields, so computeSize adds that header to
 * every item's size.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.Vector;

/**
 * Message with listener id, code and a list of purchase packs.
 */
public final class PackListMessage extends AbstractMessage {

    /**
     * idListener and code are required; listPack holds zero or more PurchaseItem entries under
     * field 3.
     */
    private static Schema schema = SchemaFactory.create();
    private final int idListener;

    private final int code;

    /**
     * This is the same Vector object the Builder filled, and getListPack returns it without
     * copying. Elements are cast to AbstractMessage when sizing and writing.
     */
    private final Vector listPack;

    private PackListMessage(Builder builder) {
        if (!builder.hasIdListener || !builder.hasCode) {
            StringBuilder d = new StringBuilder();
            d.append("Not all required fields were included (false = not included in message),  ");
            d.append("idListener:").append(builder.hasIdListener).append(" ");
            d.append("code:").append(builder.hasCode);
            throw new MissingFieldException(d.toString());
        }

        this.idListener = builder.idListener;
        this.code = builder.code;
        this.listPack = builder.listPack;

    }

    public final int getIdListener() {
        return idListener;
    }

    public final int getCode() {
        return code;
    }

    public final Vector getListPack() {
        return listPack;
    }

    @Override
    public final String toString() {
        String result = getClass().getName() + "(";
        result = result + "idListener = " + this.idListener + "   ";
        result = result + "code = " + this.code + "   ";
        result = result + "listPack = " + this.listPack + "   ";
        result = result + ")";
        return result;
    }

    /**
     * Each item adds computeUInt32Size(3, itemSize) and then its own bytes. For example, an item
     * with amount "10" and purchaseNameId "A" is (1+1+2)+(1+1+1) = 7 bytes, so it contributes
     * 1+1+7 = 9.
     */
    @Override
    public final int computeSize() {
        int packetSize = 0;
        packetSize += CodedOutputStream.computeInt32Size(1, this.idListener);
        packetSize += CodedOutputStream.computeInt32Size(2, this.code);
        if (this.listPack != null) {
            int totalSize = 0;

            for (int i = 0; i < this.listPack.size(); ++i) {
                int itemSize = ((AbstractMessage) this.listPack.elementAt(i)).computeSize();
                totalSize += CodedOutputStream.computeUInt32Size(3, itemSize) + itemSize;
            }

            packetSize += totalSize;
        }

        return packetSize;
    }

    @Override
    public final void writeTo(MessageWriter writer) throws IOException {
        writer.writeInt32(1, this.idListener);
        writer.writeInt32(2, this.code);
        // Each element's size is computed again here, and it must agree with what computeSize
        // counted for the total.
        if (this.listPack != null) {
            for (int i = 0; i < this.listPack.size(); ++i) {
                AbstractMessage element = (AbstractMessage) this.listPack.elementAt(i);
                writer.writeUInt32(3, element.computeSize());
                element.writeTo(writer);
            }
        }

    }

    /**
     * Field 3 may repeat. readBytesList yields each item as a byte array, decoded into a
     * PurchaseItem. An item missing amount or purchaseNameId makes the whole parse throw
     * MissingFieldException.
     */
    public static PackListMessage parseFrom(byte[] byteArray) throws IOException {
        final int FIELD_idListener = 1;
        final int FIELD_code = 2;
        final int FIELD_listPack = 3;
        FieldReader fieldReader = new FieldReader(byteArray, schema);
        int fieldNumber = fieldReader.readTag();
        PackListMessage.Builder builder = new Builder();

        while (fieldNumber > 0) {
            boolean knownField = true;
            switch (fieldNumber) {
                case FIELD_idListener:
                    builder.setIdListener(fieldReader.readInt32());
                    break;
                case FIELD_code:
                    builder.setCode(fieldReader.readInt32());
                    break;
                case FIELD_listPack: {
                    Vector items = fieldReader.readBytesList();
                    for (int i = 0; i < items.size(); i++) {
                        byte[] item = (byte[]) items.elementAt(i);
                        PurchaseItem.Builder packItem = PurchaseItem.newBuilder();
                        // Each item gets its own FieldReader over just its bytes, so reading its
                        // tags stops at the item's end instead of running into the outer message.
                        FieldReader reader = new FieldReader(item, PackListMessage.schema);

                        // read fields until the first unknown one (or the end)
                        for (boolean knownItemField = true; knownItemField; knownItemField = PurchaseItem.parseField(reader, packItem, reader.readTag())) {
                        }

                        builder.addListPack(new PurchaseItem(packItem));
                    }
                    break;
                }
                default:
                    knownField = false;
            }

            if (!knownField) {
                fieldReader.skipField();
            }
            fieldNumber = fieldReader.readTag();
        }
        return new PackListMessage(builder);
    }

    /**
     * listPack starts as an empty Vector, so input without field 3 yields an empty list rather
     * than null.
     */
    public static final class Builder {
        private int idListener;
        private boolean hasIdListener = false;
        private int code;
        private boolean hasCode = false;
        private Vector listPack = new Vector();
        private boolean hasListPack = false;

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

        /**
         * Items are kept in call order, which parseFrom takes from the input, so writeTo emits
         * them in the order they were read.
         */
        public final Builder addListPack(PurchaseItem value) {
            if (!this.hasListPack) {
                this.hasListPack = true;
            }

            this.listPack.addElement(value);
            return this;
        }
    }
}
