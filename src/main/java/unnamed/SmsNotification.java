/*
 * Decodes protobuf bytes into a notification through parseFrom, and can also encode itself.
 * parseFrom reads tags in a loop, passes each known field to a Builder setter and skips the rest.
 * It then hands the builder to the private constructor, which insists on idListener and code.
 * computeSize and writeTo cover the same seven fields, in the same order and with the same
 * presence checks, so they must be changed together.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class SmsNotification extends AbstractMessage {

    private static Schema schema = SchemaFactory.create();

    private final int idListener;
    private final int code;
    private final String smsgwMessage;
    private final boolean hasSmsgwMessage;
    private final String msisdn;
    private final boolean hasMsisdn;
    private final String purchaseId;
    private final boolean hasPurchaseId;
    private final String amount;
    private final boolean hasAmount;
    private final String transactionId;
    private final boolean hasTransactionId;

    /**
     * Validation happens only here, after parsing has consumed the whole input, so a message
     * missing idListener or code fails with both presence flags shown.
     */
    private SmsNotification(Builder builder) {
	if (builder.hasIdListener && builder.hasCode) {
	    this.idListener = builder.idListener;
	    this.code = builder.code;
	    this.smsgwMessage = builder.smsgwMessage;
	    this.hasSmsgwMessage = builder.hasSmsgwMessage;
	    this.msisdn = builder.msisdn;
	    this.hasMsisdn = builder.hasMsisdn;
	    this.purchaseId = builder.purchaseId;
	    this.hasPurchaseId = builder.hasPurchaseId;
	    this.amount = builder.amount;
	    this.hasAmount = builder.hasAmount;
	    this.transactionId = builder.transactionId;
	    this.hasTransactionId = builder.hasTransactionId;
	} else {
	    throw new MissingFieldException("Not all required fields were included (false = not included in message), "
		    + " idListener:" + builder.hasIdListener + " code:" + builder.hasCode);
	}
    }

    public final int getIdListener() {
	return idListener;
    }

    public final int getCode() {
	return code;
    }

    /**
     * Optional string getters give no presence flag; a field that was never set returns null.
     */
    public final String getSmsgwMessage() {
	return smsgwMessage;
    }

    public final String getMsisdn() {
	return msisdn;
    }

    public final String getPurchaseId() {
	return purchaseId;
    }

    public final String getAmount() {
	return amount;
    }

    public final String getTransactionId() {
	return transactionId;
    }

    @Override
    public final String toString() {
	// idListener and code are always printed because the constructor guarantees they were set;
	// other fields are printed only when present.
	String str = "" + this.getClass().getName() + "(";
	str += "idListener = " + idListener + "   ";
	str += "code = " + code + "   ";
	if (hasSmsgwMessage)
	    str += "smsgwMessage = " + smsgwMessage + "   ";
	if (hasMsisdn)
	    str += "msisdn = " + msisdn + "   ";
	if (hasPurchaseId)
	    str += "purchaseId = " + purchaseId + "   ";
	if (hasAmount)
	    str += "amount = " + amount + "   ";
	if (hasTransactionId)
	    str += "transactionId = " + transactionId + "   ";
	return str + ")";
    }

    @Override
    public final int computeSize() {
	int size = 0;
	// Required int fields always count. With idListener 7 and code 0 they add 2 + 2 = 4 bytes,
	// since zero is still written.
	size += CodedOutputStream.computeInt32Size(1, idListener);
	size += CodedOutputStream.computeInt32Size(2, code);
	// String sizes include the tag, the length prefix and the UTF-8 bytes, so 'abc' in field 3
	// costs 1 + 1 + 3 = 5.
	if (hasSmsgwMessage)
	    size += CodedOutputStream.computeStringSize(3, smsgwMessage);
	if (hasMsisdn)
	    size += CodedOutputStream.computeStringSize(4, msisdn);
	if (hasPurchaseId)
	    size += CodedOutputStream.computeStringSize(5, purchaseId);
	if (hasAmount)
	    size += CodedOutputStream.computeStringSize(6, amount);
	if (hasTransactionId)
	    size += CodedOutputStream.computeStringSize(7, transactionId);
	return size;
    }

    @Override
    public final void writeTo(MessageWriter writer) throws IOException {
	writer.writeInt32(1, idListener);
	writer.writeInt32(2, code);
	if (hasSmsgwMessage)
	    writer.writeString(3, smsgwMessage);
	if (hasMsisdn)
	    writer.writeString(4, msisdn);
	if (hasPurchaseId)
	    writer.writeString(5, purchaseId);
	if (hasAmount)
	    writer.writeString(6, amount);
	if (hasTransactionId)
	    writer.writeString(7, transactionId);
    }

    /**
     * Setters mark each field present; a field number repeated in the input calls the setter
     * again, so the last value read wins.
     */
    public static final class Builder {

	private int idListener;
	private boolean hasIdListener = false;
	private int code;
	private boolean hasCode = false;
	private String smsgwMessage;
	private boolean hasSmsgwMessage = false;
	private String msisdn;
	private boolean hasMsisdn = false;
	private String purchaseId;
	private boolean hasPurchaseId = false;
	private String amount;
	private boolean hasAmount = false;
	private String transactionId;
	private boolean hasTransactionId = false;

	private Builder() {
	}

	public final Builder setIdListener(int idListener) {
	    this.idListener = idListener;
	    hasIdListener = true;
	    return this;
	}

	public final Builder setCode(int code) {
	    this.code = code;
	    hasCode = true;
	    return this;
	}

	public final Builder setSmsgwMessage(String smsgwMessage) {
	    this.smsgwMessage = smsgwMessage;
	    hasSmsgwMessage = true;
	    return this;
	}

	public final Builder setMsisdn(String msisdn) {
	    this.msisdn = msisdn;
	    hasMsisdn = true;
	    return this;
	}

	public final Builder setPurchaseId(String purchaseId) {
	    this.purchaseId = purchaseId;
	    hasPurchaseId = true;
	    return this;
	}

	public final Builder setAmount(String amount) {
	    this.amount = amount;
	    hasAmount = true;
	    return this;
	}

	public final Builder setTransactionId(String transactionId) {
	    this.transactionId = transactionId;
	    hasTransactionId = true;
	    return this;
	}
    }

    /**
     * Reads fields until readTag returns 0 or less; unknown numbers are skipped rather
     * than rejected.
     */
    public static SmsNotification parseFrom(byte[] arr) throws IOException {
	int fieldNumber;
	FieldReader reader = new FieldReader(arr, schema);
	fieldNumber = reader.readTag();
	Builder builder = new Builder();
	while (fieldNumber > 0) {
	    // Numbers 1 to 7 match fields; for any other number found stays false, and skipField is
	    // called before the next tag is read.
	    boolean found = false;
	    switch (fieldNumber) {
	    case 1:
		// Fields 1 and 2 are read as int32 and fields 3 to 7 as strings, matching how writeTo
		// encodes them.
		builder.setIdListener(reader.readInt32());
		found = true;
		break;
	    case 2:
		builder.setCode(reader.readInt32());
		found = true;
		break;
	    case 3:
		builder.setSmsgwMessage(reader.readString());
		found = true;
		break;
	    case 4:
		builder.setMsisdn(reader.readString());
		found = true;
		break;
	    case 5:
		builder.setPurchaseId(reader.readString());
		found = true;
		break;
	    case 6:
		builder.setAmount(reader.readString());
		found = true;
		break;
	    case 7:
		builder.setTransactionId(reader.readString());
		found = true;
		break;

	    }
	    if (!found)
		reader.skipField();
	    fieldNumber = reader.readTag();
	}
	// The constructor throws MissingFieldException here if field 1 or field 2 never appeared in
	// the input.
	SmsNotification notification = new SmsNotification(builder);
	return notification;
    }
}
