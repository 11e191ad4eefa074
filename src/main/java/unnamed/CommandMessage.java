/*
 * Carries a command code (field 1) and a listener id (field 2), both required int32 values, and
 * encodes them in protobuf wire format. newBuilder returns a Builder, and build passes it to the
 * constructor, which throws if either value was never set. computeSize and writeTo then handle
 * both fields in the same order.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Message with a command code and a listener id.
 */
public final class CommandMessage extends AbstractMessage {

    private static Schema schema = SchemaFactory.create();

    /**
     * code of command
     */
    private final int command;

    /**
     * listener identifier
     */
    private final int idListener;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Both flags appear in the exception text. For example, skipping setIdListener yields
     * "command:true idListener:false".
     */
    private CommandMessage(Builder builder) {
        if (!builder.hasCommand || !builder.hasIdListener) {
            StringBuilder d = new StringBuilder();
            d.append("Not all required fields were included (false = not included in message),  ");
            d.append("command:").append(builder.hasCommand).append(" ");
            d.append("idListener:").append(builder.hasIdListener);
            throw new MissingFieldException(d.toString());
        }

        this.command = builder.command;
        this.idListener = builder.idListener;

    }

    @Override
    public final String toString() {
        String result = getClass().getName() + "(";
        result = result + "command = " + this.command + "   ";
        result = result + "idListener = " + this.idListener + "   ";
        result = result + ")";
        return result;
    }

    /**
     * For example, command 5 and idListener 9 each take one tag byte plus one varint byte, so the
     * size is 4.
     */
    @Override
    public final int computeSize() {
        int packetSize = 0;
        packetSize += CodedOutputStream.computeInt32Size(1, this.command);
        packetSize += CodedOutputStream.computeInt32Size(2, this.idListener);
        return packetSize;
    }

    @Override
    public final void writeTo(MessageWriter writer) throws IOException {
        writer.writeInt32(1, this.command);
        writer.writeInt32(2, this.idListener);

    }

    public static final class Builder {
        private int command;
        private boolean hasCommand = false;
        private int idListener;
        private boolean hasIdListener = false;

        private Builder() {
        }

        public final CommandMessage.Builder setCommand(int value) {
            this.command = value;
            this.hasCommand = true;
            return this;
        }

        public final CommandMessage.Builder setIdListener(int value) {
            this.idListener = value;
            this.hasIdListener = true;
            return this;
        }

        public final CommandMessage build() {
            return new CommandMessage(this);
        }
    }
}
